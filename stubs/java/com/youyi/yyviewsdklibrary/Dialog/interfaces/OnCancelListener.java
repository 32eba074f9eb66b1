// Stand-in for the view library's dialog cancel callback (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
