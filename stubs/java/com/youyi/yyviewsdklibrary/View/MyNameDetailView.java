// Stand-in for the view library's settings row (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * A row with a name on the left and a detail, an optional switch and an optional enter arrow on
 * the right. XML attributes: nameText, detailText, showArrow (default true), showToggle (default
 * false).
 */
public class MyNameDetailView extends LinearLayout {

    private TextView mName;
    private TextView mDetail;
    private Switch mSwitch;
    private TextView mArrow;
    private onItemClickListener mOnItemClickListener;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);
        String name = typedArray.getString(R.styleable.MyNameDetailView_nameText);
        String detail = typedArray.getString(R.styleable.MyNameDetailView_detailText);
        boolean showArrow = typedArray.getBoolean(R.styleable.MyNameDetailView_showArrow, true);
        boolean showToggle = typedArray.getBoolean(R.styleable.MyNameDetailView_showToggle, false);
        typedArray.recycle();

        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(TitleBarView.selectableBackground(context));

        mName = new TextView(context);
        mName.setText(name);
        mName.setTextColor(Color.BLACK);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDetail = new TextView(context);
        mDetail.setText(detail);
        mDetail.setTextColor(Color.GRAY);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSwitch = new Switch(context);
        mSwitch.setVisibility(showToggle ? VISIBLE : GONE);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mArrow = new TextView(context);
        mArrow.setText(">");
        mArrow.setTextColor(Color.GRAY);
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mArrow.setPadding((int) (8 * density), 0, 0, 0);
        mArrow.setVisibility(showArrow ? VISIBLE : GONE);
        addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChecked(isChecked);
                }
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }
}
