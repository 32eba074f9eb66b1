/*
 * Robolectric tests that check the Set tab's account header against the AppServer returned by
 * StandIns.start(). logIn() runs the device login and waits until the first status refresh has
 * come back. The tests then change the server's user record, a JsonObject keyed by the device's
 * IMEI, and call resumeSet() so the tab refreshes again. They check the header texts, the stored
 * session and membership flags, and the clipboard.
 */
package com.pelletro.caller.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.StandIns;
import com.pelletro.caller.server.AppServer;
import com.pelletro.caller.wxapi.AboutUsActivity;
import com.pelletro.caller.wxapi.LoginActivity;
import com.pelletro.caller.wxapi.PhoneUtil;
import com.pelletro.caller.wxapi.YYPaySDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The Set tab's account header: login, status refreshed from the server, copy id, logout. */
@RunWith(RobolectricTestRunner.class)
public class SetAccountTest {

    private final AppDriver driver = new AppDriver();
    private AppServer server;

    @Before
    public void setUp() {
        // The flag is cleared before each test, ahead of any activity starting.
        ADSDK.mIsGDT = false;
        server = StandIns.start();
    }

    /** Device login from the Set tab's header; returns once the first refresh has come back. */
    private String logIn() {
        // A membership flag left on the phone: the server's answer replaces it with 普通用户.
        YYPaySDK.setVip(driver.app(), true);
        driver.start(MainActivity.class);
        driver.tap("id_menu_set");
        // While logged out, the name field reads 登录账号.
        assertEquals("登录账号", text("id_user_name"));
        driver.tap("id_login_layout");
        driver.tap("id_checkbox_layout");
        driver.tap("id_login_phone");
        driver.tap("去授权");
        // Granting the permission lets the device login go ahead.
        driver.answerPermission(true);
        // Both conditions are needed: the flag set earlier must have been replaced by the server's
        // plain-user answer after returning to MainActivity.
        assertTrue(driver.waitUntil(() -> driver.top() instanceof MainActivity
                && "普通用户".equals(text("id_offtime")), Duration.ofSeconds(10)));
        return YYPaySDK.getSessionID(driver.app());
    }

    private String text(String id) {
        View view = driver.find(id);
        // A missing view gives null instead of throwing, so waits can poll before the view exists.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Opening About us and coming back makes the Set tab resume, which triggers a new refresh from
     * the server.
     */
    private void resumeSet() {
        driver.tap("id_about_us");
        assertSame(AboutUsActivity.class, driver.top().getClass());
        driver.back();
    }

    @Test
    public void refreshKeepsTheSessionAndShowsTheUserIdAndPlainUser() {
        String session = logIn();

        assertFalse(session.isEmpty());
        // The stored session id must match the server user's last_dev value.
        assertEquals(session, server.getUser(PhoneUtil.getIMEI(driver.app())).get("last_dev").getAsString());
        assertEquals(PhoneUtil.getIMEI(driver.app()), text("id_user_id"));
        assertFalse(YYPaySDK.getVip(driver.app()));
        assertTrue(driver.find("id_vip_layout").isShown());
    }

    @Test
    public void aPaidUserSeesTheMembershipEnd() {
        logIn();
        JsonObject user = server.getUser(PhoneUtil.getIMEI(driver.app()));
        user.addProperty("is_vip", 1);
        // An end time this far ahead is shown as permanent membership, and the local flag turns
        // on.
        user.addProperty("vip_end_time", "2199-12-31 00:00:00");

        resumeSet();

        assertTrue(driver.waitUntil(() -> "到期时间：永久会员".equals(text("id_offtime")), Duration.ofSeconds(10)));
        assertTrue(YYPaySDK.getVip(driver.app()));
        assertTrue(driver.find("id_vip_yes").isShown());
        // For a member the membership offer layout is gone from the view tree.
        assertEquals(null, driver.find("id_vip_layout"));
    }

    @Test
    public void copyPutsTheUserIdOnTheClipboard() {
        logIn();

        driver.tap("id_user_id_copy");

        ClipboardManager clipboard = (ClipboardManager) driver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text("id_user_id"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logoutForgetsTheSession() {
        logIn();

        driver.tap("id_login_out");
        driver.tap("确定");

        // Logout clears the stored session to an empty string and removes the logout button. After
        // that, tapping the header goes to LoginActivity.
        assertEquals("", YYPaySDK.getSessionID(driver.app()));
        assertEquals("登录账号", text("id_user_name"));
        assertEquals(null, driver.find("id_login_out"));
        driver.tap("id_login_layout");
        assertSame(LoginActivity.class, driver.top().getClass());
    }

    @Test
    public void aSessionReplacedOnTheServerIsLoggedOutWithThePrompt() {
        logIn();
        // A last_dev that no longer matches the stored session makes the next refresh clear the
        // session and show the expiry prompt.
        server.getUser(PhoneUtil.getIMEI(driver.app())).addProperty("last_dev", "a session on another phone");

        resumeSet();

        assertTrue(driver.waitUntil(() -> driver.find("您的登录信息已过期，请重新登录！") != null, Duration.ofSeconds(10)));
        assertEquals("", YYPaySDK.getSessionID(driver.app()));
        driver.tap("重新登录");
        assertSame(LoginActivity.class, driver.top().getClass());
    }
}
