/*
 * Styles one character range of the view's own text with a size and colour, optional underline and
 * strikethrough, and makes that range clickable. The constructor reads defaults from XML
 * attributes, and each setter stores its value and then calls setData. setData applies all spans
 * over [t_start, t_end) in a SpannableStringBuilder and sets that builder back as the text. Taps
 * on the range reach the listener registered with setNewclick as the range's substring.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelletro.mylibrary.R;

public class MyTexttview01 extends AppCompatTextView {
    /**
     * Holds the styled text; setData either rebuilds it from plain text or keeps adding spans to
     * it, depending on t_invalidate.
     */
    private SpannableStringBuilder mBuilder;
    private ClickableSpan mSpan;
    private OnclickColorTextListner onListner;
    private  ClickableSpan mvoiceSpan;



    private int t_size;
    private  int t_start,t_end;
    private int t_color;
    /**
     * t_invalidate true makes every setData start from unstyled text, so a setter replaces the
     * earlier styling instead of stacking on it.
     */
    private  boolean t_under,t_strie,t_effect,t_invalidate;
    public int getT_size() {
        return t_size;
    }

    public void setT_size(int t_size) {
        this.t_size = t_size;
        setData();
    }

    public int getT_start() {
        return t_start;
    }

    /**
     * Both ends are set together so that setData never sees a new start paired with a stale end.
     */
    public void setT_start(int t_start,int t_end) {
        this.t_start = t_start;
        this.t_end = t_end;
        setData();
    }

    public int getT_color() {
        return t_color;
    }

    public void setT_color(int t_color) {
        this.t_color = t_color;
        setData();
    }

    public boolean isT_under() {
        return t_under;
    }

    public void setT_under(boolean t_under) {
        this.t_under = t_under;
        setData();
    }

    public boolean isT_strie() {
        return t_strie;
    }

    public void setT_strie(boolean t_strie) {
        this.t_strie = t_strie;
        setData();
    }

    public MyTexttview01(@NonNull Context context) {
        this(context, null);
    }

    public MyTexttview01(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.MyTextview01);

        // Default size is the current text size in pixels, so the range keeps the normal size
        // unless the attribute is given.
        t_size=mTypedArray.getDimensionPixelSize(R.styleable.MyTextview01_t_size,((int)getTextSize()));
        // Default start is 4, or the text length if that is shorter, so "ab" gives start 2 and an
        // empty range.
        t_start=mTypedArray.getInteger(R.styleable.MyTextview01_t_start,Math.min(4,getText().length()));
        t_end=mTypedArray.getInteger(R.styleable.MyTextview01_t_end,getText().toString().length());
        t_color=mTypedArray.getColor(R.styleable.MyTextview01_t_color,Color.BLACK);
        t_under=mTypedArray.getBoolean(R.styleable.MyTextview01_t_under,false);
        t_strie=mTypedArray.getBoolean(R.styleable.MyTextview01_t_strie,false);
        t_effect = mTypedArray.getBoolean(R.styleable.MyTextview01_t_effect, false);
        t_invalidate=mTypedArray.getBoolean(R.styleable.MyTextview01_t_invalidate,true);
        mTypedArray.recycle();
        String str = getText().toString();
        // Initial builder for the case where t_invalidate is false and setData reuses it.
        mBuilder = new SpannableStringBuilder(str);

        setData();
    }


    /**
     * Requires 0 <= t_start <= t_end <= text length; setSpan and substring reject other ranges
     * with an exception.
     */
    private void setData() {
        if(t_invalidate){
            String str = getText().toString();
            // toString drops existing spans, so the new builder starts with no styling.
            mBuilder = new SpannableStringBuilder(str);
        }

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(t_size);
        mBuilder.setSpan(sizeSpan,t_start,t_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(t_color);
        mBuilder.setSpan(colorSpan,t_start,t_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        // Captured once per setData, so listeners receive the range text as it was when the spans
        // were built.
        final  String str = getText().toString().substring(t_start,t_end);
        mSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(onListner!=null){
                    onListner.newTextClick(str);
                }
            }
        };

        mBuilder.setSpan(mSpan,t_start,t_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StrikethroughSpan sps = new StrikethroughSpan();

        UnderlineSpan und = new UnderlineSpan();


        // Covers the same range as mSpan and forces the paint to t_color with no underline or
        // strikethrough.
        mvoiceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if(onListner!=null){
                    onListner.newTextClick02(str);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(t_color);
                ds.setUnderlineText(false);
                ds.setStrikeThruText(false);

            }
        };
        mBuilder.setSpan(mvoiceSpan,t_start,t_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(t_under){
            mBuilder.setSpan(und,t_start,t_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(t_strie){
            mBuilder.setSpan(sps,t_start,t_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Colour 0 is fully transparent, so tapping the range shows no highlight unless t_effect
        // is set.
        if(!t_effect){
            setHighlightColor(0);
        }
        // ClickableSpans only receive taps when a LinkMovementMethod handles touch events.
        setMovementMethod(LinkMovementMethod.getInstance());

        setText(mBuilder);
    }

    /**
     * 使用说明
     * 1.在布局中获取MyTexttview01控件
     * MyTexttview01 mylayout=index_layout.findViewById(R.id.ttttview);
     * 2.设置局部文字
     *     mylayout.setT_start(0,3);
     *     mylayout.setT_color(0xff0000ff);
     *     mylayout.setT_size(45);
     *     mylayout.setT_strie(true);
     *     mylayout.setT_under(true);
     * 3.定义监听参数
     *     void newTextClick(String s);
     * 4. 调用监听
     *     mylayout.setNewclick(new MyTexttview01.OnclickColorTextListner() {
     *             @Override
     *             public void newTextClick(String str) {
     *
     *             }
     *
     *             @Override
     *             public void newTextClick02(String str) {
     *
     *             }
     *         });
     */
    public interface OnclickColorTextListner{

        public void newTextClick(String str);
        public void newTextClick02(String str);

    }

    public void setNewclick(OnclickColorTextListner onListner) {
        this.onListner = onListner;
    }

    /**
     * Rounds to the nearest pixel: 14 sp at scaledDensity 2.0 gives 28.0 + 0.5, truncated to 28.
     */
    public int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
