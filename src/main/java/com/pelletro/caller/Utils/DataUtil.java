/*
 * Keeps the app's settings and flags in static helpers. Most set/get pairs write one value into
 * the private SharedPreferences file DataUtil_1 and read it back with a fixed default, so those
 * values survive restarts. Keys are literal strings that sometimes differ from the method name,
 * and each key must always be read with the type it was written with, or SharedPreferences throws
 * ClassCastException. A second group keeps values only in static fields and maps (OCR result, auto
 * ID, text lists, location). These start empty or zero in every new process and are shared by all
 * callers.
 */
package com.pelletro.caller.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

import java.util.HashMap;
import java.util.Map;

public class DataUtil {

    /**
     * Held in memory only and lost when the process ends, like every static field here not backed
     * by preferences.
     */
    public static String OCRResult;
    private static String autoID01;

    /**
     * Every setter writes with commit(), which blocks the calling thread until the file is written
     * and returns a success flag that is ignored here.
     */
    public static void setFisrtData(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setFisrtData", value);
        //提交
        editor.commit();
    }

    /**
     * Reads true until setFisrtData stores a value, so a missing key counts as the first run.
     */
    public static boolean getFisrtData(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtData", true);
    }

    public static void setCarWhiteVoice(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setCarWhiteVoice", value);
        //提交
        editor.commit();
    }

    /**
     * Both voice switches read true until a value is stored.
     */
    public static boolean getCarWhiteVoice(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCarWhiteVoice", true);
    }

    public static void setCarBlackVoice(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setCarBlackVoice", value);
        //提交
        editor.commit();
    }

    public static boolean getCarBlackVoice(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setCarBlackVoice", true);
    }

    public static void setKnowRecord(Context context, boolean knows) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setKnowRecord", knows);
        //提交
        editor.commit();
    }

    /**
     * Reads false until setKnowRecord stores a value.
     */
    public static boolean getKnowRecord(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setKnowRecord", false);
    }

    public static String getSign(Context context) {
        // This class never writes the getSign key, so this returns the lowercased default text
        // unless a value was stored under that exact key.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getSign", "YOUR_SIGN".toLowerCase());
    }

    public static void setUserRetist(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setUserRetist", value);
        //提交
        editor.commit();
    }

    public static boolean getUserRetist(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setUserRetist", false);
    }

    /**
     * This group (setGDT, setLocked, setLockOCR, setSupportHuaWerOCR) writes nothing when the
     * context is null. Its getters return false for a null context or a missing key.
     */
    public static void setGDT(Context context, boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //设置内容
            editor.putBoolean("setGDT", value);
            //提交
            editor.commit();
        }
    }

    public static boolean getGDT(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setGDT", false);

    }

    public static void setLocked(Context context, boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //设置内容
            editor.putBoolean("setLocked", value);
            //提交
            editor.commit();
        }
    }

    public static boolean getLocked(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLocked", false);

    }

    public static void setLockOCR(Context context, boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //设置内容
            editor.putBoolean("setLockOCR", value);
            //提交
            editor.commit();
        }
    }

    public static boolean getLockOCR(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setLockOCR", false);

    }


    public static void setSupportHuaWerOCR(Context context, boolean value) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            //设置内容
            editor.putBoolean("setSupportHuaWerOCR", value);
            //提交
            editor.commit();
        }
    }

    public static boolean getSupportHuaWerOCR(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setSupportHuaWerOCR", false);

    }


    /**
     * Stored under AutoFloat rather than the method name, and reads true until set.
     */
    public static void setFloat(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("AutoFloat", value);
        //提交
        editor.commit();
    }

    public static boolean getFloat(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("AutoFloat", true);
    }

    public static void setNickName(Context context, String mnickname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setNickName", mnickname);
        //提交
        editor.commit();
    }


    /**
     * A null context gives an empty string. The default, the feedback title from
     * PhoneUtil.getFeedbackTitle(), is computed on every call, even when a nickname is already stored.
     */
    public static String getNickName(Context appcontex) {
        if (appcontex == null) {
            return "";
        }
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setNickName",  PhoneUtil.getFeedbackTitle());
    }

    public static void setRecentBackFile(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setRecentBackFile", value);
        //提交
        editor.commit();
    }

    /**
     * Reads an empty string until a file name is stored.
     */
    public static String getRecentBackFile(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setRecentBackFile", "");
    }

    /**
     * The voice settings are stored as strings that callers must parse. getFre, getSpeed and
     * getVoice default to the text 50, getQuietTime and getStopTime to 3000, and getLanguage to
     * mandarin.
     */
    public static void setFre(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("voice_fre", value);
        //提交
        editor.commit();
    }

    public static String getFre(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_fre", "50");
    }

    public static void setAPPID(Context context, String APPID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setAPPID", APPID);
        //提交
        editor.commit();
    }

    public static String getAPPID(Context appcontex) {
        // Returns the fixed default text until setAPPID stores a value. getSpsID follows the same
        // pattern with its own default.
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setAPPID", "YOUR_APP_ID");

    }

    public static void setSpsID(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setSpsID", value);
        //提交
        editor.commit();
    }

    public static String getSpsID(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setSpsID", "YOUR_SPLASH_POS_ID");

    }

    public static void setCallNum(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setCallNum", value);
        //提交
        editor.commit();
    }

    /**
     * Reads an empty string until a number is stored.
     */
    public static String getCallNum(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setCallNum", "");

    }

    public static void setSpeed(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("voice_speed", value);
        //提交
        editor.commit();
    }

    public static String getSpeed(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_speed", "50");
    }

    public static void setVoice(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("voice_voice", value);
        //提交
        editor.commit();
    }

    public static String getVoice(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_voice", "50");
    }

    public static void setLanguage(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("voice_language", value);
        //提交
        editor.commit();
    }

    public static String getLanguage(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_language", "mandarin");
    }


    public static void setQuietTime(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
       editor.putString("voice_quiet_time", value);
        //提交
        editor.commit();
    }

    public static String getQuietTime(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_quiet_time", "3000");
    }


    public static void setStopTime(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("voice_stop_time", value);
        //提交
        editor.commit();
    }

    public static String getStopTime(Context appcontex) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("voice_stop_time", "3000");
    }

    /**
     * The caller's key is appended to a fixed prefix, so each key gets its own entry: key abc is
     * stored as setDirectDataabc. A null key becomes the literal text null through string
     * concatenation, and missing entries read back as null.
     */
    public static void setDirectData(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setDirectData" + key, value);
        //提交
        editor.commit();
    }

    public static String getDirectData(Context appcontex, String key) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setDirectData" + key, null);
    }


    /**
     * Same scheme under the prefix FloatData. The different prefixes keep these entries apart from
     * the setDirectData ones even for equal keys.
     */
    public static void setFloatData(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("FloatData" + key, value);
        //提交
        editor.commit();
    }

    public static String getFloatData(Context appcontex, String key) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("FloatData" + key, null);
    }

    /**
     * Stored as an int under setAutoReplyNum plus key. A key that was never set reads 200.
     */
    public static void setAutoReplyNum(Context appcontex, String key, int num) {
        SharedPreferences sharedPreferences = appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putInt("setAutoReplyNum" + key, num);
        //提交
        editor.commit();
    }

    public static int getAutoReplyNum(Context appcontex, String key) {
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setAutoReplyNum" + key, 200);
    }

    /**
     * Kept only in memory, so getAutoID returns null until this is called in the current process.
     */
    public static void setAutoID(String value) {
        autoID01 = value;
    }

    public static String getAutoID() {
        return autoID01;
    }

    public static void setPhoneNum(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setPhoneNum", value);
        //提交
        editor.commit();
    }

    public static String getPhoneNum(Context context) {
        // Reads null until a number is stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setPhoneNum", null);
    }

    /**
     * A plain HashMap keyed by text, in which adding an existing text replaces its value. Null
     * text or value is rejected, so the map never holds nulls. getNoticTextAutoList returns this
     * same map, so changes made by callers show up here, and use from several threads needs
     * outside synchronization.
     */
    private static Map<String,String> autoNoticText=new HashMap<>();

    public static void addNoticTextAutoList(String text,String log) {
        if(text==null||log==null){
            return;
        }
       autoNoticText.put(text,log);
    }
    public static void removeNoticTextAutoList(String text) {
        if(text==null){
            return;
        }
        autoNoticText.remove(text);
    }

    public static Map<String,String> getNoticTextAutoList() {
        return autoNoticText;
    }

    /**
     * Follows the same rules as autoNoticText but is kept as a separate map.
     */
    private static Map<String,String> autoScreenText=new HashMap<>();

    public static void addScreenTextAutoList(String text,String log) {
        if(text==null||log==null){
            return;
        }
        autoScreenText.put(text,log);
    }
    public static void removeScreenTextAutoList(String text) {
        if(text==null){
            return;
        }
        autoScreenText.remove(text);
    }

    public static Map<String,String> getScreenTextAutoList() {
        return autoScreenText;
    }
    /**
     * Location values are held only in memory: the coordinates read 0.0 and the names read empty
     * until set.
     */
    private static double longitude01;
    public static void SetLongtitude(double longi){
        longitude01=longi;
    }
    public static double GetLongtitude(){
        return longitude01;
    }
    private static double latitude01;
    public static void setLatitude(double lati){
      latitude01=lati;
    }
    public static double GetLatitude(){
        return latitude01;
    }
    private static String city01="";
    public static void SetLocationName(String name){
        city01=name;
    }
    public static String GetLocationName(){
        return city01;
    }

    private static String locationDetail01="";
    public static void SetLocationDetail(String detail){
        locationDetail01=detail;
    }
    public static String GetLocationDetail(){
        return locationDetail01;
    }

    public static void setHasShowGuide(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setHasShowGuide", value);
        //提交
        editor.commit();
    }

    /**
     * The guide and permission flags read false until stored.
     */
    public static boolean getHasShowGuide(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasShowGuide", false);
    }

    public static void setPermission(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setPermission", value);
        //提交
        editor.commit();
    }

    public static boolean getPermission(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setPermission", false);
    }

    public static void setFisrtTip(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setFisrtTip", value);
        //提交
        editor.commit();
    }

    public static boolean getFisrtTip(Context context) {
        // The tip flags and the lock flag read true until a value is stored.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFisrtTip", true);
    }


    public static void setHasLock(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setHasLock", value);
        //提交
        editor.commit();
    }

    public static boolean getHasLock(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setHasLock", true);
    }

    public static void setFirstKnowCikuTip(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setFirstKnowCikuTip", value);
        //提交
        editor.commit();
    }

    public static boolean getFirstKnowCikuTip(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowCikuTip", true);
    }

    public static void setFirstKnowReplyTip(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setFirstKnowReplyTip", value);
        //提交
        editor.commit();
    }

    public static boolean getFirstKnowReplyTip(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowReplyTip", true);
    }

    public static void setFirstKnowQuestionTip(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putBoolean("setFirstKnowQuestionTip", value);
        //提交
        editor.commit();
    }

    public static boolean getFirstKnowQuestionTip(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setFirstKnowQuestionTip", true);
    }

    /**
     * Stored under the key getUserID, not setUserID. getUserID reads the same key and returns null
     * until it is set.
     */
    public static void setUserID(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("getUserID", value);
        //提交
        editor.commit();
    }

    public static String getUserID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("getUserID", null);
    }

    /**
     * A shared in-memory holder that is null until assigned.
     */
    public static AppInfoBean nowNoicBean;

    public static void setNowADNum(Context appcontex, int value) {
        SharedPreferences sharedPreferences = appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putInt("setNowADNum", value);
        //提交
        editor.commit();
    }

    public static int getNowADNum(Context appcontex) {
        // Reads 1 until a value is stored.
        return appcontex.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setNowADNum", 1);
    }


    public static void setUserIDNoPermission(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //设置内容
        editor.putString("setUserIDNoPermission", value);
        //提交
        editor.commit();
    }

    public static String getUserIDNoPermission(Context context) {
        // With nothing stored, the default is the current time in milliseconds followed by
        // carlife. The default is never saved, so each such call can return a different value,
        // e.g. 123carlife and then 456carlife.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setUserIDNoPermission", System.currentTimeMillis()+"carlife");
    }


}
