/*
 * Lists stored ReadFile records in a three-column grid and opens the tapped file in the txt
 * reader. readFiles and list are always rebuilt together, so tile i belongs to readFiles[i], and
 * adapter positions index readFiles. A long press shows the delete bar (selection mode), and
 * checkbox callbacks then collect record ids into idlist and file paths into filelist. Confirmed
 * deletion removes those files and rows on BackgroundExecutor, and the query is re-run. Loads and
 * reloads query on a background thread, swap both lists there, then apply them on the UI thread
 * after a short delay while SVProgressHUD is shown.
 */
package com.pelletro.caller.Page.History;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.txtreaderlib.ui.HwTxtPlayActivity;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.ReadFile;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.R;
import com.pelletro.caller.Tools.ImgAdapter01;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.tools.FileUtils;
import com.pelletro.mylibrary.tools.Pop_tools;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

//阅读记录
public class HisRecords extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mHisrecordTitlebar;
    private RecyclerView mHisrecordData;
    private ImgAdapter01 mAdapter;
    /**
     * Tiles shown by the adapter; entry i is built from readFiles.get(i), holding its filename and
     * the txt icon.
     */
    private List<Recyle01> list = new ArrayList<>();
    /**
     * Source records; reassigned by loading, deleting and sorting, always together with list.
     */
    private List<ReadFile> readFiles = new ArrayList<>();
    private CheckBox mHisrecordAll;
    private Button mHisrecordHisrecordDelete;
    /**
     * Ids of checked records for deleteIds. Being a set, checking the same tile twice keeps one
     * entry.
     */
    private Set<Long> idlist = new HashSet<>();
    /**
     * Paths of checked records, deleted from storage one by one before the rows are removed.
     */
    private Set<String> filelist = new HashSet<>();
    /**
     * Delete bar whose visibility marks selection mode; onMenuClick and onBackPressed both branch
     * on it.
     */
    private LinearLayout mHisrecordLin01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_records);
        init();
    }


    public void init() {
        mHisrecordTitlebar = findViewById(R.id.hisrecord_titlebar);
        mHisrecordData = findViewById(R.id.hisrecord_data);
        mHisrecordAll = findViewById(R.id.hisrecord_all);
        mHisrecordHisrecordDelete = findViewById(R.id.hisrecord_hisrecord_delete);
        mHisrecordLin01 = findViewById(R.id.hisrecord_lin01);
        mHisrecordTitlebar.setOnItemClickListener(this);
        // 3列网格
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mHisrecordData.setLayoutManager(layoutManager);
        //分割线
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.windows_bg_color), HandleData.dp(8), HandleData.dp(8), 99);
        mHisrecordData.addItemDecoration(itemDecoration);
        mAdapter = new ImgAdapter01(HisRecords.this, R.drawable.selector_check_box, list);
        mHisrecordData.setAdapter(mAdapter);
        mAdapter.setClick(new ImgAdapter01.onClickListener() {
            @Override
            public void click(int position) {
                // A file that exists but has length 0 gives an error toast and closes this page.
                // Any other path, including one that no longer exists, is handed to the reader.
                File file = new File(readFiles.get(position).getFiledata01());
                if (file.exists() && file.length() == 0) {
                    ToastUtil.err("这个txt没有内容了");
                    finish();
                } else {
                    HwTxtPlayActivity.loadTxtFile(HisRecords.this, readFiles.get(position).getFiledata01());
                }
            }

            @Override
            public void longclick() {
                // Slides the bar up from one own height below (fromY 1.0 of self) to its resting
                // place over 400 ms.
                final TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0f);
                ctrlAnimation.setDuration(400);

                // After 188 ms the bar is shown and the selection is reset. Unchecking select-all
                // fires its listener if it was checked, and both sets are cleared here anyway.
                mHisrecordLin01.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHisrecordLin01.setVisibility(View.VISIBLE);
                        mHisrecordLin01.startAnimation(ctrlAnimation);
                        mHisrecordAll.setChecked(false);
                        idlist.clear();
                        filelist.clear();
                    }
                }, 188);

            }

            @Override
            public void checkclick(boolean isChecked, int position) {
                // isChecked true adds this record's id and path; false removes them. Both sets are keyed
                // by value, not position, so they stay correct if the order changes later.
                if (isChecked) {
                    idlist.add(readFiles.get(position).getId());
                    filelist.add(readFiles.get(position).getFiledata01());
                } else {
                    idlist.remove(readFiles.get(position).getId());
                    filelist.remove(readFiles.get(position).getFiledata01());
                }
            }
        });


        // 异步加载数据
        SVProgressHUD.showWithStatus(this, "正在加载数据...");
        // First load; onResume also calls refreshData, so opening the page runs the query twice.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                readFiles = CallerApplication.getInstance().queryAll(ReadFile.class);
                // Both fields are replaced from the worker thread and only handed to the adapter
                // inside the UI-thread post below.
                list = readFiles.stream().map(m -> new Recyle01(m.getFilename(), R.drawable.txt, 0)).collect(Collectors.toList());
                runOnUiThread(() -> {
                    // Created on the UI thread, this Handler runs on the main looper. The data is
                    // applied 333 ms later, and the HUD is dismissed only after the adapter has
                    // it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setData(list);
                            if (list.size() == 0) {
                                ToastUtil.info("暂无数据");
                            }
                            SVProgressHUD.dismiss();
                        }
                    }, 333);
                });
            }
        });
        mHisrecordAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Select-all replaces both sets with new ones built from every record in
                    // readFiles, so later per-tile unchecks remove from these.
                    mAdapter.setData(list, true, true);
                    mHisrecordAll.setText("取消全选");
                    idlist = readFiles.stream().map(m -> m.getId()).collect(Collectors.toSet());
                    filelist = readFiles.stream().map(m -> m.getFiledata01()).collect(Collectors.toSet());
                } else {
                    // Unchecking select-all empties the selection. It also runs when other code
                    // calls setChecked(false) while the box is checked.
                    mAdapter.setData(list, true, false);
                    mHisrecordAll.setText("全选");
                    idlist.clear();
                    filelist.clear();
                }
            }
        });
        mHisrecordHisrecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected the confirm dialog is never shown.
                if (idlist.size() == 0) {
                    ToastUtil.info("请选择...");
                    return;
                }
                confirmDelete();
            }
        });


    }

    private void confirmDelete() {
        YYSDK.getInstance().
                showSure(
                        HisRecords.this,
                        "温馨提示",
                        "记录删除后不可再恢复，请谨慎选择！",
                        "取消",
                        "确定",
                        true,
                        true,new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // On confirm, file and row deletion run off the UI thread while
                                // the HUD blocks the screen.
                                SVProgressHUD.showWithStatus(HisRecords.this, "正在删除中...");
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 删除文件
                                        for (String s : filelist) {  //遍历出路径
                                            // Each path is deleted in its own try, so one failure
                                            // is logged and the rest are still removed.
                                            try {
                                                FileUtils.delete_File(s);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Its result callback has an empty body, so deletion goes
                                        // on whatever it reports.
                                        YYPerUtils.sd(new OnPerListener() {
                                            @Override
                                            public void result(boolean result, String message) {
                                            }
                                        });
                                        // Rows are removed by id, then re-queried so list and
                                        // readFiles match what is left.
                                        CallerApplication.getInstance().deleteIds(idlist, ReadFile.class);
                                        readFiles = CallerApplication.getInstance().queryAll(ReadFile.class);
                                        list = readFiles.stream().map(m -> new Recyle01(m.getFilename(), R.drawable.txt, 0)).collect(Collectors.toList());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Leaves selection mode: sets cleared, bar hidden,
                                                        // select-all unchecked, tiles reset with both flags
                                                        // false. refreshData then queries and applies the
                                                        // data once more.
                                                        idlist.clear();
                                                        filelist.clear();
                                                        mHisrecordLin01.setVisibility(View.GONE);
                                                        mHisrecordAll.setChecked(false);
                                                        mAdapter.setData(list, false, false);
                                                        ToastUtil.info("删除成功");
                                                        SVProgressHUD.dismiss();
                                                        refreshData();
                                                    }
                                                }, 233);


                                            }
                                        });
                                    }
                                });
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }

        );
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        // Sorting is refused while selection mode is active.
        if (mHisrecordLin01.getVisibility() == View.VISIBLE) {
            ToastUtil.warning("正在进行删除操作...");
            return;
        }
        Pop_tools.
                showPopupMenu(HisRecords.this, view,
                        new String[]{"倒序排序", "正序排序"},
                        Gravity.LEFT,
                        new Pop_tools.OnPopListener() {
                            @Override
                            public void result(boolean bo, MenuItem menuItem) {
                                // Matches on the menu item title, so these case labels must equal
                                // the strings passed to showPopupMenu.
                                switch (menuItem.getTitle().toString()) {
                                    case "倒序排序":
                                        //按照创建时间进行排序，降序
                                        readFiles = readFiles.stream().sorted(Comparator.comparing(ReadFile::getAddtime).reversed()).collect(Collectors.toList());
                                        list = readFiles.stream().map(m -> new Recyle01(m.getFilename(), R.drawable.txt, 0)).collect(Collectors.toList());
                                        mAdapter.setData(list);
                                        break;
                                    case "正序排序":
                                        //按照创建时间进行排序，升序
                                        readFiles = readFiles.stream().sorted(Comparator.comparing(ReadFile::getAddtime)).collect(Collectors.toList());
                                        list = readFiles.stream().map(m -> new Recyle01(m.getFilename(), R.drawable.txt, 0)).collect(Collectors.toList());
                                        mAdapter.setData(list);
                                        break;
                                }

                            }
                        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page returns to the foreground, such as coming back from the
        // reader.
        refreshData();
    }

    private void refreshData() {
        // 异步加载数据
        SVProgressHUD.showWithStatus(this, "正在加载数据...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                readFiles = CallerApplication.getInstance().queryAll(ReadFile.class);
                list = readFiles.stream().map(m -> new Recyle01(m.getFilename(), R.drawable.txt, 0)).collect(Collectors.toList());
                runOnUiThread(() -> {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setData(list);
                            if (list.size() == 0) {
                                ToastUtil.info("暂无数据");
                            }
                            SVProgressHUD.dismiss();
                        }
                    }, 333);
                });
            }
        });
    }


    /**
     * Time of the last back press that this page handled itself; EXIT_TIMEOUT is the 1000 ms
     * window.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 1000;

    @Override
    public void onBackPressed() {
        // A press more than 1000 ms after the last handled one does one step: dismiss the HUD,
        // else leave selection mode, else finish. A press within the window goes to the default
        // handling. With the bar shown, a press at 5000 ms hides it; another at 5600 ms reaches
        // super.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if (SVProgressHUD.isShowing(this)) {
                SVProgressHUD.dismiss();
            } else if (mHisrecordLin01.getVisibility() == View.VISIBLE) {
                mHisrecordLin01.setVisibility(View.GONE);

                idlist.clear();
                filelist.clear();
                mHisrecordAll.setChecked(false);
                // Redraws the tiles with both flags false so the selection state is reset.
                mAdapter.setData(list, false, false);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleClick(View view) {


    }
}
