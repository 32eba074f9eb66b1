/*
 * Robolectric tests that check the Set tab rows that work without an account. setUp clears
 * ADSDK.mIsGDT and opens the tab on a new MainActivity. The outside list holds intents sent out of
 * the app in tap order, which is why the indexes here go 0, 1, 2.
 */
package com.pelletro.caller.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Set tab's rows that need no account. */
@RunWith(RobolectricTestRunner.class)
public class SetTabTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        ADSDK.mIsGDT = false;
        driver.start(MainActivity.class);
        driver.tap("id_menu_set");
    }

    @Test
    public void voiceSettingsSpeakTestAndKeepSavedValues() {
        driver.tap("语音设置");
        // The speed and volume are set to 80 and 30. The test button then speaks a fixed sample
        // sentence.
        driver.seek("voice_speed_seek", 80);
        driver.seek("voice_volume_seek", 30);
        driver.tap("voice_test");
        assertTrue(driver.spoken.contains("欢迎使用语音设置，这是试听效果"));

        // Saving shows a toast and goes back to MainActivity. Reopening the page shows the values
        // that were kept.
        driver.tap("voice_save");
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertSame(MainActivity.class, driver.top().getClass());

        driver.tap("语音设置");
        assertEquals(80, ((SeekBar) driver.find("voice_speed_seek")).getProgress());
        assertEquals(30, ((SeekBar) driver.find("voice_volume_seek")).getProgress());
    }

    @Test
    public void feedbackUpdateAndShareOpenOutsideApps() {
        // Feedback copies the address to the clipboard and sends an ACTION_SENDTO mail intent for
        // that same address.
        driver.tap("问题反馈");
        ClipboardManager clipboard = (ClipboardManager) driver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent mail = driver.outside.get(0);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        driver.tap("检测更新");
        // The update row opens the app's store page, matched on the package name.
        assertEquals("market://details?id=com.pelletro.caller", driver.outside.get(1).getDataString());

        driver.tap("分享应用");
        Intent chooser = driver.outside.get(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share sends a chooser; the inner intent's text ends with the package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.pelletro.caller"));
    }

    @Test
    public void exitEndsTheApp() {
        driver.tap("退出应用");
        // Exit finishes every activity, so none is left on top.
        assertNull(driver.top());
    }
}
