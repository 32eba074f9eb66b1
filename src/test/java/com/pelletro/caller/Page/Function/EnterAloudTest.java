/*
 * Robolectric tests of the read-aloud screen, reached the way a new user does: agreement, splash,
 * then Home. Typed text is spoken and collected in the driver's spoken list. The tests then check
 * the phrase bank shown as tappable items. Seeded phrases join the input when tapped, spoken text
 * shows up as a phrase, and deleted phrases stay gone after leaving the screen.
 */
package com.pelletro.caller.Page.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelletro.caller.AD.FirstActivity;
import com.pelletro.caller.AD.TouTiao.TTSplashActivity;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.R;
import com.pelletro.caller.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** 输入朗读: speak typed text, and the phrase bank that the first start seeds. */
@RunWith(RobolectricTestRunner.class)
public class EnterAloudTest {

    private final AppDriver driver = new AppDriver();

    /** Starts as a new user does: agreement (which seeds the phrases), splash, Home, 输入朗读. */
    @Before
    public void setUp() {
        StandIns.start();
        HandleData.exit();
        driver.start(FirstActivity.class);
        // The agreement box is ticked and confirmed; the splash may take a while, so its arrival
        // is polled for up to ten seconds.
        driver.tap("start_dialog01_check01");
        driver.tap("tv_sure");
        assertTrue(driver.waitUntil(() -> driver.top() instanceof TTSplashActivity, Duration.ofSeconds(10)));
        // Skipping the splash must land on Home itself, checked by exact class rather than by
        // instanceof.
        driver.tap("跳过");
        assertSame(MainActivity.class, driver.top().getClass());
        driver.tap("输入朗读");
        assertSame(Enter_aloud.class, driver.top().getClass());
    }

    @Test
    public void speaksTypedTextAndRefusesEmptyInput() {
        driver.tap("enter_speak");
        // Speaking with an empty input shows a toast and says nothing.
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertTrue(driver.spoken.isEmpty());

        driver.type("enter_input", "请3号到窗口");
        driver.tap("enter_speak");
        driver.type("enter_input", "请4号到窗口");
        driver.tap("enter_speak");

        // Each tap speaks the current input, in order.
        assertEquals(Arrays.asList("请3号到窗口", "请4号到窗口"), driver.spoken);
    }

    @Test
    public void tappedPhraseJoinsInput_addedAndDeletedPhrasesKeptAcrossRestart() {
        driver.type("enter_input", "叫号：");
        // Tapping a phrase appends it to the typed text rather than replacing it.
        driver.tap("今天要开会");
        assertEquals("叫号：今天要开会", input());

        driver.tap("enter_clear");
        driver.type("enter_input", "请到前台");
        driver.tap("enter_speak");
        // In delete mode each phrase shows with a trailing ×, and tapping one removes it.
        driver.tap("enter_delete");
        driver.tap("快来吃饭了  ×");
        driver.tap("今天要开会  ×");
        driver.back();
        assertSame(MainActivity.class, driver.top().getClass());

        // Reopening from Home shows the two deleted phrases gone and the spoken 请到前台 kept as a
        // phrase.
        driver.tap("输入朗读");
        assertNull(driver.find("快来吃饭了"));
        assertNull(driver.find("今天要开会"));
        assertNotNull(driver.find("请到前台"));
        driver.tap("我在食堂吃了");
        // On the reopened screen the input holds only the tapped phrase.
        assertEquals("我在食堂吃了", input());
    }

    private String input() {
        // The screen's input is the EditText inside the custom edit box, found by the box's inner
        // id.
        return ((EditText) driver.top().findViewById(R.id.my_edit_text)).getText().toString();
    }
}
