/*
 * Checks that a MySeekView built from code with only a context, and no attribute set, keeps the
 * progress value set on it.
 */
package com.pelletro.mylibrary.CustomView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySeekViewTest {

    @Test
    public void viewMadeInCodeKeepsProgress() {
        MySeekView view = new MySeekView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setProgress(3);
        assertEquals(3, view.getProgress());
    }
}
