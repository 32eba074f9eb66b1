/*
 * Pairs a title text with a Spinner from a layout, filling the Spinner from a string-array
 * resource given as android:entries. Attributes set the title text, color, gravity and size and
 * the background color. A tap on the whole view and each selection in the Spinner both go to the
 * same listener, through its two methods.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

//下拉spinner
public class MySpinnerView extends LinearLayout {
    private Context mContext;
    private TextView mIdTitle;
    private Spinner mIdSpinner;

    private onItemClickListener mOnItemClickListener;
    private View mInflate;

    public MySpinnerView(Context context) {
        this(context, null);
    }

    public interface onItemClickListener {
        void onItemClick(View view);
        void onItemSelected(int position);//返回选中的下拉列表的posi位子
    }

    public void setOnItemClickListener(MySpinnerView.onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);
        String viewName_ = mTypedArray.getString(R.styleable.MySpinnerView_viewName_);
        // 0 means no entries attribute; then no adapter is set and the Spinner stays empty.
        int entries_ = mTypedArray.getResourceId(R.styleable.MySpinnerView_android_entries, 0);
//        backgroundColor
        int mTintColor = mTypedArray.getColor(R.styleable.MySpinnerView_tint_Color, context.getResources().getColor(R.color.transform));
        int txtColor = mTypedArray.getColor(R.styleable.MySpinnerView_txt_Color, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.black));
                        //下面两个设置的是标签文字的属性
        int txtGravity = mTypedArray.getInteger(R.styleable.MySpinnerView_text_gravity, 0);
        int txtSize = mTypedArray.getInteger(R.styleable.MySpinnerView_text_size, 20);
        mTypedArray.recycle();
        mContext = context;
        //将自定义控件和xml绑定
        mInflate = LayoutInflater.from(context).inflate(R.layout.chu_spinner, this, true);
        mIdTitle = findViewById(R.id.id_title);
        mIdSpinner = findViewById(R.id.id_spinner);
        //给各控件赋值
                        //标签文字的 位置 和 大小
        mIdTitle.setGravity(txtGravity);
        mIdTitle.setTextSize(txtSize);
        // With attachToRoot true, inflate returns this view itself, so the background color and
        // the click listener below apply to the whole component.
        mInflate.setBackgroundColor(mTintColor);
        // The text color is applied only with a non-empty title, so an empty title keeps the
        // layout's own text and color.
        if (!TextUtils.isEmpty(viewName_)) {
            mIdTitle.setText(viewName_);
            mIdTitle.setTextColor(txtColor);
        }
        if (entries_ != 0) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, entries_
                    , android.R.layout.simple_spinner_item);
            // Separate layouts for the closed item and for the rows of the open drop-down.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mIdSpinner.setAdapter(adapter);
        }
        mInflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
        mIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
//对外提供的标签文字设置方法
    public void setTitle(String title) {
        if (mIdTitle != null) {
            this.mIdTitle.setText(title);
        }
    }
//对外提供的下拉列表设置选中值
    public void setSelection(int position){
        if (mIdSpinner!=null){
            // Goes through the Spinner, so a change of position reaches onItemSelected above.
            mIdSpinner.setSelection(position);
        }
    }

}
