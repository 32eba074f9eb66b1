/*
 * Draws a random number from a user-entered range with a rolling display, announces the winner by
 * text-to-speech, and logs each winner in shared preferences. Pressing start reads and checks the
 * range, runs a two-second animator that shows random numbers, and posts stopRolling for three
 * seconds later; pressing again stops the draw early. stopRolling picks a winner not yet in
 * drawnNumbers, then shows it, speaks it and appends it to the stored records. drawnNumbers lives
 * only in memory, and resetDraw clears both it and the stored records.
 */
package com.pelletro.caller.Page.Function;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.Handle.HandleFunction01;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuckyDrawActivity extends BaseActivity {

    private TitleBarView mTitlebar;
    private TextView mCurrentNumber;
    private EditText mMinNumber;
    private EditText mMaxNumber;
    private Button mStartButton;
    private Button mResetButton;
    private Button mRecordsButton;
    private TextView mDrawCount;

    /**
     * Carries the delayed auto-stop; stopRolling and onDestroy clear all of its pending messages.
     */
    private Handler mHandler;
    private ValueAnimator mRollAnimator;
    private TextToSpeech mTextToSpeech;
    
    private int minNumber = 1;
    private int maxNumber = 100;
    /**
     * Set by startRolling and cleared by stopRolling. The guard at the top of stopRolling turns a
     * second stop request, whether from the button or the timer, into a no-op.
     */
    private boolean isRolling = false;
    /**
     * Winners drawn on this screen instance, newest first. The list starts empty on each creation
     * and is not filled from the saved records.
     */
    private List<Integer> drawnNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        init();
    }

    public void init() {
        mTitlebar = findViewById(R.id.lucky_draw_titlebar);
        mCurrentNumber = findViewById(R.id.lucky_draw_current_number);
        mMinNumber = findViewById(R.id.lucky_draw_min);
        mMaxNumber = findViewById(R.id.lucky_draw_max);
        mStartButton = findViewById(R.id.lucky_draw_start);
        mResetButton = findViewById(R.id.lucky_draw_reset);
        mRecordsButton = findViewById(R.id.lucky_draw_records);
        mDrawCount = findViewById(R.id.lucky_draw_count);

        mHandler = new Handler();
        drawnNumbers = new ArrayList<>();

        mMinNumber.setText(String.valueOf(minNumber));
        mMaxNumber.setText(String.valueOf(maxNumber));

        setupTitlebar();
        setupButtons();
        initTTS();
    }

    private void setupTitlebar() {
        mTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
            @Override
            public void onMenuClick(View v) {}
            @Override
            public void onTitleClick(View v) {}
        });
    }

    private void setupButtons() {
        mStartButton.setOnClickListener(v -> toggleDraw());

        mResetButton.setOnClickListener(v -> resetDraw());

        mRecordsButton.setOnClickListener(v -> {
            HandleFunction01.Jump_Common(this, LuckyDrawRecordsActivity.class);
        });
    }

    private void initTTS() {
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Voice settings are applied only after a successful init.
                    HandleData.applyVoiceSettings(mTextToSpeech, LuckyDrawActivity.this);
                }
            }
        });
    }

    private void toggleDraw() {
        if (isRolling) {
            stopRolling();
        } else {
            startRolling();
        }
    }

    private void startRolling() {
        try {
            // A parse failure returns before isRolling or the animator change. minNumber may
            // already hold the new value if only the maximum fails to parse.
            minNumber = Integer.parseInt(mMinNumber.getText().toString());
            maxNumber = Integer.parseInt(mMaxNumber.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.warning("请输入有效的数字范围");
            return;
        }

        if (minNumber >= maxNumber) {
            ToastUtil.warning("最小值必须小于最大值");
            return;
        }

        // If every number in the range has been drawn, the repeat loop in stopRolling could never
        // end, so the draw is refused here. Numbers drawn outside the range do not count.
        int drawnInRange = 0;
        for (int n : drawnNumbers) if (n >= minNumber && n <= maxNumber) drawnInRange++;
        // For example, the range 5..7 has 3 numbers, so with 5, 6 and 7 already drawn the check is
        // 3 <= 3 and the draw is refused.
        if (maxNumber - minNumber + 1 <= drawnInRange) {
            ToastUtil.warning("号码已全部抽完，请重置");
            return;
        }

        isRolling = true;
        mStartButton.setText("停止");
        mStartButton.setBackgroundTintList(getResources().getColorStateList(android.R.color.holo_red_light));

        // 滚动动画
        mRollAnimator = ValueAnimator.ofInt(0, 100);
        mRollAnimator.setDuration(2000);
        mRollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mRollAnimator.addUpdateListener(animation -> {
            // Each animation frame shows a fresh uniform value in [min, max]. With 1..100,
            // Math.random() * 100 truncated gives 0..99, which is shifted to 1..100. These values
            // are for display only and are never checked against drawnNumbers.
            int randomNumber = minNumber + (int)(Math.random() * (maxNumber - minNumber + 1));
            mCurrentNumber.setText(formatNumber(randomNumber));
        });
        mRollAnimator.start();

        // 3秒后自动停止
        mHandler.postDelayed(this::stopRolling, 3000);
    }

    private void stopRolling() {
        if (!isRolling) return;

        isRolling = false;
        mStartButton.setText("开始抽奖");
        mStartButton.setBackgroundTintList(getResources().getColorStateList(android.R.color.holo_green_light));

        if (mRollAnimator != null) {
            mRollAnimator.cancel();
        }

        // Removes the pending auto-stop when the button stopped the draw first, so it cannot fire
        // later.
        mHandler.removeCallbacksAndMessages(null);

        // 确保不重复
        int winner;
        do {
            // Retries until an undrawn number comes up; the full-range check in startRolling is
            // what guarantees at least one exists.
            winner = minNumber + new Random().nextInt(maxNumber - minNumber + 1);
        } while (drawnNumbers.contains(winner));

        // Inserted at index 0 so the list stays newest first, while saveRecord appends to the end
        // of the stored array.
        drawnNumbers.add(0, winner);
        
        mCurrentNumber.setText(formatNumber(winner));
        mDrawCount.setText("已抽: " + drawnNumbers.size() + "个");

        // 语音播报
        speakText("恭喜中奖号码" + winner);

        // 保存记录
        saveRecord(winner);

        ToastUtil.success("中奖号码：" + winner);
    }

    private void resetDraw() {
        drawnNumbers.clear();
        mCurrentNumber.setText("准备抽奖");
        mDrawCount.setText("已抽: 0个");
        
        SharedPreferences prefs = getSharedPreferences("lucky_draw", MODE_PRIVATE);
        // Writes an empty array rather than removing the key, so saveRecord later starts from an
        // empty list.
        prefs.edit().putString("records", "[]").apply();
        
        ToastUtil.success("已重置抽奖");
    }

    private String formatNumber(int number) {
        // Pads to the digit count of maxNumber. With a maximum of 100 the format is %03d, so 7
        // shows as 007.
        String format = "%0" + String.valueOf(maxNumber).length() + "d";
        return String.format(format, number);
    }

    private void speakText(String text) {
        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops any speech still playing, so only the latest winner is heard.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, 
                HandleData.getVoiceParams(this), "lucky_draw");
        }
    }

    private void saveRecord(int number) {
        SharedPreferences prefs = getSharedPreferences("lucky_draw", MODE_PRIVATE);
        // Records are a JSON array string that defaults to an empty array; each entry holds the
        // number and the current time.
        String existing = prefs.getString("records", "[]");
        try {
            JSONArray array = new JSONArray(existing);
            JSONObject record = new JSONObject();
            record.put("number", number);
            record.put("time", TimeUtils.getCurrentTime());
            array.put(record);
            prefs.edit().putString("records", array.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the animator and clearing the handler keep the update listener and the
        // delayed stop from running after destroy. The TTS engine is then stopped and released.
        if (mRollAnimator != null) {
            mRollAnimator.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }
}
