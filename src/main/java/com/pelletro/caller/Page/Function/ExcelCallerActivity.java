/*
 * Shows a list of names to call one by one, loaded either from Intent extras or by parsing a
 * picked xls/xlsx file on a background thread, with the current position highlighted. All
 * navigation goes through moveIndex, which checks bounds, refreshes the display and saves the
 * position to the history store when a source path is known. Manual and automatic calling use two
 * separate TextToSpeech engines. Prefixed utterance ids let each progress listener count only its
 * own batch. In auto mode, a finished batch schedules mAutoAdvance after the configured interval,
 * and this repeats until the list ends or is_over is set.
 */
package com.pelletro.caller.Page.Function;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.CsetEnity;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.caller.Utils.ExcelHistoryUtil;
import com.pelletro.caller.Utils.YYExcelSDK;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.read.biff.BiffException;

/**
 * Excel叫号主界面
 *
 * 使用方式：
 * 1. 直接打开，或从历史记录跳转（通过 EXTRA_PATH / EXTRA_NAMES / EXTRA_START_INDEX 传入路径、姓名和起始位置）。
 * 2. 「导入Excel」选择表格 → 解析 → 得到姓名列表。
 * 3. 姓名列表显示，当前叫号项高亮。
 * 4. 手动「上一位/叫号/下一位」或开启「自动叫号」即可逐个播报。
 * 5. 每次移动位置后进度写入历史记录。
 * 6. 点击左上角返回 → 停止语音并 finish()。
 */
public class ExcelCallerActivity extends BaseActivity implements View.OnClickListener {

    // startActivity 携带的 Extra key，调用方可用这些 key 传入路径+姓名+起始位置
    public static final String EXTRA_PATH        = "extra_path";
    /**
     * Read with getStringArrayListExtra, so callers must put an ArrayList<String>; a missing or
     * empty list leaves the screen empty and the other two extras are ignored.
     */
    public static final String EXTRA_NAMES       = "extra_names";   // ArrayList<String>
    /**
     * A start index outside the names list falls back to 0 in restoreFromHistory.
     */
    public static final String EXTRA_START_INDEX = "extra_start_index";

    private TitleBarView mExcelTitlebar;
    private TextView mExcelCurrentName;
    private TextView mExcelIndexText;
    private RecyclerView mExcelList;

    private Button mExcelImport;
    private Button mExcelHistory;
    private Button mExcelPrev;
    private Button mExcelCall;
    private Button mExcelNext;

    private ExcelNameAdapter mAdapter;
    /**
     * Shared by the adapter, the display and the speech code; import replaces it with a new list
     * and restoreFromHistory refills it in place. Whenever it is non-empty, mCurrentIndex must
     * stay inside its bounds.
     */
    private List<String> mNames = new ArrayList<>();
    /**
     * Zero-based; the index text and the list rows show it plus one.
     */
    private int mCurrentIndex = 0;

    /**
     * While this is null or empty, saveHistoryIndex writes nothing, so moving through the list is
     * not persisted.
     */
    private String mHistoryPath;   // 当前数据来源文件（历史记录跳转或导入后有值）

    private CsetEnity csetEnity;

    /**
     * True while a batch is queued or playing; onCallClick refuses a new call while it is set.
     */
    private boolean is_speak = false;
    /**
     * Stops the auto chain; set by finishAutoCall, stopTts and a new import, and cleared only in
     * onCallClick.
     */
    private boolean is_over  = false;

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    
    // 手动叫号 TTS 跟踪
    private boolean mTtsReady = false;
    private boolean mTtsListenerSet = false;
    private int mManualTotal = 0;
    /**
     * is_speak is cleared once mManualDone reaches mManualTotal.
     */
    private int mManualDone = 0;
    
    // 自动叫号 TTS 跟踪
    private boolean mTts02Ready = false;
    private boolean mTts02ListenerSet = false;
    private int mAutoTotal = 0;
    /**
     * When mAutoDone reaches mAutoTotal, the listener schedules the next advance.
     */
    private int mAutoDone = 0;
    /**
     * One counter shared by both engines, so every id is unique; with two repeats a manual call
     * gives manual_0 and manual_1 and the next auto call auto_2 and auto_3.
     */
    private int mUtteranceSeq = 0;

    private static final String MANUAL_UTTERANCE_PREFIX = "manual_";
    private static final String AUTO_UTTERANCE_PREFIX = "auto_";

    private TextToSpeech mTextToSpeech;
    private TextToSpeech mTextToSpeech02;

    /**
     * Posted by the auto listener after a batch ends. With 10 names, index 8 and an interval count
     * of 2, the new index 10 is out of range, so moveIndex returns false and finishAutoCall ends
     * the run instead of speaking.
     */
    private final Runnable mAutoAdvance = new Runnable() {
        @Override
        public void run() {
            if (is_over || mNames.isEmpty()) {
                return;
            }
            if (!moveIndex(getIntervalNums())) {
                finishAutoCall();
                return;
            }
            // Prefix, name and suffix are joined; with default settings this is "请" + name +
            // "到服务台".
            String speakText = getFormertext() + mNames.get(mCurrentIndex) + getAftertext();
            speakAutoBatch(speakText);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funct_excel_caller);
        // Views must exist before updateDisplay runs. Restoring before updateDisplay makes the
        // first screen show the restored name and index.
        initView();
        readConfig();
        // 从历史记录跳转：优先使用传入的姓名+起始位置
        restoreFromHistory();
        updateDisplay();
    }

    private void restoreFromHistory() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        ArrayList<String> names = intent.getStringArrayListExtra(EXTRA_NAMES);
        if (names != null && !names.isEmpty()) {
            mNames.clear();
            mNames.addAll(names);
            mHistoryPath = intent.getStringExtra(EXTRA_PATH);
            int startIndex = intent.getIntExtra(EXTRA_START_INDEX, 0);
            // For example, startIndex 5 with three names gives 0.
            mCurrentIndex = startIndex >= 0 && startIndex < mNames.size() ? startIndex : 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 叫号设置可能在其他页面被修改
        readConfig();
    }

    private void initView() {
        mExcelTitlebar = findViewById(R.id.excel_titlebar);
        mExcelCurrentName = findViewById(R.id.excel_current_name);
        mExcelIndexText = findViewById(R.id.excel_index_text);
        mExcelList = findViewById(R.id.excel_list);
        mExcelImport = findViewById(R.id.excel_import);
        mExcelHistory = findViewById(R.id.excel_history);
        mExcelPrev = findViewById(R.id.excel_prev);
        mExcelCall = findViewById(R.id.excel_call);
        mExcelNext = findViewById(R.id.excel_next);

        mExcelImport.setOnClickListener(this);
        mExcelHistory.setOnClickListener(this);
        mExcelPrev.setOnClickListener(this);
        mExcelCall.setOnClickListener(this);
        mExcelNext.setOnClickListener(this);

        mExcelList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExcelNameAdapter();
        mExcelList.setAdapter(mAdapter);

        mExcelTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // 停止 TTS 引擎避免资源泄漏
                // 进度已在每次 moveIndex 后写入历史记录，无需再显式保存
                stopTts();
                // onDestroy calls stopTts again; by then both engines are null, so that call only
                // resets the flags.
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // When the settings screen closes, onResume re-reads the settings.
                startActivity(new Intent(ExcelCallerActivity.this, ExcelCallerSetActivity.class));
            }

            @Override
            public void onTitleClick(View v) {
                // 标题区，暂不处理
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.excel_import) {
            importExcel();
        } else if (id == R.id.excel_history) {
            Intent intent = new Intent(ExcelCallerActivity.this, HistoryExcelCallerActivity.class);
            intent.putExtra(HistoryExcelCallerActivity.EXTRA_FROM_CALLER, true);
            startActivity(intent);
        } else if (id == R.id.excel_prev) {
            // Previous moves back by the interval count; with an interval of 3 at index 1 the
            // target is -2, so nothing moves and the toast is shown.
            if (!moveIndex(-getIntervalNums())) {
                ToastUtil.warning("已经是第一位");
            }
        } else if (id == R.id.excel_next) {
            if (!moveIndex(getIntervalNums())) {
                ToastUtil.warning("已经是最后一位");
            }
        } else if (id == R.id.excel_call) {
            onCallClick();
        }
    }

    private void onCallClick() {
        if (mNames.isEmpty()) {
            ToastUtil.info("请先导入Excel表格");
            return;
        }
        if (is_speak) {
            ToastUtil.warning("正在呼叫中...");
            return;
        }
        // Clearing is_over is the only way auto advancing starts again after a finish, a stop or
        // an import.
        is_over = false;
        String speakText = getFormertext() + mNames.get(mCurrentIndex) + getAftertext();
        // The mode is taken from the current settings on each tap, and each mode uses its own
        // engine.
        if (isAutocall()) {
            // 自动叫号：点击叫号启动后续自动递进
            speakText02(this, speakText);
        } else {
            speakText(this, speakText);
        }
    }

    /**
     * Parsing runs on a background thread. The list, index and history are only changed back on
     * the UI thread. A parse exception is shown in a toast and leaves the result empty, which
     * shows the detail dialog.
     */
    private void importExcel() {
        YYPickSDK.getInstance(this).choseFileList(1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean isSelected, String message, List<String> datas) {
                if (isSelected && datas != null && !datas.isEmpty()) {
                    SVProgressHUD.showWithStatus(ExcelCallerActivity.this, "正在解析表格，请稍候…");
                    final String path = datas.get(0);
                    BackgroundExecutor.execute(new Runnable() {
                        // Held as a field of the Runnable so the inner UI Runnable can read the
                        // value assigned on the worker thread.
                        List<List> sheetRows = new ArrayList<>();

                        @Override
                        public void run() {
                            try {
                                Log.d("测试", "测试1在此" + path);
                                sheetRows = YYExcelSDK.getExcelData(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.err("表格读取失败：" + e.getMessage());
                            } catch (BiffException e) {
                                e.printStackTrace();
                                ToastUtil.err("表格读取失败：" + e.getMessage());
                            }
                            Log.d("测试", "测试在此" + new Gson().toJson(sheetRows));
                            // The HUD, the name list, the adapter and the history are changed only
                            // inside this UI-thread block.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.dismiss();
                                    if (sheetRows.size() == 0) {
                                        showParseDetail(sheetRows);
                                    } else {
                                        // HandleData.litsttolist turns the rows into names with
                                        // the argument "0", so the name count need not equal the
                                        // row count.
                                        mNames = HandleData.litsttolist(sheetRows, "0");
                                        mCurrentIndex = 0;
                                        // Removing the pending advance and setting is_over stops
                                        // an auto run that belonged to the old list, whose indexes
                                        // no longer apply.
                                        mUiHandler.removeCallbacks(mAutoAdvance);
                                        is_over = true;
                                        is_speak = false;
                                        mAdapter.notifyDataSetChanged();
                                        updateDisplay();
                                        // 新文件导入后立即写入历史记录
                                        mHistoryPath = path;
                                        // Records path, file name and names; later
                                        // saveHistoryIndex calls update the index under this same
                                        // path.
                                        ExcelHistoryUtil.addOrUpdate(
                                                path,
                                                ExcelHistoryUtil.getFileName(path),
                                                mNames
                                        );
                                        ToastUtil.success("已导入 " + mNames.size() + " 位");
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }, "xls", "xlsx");
    }

    /**
     * 显示解析失败详情弹窗，可复制解析结果，帮助定位问题。
     */
    private void showParseDetail(List<List> result) {
        // Only the dialog text is cut to 1500 characters plus "..."; the copy button copies the
        // full toString.
        String detail = result.toString();
        if (detail.length() > 1500) {
            detail = detail.substring(0, 1500) + "...";
        }
        new AlertDialog.Builder(this)
                .setTitle("表格中没有读取到姓名")
                .setMessage("解析详情：\n" + detail)
                .setPositiveButton("知道了", null)
                .setNegativeButton("复制详情", (d, w) -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("excelParseDetail", result.toString()));
                    ToastUtil.success("详情已复制，可发给开发者");
                })
                .show();
    }

    /**
     * Does not clamp: an empty list or a target outside 0..size-1 returns false and leaves the
     * index, display and history unchanged.
     */
    private boolean moveIndex(int step) {
        if (mNames.isEmpty()) return false;
        int newIndex = mCurrentIndex + step;
        if (newIndex < 0 || newIndex >= mNames.size()) {
            return false;
        }
        mCurrentIndex = newIndex;
        updateDisplay();
        saveHistoryIndex(); // 每步自动持久化进度
        return true;
    }

    /** 将当前叫号位置写入历史记录，避免下次打开从头开始 */
    private void saveHistoryIndex() {
        // Any exception from the history store is swallowed, so a failed write never interrupts
        // navigation.
        try {
            if (mHistoryPath != null && !mHistoryPath.isEmpty()) {
                ExcelHistoryUtil.updateIndex(mHistoryPath, mCurrentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDisplay() {
        if (mNames.isEmpty()) {
            mExcelCurrentName.setText("请先导入Excel表格");
            mExcelIndexText.setText("共 0 位");
            return;
        }
        mExcelCurrentName.setText(mNames.get(mCurrentIndex));
        mExcelIndexText.setText("第 " + (mCurrentIndex + 1) + " / " + mNames.size() + " 位");
        if (mAdapter != null) {
            // A full rebind repaints both the old and the new highlighted row.
            mAdapter.notifyDataSetChanged();
        }
        mExcelList.scrollToPosition(mCurrentIndex);
    }

    /** 手动叫号 —— 按重复次数一次性加入朗读队列，靠引擎自己排队，点击后立刻响应 */
    private void speakText(final Context context, final String value) {
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        HandleData.applyVoiceSettings(mTextToSpeech, context);
                        setupManualTtsListener();
                        mTtsReady = true;
                        speakManualBatch(value);
                    } else {
                        ToastUtil.warning("语音引擎初始化失败，请检查系统语音设置");
                    }
                }
            });
            // The flag set here turns the later call in onInit into a no-op, so the listener is
            // installed once per engine.
            setupManualTtsListener();
        } else {
            if (!mTtsReady) {
                return;
            }
            setupManualTtsListener();
            speakManualBatch(value);
        }
    }

    private void setupManualTtsListener() {
        // stopTts resets mTtsListenerSet when it releases the engine, so a new engine gets its own
        // listener.
        if (mTtsListenerSet || mTextToSpeech == null) {
            return;
        }
        mTtsListenerSet = true;
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (utteranceId == null || !utteranceId.startsWith(MANUAL_UTTERANCE_PREFIX)) {
                    return;
                }
                is_speak = true;
            }

            @Override
            public void onDone(String utteranceId) {
                if (utteranceId == null || !utteranceId.startsWith(MANUAL_UTTERANCE_PREFIX)) {
                    return;
                }
                mManualDone++;
                // With three repeats, is_speak stays true until the third manual onDone.
                if (mManualDone >= mManualTotal) {
                    is_speak = false;
                }
            }

            @Override
            public void onError(String utteranceId) {
                is_speak = false;
            }
        });
    }

    private void speakManualBatch(String speakText) {
        if (mNames.isEmpty()) {
            return;
        }
        if (mTextToSpeech == null) {
            return;
        }
        // QUEUE_ADD plays the copies back to back after anything already queued; three repeats
        // queue three identical utterances.
        mManualTotal = Math.max(1, getRepeatNums());
        mManualDone = 0;
        // is_speak is set at once rather than in onStart, so a quick second tap is already
        // refused.
        is_speak = true;
        for (int j = 0; j < mManualTotal; j++) {
            mTextToSpeech.speak(
                    speakText,
                    TextToSpeech.QUEUE_ADD,
                    HandleData.getVoiceParams(this),
                    MANUAL_UTTERANCE_PREFIX + (mUtteranceSeq++)
            );
        }
    }

    /**
     * 自动叫号：连播 N 遍，全部朗读完成后等待间隔时间再推进下一位。
     * 通过 TTS 的 onDone 检测播完，用 onError 处理异常。
     */
    private void speakText02(final Context context, final String value) {
        if (is_over) {
            return;
        }
        mUiHandler.removeCallbacks(mAutoAdvance);
        if (mTextToSpeech02 == null) {
            // As with the manual engine, the first text is spoken from onInit. If setup fails,
            // is_speak is cleared and no advance is ever scheduled.
            mTextToSpeech02 = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        HandleData.applyVoiceSettings(mTextToSpeech02, context);
                        setupTts02Listener();
                        mTts02Ready = true;
                        speakAutoBatch(value);
                    } else {
                        is_speak = false;
                        ToastUtil.warning("语音引擎初始化失败，请检查系统语音设置");
                    }
                }
            });
            setupTts02Listener();
        } else {
            if (!mTts02Ready) {
                return;
            }
            setupTts02Listener();
            speakAutoBatch(value);
        }
    }

    private void setupTts02Listener() {
        if (mTts02ListenerSet || mTextToSpeech02 == null) {
            return;
        }
        mTts02ListenerSet = true;
        mTextToSpeech02.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (utteranceId == null || !utteranceId.startsWith(AUTO_UTTERANCE_PREFIX)) {
                    return;
                }
                is_speak = true;
            }

            @Override
            public void onDone(String utteranceId) {
                // Ids without the auto prefix only clear is_speak and are not counted toward the
                // batch.
                if (utteranceId == null || !utteranceId.startsWith(AUTO_UTTERANCE_PREFIX)) {
                    is_speak = false;
                    return;
                }
                mAutoDone++;
                if (mAutoDone >= mAutoTotal) {
                    // The old callback is removed before posting, so at most one advance is
                    // pending; an interval of 5 gives a delay of 5000 ms.
                    mUiHandler.removeCallbacks(mAutoAdvance);
                    mUiHandler.postDelayed(mAutoAdvance, getIntervalTime() * 1000L);
                }
            }

            @Override
            public void onError(String utteranceId) {
                is_speak = false;
                // A failed repeat still counts toward the batch, so auto calling goes on.
                onDone(utteranceId);
            }
        });
    }

    /**
     * Reached from onInit, speakText02 and mAutoAdvance. An empty list, a released engine or a set
     * is_over ends the run with the completion toast instead of speaking.
     */
    private void speakAutoBatch(String speakText) {
        if (is_over || mNames.isEmpty()) {
            finishAutoCall();
            return;
        }
        if (mTextToSpeech02 == null) {
            finishAutoCall();
            return;
        }
        // Counters are reset for each batch, so onDone calls from an earlier batch that arrive
        // late count toward the new one.
        mAutoTotal = Math.max(1, getRepeatNums());
        mAutoDone = 0;
        is_speak = true;
        for (int j = 0; j < mAutoTotal; j++) {
            mTextToSpeech02.speak(
                    speakText,
                    TextToSpeech.QUEUE_ADD,
                    HandleData.getVoiceParams(this),
                    AUTO_UTTERANCE_PREFIX + (mUtteranceSeq++)
            );
        }
    }

    /**
     * Besides the end of the list, this also runs when a stop or an import has already set is_over
     * before the next batch.
     */
    private void finishAutoCall() {
        is_over = true;
        is_speak = false;
        mUiHandler.removeCallbacks(mAutoAdvance);
        ToastUtil.warning("全部叫号完成");
    }

    private void readConfig() {
        // An empty stored string gives a new CsetEnity; anything else is parsed as JSON with Gson.
        // The getters below supply defaults for null texts and non-positive numbers.
        csetEnity = "".equals(CallerApplication.getInstance().getStringData("excel_callset"))
                ? new CsetEnity()
                : new com.google.gson.Gson().fromJson(
                CallerApplication.getInstance().getStringData("excel_callset"), CsetEnity.class);
    }

    private String getFormertext() {
        return csetEnity != null && csetEnity.getFormertext() != null
                ? csetEnity.getFormertext()
                : "请";
    }

    private String getAftertext() {
        return csetEnity != null && csetEnity.getAftertext() != null
                ? csetEnity.getAftertext()
                : "到服务台";
    }

    /**
     * Seconds between the end of an auto batch and the next advance; non-positive values become 5.
     */
    private int getIntervalTime() {
        return csetEnity != null && csetEnity.getInterval_time() > 0
                ? csetEnity.getInterval_time() : 5;
    }

    private boolean isAutocall() {
        return csetEnity != null && csetEnity.isAutocall();
    }

    /**
     * Step size shared by previous, next and auto advance; non-positive values become 1.
     */
    private int getIntervalNums() {
        return csetEnity != null && csetEnity.getInterval_nums() > 0
                ? csetEnity.getInterval_nums() : 1;
    }

    /**
     * Times each name is spoken per call; non-positive values become 2.
     */
    private int getRepeatNums() {
        return csetEnity != null && csetEnity.getRepat_nums() > 0
                ? csetEnity.getRepat_nums() : 2;
    }

    private void stopTts() {
        // 通过 is_over 阻止自动叫号继续推进
        is_over = true;
        is_speak = false;
        mUiHandler.removeCallbacks(mAutoAdvance);
        // Each engine is released in its own try, so an exception from the first still lets the
        // second be stopped and shut down.
        try {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
                // Nulling the engine makes the next call create a fresh engine and go through
                // onInit again.
                mTextToSpeech = null;
            }
        } catch (Exception ignored) {
        }
        try {
            if (mTextToSpeech02 != null) {
                mTextToSpeech02.stop();
                mTextToSpeech02.shutdown();
                mTextToSpeech02 = null;
            }
        } catch (Exception ignored) {
        }
        // Readiness and listener flags are reset together with the engines, so a new engine is
        // marked ready and gets its listener again.
        mTtsReady = false;
        mTts02Ready = false;
        mTtsListenerSet = false;
        mTts02ListenerSet = false;
    }

    @Override
    protected void onDestroy() {
        stopTts();
        super.onDestroy();
    }

    /* ------------- RecyclerView Adapter ------------- */

    private class ExcelNameAdapter extends RecyclerView.Adapter<ExcelNameAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_excel_name, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Row numbers are shown one-based to match the index text.
            holder.mIndex.setText(String.valueOf(position + 1));
            holder.mName.setText(mNames.get(position));
            // Every row is rebound on each display update, so exactly one row, the one at
            // mCurrentIndex, has the highlight background and white text.
            boolean selected = position == mCurrentIndex;
            holder.itemView.setBackgroundResource(selected ? R.drawable.bianhua02 : R.drawable.border01);
            holder.mName.setTextColor(getResources().getColor(selected ? R.color.white : R.color.black));
            holder.mIndex.setTextColor(getResources().getColor(selected ? R.color.white : R.color.colorPrimaryDark));
        }

        @Override
        public int getItemCount() {
            return mNames.size();
        }

        /**
         * Looks up the number and name views once per inflated row, so binding does not search the
         * view tree again.
         */
        class Holder extends RecyclerView.ViewHolder {
            TextView mIndex;
            TextView mName;

            Holder(View itemView) {
                super(itemView);
                mIndex = itemView.findViewById(R.id.item_excel_index);
                mName = itemView.findViewById(R.id.item_excel_name);
            }
        }
    }
}
