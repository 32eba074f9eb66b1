/*
 * Shows the call records saved for one caller mode as a single-column list and lets the user clear
 * them; the mode comes in through the "modeId" and "modeTitle" extras. init reads the extras and
 * closes the screen when no mode id came in. Otherwise setupTitlebar, loadData and
 * setupRecyclerView run in that order, because the list is built from the mRecordData that
 * loadData fills. The title bar menu button opens a confirm dialog. Its positive button clears the
 * mode's records through CallerModeManager, then runs loadData and setupRecyclerView again to
 * rebuild the list.
 */
package com.pelletro.caller.Page.Function;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.Enity.CallerModeEnity;
import com.pelletro.caller.Enity.CallerRecordEnity;
import com.pelletro.caller.Handle.CallerModeManager;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Recyle_Adapter03;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CallerRecordActivity extends BaseActivity {

    private TitleBarView mTitlebar;
    private TextView mTvModeTitle;
    private RecyclerView mRecordList;

    private CallerModeManager mModeManager;
    private Recyle_Adapter03 mAdapter;

    /**
     * Id of the mode whose records are shown; -1 means the "modeId" extra was missing.
     */
    private long mModeId;
    private String mModeTitle;
    /**
     * Records of mModeId as returned by CallerModeManager; replaced on each loadData call and read
     * by setupRecyclerView.
     */
    private List<CallerRecordEnity> mRecordData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_record);

        init();
    }

    /**
     * 初始化视图和数据
     */
    public void init() {
        mTitlebar = findViewById(R.id.titlebar);
        mTvModeTitle = findViewById(R.id.tv_mode_title);
        mRecordList = findViewById(R.id.record_list);

        mModeManager = new CallerModeManager(this);

        // 获取传入的模式参数
        Intent intent = getIntent();
        mModeId = intent.getLongExtra("modeId", -1);
        mModeTitle = intent.getStringExtra("modeTitle");

        // -1 is the default passed to getLongExtra, so it marks a launch without a mode; returning
        // here keeps the list setup from running with no mode to load.
        if (mModeId == -1) {
            finish();
            return;
        }

        setupTitlebar();
        loadData();
        setupRecyclerView();
    }

    /**
     * 设置标题栏
     */
    private void setupTitlebar() {
        mTitlebar.setTitle("叫号记录");
        mTvModeTitle.setText("模式：" + mModeTitle);

        mTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                clearRecords();
            }
        });

        // Shows the menu icon so the clear action wired above can be reached.
        mTitlebar.showIvMenu(true);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        mRecordData = mModeManager.getRecordsByMode(mModeId);
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // One span makes the grid a plain vertical list; a new manager is set on every rebuild.
        GridLayoutManager layoutmanager = new GridLayoutManager(this, 1);
        mRecordList.setLayoutManager(layoutmanager);
        // setupRecyclerView runs again after each clear; the decoration is added on the first run
        // only, and each run replaces the adapter.
        DefaultItemDecoration def = new DefaultItemDecoration(
                getResources().getColor(R.color.argb24), HandleData.dp(3), HandleData.dp(3), 99);
        if (mRecordList.getItemDecorationCount() == 0) mRecordList.addItemDecoration(def);

        // With no records a single placeholder row with id 0 is shown, so the list never appears
        // blank; that branch sets no click listener.
        if (mRecordData.isEmpty()) {
            // 显示空白提示
            List<Recyle01> emptyList = new ArrayList<>();
            emptyList.add(new Recyle01("暂无叫号记录", 0, 0L));
            mAdapter = new Recyle_Adapter03(this, emptyList, false, R.drawable.bianhua02);
            mAdapter.set_linsize(35);
            mRecordList.setAdapter(mAdapter);
        } else {
            List<Recyle01> recyle01List = new ArrayList<>();
            // The width of the zero-padded number follows the mode's numberDigits when that is
            // above zero, and otherwise stays at four digits.
            String numberFormat = "%04d"; // 默认4位数格式

            // 获取模式的numberDigits
            List<CallerModeEnity> modes = mModeManager.getAllModes();
            CallerModeEnity currentMode = null;
            for (CallerModeEnity m : modes) {
                // getId may be null, so it is checked before it is unboxed for the compare with
                // mModeId.
                if (m.getId() != null && m.getId() == mModeId) {
                    currentMode = m;
                    break;
                }
            }
            if (currentMode != null && currentMode.getNumberDigits() > 0) {
                // For example, numberDigits 3 gives "%03d", so number 7 prints as 007; with the
                // default it prints as 0007.
                numberFormat = "%0" + currentMode.getNumberDigits() + "d";
            }

            for (CallerRecordEnity record : mRecordData) {
                // The number format is spliced into the template, giving for example "号码：%04d |
                // 时间：%s", which takes the record number and the call time in that order.
                String displayText = String.format("号码：" + numberFormat + " | 时间：%s", record.getNumber(), record.getCallTime());
                // The record id travels with each row as the item's long value.
                recyle01List.add(new Recyle01(displayText, 0, record.getId()));
            }

            mAdapter = new Recyle_Adapter03(this, recyle01List, false, R.drawable.bianhua02);
            mAdapter.set_linsize(35);
            mRecordList.setAdapter(mAdapter);
            mAdapter.setClick(new Recyle_Adapter03.onRecyle01Listner() {
                @Override
                public void click(int p) {
                }

                @Override
                public void longclick() {
                    // On long click the adapter is given the same rows again.
                    mAdapter.setData(recyle01List, false, false);
                }

                @Override
                public void checkclick(boolean check, int p) {
                }
            });
        }
    }

    /**
     * 清空记录
     */
    private void clearRecords() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("确认清空");
        builder.setMessage("确定要清空模式 \"" + mModeTitle + "\" 的所有叫号记录吗？\n\n此操作不可恢复。");
        builder.setPositiveButton("清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Records are removed before loadData runs, so the rebuilt list reads the emptied
                // store and shows the placeholder.
                mModeManager.clearRecordsByMode(mModeId);
                ToastUtil.success("记录已清空");
                // 刷新列表
                loadData();
                setupRecyclerView();
            }
        });
        // A null listener just closes the dialog and leaves the records untouched.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
