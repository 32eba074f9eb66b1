/*
 * Checks that a MyTitleView built from code with only a context inflates its layout, so setTitle
 * lands in the id_ll_title TextView.
 */
package com.pelletro.mylibrary.CustomView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTitleViewTest {

    @Test
    public void viewMadeInCodeShowsItsTitle() {
        MyTitleView view = new MyTitleView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setTitle("标题");
        assertEquals("标题", ((TextView) view.findViewById(R.id.id_ll_title)).getText().toString());
    }
}
