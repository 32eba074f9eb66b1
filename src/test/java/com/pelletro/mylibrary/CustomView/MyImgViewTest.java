/*
 * Builds MyImgView in a Robolectric activity with native graphics, so bitmap pixels can be read
 * back. It checks that setmImgImg, given a bitmap or a shape drawable, ends up as a BitmapDrawable
 * inside img_img that covers the circle.
 */
package com.pelletro.mylibrary.CustomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The image view with its default circle shape shows the whole image it is given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyImgViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The cast to BitmapDrawable works only when the view turns whatever it is given into a
     * bitmap, and x and y must lie inside that bitmap.
     */
    private static int pixel(MyImgView view, int x, int y) {
        ImageView img = view.findViewById(R.id.img_img);
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void circleIsFilledBySmallImage() {
        MyImgView view = new MyImgView(activity, null);
        Bitmap small = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.RED);
        view.setmImgImg(small);
        // Reading red at 300,200 from a 100 by 100 source means the small image was scaled up to
        // fill a larger bitmap.
        assertEquals(Color.RED, pixel(view, 300, 200));
    }

    @Test
    public void circleShowsShapeDrawable() {
        MyImgView view = new MyImgView(activity, null);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        view.setmImgImg(shape);
        // A GradientDrawable has no size of its own, yet its colour must still appear at 200,200.
        assertEquals(Color.BLUE, pixel(view, 200, 200));
    }

    @Test
    public void viewMadeInCodeShowsImage() {
        MyImgView view = new MyImgView(activity);
        view.setmImgImg(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertNotNull(((ImageView) view.findViewById(R.id.img_img)).getDrawable());
    }
}
