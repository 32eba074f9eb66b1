// Stand-in for the view library's loading dialog (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog at a time: a spinner with an optional message.
 */
public class LoadingDialog {

    public enum DialogType {
        CENTER
    }

    private static Dialog sDialog;

    private LoadingDialog() {
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        sDialog = dialog;
        dialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sDialog = null;
        }
    }
}
