/*
 * Builds a title row by inflating a layout into this LinearLayout and applying XML attributes to
 * its text and line views. The constructor reads the text, colour, size, bold flag and line
 * colour, then styles the inflated children. setTitle later replaces only the text.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelletro.mylibrary.R;

public class MyTitleView extends LinearLayout {
    private TextView mTitle;
    private ImageView mLine;

    public MyTitleView(Context context) {
        this(context, null);
    }

    public MyTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitleView);
        // Null when the attribute is absent; TextView.setText treats null as empty text.
        String title=mTypedArray.getString(R.styleable.MyTitleView_title_text);
        int title_color=mTypedArray.getColor(R.styleable.MyTitleView_title_color, Color.RED);
        // Used as-is by setTextSize(float), which takes scaled pixels, so 16 means 16 sp.
        float title_size=mTypedArray.getFloat(R.styleable.MyTitleView_title_size, 16);
        boolean isbold=mTypedArray.getBoolean(R.styleable.MyTitleView_isbold, false);
        int line_color=mTypedArray.getColor(R.styleable.MyTitleView_line_color, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.black));
        mTypedArray.recycle();
        // With attachToRoot true the inflated children are added to this view, and the returned
        // view is this layout.
        View mView= LayoutInflater.from(context).inflate(R.layout.chuview_line_title,this,true);


        mTitle = mView.findViewById(R.id.id_ll_title);
        mLine=mView.findViewById(R.id.id_ll_view);
        // Tints the line image; if that throws, the line falls back to a plain background colour.
        try {
            mLine.setColorFilter(line_color);
        } catch (Exception e) {
            e.printStackTrace();
            mLine.setBackgroundColor(line_color);
        }


        if(isbold){
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        mTitle.setTextSize(title_size);
        mTitle.setTextColor(title_color);
        mTitle.setText(title);

    }
    public void setTitle(String title){
        if(mTitle!=null){
            mTitle.setText(title);
        }
    }
}
