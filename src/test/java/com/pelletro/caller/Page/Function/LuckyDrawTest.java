/*
 * Robolectric tests that check LuckyDrawActivity. A range is typed into the minimum and maximum
 * fields. Each start draws a number from that range that has not been drawn before, speaks it with
 * a congratulation prefix and adds it to the records. A started draw ends by itself within the 3
 * seconds the tests let pass, or it can be stopped with a second tap. The records screen lists the
 * draws in order, speaks a tapped one, shares them all as text and clears them.
 */
package com.pelletro.caller.Page.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelletro.caller.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 号码滚动抽奖: draws in a range without repeats, speaks and records each winner, clear, share, reset. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {

    private final AppDriver d = new AppDriver();

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /**
     * Types the range into the two fields, minimum first. Later taps on start use whatever the
     * fields hold at that moment.
     */
    private void range(String min, String max) {
        d.type("lucky_draw_min", min);
        d.type("lucky_draw_max", max);
    }

    @Test
    public void drawsEveryNumberOfTheRangeOnceAndRecordsEachDraw() {
        d.start(LuckyDrawActivity.class);
        range("1", "3");

        d.tap("lucky_draw_start");
        assertEquals("停止", text("lucky_draw_start"));
        // The first draw is stopped by hand with a second tap on the same button.
        d.tap("lucky_draw_start");
        // The other two draws are left to end on their own within 3 seconds, which the three
        // spoken lines confirm.
        for (int i = 0; i < 2; i++) {
            d.tap("lucky_draw_start");
            d.pass(Duration.ofSeconds(3));
        }

        List<String> spoken = new ArrayList<>(d.spoken);
        assertEquals(3, spoken.size());
        assertEquals("已抽: 3个", text("lucky_draw_count"));
        // The last spoken line matches the number still on screen.
        assertEquals(spoken.get(2), "恭喜中奖号码" + text("lucky_draw_current_number"));
        List<String> sorted = new ArrayList<>(spoken);
        // The draw order is random, so the lines are sorted before checking that 1, 2 and 3 each
        // appear exactly once.
        Collections.sort(sorted);
        assertEquals(Arrays.asList("恭喜中奖号码1", "恭喜中奖号码2", "恭喜中奖号码3"), sorted);

        // With every number in the range drawn, start only shows a toast and the button keeps its
        // start label.
        d.tap("lucky_draw_start");
        assertEquals("号码已全部抽完，请重置", ShadowToast.getTextOfLatestToast());
        assertEquals("开始抽奖", text("lucky_draw_start"));

        d.tap("lucky_draw_records");
        for (int i = 0; i < 3; i++) {
            // Stripping the congratulation prefix leaves the number. Record i is then expected to
            // read as the (i + 1)th winning number.
            String number = spoken.get(i).substring("恭喜中奖号码".length());
            assertNotNull(d.find("第" + (i + 1) + "位中奖号码: " + number));
        }
        d.row("lucky_draw_records_list", 1);
        // Tapping a record speaks its number with a shorter prefix, and that is the newest spoken
        // line.
        assertEquals("中奖号码" + spoken.get(1).substring("恭喜中奖号码".length()),
                d.spoken.get(d.spoken.size() - 1));
    }

    @Test
    public void aNarrowedRangeStillDrawsItsUnusedNumbers() {
        d.start(LuckyDrawActivity.class);
        range("1", "2");
        for (int i = 0; i < 2; i++) {
            d.tap("lucky_draw_start");
            d.pass(Duration.ofSeconds(3));
        }

        // After 1 and 2 are drawn, the range 2 to 3 has only 3 left unused. The count goes on from
        // 2 to 3 instead of starting again.
        range("2", "3");
        d.tap("lucky_draw_start");
        d.pass(Duration.ofSeconds(3));
        assertEquals("已抽: 3个", text("lucky_draw_count"));
        assertEquals("恭喜中奖号码3", d.spoken.get(2));
    }

    @Test
    public void refusesARangeWhoseMinimumIsNotBelowItsMaximum() {
        d.start(LuckyDrawActivity.class);

        // Equal bounds are refused, as the minimum must be strictly below the maximum.
        range("5", "5");
        d.tap("lucky_draw_start");
        assertEquals("最小值必须小于最大值", ShadowToast.getTextOfLatestToast());

        // An empty field gives a separate toast about an invalid range.
        range("", "9");
        d.tap("lucky_draw_start");
        assertEquals("请输入有效的数字范围", ShadowToast.getTextOfLatestToast());

        // After 3 seconds the button label, the placeholder number and the empty spoken list show
        // that neither refused start began a draw.
        d.pass(Duration.ofSeconds(3));
        assertEquals("开始抽奖", text("lucky_draw_start"));
        assertEquals("准备抽奖", text("lucky_draw_current_number"));
        assertTrue(d.spoken.isEmpty());
    }

    @Test
    public void resetAndClearEmptyTheRecordsAndShareSendsThem() {
        d.start(LuckyDrawActivity.class);
        // The draw here uses the fields as they are when the activity opens, with no range typed.
        d.tap("lucky_draw_start");
        d.pass(Duration.ofSeconds(3));
        // Reset sets the count to 0 and restores the placeholder. The records screen then shows
        // the empty message.
        d.tap("lucky_draw_reset");
        assertEquals("已抽: 0个", text("lucky_draw_count"));
        assertEquals("准备抽奖", text("lucky_draw_current_number"));
        d.tap("lucky_draw_records");
        assertNotNull(d.find("暂无中奖记录"));
        d.back();

        d.tap("lucky_draw_start");
        d.pass(Duration.ofSeconds(3));
        // parseInt and then valueOf turn the shown text into its plain decimal form, so "07" would
        // become "7". That is the form compared in the shared text.
        String number = String.valueOf(Integer.parseInt(text("lucky_draw_current_number")));
        d.tap("lucky_draw_records");
        d.tap("lucky_draw_records_share");
        // The first intent sent outside the app is a chooser. The share text is carried by the
        // intent wrapped inside it.
        Intent sent = d.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("中奖号码记录：\n第1位: " + number + "\n", sent.getStringExtra(Intent.EXTRA_TEXT));

        d.tap("lucky_draw_records_clear");
        assertNotNull(d.find("暂无中奖记录"));
        d.tap("lucky_draw_records_share");
        // After clearing, sharing with no records only gives a toast.
        assertEquals("暂无记录可分享", ShadowToast.getTextOfLatestToast());
        d.back();
        // Reopening the records screen shows that the clear lasts beyond that screen.
        d.tap("lucky_draw_records");
        assertNotNull(d.find("暂无中奖记录"));
    }
}
