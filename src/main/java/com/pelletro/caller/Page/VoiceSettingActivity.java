/*
 * Lets the user tune text-to-speech speed and volume on two seek bars, preview the result, and
 * save both through DataUtil. onCreate loads the saved values before it creates the engine, and
 * the engine reports readiness asynchronously through onInit, which sets mTtsReady and applies the
 * speed. The seek bars write straight into mSpeed and mVolume. testSpeak reads these fields at tap
 * time, and saveSettings stores them as strings and closes the screen.
 */
package com.pelletro.caller.Page;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.caller.Utils.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Locale;

public class VoiceSettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mTitlebar;
    private SeekBar mSpeedSeek;
    private TextView mSpeedValue;
    private SeekBar mVolumeSeek;
    private TextView mVolumeValue;
    private Button mTestBtn;
    private Button mSaveBtn;

    private TextToSpeech mTextToSpeech;
    /**
     * Set only by a successful onInit callback; testSpeak refuses to speak until it is true.
     */
    private boolean mTtsReady;
    /**
     * Progress value on a 0 to 100 scale; 50 is also the fallback when a saved value fails to
     * parse.
     */
    private int mSpeed = 50;
    private int mVolume = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_voice_setting);

        // initView must come before initData, which writes to the seek bars and labels that
        // initView finds; the engine is created last so onInit sees the loaded speed.
        initView();
        initData();
        initTTS();
    }

    private void initView() {
        mTitlebar = findViewById(R.id.voice_titlebar);
        mTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        mSpeedSeek = findViewById(R.id.voice_speed_seek);
        mSpeedValue = findViewById(R.id.voice_speed_value);
        mVolumeSeek = findViewById(R.id.voice_volume_seek);
        mVolumeValue = findViewById(R.id.voice_volume_value);
        mTestBtn = findViewById(R.id.voice_test);
        mSaveBtn = findViewById(R.id.voice_save);

        mTestBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);

        mSpeedSeek.setOnSeekBarChangeListener(new SimpleSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSpeed = progress;
                mSpeedValue.setText(String.valueOf(progress));
            }
        });
        mVolumeSeek.setOnSeekBarChangeListener(new SimpleSeekListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mVolume = progress;
                mVolumeValue.setText(String.valueOf(progress));
            }
        });
    }

    private void initData() {
        try {
            // DataUtil stores numbers as strings; an empty or non-numeric value makes parseInt
            // throw, and the default of 50 is used instead.
            mSpeed = Integer.parseInt(DataUtil.getSpeed(this));
        } catch (Exception e) {
            mSpeed = 50;
        }
        try {
            mVolume = Integer.parseInt(DataUtil.getVoice(this));
        } catch (Exception e) {
            mVolume = 50;
        }
        // The listeners are already registered, so setProgress also fires onProgressChanged when
        // the value differs from the current progress; the bar clamps to its own range, and the
        // listener writes that clamped value back.
        mSpeedSeek.setProgress(mSpeed);
        mVolumeSeek.setProgress(mVolume);
        mSpeedValue.setText(String.valueOf(mSpeed));
        mVolumeValue.setText(String.valueOf(mVolume));
    }

    private void initTTS() {
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If initialisation fails, no settings are applied and the test button keeps
                // showing the wait message.
                if (status == TextToSpeech.SUCCESS) {
                    mTtsReady = true;
                    applySettings();
                }
            }
        });
    }

    private void applySettings() {
        // Returns early for calls made after onDestroy has cleared the engine.
        if (mTextToSpeech == null) {
            return;
        }
        try {
            // 全局默认中文
            mTextToSpeech.setLanguage(Locale.CHINA);
            // 语速 0-100 映射到 0.5 ~ 2.0
            float rate = 0.5f + (mSpeed / 100f) * 1.5f;
            // Worked values: speed 0 gives 0.5, speed 50 gives 0.5 + 0.5 × 1.5 = 1.25, and speed
            // 100 gives 2.0.
            mTextToSpeech.setSpeechRate(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice_test) {
            testSpeak();
        } else if (id == R.id.voice_save) {
            saveSettings();
        }
    }

    private void testSpeak() {
        try {
            // Re-applies the current speed first, so a change made since onInit is heard in this
            // preview.
            applySettings();
            // The engine is usable only after it reported a successful initialisation.
            if (mTextToSpeech == null || !mTtsReady) {
                ToastUtil.info("语音引擎初始化中，请稍后再试");
                return;
            }
            // KEY_PARAM_VOLUME expects 0 to 1, so progress 75 becomes 0.75; QUEUE_FLUSH drops any
            // preview still playing, so repeated taps restart it.
            float volume = mVolume / 100f;
            Bundle params = new Bundle();
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
            mTextToSpeech.speak("欢迎使用语音设置，这是试听效果", TextToSpeech.QUEUE_FLUSH, params, "test");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSettings() {
        // Values are saved as decimal strings, matching the parseInt read in initData.
        DataUtil.setSpeed(this, String.valueOf(mSpeed));
        DataUtil.setVoice(this, String.valueOf(mVolume));
        ToastUtil.success("保存成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // stop and then shutdown release the engine; clearing the field makes a late applySettings
        // call return early.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }

    /**
     * Leaves onProgressChanged abstract, so each anonymous listener above implements only that
     * callback.
     */
    private static abstract class SimpleSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }
}
