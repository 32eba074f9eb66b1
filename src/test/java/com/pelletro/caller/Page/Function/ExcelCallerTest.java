/*
 * Robolectric tests that check ExcelCallerActivity from import through calling, moving, auto call
 * and history. The static helpers write one-column .xls files with jxl, and one test writes an
 * .xlsx with Apache POI, into the external storage root. importFile opens the import dialog, taps
 * the matching entry and waits out the parse, and listed() reads back every row the adapter holds.
 * Each test starts the activity before importing, because importFile taps the activity's import
 * button. It then compares toasts, the index and current-name texts, and the list of spoken lines.
 */
package com.pelletro.caller.Page.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.AppDriver;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Excel表格叫号: import through the picker, call with prefix and suffix, move, auto call, history. */
@RunWith(RobolectricTestRunner.class)
public class ExcelCallerTest {

    private final AppDriver d = new AppDriver();

    /**
     * Resolves the name against the external storage root and creates the parent directories so
     * the workbook writers can open the file there.
     */
    private static File shared(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Each string becomes the cell at column 0, row i, of a sheet named Sheet1. With no strings
     * the file still holds one empty sheet, which is the input for the empty-sheet case.
     */
    private static void xls(String name, String... rows) throws Exception {
        WritableWorkbook workbook = Workbook.createWorkbook(shared(name));
        WritableSheet sheet = workbook.createSheet("Sheet1", 0);
        for (int i = 0; i < rows.length; i++) {
            sheet.addCell(new Label(0, i, rows[i]));
        }
        workbook.write();
        workbook.close();
    }

    /** Picks the file in the picker's list and waits for the parse to end. */
    private void importFile(String name) {
        d.tap("excel_import");
        // The import button must open a dialog within 5 seconds, or the test fails here before it
        // looks for the list.
        assertTrue(d.waitUntil(() -> !d.dialogs().isEmpty(), Duration.ofSeconds(5)));
        ListView files = (ListView) d.find("select_dialog_listview");
        for (int i = 0; i < files.getCount(); i++) {
            // Entries are matched on the name followed by a newline, so "班级.xls" does not also
            // match an entry for "班级.xlsx". No loop exit follows a match, so every matching entry
            // is tapped, and if none matches nothing is tapped.
            if (files.getItemAtPosition(i).toString().startsWith(name + "\n")) {
                d.row("select_dialog_listview", i);
            }
        }
        // The parse runs behind a progress HUD on the top activity; the wait allows up to 20
        // seconds for it to close.
        assertTrue(d.waitUntil(() -> !SVProgressHUD.isShowing(d.top()), Duration.ofSeconds(20)));
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** The name each row of the list shows, bound as the list binds it when scrolled to. */
    @SuppressWarnings("unchecked")
    private List<String> listed() {
        RecyclerView list = (RecyclerView) d.find("excel_list");
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder of view type 0 is created and bound for each position, so rows off
            // screen are read as well. Four items give four holders and four names.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.item_excel_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void importsAnXlsAndAnXlsxWithShortAndBlankRowsAndReportsAnEmptySheet() throws Exception {
        // The .xls has three names. The .xlsx has two cells in row 0, one cell each in rows 1 and
        // 3, and no row 2.
        xls("班级.xls", "张三", "李四", "王五");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(shared("名单.xlsx"))) {
            XSSFSheet sheet = workbook.createSheet("Sheet1");
            XSSFRow first = sheet.createRow(0);
            first.createCell(0).setCellValue("赵六");
            first.createCell(1).setCellValue("1号");
            sheet.createRow(1).createCell(0).setCellValue("钱七");
            sheet.createRow(3).createCell(0).setCellValue("孙八");
            workbook.write(out);
        }
        d.start(ExcelCallerActivity.class);

        importFile("班级.xls");
        // The toast carries the count of imported names, here 3.
        assertEquals("已导入 3 位", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("张三", "李四", "王五"), listed());
        assertEquals("第 1 / 3 位", text("excel_index_text"));

        // Moving to the second name before the next import shows that a new import puts the
        // position back to 1.
        d.tap("excel_next");
        importFile("名单.xlsx");
        // Row 0's two cells are joined into one name, the missing row 2 is kept as an empty name,
        // and the count becomes 4.
        assertEquals(Arrays.asList("赵六1号", "钱七", "", "孙八"), listed());
        assertEquals("赵六1号", text("excel_current_name"));
        assertEquals("第 1 / 4 位", text("excel_index_text"));

        // A sheet with no rows raises a dialog instead of replacing the list. After the dialog is
        // dismissed the index still reads 1 of 4, so the earlier import is kept.
        xls("空.xls");
        importFile("空.xls");
        assertTrue(d.find("表格中没有读取到姓名") != null);
        d.tap("知道了");
        assertEquals("第 1 / 4 位", text("excel_index_text"));
    }

    @Test
    public void callSpeaksPrefixNameAndSuffixAsTheSettingsSay() throws Exception {
        xls("班级.xls", "张三", "李四");
        d.start(ExcelCallerActivity.class);
        d.tap("excel_call");
        // Calling before any import gives only a toast and speaks nothing.
        assertEquals("请先导入Excel表格", ShadowToast.getTextOfLatestToast());

        importFile("班级.xls");
        d.tap("excel_call");
        // With the default settings one call speaks the default prefix, name and suffix twice.
        assertEquals(Arrays.asList("请张三到服务台", "请张三到服务台"), d.spoken);

        ((ViewGroup) d.find("excel_titlebar")).getChildAt(2).performClick();
        d.settle();
        d.type("eset_forground", "请同学");
        d.type("eset_under", "到讲台");
        // The first repeat choice is taken. The next call adds only one utterance, giving 2 + 1 =
        // 3 spoken lines.
        d.row("eset_repatcout", 0);
        d.tap("eset_save");
        // The new prefix and suffix apply to the next call after returning, as the third spoken
        // line shows.
        d.back();
        d.tap("excel_next");
        d.tap("excel_call");
        assertEquals("请同学李四到讲台", d.spoken.get(2));
        assertEquals(3, d.spoken.size());
    }

    @Test
    public void previousAndNextStopAtTheEndsOfTheList() throws Exception {
        xls("班级.xls", "张三", "李四", "王五");
        d.start(ExcelCallerActivity.class);
        importFile("班级.xls");

        // At the first name, previous only shows a toast and the index stays at 1.
        d.tap("excel_prev");
        assertEquals("已经是第一位", ShadowToast.getTextOfLatestToast());
        assertEquals("第 1 / 3 位", text("excel_index_text"));
        d.tap("excel_next");
        d.tap("excel_next");
        // The third next, at the last name, only shows a toast and the position stays at 3 of 3.
        d.tap("excel_next");
        assertEquals("已经是最后一位", ShadowToast.getTextOfLatestToast());
        assertEquals("第 3 / 3 位", text("excel_index_text"));
        assertEquals("王五", text("excel_current_name"));
        d.tap("excel_prev");
        assertEquals("李四", text("excel_current_name"));
    }

    @Test
    public void autoCallAdvancesAfterTheIntervalAndStopsAtTheEnd() throws Exception {
        // The call settings are stored before the activity starts, so it runs with auto call on, a
        // 1-second interval and one repeat.
        CallerApplication.getInstance().setStringData("excel_callset",
                "{\"autocall\":true,\"interval_time\":1,\"interval_nums\":1,\"repat_nums\":1}");
        xls("班级.xls", "张三", "李四");
        d.start(ExcelCallerActivity.class);
        importFile("班级.xls");

        d.tap("excel_call");
        assertEquals(Arrays.asList("请张三到服务台"), d.spoken);
        // Once the 1-second interval has passed, the next name is called and the index moves to 2
        // of 2.
        d.pass(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("请张三到服务台", "请李四到服务台"), d.spoken);
        assertEquals("第 2 / 2 位", text("excel_index_text"));
        // One more interval with no names left brings the completion toast and no further speech,
        // leaving 2 spoken lines.
        d.pass(Duration.ofSeconds(1));
        assertEquals("全部叫号完成", ShadowToast.getTextOfLatestToast());
        assertEquals(2, d.spoken.size());
    }

    @Test
    public void historyResumesAtTheSavedPositionRestartsAndDeletes() throws Exception {
        xls("班级.xls", "张三", "李四", "王五");
        d.start(ExcelCallerActivity.class);
        importFile("班级.xls");
        d.tap("excel_next");
        // Two moves leave the position at the third name. The history entry then reports that
        // position, under the file name without its extension.
        d.tap("excel_next");

        d.tap("excel_history");
        assertTrue(d.waitUntil(() -> d.find("已叫到第 3 位") != null, Duration.ofSeconds(5)));
        assertEquals("班级", text("item_history_title"));
        d.row("exch_list", 0);
        // The first option resumes the saved list. It opens a second ExcelCallerActivity on top,
        // at the third name.
        d.row("select_dialog_listview", 0);
        assertTrue(d.top() instanceof ExcelCallerActivity);
        assertEquals(2, d.activities().size());
        assertEquals("王五", text("excel_current_name"));
        assertEquals("第 3 / 3 位", text("excel_index_text"));

        d.tap("excel_history");
        d.waitUntil(() -> d.find("item_history_title") != null, Duration.ofSeconds(5));
        d.row("exch_list", 0);
        // The second option restarts the same list at position 1.
        d.row("select_dialog_listview", 1);
        assertEquals("第 1 / 3 位", text("excel_index_text"));

        d.tap("excel_history");
        d.waitUntil(() -> d.find("item_history_title") != null, Duration.ofSeconds(5));
        d.row("exch_list", 0);
        // The third option deletes the entry after confirmation, which leaves the empty-history
        // message.
        d.row("select_dialog_listview", 2);
        d.tap("删除");
        assertTrue(d.waitUntil(() -> d.find("暂无历史名单") != null, Duration.ofSeconds(5)));
    }
}
