/*
 * Creates or edits a single caller mode and hands it to CallerModeManager. init reads the "action"
 * extra first. In "edit" it also parses the "mode" extra from JSON, fills the form and locks the
 * digit count. The auto-call checkbox turns the interval-time field on or off through
 * updateIntervalTimeState. saveMode checks and parses every field before it writes anything. It
 * then either mutates the parsed entity, keeping its current number and stamping an update time,
 * or builds a new one. It saves through the manager and finishes with RESULT_OK.
 */
package com.pelletro.caller.Page.Function;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelletro.caller.Enity.CallerModeEnity;
import com.pelletro.caller.Handle.CallerModeManager;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * caller模式编辑界面
 */
public class CallerModeEditActivity extends BaseActivity {
    
    // 界面控件
    private TitleBarView mTitlebar;
    private EditText mEditTitle;
    private EditText mEditFormerText;
    private EditText mEditAfterText;
    private EditText mEditIntervalTime;
    private EditText mEditIntervalNums;
    private EditText mEditRepeatNums;
    private EditText mEditNumberDigits;
    private CheckBox mCheckAutoCall;
    private Button mBtnSave;
    
    // 数据管理
    private CallerModeManager mModeManager;
    /**
     * Holds the entity parsed from the "mode" extra. It is null in add mode, or when the extra
     * parses to null. When editing, saveMode changes this same instance and passes it to
     * updateMode.
     */
    private CallerModeEnity mEditMode;
    /**
     * Any value other than "edit" shows the new-mode title and saves through addMode. A value
     * other than "edit" or "add" also skips the field setup in init, so the interval field keeps
     * its layout state.
     */
    private String mAction; // "add" 或 "edit"
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_mode_edit);
        init();
    }
    
    public void init() {
        mTitlebar       = findViewById(R.id.titlebar);
        mEditTitle      = findViewById(R.id.edit_title);
        mEditFormerText = findViewById(R.id.edit_former_text);
        mEditAfterText  = findViewById(R.id.edit_after_text);
        mEditIntervalTime = findViewById(R.id.edit_interval_time);
        mEditIntervalNums = findViewById(R.id.edit_interval_nums);
        mEditRepeatNums = findViewById(R.id.edit_repeat_nums);
        mEditNumberDigits = findViewById(R.id.edit_number_digits);
        mCheckAutoCall  = findViewById(R.id.check_auto_call);
        mBtnSave        = findViewById(R.id.btn_save);
        
        mModeManager = new CallerModeManager(this);
        
        // 获取传递的参数
        Intent intent = getIntent();
        // This must be read before setupTitlebar, because the title is chosen from it.
        mAction = intent.getStringExtra("action");
        
        setupTitlebar();
        setupButtons();
        // The listener is registered before loadModeData. Its setChecked(true) therefore already
        // fires updateIntervalTimeState when the box changes state.
        setupAutoCallListener();
        
        if ("edit".equals(mAction)) {
            // 编辑模式
            String modeJson = intent.getStringExtra("mode");
            // Gson gives null for a null or empty string here, and then none of the edit-specific
            // setup below runs.
            mEditMode = new Gson().fromJson(modeJson, CallerModeEnity.class);
            if (mEditMode != null) {
                loadModeData(mEditMode);
                // 编辑模式时，位数字段不可修改
                mEditNumberDigits.setEnabled(false);
                mEditNumberDigits.setHint("创建后不可修改");
                mEditNumberDigits.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                
                // 初始化状态
                updateIntervalTimeState(mCheckAutoCall.isChecked());
            }
        } else if ("add".equals(mAction)) {
            // 新建模式 - 可以编辑位数
            mEditNumberDigits.setEnabled(true);
            mEditNumberDigits.setHint("请输入1-8位数字");
            // 初始化状态
            updateIntervalTimeState(false);
        }
    }
    
    /**
     * 设置Titlebar
     */
    private void setupTitlebar() {
        String title = "edit".equals(mAction) ? "编辑叫号模式" : "新建叫号模式";
        mTitlebar.setTitle(title);
        mTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
            
            @Override
            public void onMenuClick(View v) {
                // 不需要菜单
            }
            
            @Override
            public void onTitleClick(View v) {
                // 标题不需要点击
            }
        });
    }
    
    /**
     * 设置按钮
     */
    private void setupButtons() {
        mBtnSave.setOnClickListener(v -> saveMode());
    }
    
    /**
     * 设置自动叫号监听器
     * 实现逻辑：
     * - 采用手动叫号：间隔时间 = 不可编辑
     * - 采用自动叫号：间隔时间 = 可编辑
     */
    private void setupAutoCallListener() {
        mCheckAutoCall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateIntervalTimeState(isChecked);
        });
    }
    
    /**
     * 更新间隔时间的编辑状态
     * @param isAutoCall 是否采用自动叫号
     */
    private void updateIntervalTimeState(boolean isAutoCall) {
        // Turning the field off also swaps its bordered drawable for a flat gray background.
        // Turning it back on restores the drawable.
        if (isAutoCall) {
            // 采用自动叫号：间隔时间可编辑
            mEditIntervalTime.setEnabled(true);
            mEditIntervalTime.setBackground(getResources().getDrawable(R.drawable.border02));
            mEditIntervalTime.setHint("例如：5");
        } else {
            // 采用手动叫号：间隔时间不可编辑
            mEditIntervalTime.setEnabled(false);
            mEditIntervalTime.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            mEditIntervalTime.setHint("仅自动呼叫时可编辑");
        }
    }
    
    /**
     * 加载模式数据
     */
    private void loadModeData(CallerModeEnity mode) {
        mEditTitle.setText(mode.getTitle());
        mEditFormerText.setText(mode.getFormertext());
        mEditAfterText.setText(mode.getAftertext());
        // The interval time is filled in even when auto-call is off, so the disabled field still
        // shows and saves the old value.
        mEditIntervalTime.setText(String.valueOf(mode.getInterval_time()));
        mEditIntervalNums.setText(String.valueOf(mode.getInterval_nums()));
        mEditRepeatNums.setText(String.valueOf(mode.getRepat_nums()));
        
        // 加载位数配置（默认4位）
        int digits = mode.getNumberDigits();
        // A stored 0 counts as unset and is shown as "4". saveMode never writes digits back for an
        // existing mode, so the stored 0 itself stays 0.
        if (digits == 0) {
            digits = 4;
        }
        mEditNumberDigits.setText(String.valueOf(digits));
        
        mCheckAutoCall.setChecked(mode.getAutocall());
    }
    
    /**
     * 保存模式
     */
    private void saveMode() {
        // 获取输入数据
        String title = mEditTitle.getText().toString().trim();
        // Prefix and suffix are saved even when empty. Trimming means an input of only spaces
        // saves as "".
        String formerText = mEditFormerText.getText().toString().trim();
        String afterText = mEditAfterText.getText().toString().trim();
        String intervalTimeStr = mEditIntervalTime.getText().toString().trim();
        String intervalNumsStr = mEditIntervalNums.getText().toString().trim();
        String repeatNumsStr = mEditRepeatNums.getText().toString().trim();
        String numberDigitsStr = mEditNumberDigits.getText().toString().trim();
        
        // 数据验证：必填字段（前文内容和后文内容可以为空）
        if (TextUtils.isEmpty(title)) {
            ToastUtil.warning("请输入模式标题");
            return;
        }
        
        // All four numeric fields are required, but the interval time only when auto-call is on:
        // with it off the field is disabled, and an empty one takes the default of 5 seconds.
        // Only the prefix and suffix text may be empty.
        if (!mCheckAutoCall.isChecked() && TextUtils.isEmpty(intervalTimeStr)) intervalTimeStr = "5";
        // After the default above, an empty interval can only reach this check when auto-call is
        // on.
        if (TextUtils.isEmpty(intervalTimeStr) || TextUtils.isEmpty(intervalNumsStr) || 
            TextUtils.isEmpty(repeatNumsStr) || TextUtils.isEmpty(numberDigitsStr)) {
            ToastUtil.warning("请填写完整配置信息");
            return;
        }
        
        try {
            // A value such as "5a", or one past the int range such as "99999999999", throws and is
            // caught below. "-3" parses but fails the > 0 check.
            int intervalTime = Integer.parseInt(intervalTimeStr);
            int intervalNums = Integer.parseInt(intervalNumsStr);
            int repeatNums = Integer.parseInt(repeatNumsStr);
            // Digits are parsed and range-checked even when editing, where they are not written
            // back. The disabled field still holds the loaded value, which must lie in 1-8 for the
            // save to pass.
            int numberDigits = Integer.parseInt(numberDigitsStr);
            
            // 验证数值合理性
            if (intervalTime <= 0 || intervalNums <= 0 || repeatNums <= 0) {
                ToastUtil.warning("配置参数必须大于0");
                return;
            }
            
            // 验证位数范围（1-8位）
            if (numberDigits < 1 || numberDigits > 8) {
                ToastUtil.warning("叫号位数必须在1-8位之间");
                return;
            }
            
            // 保留原有的叫号进度
            int currentNumber = 0;
            CallerModeEnity modeToSave;
            
            if ("edit".equals(mAction) && mEditMode != null) {
                // 编辑模式：更新现有数据
                currentNumber = mEditMode.getCurrentNumber(); // 保留原有进度
                modeToSave = mEditMode;
                modeToSave.setUpdateTime(TimeUtils.getCurrentTime());
            } else {
                // 新建模式：创建新数据
                modeToSave = new CallerModeEnity();
            }
            
            // 设置数据
            modeToSave.setTitle(title);
            modeToSave.setFormertext(formerText);
            modeToSave.setAftertext(afterText);
            modeToSave.setInterval_time(intervalTime);
            modeToSave.setInterval_nums(intervalNums);
            modeToSave.setRepat_nums(repeatNums);
            
            // 非编辑模式 或 原始数据为空时，设置位数字段
            // 编辑模式且原始数据存在时，不更新位数字段
            if ("add".equals(mAction) || !"edit".equals(mAction) || mEditMode == null) {
                modeToSave.setNumberDigits(numberDigits);
            }
            
            modeToSave.setAutocall(mCheckAutoCall.isChecked());
            
            // 编辑模式时重新设置进度
            if ("edit".equals(mAction) && mEditMode != null) {
                modeToSave.setCurrentNumber(currentNumber);
            }
            
            // 保存
            if ("edit".equals(mAction)) {
                mModeManager.updateMode(modeToSave);
                ToastUtil.success("修改成功");
            } else {
                mModeManager.addMode(modeToSave);
                ToastUtil.success("创建成功");
            }
            
            // 返回结果
            setResult(RESULT_OK);
            finish();
            
        } catch (NumberFormatException e) {
            // All parsing happens before any setter is called, so a bad number leaves mEditMode
            // untouched.
            ToastUtil.warning("请输入有效的数字");
        }
    }
}
