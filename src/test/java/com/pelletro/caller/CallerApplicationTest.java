/*
 * Robolectric test of the application object's record store. It inserts two ReadFile records and
 * reads them back with the first inserted first. It then deletes one by the id that insertData
 * returned and checks that only the other remains.
 */
package com.pelletro.caller;

import static org.junit.Assert.assertEquals;

import com.pelletro.caller.Enity.ReadFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The app's store: txt records kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class CallerApplicationTest {

    @Test
    public void txtRecordsAreInsertedReadBackAndDeletedById() {
        CallerApplication app = (CallerApplication) RuntimeEnvironment.getApplication();
        // The returned id is kept so the delete below removes only this record; the second
        // insert's id is never needed.
        long first = app.insertData(record("notes"));
        app.insertData(record("menu"));

        List<ReadFile> all = app.queryAll(ReadFile.class);
        assertEquals(2, all.size());
        assertEquals("notes", all.get(0).getFilename());
        assertEquals("/sdcard/notes.txt", all.get(0).getFilepath());

        app.deleteIds(Collections.singleton(first), ReadFile.class);
        all = app.queryAll(ReadFile.class);
        assertEquals(1, all.size());
        assertEquals("menu", all.get(0).getFilename());
    }

    /**
     * Builds a record whose path comes from its name, e.g. "notes" gives "/sdcard/notes.txt",
     * which is the path asserted above.
     */
    private static ReadFile record(String name) {
        ReadFile file = new ReadFile();
        file.setFilename(name);
        file.setFilepath("/sdcard/" + name + ".txt");
        return file;
    }
}
