package com.pelletro.mylibrary.tools;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Dialog_View's static fields hold none of a screen's views once the dialog content is built. */
@RunWith(RobolectricTestRunner.class)
public class Dialog_ViewTest {

    @Test
    public void keepsNoViewAfterBuilding() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog_View.create_custom(activity, "标题", "重置", "确定", R.layout.chu_seek, null);
        Dialog_View.create_custom(activity, "标题", "内容", null);
        for (Field field : Dialog_View.class.getDeclaredFields()) {
            field.setAccessible(true);
            assertNull(field.getName(), field.get(null));
        }
    }
}
