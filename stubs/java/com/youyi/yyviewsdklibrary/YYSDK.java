// Stand-in for the view library's dialog entry point (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {

    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * Two-button dialog: cancelText labels the cancel button, confirmText the confirm button.
     * cancelable lets back or a touch outside close it (reported as cancel); showCancel shows the
     * cancel button.
     */
    public void showSure(Context context, String title, String message, String cancelText, String confirmText,
                         boolean cancelable, boolean showCancel,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onCancelListener != null) {
                            onCancelListener.onCancel();
                        }
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                }
            });
        }
        builder.show();
    }
}
