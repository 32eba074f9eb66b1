/*
 * Robolectric tests that drive the caller screen through an AppDriver. Taps and typed text go to
 * views found by id or by shown text, settle and pass move time on, and spoken collects each
 * phrase in the order it would be said. Modes and their call records are read and changed directly
 * through CallerModeManager. This is used both to set up a state before the screen starts and to
 * check what the screen stored. Mode 1 is the default mode: four digits and the phrase 请, number,
 * 号到服务台, said twice per call.
 */
package com.pelletro.caller.Page.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.caller.AppDriver;
import com.pelletro.caller.Enity.CallerModeEnity;
import com.pelletro.caller.Enity.CallerRecordEnity;
import com.pelletro.caller.Handle.CallerModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The caller screen (叫号器): calling, moving the number, auto call, modes, records and custom settings. */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and an empty
     * spoken list.
     */
    private final AppDriver d = new AppDriver();

    /**
     * A new manager is built on every call from the driver's application object.
     */
    private CallerModeManager modes() {
        return new CallerModeManager(d.app());
    }

    /**
     * The number is read as shown text, so the leading zeros set by the digit count stay, e.g.
     * "0002".
     */
    private String number() {
        return ((TextView) d.find("caller_current_number")).getText().toString();
    }

    /** The title bar's menu button (its third child; it has no id or text). */
    private void menu(String titleBar) {
        ((ViewGroup) d.find(titleBar)).getChildAt(2).performClick();
        // Settling after the click lets whatever it opens come up before the next lookup.
        d.settle();
    }

    /** Opens the mode list from the caller and picks an action from mode row n's menu. */
    private void modeAction(int row, String action) {
        // The menu tap is needed only from the caller; if the mode list is already on top, its
        // rows are used directly.
        if (!(d.top() instanceof CallerModeListActivity)) {
            menu("caller_titlebar");
        }
        d.row("mode_list", row);
        // The action's position in this list is the popup row to pick, e.g. "查看记录" is row 1; an
        // unknown action gives -1.
        d.row("select_dialog_listview", Arrays.asList("使用模式", "查看记录", "编辑模式", "删除模式").indexOf(action));
    }

    /**
     * Stores a mode directly with a 5-second interval, step 1 and three digits; the tests below
     * read its records under id 2.
     */
    private void addMode(String title, String former, String after, int repeats) {
        CallerModeEnity mode = new CallerModeEnity();
        mode.setTitle(title);
        mode.setFormertext(former);
        mode.setAftertext(after);
        mode.setInterval_time(5);
        mode.setInterval_nums(1);
        mode.setRepat_nums(repeats);
        mode.setNumberDigits(3);
        modes().addMode(mode);
    }

    @Test
    public void callSpeaksTheDefaultModeTwiceAndRecordsIt() {
        d.start(Caller.class);
        // A fresh start shows the default mode at 0000.
        assertEquals("0000", number());
        assertTrue(d.find("默认叫号模式") != null);

        d.tap("caller_call");
        d.settle();

        // Two identical phrases come from the default mode's two repeats, yet only one record is
        // stored for the call.
        assertEquals(Arrays.asList("请0000号到服务台", "请0000号到服务台"), d.spoken);
        List<CallerRecordEnity> records = modes().getRecordsByMode(1L);
        assertEquals(1, records.size());
        assertEquals("请0000号到服务台", records.get(0).getCallContent());
    }

    @Test
    public void nextAndPreviousMoveTheNumberNotBelowZeroAndKeepItAcrossARestart() {
        d.start(Caller.class);
        // Going back at 0000 keeps the number and shows a toast.
        d.tap("caller_prev");
        assertEquals("0000", number());
        assertEquals("已经是第一个号码", ShadowToast.getTextOfLatestToast());

        d.tap("caller_next");
        d.tap("caller_next");
        d.tap("caller_next");
        // Three nexts and one prev take 0 to 3 and back to 2, shown as 0002.
        d.tap("caller_prev");
        assertEquals("0002", number());

        // Leaving and starting again still shows 0002, so the number outlives the screen.
        d.back();
        d.start(Caller.class);
        assertEquals("0002", number());
        d.tap("caller_call");
        d.settle();
        assertEquals("请0002号到服务台", d.spoken.get(0));
    }

    @Test
    public void autoCallMovesOnAfterItsIntervalUntilStop() {
        // The default mode is changed in the store before start: auto call on, 3-second interval,
        // step 2, one repeat.
        CallerModeEnity mode = modes().getCurrentMode();
        mode.setAutocall(true);
        mode.setInterval_time(3);
        mode.setInterval_nums(2);
        mode.setRepat_nums(1);
        modes().updateMode(mode);
        d.start(Caller.class);

        d.tap("caller_call");
        d.settle();
        // At 2.5 s only the first call has run; by 3.5 s the interval has passed and the number
        // has moved from 0 by 2 to 0002.
        d.pass(Duration.ofMillis(2500));
        assertEquals(Collections.singletonList("请0000号到服务台"), d.spoken);
        d.pass(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("请0000号到服务台", "请0002号到服务台"), d.spoken);
        assertEquals("0002", number());

        // After stop, ten more seconds bring no call and no move, and there are exactly two
        // records, one per call.
        d.tap("caller_stop");
        d.pass(Duration.ofSeconds(10));
        assertEquals(2, d.spoken.size());
        assertEquals("0002", number());
        assertEquals(2, modes().getRecordsByMode(1L).size());
    }

    @Test
    public void aModeAddedInTheListAndUsedSwitchesTheCaller() {
        d.start(Caller.class);
        // The caller's menu opens the mode list, and the list's own menu opens the new-mode form.
        menu("caller_titlebar");
        menu("titlebar");
        d.type("edit_title", "窗口模式");
        d.type("edit_former_text", "请");
        d.type("edit_after_text", "号到二号窗口");
        d.type("edit_interval_nums", "1");
        d.type("edit_repeat_nums", "1");
        // Nine digits is refused with a toast, and the save only goes through once the digits are
        // set to 3.
        d.type("edit_number_digits", "9");
        d.tap("btn_save");
        assertEquals("叫号位数必须在1-8位之间", ShadowToast.getTextOfLatestToast());
        d.type("edit_number_digits", "3");
        d.tap("btn_save");

        // The new mode sits in row 1 under the default; using it returns to the caller with the
        // three-digit number 000.
        modeAction(1, "使用模式");

        assertTrue(d.top() instanceof Caller);
        assertTrue(d.find("窗口模式") != null);
        assertEquals("000", number());
        d.tap("caller_call");
        d.settle();
        assertEquals(Collections.singletonList("请000号到二号窗口"), d.spoken);
    }

    @Test
    public void aModeWithAutoCallOffSavesWithoutAnInterval() {
        d.start(Caller.class);
        menu("caller_titlebar");
        menu("titlebar");
        d.type("edit_title", "窗口模式");
        // Auto call is ticked on, its interval emptied, then ticked off again; the save still
        // succeeds without an interval.
        d.tap("check_auto_call");
        d.type("edit_interval_time", "");
        d.tap("check_auto_call");
        d.type("edit_interval_nums", "1");
        d.type("edit_repeat_nums", "1");
        d.type("edit_number_digits", "3");
        d.tap("btn_save");

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // New modes come after the default in getAllModes, so index 1 is the one just saved.
        assertEquals("窗口模式", modes().getAllModes().get(1).getTitle());
    }

    @Test
    public void editingTheCurrentModeKeepsItsNumberAndTheCallerUsesTheChange() {
        d.start(Caller.class);
        // Moving to 0001 first checks that editing the current mode does not reset its number.
        d.tap("caller_next");
        modeAction(0, "编辑模式");
        d.type("edit_after_text", "号到窗口");
        d.tap("btn_save");
        d.back();

        assertEquals("0001", number());
        d.tap("caller_call");
        d.settle();
        // Two calls of the new text show the edit kept the mode's repeat count of 2.
        assertEquals(Collections.nCopies(2, "请0001号到窗口"), d.spoken);
    }

    @Test
    public void aModesRecordsShowOnTheRecordsScreenAndGoWithTheMode() {
        addMode("窗口模式", "请", "号到二号窗口", 1);
        d.start(Caller.class);
        modeAction(1, "使用模式");
        d.tap("caller_next");
        d.tap("caller_call");
        d.settle();

        // The records screen shows the number padded to the mode's three digits, 001, followed by
        // a time.
        modeAction(1, "查看记录");
        assertTrue(d.top() instanceof CallerRecordActivity);
        assertTrue(d.find("号码：001 | 时间：") != null);
        d.back();

        modeAction(1, "删除模式");
        // Deleting the mode in use is refused, and its record stays under id 2.
        d.tap("删除");
        assertEquals("不能删除当前正在使用的模式", ShadowToast.getTextOfLatestToast());
        assertEquals(1, modes().getRecordsByMode(2L).size());

        // Row 0's first action switches back to the default mode, so mode 2 can then be deleted
        // along with its records.
        d.row("mode_list", 0);
        d.row("select_dialog_listview", 0);
        modeAction(1, "删除模式");
        d.tap("删除");

        assertEquals(1, modes().getAllModes().size());
        assertTrue(modes().getRecordsByMode(2L).isEmpty());
    }

    @Test
    public void deletingTheCurrentModeLeavesTheCallerOnTheFirstModeLeft() {
        addMode("窗口模式", "请", "号到二号窗口", 1);
        // The current mode is deleted straight through the manager; the caller then starts on the
        // default mode and records under id 1.
        modes().setCurrentMode(modes().getAllModes().get(1));
        modes().deleteMode(2L);

        d.start(Caller.class);
        assertTrue(d.find("默认叫号模式") != null);
        d.tap("caller_call");
        d.settle();
        assertEquals(1, modes().getRecordsByMode(1L).size());
    }

    @Test
    public void clearingTheRecordsScreenEmptiesIt() {
        d.start(Caller.class);
        d.tap("caller_call");
        d.settle();
        modeAction(0, "查看记录");
        assertTrue(d.find("号码：0000 | 时间：") != null);

        menu("titlebar");
        // Clearing from the records screen's menu empties both the shown list, which then shows
        // its empty message, and the stored records of mode 1.
        d.tap("清空");

        assertTrue(d.find("暂无叫号记录") != null);
        assertTrue(modes().getRecordsByMode(1L).isEmpty());
    }

    @Test
    public void savedCustomSettingsBecomeTheCurrentModeAndLaterSavesUpdateItInPlace() {
        d.start(Caller.class);
        d.tap("caller_custom");
        d.type("cset_forground", "请");
        d.type("cset_under", "号取餐");
        // Row 2 of the repeat spinner is the value 3, as the later check of the selected item
        // shows.
        d.row("cset_repatcout", 2);
        d.tap("cset_save");
        d.back();

        // The saved settings become a current mode titled 自定义叫号模式, still at 0000 here, so one next
        // gives 0001.
        assertTrue(d.find("自定义叫号模式") != null);
        d.tap("caller_next");
        d.tap("caller_call");
        d.settle();
        assertEquals(Collections.nCopies(3, "请0001号取餐"), d.spoken);

        d.tap("caller_custom");
        // Reopening shows the saved repeat count, so the form is filled from the custom mode.
        assertEquals("3", ((Spinner) d.find("cset_repatcout")).getSelectedItem());
        d.type("cset_under", "号到窗口");
        d.tap("cset_save");
        d.back();

        // The second save updates the same custom mode: still two modes, number kept at 0001, new
        // after text, repeat 3 kept and auto call off.
        assertEquals(2, modes().getAllModes().size());
        assertEquals("0001", number());
        CallerModeEnity custom = modes().getCurrentMode();
        assertEquals("号到窗口", custom.getAftertext());
        assertEquals(3, custom.getRepat_nums());
        assertFalse(custom.getAutocall());

        // After switching to the default mode, opening the custom settings and going back without
        // saving leaves the default mode current.
        modeAction(0, "使用模式");
        d.tap("caller_custom");
        d.back();
        assertTrue(d.find("默认叫号模式") != null);
    }
}
