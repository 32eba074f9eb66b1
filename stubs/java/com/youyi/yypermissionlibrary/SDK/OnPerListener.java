// Stand-in for the permission library's result callback (com.youyi.yypermissionlibrary).
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String msg);
}
