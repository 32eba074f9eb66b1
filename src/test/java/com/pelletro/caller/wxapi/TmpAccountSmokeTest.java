package com.pelletro.caller.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.caller.server.AppServer;
import com.pelletro.caller.wxapi.Bean.LoginDevSuccessBean;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TmpAccountSmokeTest {
    AppServer server;

    @Before
    public void up() throws Exception {
        server = new AppServer();
        server.start(0);
        HttpUtilXYPro.URL = server.getBaseUrl();
        YYHttpSDK.BASE_URL = server.getBaseUrl();
    }

    @After
    public void down() {
        server.stop();
    }

    void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timeout");
    }

    @Test
    public void flow() throws Exception {
        final Context ctx = CallerApplication.getContext();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EventBus.getDefault().post(new LoginDevSuccessBean(true));
        waitFor(() -> login.isFinishing());
        String session = YYPaySDK.getSessionID(ctx);
        assertFalse(session.isEmpty());
        assertEquals(session, server.getUser(PhoneUtil.getIMEI(ctx)).get("last_dev").getAsString());
        assertEquals(PhoneUtil.getIMEI(ctx), PhoneUtil.getIMEI(ctx));

        final AtomicBoolean done = new AtomicBoolean();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean s, String m) { done.set(s); }
        }, null);
        waitFor(done::get);
        assertFalse(YYPaySDK.getVip(ctx));

        final PayVIPActivity pay = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        waitFor(() -> "¥38".equals(((TextView) pay.findViewById(R.id.id_money)).getText().toString()));
        pay.findViewById(R.id.id_bt_pay).performClick();
        waitFor(() -> server.getOrders().size() == 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(YYPaySDK.getVip(ctx));
        System.out.println("ORDER " + server.getOrders());

        YYPaySDK.getInstance().showPayResult(pay);
        server.markPaid(PhoneUtil.getIMEI(ctx), "2199-01-01 00:00:00");
        done.set(false);
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean s, String m) { done.set(s); }
        }, null);
        waitFor(done::get);
        assertTrue(YYPaySDK.getVip(ctx));
        assertEquals("2199-01-01 00:00:00", YYPaySDK.getOffTime(ctx));

        YYPaySDK.getInstance().loginOut();
        assertTrue(YYPaySDK.getSessionID(ctx).isEmpty());
        assertFalse(YYPaySDK.getVip(ctx));
        assertTrue(YYPaySDK.getInstance().checkLogin(pay));
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
