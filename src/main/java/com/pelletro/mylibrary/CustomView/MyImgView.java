/*
 * Builds a composite of a text label and an image from a layout, styled by XML attributes, and
 * reshapes the image by a shape code. The constructor reads text, size, color, source drawable and
 * shape, then passes the source through the shape rule: 0 turns it into a circular bitmap, 1 wraps
 * it in a RoundedImageDrawable given an 8 dp value, and any other value keeps it as is. Both
 * setmImgImg overloads apply the same rule, so imgshape decides the look of every image set later.
 * Clicks on the image go to the registered listener.
 */
package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.mylibrary.R;
import com.pelletro.mylibrary.tools.RoundedImageDrawable;

//图片自定义控件
public class MyImgView extends LinearLayout {
    private Context mContext;
    private TextView mImgText1;
    private ImageView mImgImg;
    private View mInflate;
    /**
     * Shape code read once from the attributes and reused by both setters; nothing changes it
     * after construction.
     */
    private int imgshape;
    /**
     * Drawable currently shown, always stored after shaping.
     */
    private Drawable src;

    private onItemClickListener onItemClickListener;

    public MyImgView(Context context) {
        this(context, null);
    }
    public  interface onItemClickListener{
        void result(View view);
    }
    /**
     * The listener may be set after construction, because the click handler reads this field on
     * every click.
     */
    public void setOnItemClickeListener(MyImgView.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyImgView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        //解析MyImgView的attr属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyImgView);
        String img_text = mTypedArray.getString(R.styleable.MyImgView_img_text);
        float img_textsize = mTypedArray.getFloat(R.styleable.MyImgView_img_textsize, 13);
        int img_textcolor = mTypedArray.getColor(R.styleable.MyImgView_img_textcolor, context.getResources().getColor(com.youyi.yyviewsdklibrary.R.color.black));
        src = mTypedArray.getDrawable(R.styleable.MyImgView_android_src);
        // With no android:src the image falls back to a black color drawable, which getBitmap
        // turns into a solid 500x500 bitmap before shaping.
        if(src==null){
            src=new ColorDrawable(Color.BLACK);
        }
        imgshape = mTypedArray.getInteger(R.styleable.MyImgView_img_shape, 0);
        // Recycled only after every value has been read; the typed array must not be read after
        // this.
        mTypedArray.recycle();
        mContext = context;
        //将自定义控件与xml布局绑定
        mInflate = LayoutInflater.from(context).inflate(R.layout.chu_img, this, true);
        mImgText1 = findViewById(R.id.img_text1);
        mImgImg = findViewById(R.id.img_img);
        //赋予控件属性
        mImgText1.setText(img_text);
        mImgText1.setTextSize(img_textsize);
        mImgText1.setTextColor(img_textcolor);
        //设置图像形状（0圆形、1圆角方形，其他保持原样）
        if (imgshape == 0) {
            src=new BitmapDrawable(createCircleBitmap(MyImgView.getBitmap(src)));
        } else if (imgshape == 1) {
            RoundedImageDrawable mRoundedImageDrawable=new RoundedImageDrawable(MyImgView.getBitmap(src));
            mRoundedImageDrawable.setRound(dp(8));
            src=mRoundedImageDrawable;
        }
        mImgImg.setImageDrawable(src);
        mImgImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.result(mImgImg);
                }
            }
        });
    }
//将图片变成圆形
    private static Bitmap createCircleBitmap(Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //默认图片大小 400*400，原图缩放到此大小
        Bitmap circleBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(circleBitmap);

        // Paints an opaque anti-aliased circle that fills the 400x400 bitmap; with SRC_IN the next
        // draw keeps source pixels only where this circle is, so the corners stay transparent.
        canvas.drawCircle(200, 200, 200, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect scales the whole bitmap into 400x400, so a non-square image is
        // stretched, e.g. an 800x400 image is halved horizontally only.
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, 400, 400), paint);
        return circleBitmap;
    }
//dp转px
    public int dp(int px) {
        // Multiplies by the display density and truncates: dp(8) at density 2.75 gives 22.
        return (int) (px * getContext().getResources().getDisplayMetrics().density);
    }
//设置图片，drawble
    public void setmImgImg(Drawable img) {
        // img must be non-null when imgshape is 0 or 1, since getBitmap dereferences it; for any
        // other shape it is shown unchanged.
        if (imgshape == 0) {
            src = new BitmapDrawable(createCircleBitmap(MyImgView.getBitmap(img)));
            Log.d("测试","a测试在此"+img);
        } else if (imgshape == 1) {
            RoundedImageDrawable mRoundedImageDrawable=new RoundedImageDrawable(MyImgView.getBitmap(img));
            mRoundedImageDrawable.setRound(dp(8));
            src=mRoundedImageDrawable;
        } else {
            src=img;
        }
        mImgImg.setImageDrawable(src);
    }
//设置图片，bitmap
    public void setmImgImg(Bitmap bitmap) {
        if (imgshape == 0) {
            src = new BitmapDrawable(createCircleBitmap(bitmap));
        } else if (imgshape == 1) {
            RoundedImageDrawable mRoundedImageDrawable=new RoundedImageDrawable(bitmap);
            mRoundedImageDrawable.setRound(dp(8));
            src=mRoundedImageDrawable;
        } else {
            src=new BitmapDrawable(bitmap);
        }
        mImgImg.setImageDrawable(src);
    }
//获取drawble对象的bitmap，纯色及其他类型drawable生成500*500的bitmap
    private static Bitmap getBitmap(Drawable drawable) {
        // A bitmap drawable hands back its own bitmap rather than a new one.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) drawable).getColor();//纯色得到颜色
            Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        }else {
            Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            // setBounds changes the passed drawable's bounds as a side effect; the bounds must be
            // set so the drawable fills the 500x500 canvas.
            drawable.setBounds(0, 0, 500, 500);
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
