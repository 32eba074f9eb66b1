/*
 * Lists saved Excel name lists and lets the user resume, restart or delete one; each record holds
 * a path, names, a title, an import time and a last-called index. Records are read off the UI
 * thread in loadData on every resume and swapped into mData, which the adapter renders. Tapping a
 * row opens an options dialog whose choice leads to openCaller or confirmDelete. openCaller hands
 * the names, path and start index to ExcelCallerActivity through intent extras, and deleting a
 * record reloads the list.
 */
package com.pelletro.caller.Page.Function;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.Enity.ExcelHistoryEnity;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.caller.Utils.ExcelHistoryUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Excel 叫号的"历史名单"列表页。
 * 每条记录是一份导入过的 Excel 名单（路径 + 姓名 + 上次叫号位置）。
 * 通过 EXTRA_FROM_CALLER 为 true 打开时，点击某条唤起 ExcelCallerActivity 后本页随即关闭；
 * 否则跳转后本页保留。
 */
public class HistoryExcelCallerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean extra read in onCreate; when it is true, the page finishes after launching the
     * caller.
     */
    public static final String EXTRA_FROM_CALLER = "from_excel_caller";

    private TitleBarView mTitlebar;
    private RecyclerView mList;
    private TextView mEmptyView;
    private Button mImportBtn;

    /**
     * Backing list shared with HistoryAdapter. It is only cleared and refilled inside
     * runOnUiThread, so the adapter never sees it change off the main thread.
     */
    private final List<ExcelHistoryEnity> mData = new ArrayList<>();
    private HistoryAdapter mAdapter;
    private boolean mFromCaller;
    /**
     * One formatter is reused for every row, and it is only used in onBindViewHolder on the main
     * thread.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funct_excel_history);
        // A missing intent or a missing extra both give false, so in those cases the page stays
        // open after jumping to the caller.
        mFromCaller = getIntent() != null && getIntent().getBooleanExtra(EXTRA_FROM_CALLER, false);
        initView();
    }

    private void initView() {
        mTitlebar = findViewById(R.id.exch_titlebar);
        mList = findViewById(R.id.exch_list);
        mEmptyView = findViewById(R.id.exch_empty);
        mImportBtn = findViewById(R.id.exch_import);
        mImportBtn.setOnClickListener(this);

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

        mList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryAdapter();
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exch_import) {
            // Opens the caller with no extras, for importing a new list.
            startActivity(new Intent(this, ExcelCallerActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up new records and updated progress when the
        // user returns from the caller page.
        loadData();
    }

    private void loadData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The storage read runs on the background executor, and only its result is handed
                // to the UI thread.
                List<ExcelHistoryEnity> list = ExcelHistoryUtil.getList();
                runOnUiThread(() -> {
                    mData.clear();
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    boolean empty = mData.isEmpty();
                    // The empty placeholder and the list swap visibility, so exactly one of them
                    // shows.
                    mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    mList.setVisibility(empty ? View.GONE : View.VISIBLE);
                });
            }
        });
    }

    private void showOptions(final ExcelHistoryEnity item) {
        List<String> names = item.getNames();
        int total = names == null ? 0 : names.size();

        List<String> opts = new ArrayList<>();
        // The resume option appears only when 0 < index < total. For example, index 4 of 10 names
        // offers resuming at position 5, while index 0 or an index at or past the end offers only
        // restart and delete.
        if (item.getIndex() > 0 && total > 0 && item.getIndex() < total) {
            opts.add("从上次位置继续叫号（第 " + (item.getIndex() + 1) + " 位）");
        }
        opts.add("从头开始叫号");
        opts.add("删除该记录");

        new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(item.getTitle()) ? "历史名单" : item.getTitle())
                .setItems(opts.toArray(new String[0]), (d, which) -> {
                    // Options are matched by label prefix rather than by position, because the
                    // resume option may be absent and shift the others.
                    String action = opts.get(which);
                    if (action.startsWith("从上次位置继续叫号")) {
                        openCaller(item, item.getIndex());
                    } else if (action.startsWith("从头开始叫号")) {
                        openCaller(item, 0);
                    } else if (action.startsWith("删除该记录")) {
                        confirmDelete(item);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * @param item       目标历史记录
     * @param startIndex 本次叫号的起始位置 —— 0 表示从头开始，
     *                   其它值表示从上次叫到的位置继续
     */
    private void openCaller(ExcelHistoryEnity item, int startIndex) {
        List<String> names = item.getNames();
        // Null or empty names stop here with a toast, so the caller never receives an empty list
        // from this page.
        if (names == null || names.isEmpty()) {
            ToastUtil.info("该历史名单为空，无法叫号");
            return;
        }
        Intent intent = new Intent(this, ExcelCallerActivity.class);
        // The names are wrapped in a new ArrayList because this extra takes an ArrayList.
        intent.putStringArrayListExtra(ExcelCallerActivity.EXTRA_NAMES, new java.util.ArrayList<>(names));
        intent.putExtra(ExcelCallerActivity.EXTRA_PATH, item.getPath());
        intent.putExtra(ExcelCallerActivity.EXTRA_START_INDEX, startIndex);
        startActivity(intent);
        // 仅当本页是从叫号页打开时，跳转后关闭自己
        if (mFromCaller) {
            finish();
        }
    }

    private void confirmDelete(final ExcelHistoryEnity item) {
        new AlertDialog.Builder(this)
                .setTitle("删除历史记录")
                .setMessage("删除后该条名单与叫号进度将无法恢复，确定删除？")
                .setPositiveButton("删除", (d, w) -> {
                    // Records are deleted by path, and the list is then reloaded from storage
                    // rather than edited in place.
                    ExcelHistoryUtil.delete(item.getPath());
                    ToastUtil.success("已删除");
                    loadData();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excel_history, parent, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(Holder h, int pos) {
            ExcelHistoryEnity item = mData.get(pos);
            List<String> names = item.getNames();
            // Uses the same null-safe count as showOptions, so the row text and the dialog agree
            // on whether progress can be resumed.
            int total = names == null ? 0 : names.size();

            h.mTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "历史名单" : item.getTitle());

            String timeStr;
            try {
                // Any failure while formatting the import time falls back to a dash instead of
                // breaking the row.
                timeStr = mTimeFormat.format(new Date(item.getTime()));
            } catch (Exception e) {
                timeStr = "—";
            }
            String sub = "导入于 " + timeStr + " · 共 " + total + " 位";
            // Uses the same 0 < index < total rule as showOptions. For example, index 2 of 8 shows
            // the third person as reached, and any other case shows the list as not started.
            if (item.getIndex() > 0 && total > 0 && item.getIndex() < total) {
                sub += " · 已叫到第 " + (item.getIndex() + 1) + " 位";
            } else {
                sub += " · 尚未开始叫号";
            }
            h.mInfo.setText(sub);

            // The listener captures this row's record, so each time a recycled holder is bound it
            // gets a fresh listener tied to its new item.
            h.itemView.setOnClickListener(v -> showOptions(item));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView mTitle;
            TextView mInfo;

            Holder(View v) {
                super(v);
                mTitle = v.findViewById(R.id.item_history_title);
                mInfo = v.findViewById(R.id.item_history_info);
            }
        }
    }
}
