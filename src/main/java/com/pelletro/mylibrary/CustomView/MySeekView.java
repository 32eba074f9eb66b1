/*
 * Combines a label, a SeekBar and a value text from a layout, styled by XML attributes that also
 * set the bar's maximum. Each progress change, whether from a drag or from setProgress, writes the
 * number into the second text and forwards it to the listener if one is set.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

//进度条属性
public class MySeekView extends LinearLayout {
    //   内部控件
    private TextView mChuWb1;
    private SeekBar mChuSeek1;
    private TextView mChuWb2;
    private Context mContext;
    private View mInflate;

    public MySeekView(Context context) {
        this(context, null);
    }

    //    进度变化回调接口
    public interface onItemChangListener {
        void result(int progress);
    }

    //内部回调对象
    private MySeekView.onItemChangListener onItemChangListener;

    //供外部修改接口
    public void setOnItemChangeListener(MySeekView.onItemChangListener onItemChangListener) {
        this.onItemChangListener = onItemChangListener;
    }

    //通过attr属性给各控件赋值，从而达到通过外部设置属性来改变控件
    public MySeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获得attr.xml的属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MySeekView);
        String web1_text = mTypedArray.getString(R.styleable.MySeekView_web1_text);
        int web1_color = mTypedArray.getColor(R.styleable.MySeekView_web1_color, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.vipcolor));
        float web1_size = mTypedArray.getFloat(R.styleable.MySeekView_web1_size, 13);
        int web2_color = mTypedArray.getColor(R.styleable.MySeekView_web2_color, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.vipcolor));
        float web2_size = mTypedArray.getFloat(R.styleable.MySeekView_web2_size, 13);
        // Becomes the SeekBar maximum, so progress ranges from 0 to this value, 10 by default.
        int seeksize = mTypedArray.getInteger(R.styleable.MySeekView_seeksize, 10);
        mTypedArray.recycle();

        mContext = context;
//          将自定义控件和xml的布局绑定
        mInflate = LayoutInflater.from(context).inflate(R.layout.chu_seek, this, true);
        mChuWb1 = findViewById(R.id.chu_wb1);
        mChuSeek1 = findViewById(R.id.chu_seek1);
        mChuWb2 = findViewById(R.id.chu_wb2);
//              给合成控件赋值
        mChuWb1.setText(web1_text);
        mChuWb1.setTextColor(web1_color);
        mChuWb1.setTextSize(web1_size);
        mChuWb2.setTextColor(web2_color);
        mChuWb2.setTextSize(web2_size);
        mChuSeek1.setMax(seeksize);
//拖动进度条之后，被监控
        mChuSeek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mChuWb2.setText(progress + "");
                // The listener is read at each change, so it can be registered after construction.
                if (onItemChangListener != null) {
                    onItemChangListener.result(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //    sp单位转换成px
    public int sp2px(Context context, float spValue) {
        // Scales by the font density and adds 0.5 so the cast rounds to nearest: 13 sp at
        // scaledDensity 2.75 gives 35.75 + 0.5 = 36.25, returned as 36.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
//对外提供进度条赋值
    public void setProgress(int progress){
       // The SeekBar clamps the value to 0..max; a value equal to the current progress triggers no
       // callback.
       this.mChuSeek1.setProgress(progress);
    }
   //对外提供当前进度条数值获得
    public int getProgress(){
        return mChuSeek1.getProgress();
    }

}
