// Stand-in for the view library's dialog confirm callback (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
