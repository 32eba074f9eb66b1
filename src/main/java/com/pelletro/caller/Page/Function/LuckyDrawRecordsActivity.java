/*
 * Reads saved draw results from the "lucky_draw" SharedPreferences and shows them as a one-column
 * list. Each record's "number" is kept in drawnNumbers, and the rows, the tap-to-speak handler and
 * the share text are all built from that list. init must call loadRecords before
 * setupRecyclerView, because the rows are built from whatever drawnNumbers holds at that moment.
 * Clearing empties both the list and the stored data, then calls setupRecyclerView again.
 * TextToSpeech is created last; voice settings are applied only once its engine reports SUCCESS.
 */
package com.pelletro.caller.Page.Function;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抽奖记录页面
 */
public class LuckyDrawRecordsActivity extends BaseActivity {

    private TitleBarView mTitlebar;
    private RecyclerView mRecordsList;
    private Button mClearButton;
    private Button mShareButton;

    /**
     * Numbers in stored order: index i is shown as winner i+1, and a tapped row's position indexes
     * straight into this list.
     */
    private List<Integer> drawnNumbers;
    private TextToSpeech mTextToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw_records);
        init();
    }

    public void init() {
        mTitlebar = findViewById(R.id.lucky_draw_records_titlebar);
        mRecordsList = findViewById(R.id.lucky_draw_records_list);
        mClearButton = findViewById(R.id.lucky_draw_records_clear);
        mShareButton = findViewById(R.id.lucky_draw_records_share);

        // Must exist before loadRecords, which appends to it.
        drawnNumbers = new ArrayList<>();

        // 加载抽奖记录
        loadRecords();

        // 设置标题栏
        setupTitlebar();

        // 设置按钮
        setupButtons();

        // 设置记录列表
        setupRecyclerView();

        // 初始化TTS
        initTTS();

    }

    private void setupTitlebar() {
        mTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
    }

    private void setupButtons() {
        // 清空按钮
        mClearButton.setOnClickListener(v -> clearRecords());

        // 分享按钮
        mShareButton.setOnClickListener(v -> shareRecords());
    }

    private void initTTS() {
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // 应用用户语音设置
                    HandleData.applyVoiceSettings(mTextToSpeech, LuckyDrawRecordsActivity.this);
                }
            }
        });
    }

    /**
     * 加载抽奖记录
     */
    private void loadRecords() {
        SharedPreferences prefs = getSharedPreferences("lucky_draw", MODE_PRIVATE);
        // The "[]" default makes a missing key parse as an empty array, which leads to the
        // placeholder row.
        String recordJson = prefs.getString("records", "[]");

        // One try wraps the whole loop, so a bad entry or one without an integer "number" ends
        // loading there. Entries read before it stay; if the third entry is bad, only the first
        // two are shown.
        try {
            JSONArray jsonArray = new JSONArray(recordJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                drawnNumbers.add(obj.getInt("number"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置记录列表
     */
    private void setupRecyclerView() {
        List<Chu_Recyle01> data = new ArrayList<>();

        // When the list is empty a single placeholder row is shown. A tap on it speaks nothing,
        // because position 0 is not below size 0.
        if (drawnNumbers.isEmpty()) {
            data.add(new Chu_Recyle01(0, "暂无中奖记录", ""));
        } else {
            for (int i = 0; i < drawnNumbers.size(); i++) {
                // For drawnNumbers [7, 23] this builds two rows, "第1位中奖号码: 7" and "第2位中奖号码: 23".
                data.add(new Chu_Recyle01(0, "第" + (i + 1) + "位中奖号码: " + drawnNumbers.get(i), ""));
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecordsList.setLayoutManager(layoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.windows_bg_color),
                HandleData.dp(5),
                HandleData.dp(5),
                99
        );
        // This method runs again after clearing, and the check stops a second decoration from
        // being stacked on the list.
        if (mRecordsList.getItemDecorationCount() == 0) {
            mRecordsList.addItemDecoration(itemDecoration);
        }

        // Each call builds a new adapter from data and replaces the previous one.
        Chu_Recyle_Adapter01 adapter = new Chu_Recyle_Adapter01(this, data, false,
                R.drawable.bianhua01);
        adapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                // 点击时语音朗读该号码
                if (position < drawnNumbers.size()) {
                    speakText("中奖号码" + drawnNumbers.get(position));
                }
            }

            @Override
            public void longclick() {
            }

            @Override
            public void checkclick(boolean check, int position) {
            }
        });
        mRecordsList.setAdapter(adapter);
    }

    /**
     * 清空记录
     */
    private void clearRecords() {
        drawnNumbers.clear();
        SharedPreferences prefs = getSharedPreferences("lucky_draw", MODE_PRIVATE);
        // clear() removes every key in the "lucky_draw" file, not only "records"; apply() writes
        // to disk asynchronously.
        prefs.edit().clear().apply();
        // With drawnNumbers now empty, the rebuild shows only the placeholder row.
        setupRecyclerView();
        ToastUtil.success("已清空记录");
    }

    /**
     * 分享记录
     */
    private void shareRecords() {
        if (drawnNumbers.isEmpty()) {
            ToastUtil.warning("暂无记录可分享");
            return;
        }

        StringBuilder shareText = new StringBuilder();
        shareText.append("中奖号码记录：\n");
        // For [7, 23] the text becomes a header line, then "第1位: 7" and "第2位: 23", each on its own
        // line.
        for (int i = 0; i < drawnNumbers.size(); i++) {
            shareText.append("第").append(i + 1).append("位: ").append(drawnNumbers.get(i)).append("\n");
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
        startActivity(Intent.createChooser(shareIntent, "分享中奖记录"));
    }

    /**
     * 语音播报
     */
    private void speakText(String text) {
        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops any speech still playing, so tapping rows quickly only voices the
            // last one.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, HandleData.getVoiceParams(this), "lucky_record");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop ends any current speech, and shutdown releases the engine when the page is
        // destroyed.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

}
