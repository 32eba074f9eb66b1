/*
 * Robolectric tests that check the HisRecords page, opened from MainActivity's title bar menu
 * after StandIns.start(). setUp writes three small .txt copies under the app's files/txtfile and
 * inserts one ReadFile row for each. They are inserted in the order 乙, 甲, 丙, while their addtime
 * values put 甲 first, 乙 second and 丙 last. The tests compare the grid's tile titles and which
 * copies still exist after sorting, opening and deleting. loaded() has to follow every step that
 * starts the page loading or deleting, or the grid is read too early.
 */
package com.pelletro.caller.Page.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.txtreaderlib.ui.HwTxtPlayActivity;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.ReadFile;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.R;
import com.pelletro.caller.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The reading history: imported txt files in a grid, opened, sorted, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HisRecordsTest {

    private final AppDriver driver = new AppDriver();
    /**
     * Copies are kept in insertion order, so copiesLeft() reports them as 乙, 甲, 丙.
     */
    private final List<File> copies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // The insertion order differs from the addtime order, so the unsorted listing can be told
        // apart from both sorted ones.
        imported("乙", "2026-03-02 08:00:00");
        imported("甲", "2026-03-01 08:00:00");
        imported("丙", "2026-03-03 08:00:00");
        driver.start(MainActivity.class);
        driver.tap("titlebar_menu");
        loaded();
        assertSame(HisRecords.class, driver.top().getClass());
    }

    @Test
    public void listsSortsByImportTimeAndOpensTappedFile() {
        // Unsorted, the tiles keep the insertion order.
        assertEquals(Arrays.asList("乙", "甲", "丙"), tiles());

        sort("倒序排序");
        assertEquals(Arrays.asList("丙", "乙", "甲"), tiles());
        sort("正序排序");
        assertEquals(Arrays.asList("甲", "乙", "丙"), tiles());

        // After the ascending sort, position 2 is 丙. Its reader has to show the text written into
        // its copy.
        driver.row("hisrecord_data", 2);
        assertSame(HwTxtPlayActivity.class, driver.top().getClass());
        assertTrue(driver.waitUntil(() -> driver.find("丙的内容") != null, Duration.ofSeconds(10)));
    }

    @Test
    public void deletesOnlySelectedRowsAndCopies() {
        // A long press only turns on selection. Delete straight after it asks for a selection and
        // opens no dialog, so the pressed tile is not selected.
        driver.longPress("甲");
        driver.pass(Duration.ofMillis(200));
        driver.tap("hisrecord_hisrecord_delete");
        assertTrue(ShadowToast.showedToast("请选择..."));
        assertTrue(driver.dialogs().isEmpty());

        driver.row("hisrecord_data", 0);
        driver.row("hisrecord_data", 2);
        // Row 2 is tapped twice, which deselects it again, so only row 0 (乙) is deleted, along
        // with its copy.
        driver.row("hisrecord_data", 2);
        deleteSelected();
        assertEquals(Arrays.asList("甲", "丙"), tiles());
        assertEquals(Arrays.asList(false, true, true), copiesLeft());
        // After a delete the selection bar is hidden again.
        assertEquals(View.GONE, driver.top().findViewById(R.id.hisrecord_lin01).getVisibility());

        driver.longPress("丙");
        driver.pass(Duration.ofMillis(200));
        driver.tap("hisrecord_all");
        // Select all followed by a tap on row 1 leaves only row 0 (甲) selected. That leaves one
        // tile and one ReadFile row.
        driver.row("hisrecord_data", 1);
        deleteSelected();
        assertEquals(Arrays.asList("丙"), tiles());
        assertEquals(Arrays.asList(false, false, true), copiesLeft());
        assertEquals(1, CallerApplication.getInstance().queryAll(ReadFile.class).size());
    }

    private void imported(String name, String addtime) throws Exception {
        // Each copy holds its own name followed by "的内容", so the reader test can look for that
        // exact text.
        File copy = new File(driver.app().getFilesDir(), "txtfile/" + name + ".txt");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), (name + "的内容").getBytes(StandardCharsets.UTF_8));
        copies.add(copy);
        CallerApplication.getInstance().insertData(new ReadFile(null, addtime, null, name,
                "/sdcard/" + name + ".txt", copy.getAbsolutePath(), null, null, null, null));
    }

    private void sort(String order) {
        driver.tap("titlebar_menu");
        driver.menuItem(order);
        // The 100 ms pause lets the re-sorted grid lay out before tiles() reads it.
        driver.pass(Duration.ofMillis(100));
    }

    private void deleteSelected() {
        driver.tap("hisrecord_hisrecord_delete");
        driver.tap("确定");
        loaded();
        assertTrue(ShadowToast.showedToast("删除成功"));
    }

    /** Lets the page's worker and its delayed hand-over run until the loading HUD is gone. */
    private void loaded() {
        // The condition itself moves the clock 100 ms on each check, so the page's queued work can
        // run while the wait polls. The result is not asserted, so a HUD that stays up only shows
        // up in later assertions.
        driver.waitUntil(() -> {
            driver.pass(Duration.ofMillis(100));
            return driver.find("正在加载数据...") == null && driver.find("正在删除中...") == null;
        }, Duration.ofSeconds(5));
        // The extra 400 ms covers the delayed hand-over after the HUD has gone.
        driver.pass(Duration.ofMillis(400));
    }

    private List<String> tiles() {
        RecyclerView grid = (RecyclerView) driver.find("hisrecord_data");
        List<String> titles = new ArrayList<>();
        // Only attached children are read, which is all three tiles here.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            titles.add(((TextView) tile.findViewById(R.id.imgs01_title)).getText().toString());
        }
        return titles;
    }

    private List<Boolean> copiesLeft() {
        List<Boolean> left = new ArrayList<>();
        for (File copy : copies) {
            left.add(copy.exists());
        }
        return left;
    }
}
