// Stand-in for the stacked label view (com.kongzue.stacklabelview): tappable labels that wrap
// into rows.
package com.kongzue.stacklabelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kongzue.stacklabelview.interfaces.OnLabelClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the caller's own list: setLabels keeps the list object, and addLabel and remove change
 * that same list. In delete mode each label shows a cross.
 */
public class StackLabel extends ViewGroup {

    private List<String> mLabels = new ArrayList<>();
    private boolean mDeleteButton;
    private OnLabelClickListener mOnLabelClickListener;
    private final int mSpace;

    public StackLabel(Context context) {
        this(context, null);
    }

    public StackLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(6);
    }

    public void setLabels(List<String> labels) {
        mLabels = labels == null ? new ArrayList<String>() : labels;
        refresh();
    }

    public void addLabel(String label) {
        mLabels.add(label);
        refresh();
    }

    public void remove(int index) {
        mLabels.remove(index);
        refresh();
    }

    public void setDeleteButton(boolean deleteButton) {
        mDeleteButton = deleteButton;
        refresh();
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        mOnLabelClickListener = onLabelClickListener;
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mLabels.size(); i++) {
            final int index = i;
            final String label = mLabels.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(mDeleteButton ? label + "  ×" : label);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(mDeleteButton ? Color.rgb(0xD3, 0x2F, 0x2F) : Color.rgb(0x33, 0x33, 0x33));
            textView.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(mDeleteButton ? Color.rgb(0xFF, 0xE5, 0xE5) : Color.rgb(0xEE, 0xEE, 0xEE));
            bg.setCornerRadius(dp(14));
            textView.setBackground(bg);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLabelClickListener != null) {
                        mOnLabelClickListener.onClick(index, v, label);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            x += w + mSpace;
            usedWidth = Math.max(usedWidth, x - mSpace);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
