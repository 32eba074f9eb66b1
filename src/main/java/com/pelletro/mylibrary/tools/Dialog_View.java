/*
 * Inflates the shared dialog01 layout, writes a title into it, puts a body view into its
 * FrameLayout and wires its two buttons to an OnListener. It then returns the root view for the
 * caller to show in a dialog or screen of its own. The three create_custom overloads differ only
 * in the body and the labels: an inflated layout with caller-given button texts, an inflated
 * layout keeping dialog01's own button texts, or a plain TextView. No dialog is created or
 * dismissed here, so closing is left to the listener.
 */
package com.pelletro.mylibrary.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

/**
 * Builds dialog01 content views; the static fields hold a call's widgets only while it builds them
 * and are cleared before it returns, so they keep no dialog or screen alive.
 */
public class Dialog_View {
    static private TextView mTitle;
    static private Button mReset;
    static private Button mOk;
    static private FrameLayout mLayout;
    //自定义布局
    public static View create_custom(Context context,String mString_title,String mString_reset,String mString_ok,int mlayout,OnListener mOnListener){
        //创建自定义布局View
        View custom_view = LayoutInflater.from(context).inflate(mlayout,null);
        //布局
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog01,null);
        //初始化
        mTitle = view.findViewById(R.id.dialog01_t1);
        mReset = view.findViewById(R.id.cehsi1_reset);
        mOk = view.findViewById(R.id.cehsi1_ok);
        Dialog_View.mLayout = view.findViewById(R.id.dialog011_layout);
        //提示文本
        mTitle.setText(mString_title);
        //放视图进去
        Dialog_View.mLayout.addView(custom_view);
        // Button captions come from the caller only in this overload; the other two keep whatever
        // text dialog01 defines.
        mReset.setText(mString_reset);
        mOk.setText(mString_ok);
        //监听按键
        //重置！
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.reset(v);
            }
        });
        //确定
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked Button is forwarded; any reaction, including dismissing the
                // surrounding dialog, belongs to the listener.
                mOnListener.ok(v);
                if(mString_ok.equals("确定")){

                }
            }
        });
        // Clearing after the listeners are set does not affect them, because the anonymous classes
        // reference only mOnListener and not these static fields.
        mTitle = null;
        mReset = null;
        mOk = null;
        Dialog_View.mLayout = null;
        return view;
    }

    public static View create_custom(final Context context, String mString_title, int mlayout, final OnListener mOnListener){
        // The body is inflated with no parent, so layout_ attributes on its root are not applied;
        // addView then gives it the FrameLayout's default parameters.
        View custom_view = LayoutInflater.from(context).inflate(mlayout,null);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog01,null);
        mTitle = view.findViewById(R.id.dialog01_t1);
        mReset = view.findViewById(R.id.cehsi1_reset);
        mOk = view.findViewById(R.id.cehsi1_ok);
        // A local holds the frame here, so mLayout is not assigned by this overload.
        FrameLayout layout1 = view.findViewById(R.id.dialog011_layout);
        mTitle.setText(mString_title);
        layout1.addView(custom_view);
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.reset(v);

            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.ok(v);
            }
        });
        mTitle = null;
        mReset = null;
        mOk = null;
        return view;
    }

    /**
     * Shows plain text as the body: mString_text is set on a new TextView used in place of an
     * inflated layout.
     */
    public static View create_custom(Context context, String mString_title, String mString_text, final OnListener mOnListener) {

        // Built in code with default styling, so the body needs no layout resource.
        TextView custom_view = new TextView(context);
        custom_view.setText(mString_text);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog01,null);
        mTitle = view.findViewById(R.id.dialog01_t1);
        mReset = view.findViewById(R.id.cehsi1_reset);
        mOk = view.findViewById(R.id.cehsi1_ok);
        FrameLayout layout1 = view.findViewById(R.id.dialog011_layout);
        mTitle.setText(mString_title);
        layout1.addView(custom_view);
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.reset(v);

            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnListener.ok(v);
            }
        });
        mTitle = null;
        mReset = null;
        mOk = null;
        return view;
    }

    /**
     * Callbacks for the two dialog01 buttons; reset and ok each receive the Button view that was
     * clicked.
     */
    public interface OnListener{
        View.OnClickListener reset(View v);
        View.OnClickListener ok(View v);
        View v();
    }
}
