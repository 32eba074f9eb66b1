/*
 * Shows a settings row with an optional left icon, a title, an optional detail line, and on the
 * right either a switch or an arrow. The constructor reads the styling and the two mode flags from
 * attributes; showSwitch later reapplies the same mode logic and replaces the click listeners. In
 * switch mode a tap on the row toggles the switch and a tap on the switch itself reports its
 * state, both through onChecked; otherwise a row tap goes to onItemClick. setChecked changes the
 * switch without calling the listener.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.R;

//设置项（左侧图片、标题、详情，右侧开关或进入箭头）
public class MySwitchView extends LinearLayout {
    private TextView mName;
    private TextView mDetail;
    private SwitchCompat mSwitchCompat;
    private View mInflate;
    private Context mContext;
    private ImageView mImg;
    private ImageView mEnter;
    private onItemClickListener mOnItemClickListener;
    /**
     * Arrow flag, read only when mShowSwitch is false.
     */
    private boolean mShowEnter;
    /**
     * Mode flag; true means a switch on the right and toggle callbacks instead of onItemClick.
     */
    private boolean mShowSwitch;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean flag);
    }

    public MySwitchView(Context context) {
        this(context, null);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MySwitchView);
        // Resource id of the icon, loaded only when showImg is true.
        int imgSrc_ = mTypedArray.getResourceId(R.styleable.MySwitchView_imgSrc, R.drawable.chu_delete);
        String viewName_ = mTypedArray.getString(R.styleable.MySwitchView_viewName);
        String viewDetail_ = mTypedArray.getString(R.styleable.MySwitchView_viewDetail);
        // Tint applied to the icon as a color filter.
        int tintColor = mTypedArray.getColor(R.styleable.MySwitchView_tintColor, context.getResources().getColor(R.color.transform));
        int textColorName_ = mTypedArray.getColor(R.styleable.MySwitchView_textcolor_name, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.black));
        int textColorDetail_ = mTypedArray.getColor(R.styleable.MySwitchView_textcolor_detail, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.black));
        int textSizeName_ = mTypedArray.getInteger(R.styleable.MySwitchView_textsize_name, 13);
        int textSizeDetail_ = mTypedArray.getInteger(R.styleable.MySwitchView_textsize_detail, 13);
        mShowSwitch = mTypedArray.getBoolean(R.styleable.MySwitchView_showSwitch, false);
        boolean showImg = mTypedArray.getBoolean(R.styleable.MySwitchView_showImg, false);
        // Defaults to true, so a row without a switch shows the arrow unless the attribute turns
        // it off.
        mShowEnter = mTypedArray.getBoolean(R.styleable.MySwitchView_showEnter, true);
        mTypedArray.recycle();
        mContext = context;
        // attachToRoot true makes inflate return this view itself, so the row listeners set below
        // cover the whole component.
        mInflate = LayoutInflater.from(context).inflate(R.layout.switchview, this, true);
        mImg = mInflate.findViewById(R.id.id_img);
        mName = mInflate.findViewById(R.id.id_name);
        mDetail = mInflate.findViewById(R.id.id_detail);
        mSwitchCompat = mInflate.findViewById(R.id.id_switch);
        mEnter = mInflate.findViewById(R.id.id_enter);
        mName.setTextColor(textColorName_);
        mName.setTextSize(textSizeName_);
        mDetail.setTextColor(textColorDetail_);
        mDetail.setTextSize(textSizeDetail_);
        if (!TextUtils.isEmpty(viewName_)) {
            mName.setText(viewName_);
        }
        // An empty or missing detail hides its line entirely instead of leaving blank space.
        if (!TextUtils.isEmpty(viewDetail_)) {
            mDetail.setVisibility(View.VISIBLE);//显示详情
            mDetail.setText(viewDetail_);
        } else {
            mDetail.setVisibility(View.GONE);//隐藏详情
        }
        if (showImg) {
            mImg.setVisibility(View.VISIBLE);
            // Glide loads the resource into the ImageView; the color filter set next tints
            // whatever it shows.
            Glide.with(mContext).load(imgSrc_).into(mImg);
            mImg.setColorFilter(tintColor);
        } else {
            mImg.setVisibility(GONE);
        }
        if (mShowSwitch) {//开关情况下不显示箭头了
            mSwitchCompat.setVisibility(VISIBLE);
            mEnter.setVisibility(GONE);
            // A tap on the row flips the switch in code and reports the new state, e.g. unchecked
            // becomes checked and onChecked(true) is called.
            mInflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchCompat.isChecked()) {
                        mSwitchCompat.setChecked(false);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(false);
                        }
                    } else {
                        mSwitchCompat.setChecked(true);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(true);
                        }
                    }
                }
            });
            // By the time this runs the switch has already toggled itself on the tap, so isChecked
            // is the new state and is passed on as is; the switch handles that tap, so the row
            // listener does not also run.
            mSwitchCompat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchCompat.isChecked()) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(true);
                        }
                    }else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(false);
                        }
                    }
                }
            });
        } else {
            // Without a switch the arrow follows mShowEnter, and a row tap reaches onItemClick.
            mSwitchCompat.setVisibility(GONE);
            if (mShowEnter) {
                mEnter.setVisibility(VISIBLE);
            } else {
                mEnter.setVisibility(GONE);
            }
            mInflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });
        }
    }

    //    设置显示开关还是显示进入箭头
    public void showSwitch(boolean showSwitch) {
        mShowSwitch = showSwitch;
        // The arrow is forced to the opposite of the switch, overriding the showEnter attribute.
        mShowEnter = !showSwitch;
        if (mShowSwitch) {//开关情况下不显示箭头了
            mSwitchCompat.setVisibility(VISIBLE);
            mEnter.setVisibility(GONE);
            // Setting a new click listener replaces the earlier one, so each call fully moves the
            // row to the chosen mode.
            mInflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchCompat.isChecked()) {
                        mSwitchCompat.setChecked(false);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(false);
                        }
                    } else {
                        mSwitchCompat.setChecked(true);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(true);
                        }
                    }
                }
            });
            mSwitchCompat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchCompat.isChecked()) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(true);
                        }
                    }else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onChecked(false);
                        }
                    }
                }
            });
        } else {
            // The switch keeps its click listener but is hidden, so it no longer receives taps.
            mSwitchCompat.setVisibility(GONE);
            if (mShowEnter) {
                mEnter.setVisibility(VISIBLE);
            } else {
                mEnter.setVisibility(GONE);
            }
            mInflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });
        }
    }

    //    对外修改Title
    public void setTitle(String string) {
        if (mName != null) {
            this.mName.setText(string);
        }
    }

    //对外修改Detail
    public void setDetail(String string) {
        if (mDetail != null) {
            // Makes the detail line visible again even if construction hid it for an empty detail.
            this.mDetail.setVisibility(View.VISIBLE);
            this.mDetail.setText(string);
        }
    }
//给左侧图片设置资源

    public void setSrcRes(int res) {
        if (mImg != null) {
            // Only loads the image; visibility is not touched, so the icon stays hidden when
            // showImg was false.
            Glide.with(mContext).load(res).into(mImg);
        }
    }

    public void setSrcBitmap(Bitmap bitmap) {
        if (mImg != null) {
            // Same as setSrcRes but from a Bitmap; any tint set at construction still applies.
            Glide.with(mContext).load(bitmap).into(mImg);
        }
    }

    public void setChecked(boolean flag) {
        if (mSwitchCompat != null) {
            // Changes the state without calling onChecked, because only click listeners are
            // registered.
            this.mSwitchCompat.setChecked(flag);
        }
    }
}
