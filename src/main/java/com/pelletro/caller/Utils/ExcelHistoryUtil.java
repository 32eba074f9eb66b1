/*
 * Keeps a recent-files history of spreadsheets in the application's string storage. The whole list
 * is saved as one Gson JSON array under a single key, and each path's integer index is saved
 * separately under a prefix plus the path. addOrUpdate inserts or refreshes an entry, stamps it
 * with the current time, caps the list at 30 and resets that path's index to 0. getList reads the
 * list back, attaches each stored index and sorts newest first. delete removes the entry and
 * blanks its index, so getIndex falls back to 0.
 */
package com.pelletro.caller.Utils;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.ExcelHistoryEnity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExcelHistoryUtil {

    /**
     * Holds the whole history as one JSON array string.
     */
    private static final String KEY_LIST = "excel_history_list_v1";
    /**
     * Index keys are this prefix followed by the raw path, e.g. /sdcard/a.xlsx is stored under
     * excel_history_index_/sdcard/a.xlsx.
     */
    private static final String KEY_INDEX_PREFIX = "excel_history_index_";
    /**
     * The cap is enforced only when a new path is added, by dropping entries from the end of the
     * stored order.
     */
    private static final int MAX_RECORDS = 30;

    private ExcelHistoryUtil() {
    }

    public static List<ExcelHistoryEnity> getList() {
        List<ExcelHistoryEnity> list = getRawList();
        for (ExcelHistoryEnity enity : list) {
            // The index comes from its own key for each entry and replaces whatever the JSON held.
            enity.setIndex(getIndex(enity.getPath()));
        }
        // 按时间倒序，最新的在前
        Collections.sort(list, new Comparator<ExcelHistoryEnity>() {
            @Override
            public int compare(ExcelHistoryEnity o1, ExcelHistoryEnity o2) {
                // The arguments are swapped to sort descending, so times 200 and 100 put 200
                // first.
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
        return list;
    }

    /**
     * A missing value, a JSON null or any read or parse error yields a new empty list, so callers
     * can add to the result.
     */
    private static List<ExcelHistoryEnity> getRawList() {
        try {
            String json = CallerApplication.getInstance().getStringData(KEY_LIST);
            if (json == null || json.isEmpty()) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the element type at runtime, so Gson builds
            // ExcelHistoryEnity objects instead of generic maps.
            TypeToken<List<ExcelHistoryEnity>> typeToken = new TypeToken<List<ExcelHistoryEnity>>() {
            };
            List<ExcelHistoryEnity> list = gson.fromJson(json, typeToken.getType());
            return list == null ? new ArrayList<ExcelHistoryEnity>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Errors are printed and swallowed, so a failed save leaves the old stored list and the caller
     * is not told.
     */
    private static void saveRawList(List<ExcelHistoryEnity> list) {
        try {
            Gson gson = new Gson();
            CallerApplication.getInstance().setStringData(KEY_LIST, gson.toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing entry is updated where it sits and does not move to the front; only new paths
     * are inserted at the front. Names are copied, so later changes to the caller's list do not
     * reach the saved entry.
     */
    public static void addOrUpdate(String path, String title, List<String> names) {
        if (path == null || path.isEmpty()) {
            return;
        }
        List<ExcelHistoryEnity> list = getRawList();
        boolean found = false;
        for (ExcelHistoryEnity enity : list) {
            if (path.equals(enity.getPath())) {
                enity.setTitle(title == null ? "" : title);
                enity.setNames(names == null ? new ArrayList<String>() : new ArrayList<>(names));
                enity.setTime(System.currentTimeMillis());
                found = true;
                break;
            }
        }
        if (!found) {
            ExcelHistoryEnity enity = new ExcelHistoryEnity();
            enity.setPath(path);
            enity.setTitle(title == null ? "" : title);
            enity.setNames(names == null ? new ArrayList<String>() : new ArrayList<>(names));
            enity.setTime(System.currentTimeMillis());
            // Insert first, then trim. With 30 entries stored, adding one makes 31 and the last
            // entry is removed.
            list.add(0, enity);
            while (list.size() > MAX_RECORDS) {
                list.remove(list.size() - 1);
            }
        }
        saveRawList(list);
        // This runs for both new and existing paths, so every call resets the index to 0.
        updateIndex(path, 0);
    }

    /**
     * Negative values are clamped to 0, and the index is stored as a decimal string.
     */
    public static void updateIndex(String path, int index) {
        if (path == null || path.isEmpty()) {
            return;
        }
        try {
            if (index < 0) {
                index = 0;
            }
            CallerApplication.getInstance().setStringData(KEY_INDEX_PREFIX + path, String.valueOf(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing, blank or non-numeric stored value makes Integer.parseInt throw, and the catch
     * returns 0.
     */
    public static int getIndex(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        try {
            String value = CallerApplication.getInstance().getStringData(KEY_INDEX_PREFIX + path);
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only the first matching entry is removed. The list is saved again even when nothing matched.
     */
    public static void delete(String path) {
        if (path == null) {
            return;
        }
        List<ExcelHistoryEnity> list = getRawList();
        for (int i = 0; i < list.size(); i++) {
            if (path.equals(list.get(i).getPath())) {
                list.remove(i);
                break;
            }
        }
        saveRawList(list);
        try {
            // The key is set to an empty string rather than removed; getIndex then reads it as 0.
            CallerApplication.getInstance().setStringData(KEY_INDEX_PREFIX + path, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips directories and the last extension, so /a/b/list.xlsx gives list. A name such as .xls
     * keeps its dot because dot must be above 0, and a path ending in / is not cut at that slash.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf("/");
        String name = path;
        if (index >= 0 && index + 1 < path.length()) {
            name = path.substring(index + 1);
        }
        int dot = name.lastIndexOf(".");
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name;
    }
}
