/*
 * Lists the stored caller modes from CallerModeManager and shows the current mode's title above
 * them. A tap on a row, or on the current-mode header, opens one action dialog: use, view records,
 * edit, delete or cancel. mModeData is the list that row positions index into, and mCurrentMode is
 * compared by id to find the header's row and to block deletion. The add and edit screens both use
 * request code 100, and a successful return reloads the data and rebuilds the list. Choosing a
 * mode makes it current, returns RESULT_OK with "modeChanged", and closes the screen.
 */
package com.pelletro.caller.Page.Function;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.caller.Enity.CallerModeEnity;
import com.pelletro.caller.Handle.CallerModeManager;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 模式列表界面
 * 按对话框列表界面模式实现
 */
public class CallerModeListActivity extends BaseActivity {
    
    // 界面控件
    private TitleBarView mTitlebar;
    private LinearLayout mCurrentModeLayout;
    private TextView mCurrentModeTitle;
    private RecyclerView mModeList;
    
    // 数据管理
    private CallerModeManager mModeManager;
    /**
     * Rows are built from this list in the same order, so a row position is also an index here.
     */
    private List<CallerModeEnity> mModeData;
    private Chu_Recyle_Adapter01 mAdapter;
    /**
     * This is compared to list entries by id, never by reference, because loadData replaces both
     * with fresh objects.
     */
    private CallerModeEnity mCurrentMode;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_mode_list);
        init();
    }
    
    public void init() {
        mTitlebar = findViewById(R.id.titlebar);
        mCurrentModeLayout = findViewById(R.id.current_mode_layout);
        mCurrentModeTitle = findViewById(R.id.current_mode_title);
        mModeList = findViewById(R.id.mode_list);
        
        mModeManager = new CallerModeManager(this);
        
        setupTitlebar();
        // This must run before setupRecyclerView, which builds the rows from mModeData.
        loadData();
        setupRecyclerView();
        setupCurrentModeClick();
    }
    
    /**
     * 设置Titlebar
     */
    private void setupTitlebar() {
        mTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
            
            @Override
            public void onMenuClick(View v) {
                // 新建模式
                Intent intent = new Intent(CallerModeListActivity.this, CallerModeEditActivity.class);
                intent.putExtra("action", "add");
                // This shares request code 100 with editMode, so onActivityResult refreshes after
                // either screen.
                startActivityForResult(intent, 100);
            }
            
            @Override
            public void onTitleClick(View v) {
                // 标题不需要点击
            }
        });
    }
    
    /**
     * 加载模式数据
     */
    private void loadData() {
        mModeData = mModeManager.getAllModes();
        CallerModeEnity currentMode = mModeManager.getCurrentMode();
        mCurrentMode = currentMode;
        // With no current mode, the header text is left as it already was and its click does
        // nothing.
        if (currentMode != null) {
            mCurrentModeTitle.setText(currentMode.getTitle());
        }
    }
    
    /**
     * 设置当前模式点击事件
     */
    private void setupCurrentModeClick() {
        mCurrentModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击当前模式显示功能菜单
                if (mCurrentMode != null) {
                    // 查找当前模式在列表中的位置
                    int currentModePosition = -1;
                    for (int i = 0; i < mModeData.size(); i++) {
                        // Objects.equals also matches two null ids. The header menu then opens for
                        // the first mode without an id.
                        if (Objects.equals(mModeData.get(i).getId(), mCurrentMode.getId())) {
                            currentModePosition = i;
                            break;
                        }
                    }
                    
                    // If the current mode's id is no longer among the stored modes, the header
                    // click is ignored.
                    if (currentModePosition >= 0) {
                        showModeMenu(currentModePosition);
                    }
                }
            }
        });
    }
    
    /**
     * 设置RecyclerView
     * 按对话框列表界面模式实现
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mModeList.setLayoutManager(manager);
        
        // 数据转换
        List<Chu_Recyle01> dataList = new ArrayList<>();
        for (CallerModeEnity mode : mModeData) {
            // One row per mode, in list order, so the position the adapter reports maps straight
            // back to mModeData.
            dataList.add(new Chu_Recyle01(0, mode.getTitle(), mode.getCreateTime()));
        }
        
        // A new adapter and listener are made on every call, so a reload replaces the old ones
        // fully.
        mAdapter = new Chu_Recyle_Adapter01(this, dataList, false, R.drawable.bianhua01);
        mModeList.setAdapter(mAdapter);

        GridLayoutManager    lay = new GridLayoutManager(this, 1);
        mModeList.setLayoutManager(lay);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
                this.getResources().getColor(R.color.transform),
                HandleData.dp(5), HandleData.dp( 5), 99);
        // setupRecyclerView runs again after every save and delete. Without this check, each rerun
        // would add another decoration and stack the spacing.
        if (mModeList.getItemDecorationCount() == 0) mModeList.addItemDecoration(itemDecoration);
        
        // 设置点击监听器
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                showModeMenu(position);
                mAdapter.setData(dataList, false, false);
            }
            
            @Override
            public void checkclick(boolean check, int position) {
                // 不需要勾选功能
                mAdapter.setData(dataList, false, false);
            }
            
            @Override
            public void longclick() {
                // 不需要长按功能
                mAdapter.setData(dataList, false, false);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 重新加载数据
            loadData();
            setupRecyclerView();
        }
    }
    
    /**
     * 使用模式
     */
    private void useMode(CallerModeEnity originalMode) {
        // 重新获取最新数据，避免使用过时的数据对象
        CallerModeEnity latestMode = getLatestMode(originalMode.getId());
        // If the id is not found, for example because it is null (getLatestMode skips null ids),
        // the object from the list is used instead.
        if (latestMode != null) {
            // 使用最新数据
            mModeManager.setCurrentMode(latestMode);
            mCurrentMode = latestMode;
            // 更新title
            mCurrentModeTitle.setText(latestMode.getTitle());
            ToastUtil.success("已切换到：" + latestMode.getTitle());
        } else {
            // 如果找不到最新数据，使用原始数据
            mModeManager.setCurrentMode(originalMode);
            mCurrentMode = originalMode;
            mCurrentModeTitle.setText(originalMode.getTitle());
            ToastUtil.success("已切换到：" + originalMode.getTitle());
        }
        
        // 设置返回结果，通知调用方模式已切换
        Intent resultIntent = new Intent();
        // This tells the caller that the current mode changed. The screen then closes at once, so
        // no further list actions follow.
        resultIntent.putExtra("modeChanged", true);
        setResult(RESULT_OK, resultIntent);
        
        finish();
    }
    
    /**
     * 根据模式ID获取最新的模式数据
     * @param modeId 模式ID
     * @return 最新的模式数据，如果找不到返回null
     */
    private CallerModeEnity getLatestMode(Long modeId) {
        List<CallerModeEnity> allModes = mModeManager.getAllModes();
        for (CallerModeEnity mode : allModes) {
            // A null modeId never matches here, since entries without an id are skipped and equals
            // against null is false.
            if (mode.getId() != null && mode.getId().equals(modeId)) {
                return mode;
            }
        }
        return null;
    }
    
    /**
     * 查看记录
     * 打开叫号记录界面
     */
    private void viewRecords(CallerModeEnity mode) {
        Intent intent = new Intent(this, CallerRecordActivity.class);
        intent.putExtra("modeId", mode.getId());
        intent.putExtra("modeTitle", mode.getTitle());
        startActivity(intent);
    }
    
    /**
     * 显示模式功能菜单
     * 按对话框列表界面模式实现
     * 功能：
     * - 使用模式：切换到该模式作为当前模式
     * - 查看记录：查看该模式的叫号记录
     * - 编辑模式：编辑模式配置
     * - 删除模式：删除模式及其所有叫号记录
     * - 取消：关闭菜单
     */
    private void showModeMenu(int position) {
        // The mode and position are captured now, and delete later uses this position to remove
        // the entry from mModeData.
        CallerModeEnity mode = mModeData.get(position);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作：" + mode.getTitle());
        
        String[] items = {"使用模式", "查看记录", "编辑模式", "删除模式", "取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The case numbers follow the order of items, so reordering that array requires
                // renumbering these cases.
                switch (which) {
                    case 0: // 使用模式
                        useMode(mode);
                        break;
                    case 1: // 查看记录
                        viewRecords(mode);
                        break;
                    case 2: // 编辑模式
                        editMode(mode);
                        break;
                    case 3: // 删除模式
                        confirmDeleteMode(mode, position);
                        break;
                    case 4: // 取消
                        dialog.dismiss();
                        break;
                }
            }
        });
        
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    /**
     * 编辑模式
     * 打开模式编辑界面
     */
    private void editMode(CallerModeEnity mode) {
        Intent intent = new Intent(this, CallerModeEditActivity.class);
        intent.putExtra("action", "edit");
        // The editor gets a JSON copy, not this object. Changes reach the list only through the
        // reload on RESULT_OK.
        intent.putExtra("mode", new Gson().toJson(mode));
        startActivityForResult(intent, 100);
    }
    
    /**
     * 确认删除模式
     */
    private void confirmDeleteMode(CallerModeEnity mode, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除");
        builder.setMessage("确定要删除叫号模式 \"" + mode.getTitle() + "\" 吗？\n\n此操作将同时删除该模式的所有叫号记录。");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMode(mode, position);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
    
    /**
     * 删除模式
     * 删除模式及其所有叫号记录
     */
    private void deleteMode(CallerModeEnity mode, int position) {
        // 检查是否是当前正在使用的模式
        if (mCurrentMode != null && Objects.equals(mode.getId(), mCurrentMode.getId())) {
            ToastUtil.warning("不能删除当前正在使用的模式");
            return;
        }
        
        // 删除模式及其所有叫号记录
        mModeManager.deleteMode(mode.getId());
        mModeManager.clearRecordsByMode(mode.getId());
        
        // 从数据列表中移除
        mModeData.remove(position);
        
        ToastUtil.success("删除成功");
        
        // 刷新列表
        loadData();
        // The rows are rebuilt from the reloaded list, so later positions match the new indices.
        setupRecyclerView();
    }
}
