/*
 * Builds a MySwitchView from code with only a context, shows its switch, and checks that a click
 * on the whole view ticks the id_switch SwitchCompat.
 */
package com.pelletro.mylibrary.CustomView;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySwitchViewTest {

    @Test
    public void viewMadeInCodeTogglesItsSwitch() {
        MySwitchView view = new MySwitchView(Robolectric.buildActivity(Activity.class).setup().get());
        view.showSwitch(true);
        view.performClick();
        assertTrue(((SwitchCompat) view.findViewById(R.id.id_switch)).isChecked());
    }
}
