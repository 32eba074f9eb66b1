// Stand-in for the view library's bottom button pair (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A cancel button and a sure button side by side.
 */
public class MyButtomView extends LinearLayout {

    private onItemClickListener mOnItemClickListener;

    public MyButtomView(Context context) {
        this(context, null);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        Button cancel = new Button(context);
        cancel.setText("取消");
        addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button sure = new Button(context);
        sure.setText("确定");
        addView(sure, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCancelClick(v);
                }
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSureClick(v);
                }
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
