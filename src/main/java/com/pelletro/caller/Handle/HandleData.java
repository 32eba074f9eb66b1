/*
 * Static helpers for the caller screens: a column-joining routine for tabular string data, integer
 * counters kept in the CallerApplication store, small path and unit conversions, and
 * text-to-speech playback. Speech uses one shared TextToSpeech engine that speakText creates on
 * first use and exit shuts down. Speed comes from DataUtil when the engine initializes, while
 * volume is read again for every utterance.
 */
package com.pelletro.caller.Handle;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Utils.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HandleData {
    /**
     * Shared by speakText and exit; null means the next speakText call must create and initialize
     * a new engine.
     */
    private static TextToSpeech mTextToSpeech = null;

    /**
     * Key "0" joins every cell of each row; otherwise each non-space character is a 1-based column
     * number, e.g. row [a,b,c] with keys "1 3" gives "ac". Columns come out in row order, so "31"
     * also gives "ac", while "11" gives "aa". Only single-digit columns can be chosen, and a
     * non-digit character makes parseInt throw.
     */
    public static List<String> litsttolist(List<List> lsdata, String keys){
        String keys_a = keys.replace(" ", "");

        List<String>lss = new ArrayList<>();

        if (keys_a.equals("0")){
            for (int i = 0;i<lsdata.size();i++){
                String ls_a = "";
                for (int j=0;j<lsdata.get(i).size();j++){

                    ls_a+=lsdata.get(i).get(j);
                }
                

                lss.add(ls_a);

            }
        }else {

            // After spaces are stripped, blank keys produce only a warning toast and an empty
            // result.
            if (keys_a.replace(" ", "").equals("")) {

                ToastUtil.warning("没有输入列");

            } else {

                for (int i = 0; i < lsdata.size(); i++) {

                    String ls_a = "";
                    for (int j = 0; j < lsdata.get(i).size(); j++) {

                        for (int k = 0; k < keys_a.toCharArray().length; k++) {
                            if (j == Integer.parseInt("" + keys_a.charAt(k)) - 1) {
                                ls_a += lsdata.get(i).get(j);
                            }
                        }
                    }
                    // In keyed mode, rows that contribute no text are dropped, so the result can
                    // be shorter than the input.
                    if (!ls_a.equals("")){
                        lss.add(ls_a);
                    }
                }
        }
        }
        return lss;
    }


    /**
     * Reads, changes and writes back the stored integer as separate steps; count and subtract work
     * the same way but return the new value.
     */
    public static void add(String data_key, int value_a){

        int ls_data = CallerApplication.getInstance().getIntegerData(data_key);

        ls_data+=value_a;

        CallerApplication.getInstance().setIntegerData(data_key,ls_data);
    }

    public static int subtract(String data_key){

        int ls_data = CallerApplication.getInstance().getIntegerData(data_key);

        ls_data--;

        CallerApplication.getInstance().setIntegerData(data_key,ls_data);
        return ls_data;
    }
    public static int count(String data_key){

        int ls_data = CallerApplication.getInstance().getIntegerData(data_key);

        ls_data++;

        CallerApplication.getInstance().setIntegerData(data_key,ls_data);
        return ls_data;
    }

    //通过全路径返回文件夹名字
    public static String getDirname(String dirpath){

        // Takes the text after the last slash: "a/b/c" gives "c", a trailing slash gives "", and a
        // path with no slash is returned whole.
        int starUrlUnm = dirpath.lastIndexOf("/");
        return dirpath.substring(starUrlUnm + 1);
    }


    public static int dp(int value){
        final float scale = CallerApplication.getContext().getResources().getDisplayMetrics().density;
        // Scales by display density and truncates, e.g. density 2.75 and 10 dp give 27 px.
        return (int)(scale*value);
    }

        public static void  hideKeyboard(Context mContext, View v) {
            InputMethodManager inputManager = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),0);
        }

    //返回“.png”格式类的名字后缀名
    public static String getExtension(String imgpath){

        // The result includes the dot, so "a/b.png" gives ".png"; a path with no dot makes
        // lastIndexOf return -1 and the substring call throw.
        int starUrlUnm = imgpath.lastIndexOf(".");
        return imgpath.substring(starUrlUnm);


    }

     /**
      * Any failure from shutdown, including there being no engine yet, is swallowed; the field is
      * then cleared so the next speakText builds a fresh engine.
      */
     public static void exit(){
         try {
            mTextToSpeech.shutdown();
         }catch (Exception e){}

         mTextToSpeech = null;
         Log.d("测试","测试在此sjsjjs");

     }

    public static void applyVoiceSettings(TextToSpeech tts, Context context) {
        try {
            // 设置语言
            tts.setLanguage(Locale.CHINA);

            // 语速 (0-100 映射到 0.5-2.0)
            int speech = 50;
            try {
                speech = Integer.parseInt(DataUtil.getSpeed(context));
            } catch (Exception e) {
                speech = 50;
            }
            // Maps 0–100 onto 0.5–2.0: 0 gives 0.5, 100 gives 2.0, and the fallback 50 gives 1.25,
            // not normal speed.
            float speechRate = 0.5f + (speech / 100.0f) * 1.5f;
            tts.setSpeechRate(speechRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bundle getVoiceParams(Context context) {
        Bundle params = new Bundle();
        try {
            // 音量 (0-100 映射到 0.0-1.0)
            int volume = 50;
            try {
                volume = Integer.parseInt(DataUtil.getVoice(context));
            } catch (Exception e) {
                volume = 50;
            }
            
            float volumeFloat = volume / 100.0f;
            // Out-of-range volumes are clamped, so 150 becomes 1.0 and -20 becomes 0.0; 30 gives
            // 0.3.
            volumeFloat = Math.max(0.0f, Math.min(1.0f, volumeFloat));
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volumeFloat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Returns the default on any parse failure, including a null value.
     */
    private static int parseIntSafe(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void speakText(Context context, String value) {

        try {

            // A new engine is not ready until onInit, so the first text is spoken from the
            // callback; if initialization fails, that text is never spoken and the engine is dropped
            // so the next call makes a new one. Speed and language are
            // applied only here, so changed speed settings take effect after exit recreates the
            // engine.
            if (mTextToSpeech == null) {
                mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // 设置语言
                            applyVoiceSettings(mTextToSpeech, context);
                            // QUEUE_ADD plays after anything already queued instead of
                            // interrupting it, and every utterance uses the same id "voice".
                            mTextToSpeech.speak(value, TextToSpeech.QUEUE_ADD,
                                    getVoiceParams(context), "voice");
                        } else {
                            mTextToSpeech = null;
                        }
                    }
                });

            } else {
                Log.d("测试","测试在此ssss");
                mTextToSpeech.speak(value, TextToSpeech.QUEUE_ADD,
                        getVoiceParams(context), "voice");
            }

            // 添加播放进度监听
            mTextToSpeech.setOnUtteranceProgressListener(new android.speech.tts.UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    // 语音开始播放
                }

                @Override
                public void onDone(String utteranceId) {
                    // 语音播放完成
                    Log.d("测试","测试在此挖出");
                }

                @Override
                public void onError(String utteranceId) {
                    // 语音播放出错
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
