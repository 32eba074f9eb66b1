/*
 * Draws a Bitmap clipped to a rounded rectangle: the bitmap is installed as a shader on the paint,
 * and draw fills the current bounds with a round rect of radius mRound, so only pixels inside the
 * corners appear.
 */
package com.pelletro.mylibrary.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedImageDrawable extends Drawable {

    private Bitmap mBitmap;
    private Paint mPaint;
    private RectF mRectF;
    private int mRound;
    public RoundedImageDrawable(Bitmap bitmap){
        this.mBitmap = bitmap;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLAMP repeats edge pixels beyond the bitmap, and no matrix scales the shader to the
        // bounds, so bounds larger than the bitmap show repeated edge colours rather than a
        // resized image.
        BitmapShader bitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(bitmapShader);


    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        mRectF = new RectF(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRectF,mRound,mRound,mPaint);
    }

    /**
     * Radius in pixels for both axes; 0, the default, gives square corners.
     */
    public void setRound(int round){
        this.mRound = round;
    }
    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the areas outside the rounded corners stay transparent.
        return PixelFormat.TRANSLUCENT;

    }


}
