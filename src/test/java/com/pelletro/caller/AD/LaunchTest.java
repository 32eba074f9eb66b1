/*
 * Runs the launch path under Robolectric through AppDriver: FirstActivity's agreement dialog, then
 * the splash screen, then MainActivity. Each test builds its own driver, and a second driver in
 * the same test stands for the next launch, sharing the first one's stored preferences. Two tests
 * run against a local AppServer whose app-info record has one field changed. They check that those
 * ad settings lead to MainActivity exactly once.
 */
package com.pelletro.caller.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelletro.caller.AD.TouTiao.TTSplashActivity;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.StandIns;
import com.pelletro.caller.WebViewActivity;
import com.pelletro.caller.server.AppServer;
import com.pelletro.caller.wxapi.YYPaySDK;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The launch: agreement on first start (its link, tick, agree, decline), splash ad for an unpaid user,
 * then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void agreeingPassesSplashToMainAndNextLaunchSkipsAgreement() {
        AppDriver driver = new AppDriver();
        driver.start(FirstActivity.class);

        // Tapping confirm before ticking the box must only show the toast; the agreement stays as
        // the one open dialog.
        driver.tap("tv_sure");
        assertTrue(ShadowToast.showedToast("请先同意隐私政策！"));
        assertSame(FirstActivity.class, driver.top().getClass());
        assertEquals(1, driver.dialogs().size());

        driver.tap("start_dialog01_check01");
        driver.tap("tv_sure");
        // Waits in real time for the splash to appear, then lets 4 s of main-thread time pass so
        // the splash hands over to MainActivity.
        assertTrue(driver.waitUntil(() -> driver.top() instanceof TTSplashActivity, Duration.ofSeconds(10)));
        driver.pass(Duration.ofSeconds(4));

        assertSame(MainActivity.class, driver.top().getClass());
        // A single activity left means FirstActivity and the splash have both finished.
        assertEquals(1, driver.activities().size());
        // Each label or id name must be found in MainActivity's shown views through
        // AppDriver.find.
        for (String row : new String[]{"叫号器", "Txt文本朗读", "输入朗读", "号码滚动抽奖", "Excel表格叫号", "id_menu_set"}) {
            assertNotNull(row, driver.find(row));
        }

        // A new driver over the same application preferences acts as the next launch: no agreement
        // dialog, the splash appears, and its skip text leads to MainActivity at once.
        AppDriver second = new AppDriver();
        second.start(FirstActivity.class);
        assertTrue(second.dialogs().isEmpty());
        assertTrue(second.waitUntil(() -> second.top() instanceof TTSplashActivity, Duration.ofSeconds(10)));
        second.tap("跳过");
        assertSame(MainActivity.class, second.top().getClass());
        assertEquals(1, second.activities().size());
    }

    @Test
    public void memberLaunchSkipsSplashAd() {
        AppDriver driver = new AppDriver();
        // Presets the boolean "data" in the DataUtil_1 preferences and the vip flag before
        // launching, so MainActivity must be on top with no tap and no waiting.
        driver.app().getSharedPreferences("DataUtil_1", 0).edit().putBoolean("data", true).commit();
        YYPaySDK.setVip(driver.app(), true);
        driver.start(FirstActivity.class);

        assertSame(MainActivity.class, driver.top().getClass());
    }

    @Test
    public void agreementLinkOpensServicePageAndOnlyOtherTapsTickTheBox() {
        AppDriver driver = new AppDriver();
        driver.start(FirstActivity.class);
        TextView msg = (TextView) driver.find("msg");
        Spanned text = (Spanned) msg.getText();
        // Fires the first link span and then a click on the whole TextView before settling.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(msg);
        msg.performClick();
        driver.settle();

        assertSame(WebViewActivity.class, driver.top().getClass());
        // The page address arrives as the "url" extra, built from ADSDK.HOST.
        assertEquals(ADSDK.HOST + "/caller/server.html", driver.top().getIntent().getStringExtra("url"));
        driver.back();
        assertFalse(((CheckBox) driver.find("start_dialog01_check01")).isChecked());
        // A plain tap on the text, with no link span involved, ticks the box.
        driver.tap("msg");
        assertTrue(((CheckBox) driver.find("start_dialog01_check01")).isChecked());
    }

    @Test
    public void decliningClosesAppAndAgreementShowsAgain() {
        AppDriver driver = new AppDriver();
        driver.start(FirstActivity.class);
        driver.tap("tv_cancel");
        // No activity left on the driver's stack means the app closed.
        assertNull(driver.top());

        AppDriver next = new AppDriver();
        // On the next launch the agreement's confirm button must be shown again.
        Activity first = next.start(FirstActivity.class);
        assertSame(FirstActivity.class, first.getClass());
        assertNotNull(next.find("tv_sure"));
    }

    /** Launches with the app-info record changed by the given field and reports the screens afterwards. */
    private AppDriver launchWithAppInfo(String field, Object value) throws Exception {
        File file = File.createTempFile("appinfo", ".json");
        // Starts from stubs/appinfo.json and replaces one property; value.toString() means a
        // number such as 0 is stored as the string "0".
        JsonObject info = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/appinfo.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        info.addProperty(field, value.toString());
        Files.write(file.toPath(), info.toString().getBytes(StandardCharsets.UTF_8));
        AppServer server = new AppServer(file);
        server.start(0);
        // Points the HTTP library at the local server, so the launch reads the changed record.
        YYHttpSDK.BASE_URL = server.getBaseUrl();
        AppDriver driver = new AppDriver();
        try {
            driver.start(FirstActivity.class);
            driver.tap("start_dialog01_check01");
            driver.tap("tv_sure");
            // Either screen may come first depending on the ad settings; the 4 s pass lets a
            // splash finish before the caller checks the result.
            assertTrue(driver.waitUntil(() -> driver.top() instanceof MainActivity || driver.top() instanceof TTSplashActivity, Duration.ofSeconds(10)));
            driver.pass(Duration.ofSeconds(4));
        } finally {
            // The server stops even when the launch fails; the driver is returned for the caller's
            // assertions.
            server.stop();
        }
        return driver;
    }

    @Test
    public void adTypesWithoutAnAdScreenGoStraightToMain() throws Exception {
        // With adtype "0" the launch must end on MainActivity with no other activity left.
        AppDriver driver = launchWithAppInfo("adtype", 0);
        assertSame(MainActivity.class, driver.top().getClass());
        assertEquals(1, driver.activities().size());
    }

    @Test
    public void aJpChannelTagOpensMainOnceAfterTheSplash() throws Exception {
        String channel = ADSDK.nowCheckVersion;
        // nowCheckVersion is static, so it is restored in finally to keep it from reaching later
        // tests.
        ADSDK.nowCheckVersion = "BG_V1.0";
        try {
            AppDriver driver = launchWithAppInfo("update_tag_tt", "JPBG");
            assertSame(MainActivity.class, driver.top().getClass());
            // Exactly one activity shows that MainActivity was opened once, not a second time
            // after the splash.
            assertEquals(1, driver.activities().size());
        } finally {
            ADSDK.nowCheckVersion = channel;
        }
    }
}
