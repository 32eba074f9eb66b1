/*
 * Robolectric tests that check Home's txt reading, run after StandIns.start(). The storage
 * permission is asked for first, then a picked .txt is copied into files/txtfile and recorded as a
 * ReadFile row. The copy is then opened in HwTxtPlayActivity. The refusal test covers a denied
 * permission, an empty file and a files directory replaced by a plain file. In each refused case
 * Home stays on top with no HUD and no row. pickFirst() must follow every tap that leads to the
 * picker.
 */
package com.pelletro.caller.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.eltetec.txtreaderlib.ui.HwTxtPlayActivity;
import com.pelletro.caller.AppDriver;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.ReadFile;
import com.pelletro.caller.MainActivity;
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
import java.util.List;

/** Txt文本朗读 on Home: storage permission, pick a .txt, copy it into the app, record it, read it. */
@RunWith(RobolectricTestRunner.class)
public class TxtReadingTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        StandIns.start();
        driver.start(MainActivity.class);
    }

    @Test
    public void importRecordsTheCopyAndOpensIt_anEditedFileIsCopiedAgain() throws Exception {
        // The picked file sits at the external storage root, which is where the picker lists its
        // first entry.
        File picked = shared("notes.txt", "第一行文字\n第二行");

        driver.tap("Txt文本朗读");
        driver.tap("去授权");
        driver.answerPermission(true);
        pickFirst();
        assertTrue(ShadowToast.showedToast("添加成功"));

        // The copy keeps the picked file's name, while the row's file name drops the .txt
        // extension.
        File copy = new File(driver.app().getFilesDir(), "txtfile/notes.txt");
        List<ReadFile> rows = CallerApplication.getInstance().queryAll(ReadFile.class);
        assertEquals(1, rows.size());
        assertEquals("notes", rows.get(0).getFilename());
        assertEquals(picked.getAbsolutePath(), rows.get(0).getFilepath());
        // The row keeps both paths: getFilepath is the picked original and getFiledata01 is the
        // copy.
        assertEquals(copy.getAbsolutePath(), rows.get(0).getFiledata01());
        assertEquals("第一行文字\n第二行", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertReaderShows("第一行文字\n第二行");

        driver.back();
        picked.delete();
        // The second pick skips the permission dialog because it was granted once already. The
        // changed content is copied again and recorded as a second row.
        shared("notes.txt", "已改动");
        driver.tap("Txt文本朗读");
        pickFirst();

        assertReaderShows("已改动");
        assertEquals(2, CallerApplication.getInstance().queryAll(ReadFile.class).size());
    }

    @Test
    public void deniedPermissionEmptyTxtOrNoTargetFolderIsRefusedAndHomeStaysUsable() throws Exception {
        shared("empty.txt", "");
        driver.tap("Txt文本朗读");
        driver.tap("去授权");
        // When the permission is refused, only a toast appears and the picker never opens.
        driver.answerPermission(false);
        assertTrue(ShadowToast.showedToast("无法正常使用该功能"));
        assertNull(driver.find("选择文件"));

        driver.tap("Txt文本朗读");
        driver.tap("去授权");
        driver.answerPermission(true);
        pickFirst();

        assertTrue(ShadowToast.showedToast("这个txt没有内容了"));
        assertRefused();

        // Once empty.txt is gone, full.txt is the only file left, so pickFirst picks it.
        new File(Environment.getExternalStorageDirectory(), "empty.txt").delete();
        shared("full.txt", "内容");
        File files = driver.app().getFilesDir();
        for (File f : files.listFiles()) {
            deleteTree(f);
        }
        // The files directory is emptied, deleted and recreated as a plain file, so the txtfile
        // directory cannot be created. Both steps must succeed.
        assertTrue(files.delete() && files.createNewFile());
        driver.tap("Txt文本朗读");
        pickFirst();

        assertTrue(ShadowToast.showedToast("无法创建目标目录"));
        assertRefused();
    }

    private void assertRefused() {
        assertSame(MainActivity.class, driver.top().getClass());
        assertNull(driver.find("正在加载数据..."));
        assertTrue(CallerApplication.getInstance().queryAll(ReadFile.class).isEmpty());
    }

    private File shared(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Picks the first file the picker lists, then lets the import run until its HUD goes. */
    private void pickFirst() {
        assertTrue(driver.waitUntil(() -> driver.find("选择文件") != null, Duration.ofSeconds(10)));
        driver.row("select_dialog_listview", 0);
        // Each check moves the clock 100 ms so the import can run. The result is not asserted.
        driver.waitUntil(() -> {
            driver.pass(Duration.ofMillis(100));
            return driver.find("正在加载数据...") == null;
        }, Duration.ofSeconds(5));
    }

    private void assertReaderShows(String text) {
        assertTrue(driver.waitUntil(() -> driver.top() instanceof HwTxtPlayActivity
                && driver.find(text) != null, Duration.ofSeconds(10)));
        // The file name looked for is fixed, so this check suits only notes.txt.
        assertNotNull(driver.find("notes.txt"));
    }

    private static void deleteTree(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // before their directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
