/*
 * Checks that a MySpinnerView built from code with only a context still inflates its layout, so
 * setTitle writes the text into the id_title view.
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
public class MySpinnerViewTest {

    @Test
    public void viewMadeInCodeShowsItsTitle() {
        MySpinnerView view = new MySpinnerView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setTitle("下拉");
        assertEquals("下拉", ((TextView) view.findViewById(R.id.id_title)).getText().toString());
    }
}
