/*
 * Robolectric tests that check MainActivity's ad paths after StandIns.start(). The first row of
 * the home grid puts a gate in front of the Caller page. An unpaid user gets a dialog offering
 * membership or a reward video, while a member goes straight through. The title bar's back button
 * plays a support video that ends in a thank-you toast. Each test checks which activity ends on
 * top, and count() makes sure Caller opened at most once.
 */
package com.pelletro.caller.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelletro.caller.AD.TouTiao.TTRewardVideoActivity;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.Page.Function.Caller;
import com.pelletro.caller.StandIns;
import com.pelletro.caller.wxapi.LoginActivity;
import com.pelletro.caller.wxapi.YYPaySDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home's ad paths: the gate in front of 叫号器 (reward ad or membership for an unpaid user, none for a
 * member) and the title bar's support ad. */
@RunWith(RobolectricTestRunner.class)
public class HomeGateTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        StandIns.start();
        driver.start(MainActivity.class);
    }

    @Test
    public void unpaidUserReachesCallerOnceThroughRewardVideo() {
        // For an unpaid user, row 0 opens the gate dialog with the membership button.
        driver.row("home_custom01", 0);
        assertNotNull(driver.find("去开会员！"));

        driver.tap("暂时看激励视频吧");
        // Choosing the video must bring TTRewardVideoActivity to the top within 10 seconds.
        assertTrue(driver.waitUntil(() -> driver.top() instanceof TTRewardVideoActivity, Duration.ofSeconds(10)));
        // Letting 6 seconds pass lets the video end, after which Caller is on top and exists
        // exactly once.
        driver.pass(Duration.ofSeconds(6));

        assertSame(Caller.class, driver.top().getClass());
        assertEquals(1, count(Caller.class));
    }

    @Test
    public void unpaidUserPickingMembershipIsAskedToLogIn() {
        driver.row("home_custom01", 0);
        driver.tap("去开会员！");

        // Picking membership goes to LoginActivity and no Caller is opened.
        assertSame(LoginActivity.class, driver.top().getClass());
        assertEquals(0, count(Caller.class));
    }

    @Test
    public void memberOpensCallerWithoutGate() {
        // The member flag is set before the tap, so no dialog appears and Caller opens directly.
        YYPaySDK.setVip(driver.app(), true);
        driver.row("home_custom01", 0);

        assertTrue(driver.dialogs().isEmpty());
        assertSame(Caller.class, driver.top().getClass());
    }

    @Test
    public void supportAdInTitleBarThanksWhenVideoEnds() {
        assertEquals(View.VISIBLE, driver.find("titlebar_back").getVisibility());
        driver.tap("titlebar_back");
        assertTrue(driver.waitUntil(() -> driver.top() instanceof TTRewardVideoActivity, Duration.ofSeconds(10)));
        // Closing the video returns to MainActivity with the thank-you toast.
        driver.tap("关闭");

        assertSame(MainActivity.class, driver.top().getClass());
        assertTrue(ShadowToast.showedToast("感谢支持！"));
    }

    private int count(Class<? extends Activity> cls) {
        int n = 0;
        for (Activity activity : driver.activities()) {
            // isInstance also counts subclasses of cls.
            n += cls.isInstance(activity) ? 1 : 0;
        }
        return n;
    }
}
