/*
 * Builds a title-less Dialog from a layout resource, centers it, sets its width from the screen
 * width and shows it before returning it.
 */
package com.pelletro.mylibrary.Utils01;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 由布局创建居中的对话框
 */
public class LayoutDialogUtil {

    //创建并显示居中对话框，宽度为屏幕的85%
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // Dialog.getWindow may return null; the dialog then keeps its default size and position.
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            window.setGravity(Gravity.CENTER);
            // Width is 85% of the screen in pixels, truncated: 1080 px gives 918 px; the height
            // follows the content.
            window.setLayout((int) (metrics.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
