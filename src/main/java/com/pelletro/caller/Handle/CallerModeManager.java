/*
 * Persists caller modes, the selected current mode and call records as Gson JSON strings in one
 * private SharedPreferences file, reading and rewriting the whole list on every operation. Mode
 * reads seed a single default mode the first time the list is empty. The current mode is stored as
 * its own JSON copy, separate from the list, and updateMode rewrites that copy when the edited
 * mode has the same id. Whenever the current mode is written, its number is also formatted with
 * formatNumber and pushed to CallerApplication under "currentdata".
 */
package com.pelletro.caller.Handle;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.CallerModeEnity;
import com.pelletro.caller.Enity.CallerRecordEnity;
import com.pelletro.caller.Enity.CsetEnity;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 模式管理器 - 统一管理所有模式数据和历史记录
 * 使用SharedPreferences + JSON存储
 */
public class CallerModeManager {
    /**
     * All three keys below live in the same preferences file, so mode list, current mode and
     * record list share storage but are serialized independently.
     */
    private static final String PREF_NAME = "caller_mode_data";
    private static final String KEY_MODE_LIST = "mode_list";
    private static final String KEY_CURRENT_MODE = "current_mode";
    private static final String KEY_RECORD_LIST = "record_list";
    
    private static final String TAG = "CallerModeManager";
    
    /**
     * Preferences are fetched from this context on every call and nothing is cached, so each
     * method works on the latest stored JSON.
     */
    private Context context;
    private Gson gson;

    public CallerModeManager(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    // ========== 模式管理 ==========
    
    /**
     * 获取所有模式列表
     */
    public List<CallerModeEnity> getAllModes() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_MODE_LIST, "");
        
        // An empty string means the key was never written; the default list is saved at once so
        // later reads and addMode see the seeded mode with id 1.
        if (json.isEmpty()) {
            // 首次启动，创建默认模式
            List<CallerModeEnity> defaultModes = createDefaultMode();
            saveModeList(defaultModes);
            return defaultModes;
        }
        
        // A TypeToken is needed because generic erasure would otherwise give Gson no element type
        // to build CallerModeEnity objects from.
        Type type = new TypeToken<List<CallerModeEnity>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * 保存模式列表
     */
    public void saveModeList(List<CallerModeEnity> modes) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = gson.toJson(modes);
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so a following getAllModes in the same process already sees the new list.
        sp.edit().putString(KEY_MODE_LIST, json).apply();
    }

    /**
     * 获取当前使用的模式
     */
    public CallerModeEnity getCurrentMode() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_CURRENT_MODE, "");
        
        // With nothing stored yet, the first mode in the list becomes current and is persisted;
        // since getAllModes seeds a default, the null return is reached only if a saved list is
        // empty.
        if (json.isEmpty()) {
            // 返回第一个模式
            List<CallerModeEnity> modes = getAllModes();
            if (!modes.isEmpty()) {
                setCurrentMode(modes.get(0));
                return modes.get(0);
            }
            return null;
        }
        
        // Returns a freshly deserialized snapshot, not an element of the mode list, so changes to
        // it reach storage only through setCurrentMode or updateMode.
        return gson.fromJson(json, CallerModeEnity.class);
    }

    /**
     * 设置当前使用的模式
     */
    public void setCurrentMode(CallerModeEnity mode) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = gson.toJson(mode);
        // Besides the JSON snapshot, the formatted current number is mirrored to the application
        // store, e.g. number 7 with 4 digits becomes "0007".
        sp.edit().putString(KEY_CURRENT_MODE, json).apply();
        
        // 同时保存格式化后的当前号码
        CallerApplication.getInstance().setStringData("currentdata", formatNumber(mode, mode.getCurrentNumber()));
    }

    /**
     * 添加新模式
     */
    public void addMode(CallerModeEnity mode) {
        List<CallerModeEnity> modes = getAllModes();
        
        // 生成ID
        long maxId = 0;
        for (CallerModeEnity m : modes) {
            if (m.getId() != null && m.getId() > maxId) {
                maxId = m.getId();
            }
        }
        mode.setId(maxId + 1);
        mode.setCreateTime(TimeUtils.getCurrentTime());
        mode.setUpdateTime(TimeUtils.getCurrentTime());
        
        modes.add(mode);
        saveModeList(modes);
    }

    /**
     * 更新模式
     */
    public void updateMode(CallerModeEnity mode) {
        List<CallerModeEnity> modes = getAllModes();
        for (int i = 0; i < modes.size(); i++) {
            // Modes are matched by id, so the caller's object replaces the stored one wholesale;
            // the update time is set only when a match is found.
            if (modes.get(i).getId() != null && modes.get(i).getId().equals(mode.getId())) {
                mode.setUpdateTime(TimeUtils.getCurrentTime());
                modes.set(i, mode);
                break;
            }
        }
        // The list is saved even when no id matched, leaving it unchanged in that case.
        saveModeList(modes);
        
        // 如果是当前模式，也要更新
        CallerModeEnity currentMode = getCurrentMode();
        // Keeps the separate current-mode snapshot and the "currentdata" value in step with the
        // edited mode; this call itself may seed the current mode if none was stored.
        if (currentMode != null && currentMode.getId() != null && currentMode.getId().equals(mode.getId())) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            String json = gson.toJson(mode);
            sp.edit().putString(KEY_CURRENT_MODE, json).apply();
            CallerApplication.getInstance().setStringData("currentdata", formatNumber(mode, mode.getCurrentNumber()));
        }
    }

    /**
     * 删除模式
     */
    public void deleteMode(Long modeId) {
        List<CallerModeEnity> modes = getAllModes();
        for (int i = 0; i < modes.size(); i++) {
            // Objects.equals lets a null modeId match a mode whose id is null; only the first
            // match is removed.
            if (Objects.equals(modes.get(i).getId(), modeId)) {
                modes.remove(i);
                break;
            }
        }
        saveModeList(modes);
        
        // 如果是当前模式，也要清除
        CallerModeEnity currentMode = getCurrentMode();
        // An empty copy counts as none stored, so the next getCurrentMode takes the first mode left.
        if (currentMode != null && Objects.equals(currentMode.getId(), modeId)) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(KEY_CURRENT_MODE, "").apply();
        }
    }

    // ========== 叫号记录管理 ==========
    
    /**
     * 添加叫号记录
     */
    public void addRecord(CallerRecordEnity record) {
        // Records are appended with no duplicate check, and the whole record list is re-serialized
        // on each add, so the cost grows with the history size.
        List<CallerRecordEnity> records = getAllRecords();
        records.add(record);
        
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = gson.toJson(records);
        sp.edit().putString(KEY_RECORD_LIST, json).apply();
    }

    /**
     * 获取所有叫号记录
     */
    public List<CallerRecordEnity> getAllRecords() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_RECORD_LIST, "");
        
        // No stored records yields a new mutable list, which addRecord relies on to append.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        
        Type type = new TypeToken<List<CallerRecordEnity>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * 获取指定模式的叫号记录
     */
    public List<CallerRecordEnity> getRecordsByMode(long modeId) {
        List<CallerRecordEnity> all = getAllRecords();
        List<CallerRecordEnity> filtered = new ArrayList<>();
        
        for (CallerRecordEnity record : all) {
            // Records with a null mode id never match; the Long is unboxed to compare with the
            // primitive id.
            if (record.getModeId() != null && record.getModeId() == modeId) {
                filtered.add(record);
            }
        }
        
        return filtered;
    }

    // ========== 辅助方法 ==========
    
    /**
     * 创建默认模式
     */
    private List<CallerModeEnity> createDefaultMode() {
        // The seeded mode calls with 4-digit numbers starting at 0, repeats twice, and has
        // auto-calling off.
        List<CallerModeEnity> defaultModes = new ArrayList<>();
        
        CallerModeEnity mode = new CallerModeEnity();
        mode.setId(1L);
        mode.setTitle("默认叫号模式");
        mode.setFormertext("请");
        mode.setAftertext("号到服务台");
        mode.setInterval_time(5);
        mode.setAutocall(false);
        mode.setInterval_nums(1);
        mode.setRepat_nums(2);
        mode.setNumberDigits(4);
        mode.setCurrentNumber(0);
        mode.setCreateTime(TimeUtils.getCurrentTime());
        mode.setUpdateTime(TimeUtils.getCurrentTime());
        
        defaultModes.add(mode);
        return defaultModes;
    }

    /**
     * 将CsetEnity数据转换为新的CallerModeEnity
     */
    public CallerModeEnity createFromCset(CsetEnity cset, String title) {
        // The result has no id or timestamps; addMode assigns those, while the number always
        // restarts at 0 with 4 digits regardless of the source settings.
        CallerModeEnity mode = new CallerModeEnity();
        mode.setTitle(title);
        mode.setFormertext(cset.getFormertext());
        mode.setAftertext(cset.getAftertext());
        mode.setInterval_time(cset.getInterval_time());
        mode.setAutocall(cset.isAutocall());
        mode.setInterval_nums(cset.getInterval_nums());
        mode.setRepat_nums(cset.getRepat_nums());
        mode.setCurrentNumber(0);
        mode.setNumberDigits(4);
        return mode;
    }

    /**
     * 格式化数字显示
     */
    public String formatNumber(CallerModeEnity mode, int number) {
        if (mode == null) return String.format(Locale.getDefault(), "%04d", number);
        int digits = mode.getNumberDigits();
        // Digit counts outside 1–8 fall back to 4: digits 6 and number 42 give "000042", digits 0
        // gives "0042"; longer numbers are not cut, so 12345 with 4 digits stays "12345".
        if (digits < 1 || digits > 8) digits = 4;
        String format = "%0" + digits + "d";
        return String.format(Locale.getDefault(), format, number);
    }

    /**
     * 清空指定模式的叫号记录
     */
    public void clearRecordsByMode(long modeId) {
        List<CallerRecordEnity> all = getAllRecords();
        List<CallerRecordEnity> filtered = new ArrayList<>();
        
        for (CallerRecordEnity record : all) {
            // Keeps every record of other modes and every record whose mode id is null, then
            // overwrites the stored record list with what remains.
            if (record.getModeId() == null || record.getModeId() != modeId) {
                filtered.add(record);
            }
        }
        
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = gson.toJson(filtered);
        sp.edit().putString(KEY_RECORD_LIST, json).apply();
    }
}
