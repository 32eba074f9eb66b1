/*
 * Drives the app through AppDriver under Robolectric against the shared local AppServer, and
 * checks both screen state and the users and orders the server stored. setUp resets the static
 * ADSDK.mIsGDT flag and calls StandIns.start, which also restores the HTTP base URLs. Server
 * replies arrive asynchronously, so most checks poll with driver.waitUntil for up to ten seconds.
 */
package com.pelletro.caller.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.StandIns;
import com.pelletro.caller.WebViewActivity;
import com.pelletro.caller.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Login, buying membership, deleting the account and the account's pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final AppDriver driver = new AppDriver();
    private AppServer server;

    @Before
    public void setUp() {
        // A static flag keeps its value between tests in the same JVM, so it is reset before each
        // one.
        ADSDK.mIsGDT = false;
        // Calling start each time also undoes the URL change that
        // failedAccountAnswersReachTheListener makes.
        server = StandIns.start();
    }

    private String text(String id) {
        View view = driver.find(id);
        // Returns null when no view with that id is on screen, so waitUntil conditions can poll
        // before the screen appears.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private int toasts(String text) {
        int n = 0;
        for (Toast toast : shadowOf(driver.app()).getShownToasts()) {
            // The toast text is read from the shadow's private text field. Counting the matches
            // can tell one toast from two, which ShadowToast.showedToast cannot.
            if (text.equals(ReflectionHelpers.getField(shadowOf(toast), "text"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Fails the test unless MainActivity is on top with id_user_id shown within ten seconds. The
     * agreement checkbox is ticked before the phone login tap.
     */
    private void logInFromSet() {
        driver.start(MainActivity.class);
        driver.tap("id_menu_set");
        driver.tap("id_login_layout");
        driver.tap("id_checkbox_layout");
        driver.tap("id_login_phone");
        driver.tap("去授权");
        driver.answerPermission(true);
        assertTrue(driver.waitUntil(() -> driver.top() instanceof MainActivity
                && driver.find("id_user_id") != null, Duration.ofSeconds(10)));
    }

    private void openPayScreen() {
        driver.tap("id_vip_layout");
        // The pay screen counts as loaded once id_money reads ¥38, the amount shown before any
        // plan is picked.
        assertTrue(driver.waitUntil(() -> "¥38".equals(text("id_money")), Duration.ofSeconds(10)));
    }

    @Test
    public void deviceLoginAsksForTheAgreementThenEndsWithASession() {
        driver.start(LoginActivity.class);
        driver.tap("本机登录");
        // With the checkbox unticked, the tap only shows a toast and LoginActivity stays on top.
        assertTrue(ShadowToast.showedToast("请先勾选并阅读隐私政策后再登录"));
        assertSame(LoginActivity.class, driver.top().getClass());

        driver.tap("id_checkbox_layout");
        driver.tap("本机登录");
        driver.tap("去授权");
        driver.answerPermission(true);

        assertTrue(driver.waitUntil(() -> driver.top() == null, Duration.ofSeconds(10)));
        assertTrue(ShadowToast.showedToast("登录本机成功！"));
        String session = YYPaySDK.getSessionID(driver.app());
        assertFalse(session.isEmpty());
        assertFalse(YYPaySDK.getLoginByWx(driver.app()));
        // The server's user record is keyed by PhoneUtil.getIMEI, and its last_dev must equal the
        // session id stored on the device.
        JsonObject user = server.getUser(PhoneUtil.getIMEI(driver.app()));
        assertEquals(session, user.get("last_dev").getAsString());
        assertEquals("phone", user.get("dev_type").getAsString());
    }

    @Test
    public void weChatLoginWithoutWeChatSendsTheUserToTheMarket() {
        driver.start(LoginActivity.class);
        driver.tap("id_checkbox_layout");

        driver.tap("微信登录");

        assertTrue(ShadowToast.showedToast("请先下载安装微信！"));
        // driver.outside records intents the app sent outside itself. The first one must be the
        // market link, and no session is stored.
        assertEquals("market://details?id=com.tencent.mm", driver.outside.get(0).getDataString());
        assertSame(LoginActivity.class, driver.top().getClass());
        assertEquals("", YYPaySDK.getSessionID(driver.app()));
    }

    @Test
    public void anAlipayPurchaseEndsInPaymentFailedWithNoMembership() {
        logInFromSet();
        openPayScreen();
        String imei = PhoneUtil.getIMEI(driver.app());
        // The id_wx_layout choice fails on the device with an install toast before any order, and
        // then the test switches to id_zfb_layout.
        driver.tap("id_wx_layout");
        driver.tap("id_bt_pay");
        assertTrue(ShadowToast.showedToast("请先安装微信！"));
        driver.tap("id_zfb_layout");
        assertEquals("12", text("id_money02"));
        // Picking id_pay_month changes the shown price from 38 to 12.
        driver.tap("id_pay_month");
        assertEquals("¥12", text("id_money"));

        driver.tap("id_bt_pay");

        assertTrue(driver.waitUntil(() -> ShadowToast.showedToast("支付失败"), Duration.ofSeconds(10)));
        assertTrue(ShadowToast.showedToast("请先安装支付宝！"));
        List<JsonObject> orders = server.getOrders().stream()
                .filter(o -> imei.equals(o.get("dev_id").getAsString())).collect(Collectors.toList());
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("zfb", order.get("pay_type").getAsString());
        assertEquals("month", order.get("vip_type").getAsString());
        // order_total is 100 times the shown price: the ¥12 month plan is stored as 1200.
        assertEquals("1200", order.get("order_total").getAsString());
        assertFalse(YYPaySDK.getVip(driver.app()));
        assertEquals(0, server.getUser(imei).get("is_vip").getAsInt());
    }

    @Test
    public void aPayScreenClosedBeforeDoesNotAnswerTheNextPurchase() {
        logInFromSet();
        openPayScreen();
        // The first pay screen is closed and a second one opened, so that only the open screen
        // reacts to the payment result.
        driver.back();
        openPayScreen();

        driver.tap("id_bt_pay");

        assertTrue(driver.waitUntil(() -> ShadowToast.showedToast("支付失败"), Duration.ofSeconds(10)));
        // settle lets any late callbacks run before counting, so a failure toast from the closed
        // screen would raise the count to 2.
        driver.settle();
        assertEquals(1, toasts("支付失败"));
    }

    @Test
    public void deletingTheAccountNeedsTheBoxThenClearsTheAccountAndId() {
        logInFromSet();
        String oldId = PhoneUtil.getIMEI(driver.app());
        driver.tap("id_del_user");
        driver.tap("bt_start");
        assertTrue(ShadowToast.showedToast("请先阅读并同意以上注销内容"));

        driver.tap("id_checkbox");
        driver.tap("bt_start");

        assertTrue(driver.waitUntil(() -> driver.find("账号已注销，请选择一个操作") != null, Duration.ofSeconds(10)));
        // After deletion the session id is empty and PhoneUtil.getIMEI returns a different id than
        // before.
        assertEquals("", YYPaySDK.getSessionID(driver.app()));
        assertFalse(oldId.equals(PhoneUtil.getIMEI(driver.app())));
        driver.tap("退出APP");
        assertNull(driver.top());
    }

    @Test
    public void aboutUsAndTheAgreementsOpenTheirPages() {
        logInFromSet();
        driver.tap("id_about_us");
        driver.tap("id_private");
        // Each page is checked by its loaded URL and by a view carrying its title, and the back
        // presses unwind to the screen that holds the next link.
        assertPage("《隐私政策》", "/caller/private.html");
        driver.back();
        driver.back();
        driver.back();

        driver.tap("id_server");
        assertPage("《服务协议》", "/caller/server.html");
        driver.back();
        driver.back();

        openPayScreen();
        driver.tap("bt_pay_server");
        assertPage("《会员服务协议》", "/caller/payserver.html");
    }

    private void assertPage(String title, String page) {
        assertSame(WebViewActivity.class, driver.top().getClass());
        WebView web = driver.top().findViewById(com.pelletro.caller.R.id.webView);
        // The expected URL is ADSDK.HOST followed by the page path, as recorded by the WebView
        // shadow.
        assertEquals(ADSDK.HOST + page, shadowOf(web).getLastLoadedUrl());
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText searches the whole decor view, so the title may sit in any view of the
        // window.
        driver.top().getWindow().getDecorView().findViewsWithText(titles, title, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(titles.isEmpty());
    }

    @Test
    public void failedAccountAnswersReachTheListener() throws Exception {
        List<String> answers = new ArrayList<>();
        OnBasicListener listener = (success, msg) -> answers.add(success + ":" + msg);
        // This first call goes to the shared server without a logged-in user, and the listener
        // gets false with the server's own message.
        HttpUtilXYPro.getInstance().editUser("last_dev", "x", listener);
        assertTrue(driver.waitUntil(() -> answers.size() == 1, Duration.ofSeconds(10)));
        assertEquals("false:用户不存在", answers.get(0));

        // A second server on the loopback address and a free port answers every path with errcode
        // 1 and an empty errmsg.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"errcode\":1,\"errmsg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        // Only HttpUtilXYPro.URL is repointed here.
        HttpUtilXYPro.URL = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
        try {
            HttpUtilXYPro.getInstance().findUserBean(listener, null);
            assertTrue(driver.waitUntil(() -> answers.size() == 2, Duration.ofSeconds(10)));
            // With an empty errmsg, the listener gets a generic failure text instead of the
            // server's message.
            assertEquals("false:请求失败", answers.get(1));
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void theAccountPagesOpenWithoutAContextHandedIn() {
        driver.start(PaySettingActivity.class);
        assertNotNull(driver.find("id_set"));
        driver.back();

        MainActivity main = (MainActivity) driver.start(MainActivity.class);
        PaySettingFragment fragment = new PaySettingFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the click on the
        // next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(com.pelletro.caller.R.id.id_about_us).performClick();
        driver.settle();
        assertSame(AboutUsActivity.class, driver.top().getClass());
    }
}
