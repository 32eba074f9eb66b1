/*
 * Edits the caller settings, which are stored as one Gson JSON string under the "callset" key:
 * foreground and background text, interval time, the auto-call flag, how many numbers to step and
 * how many times to repeat a number. init loads the stored object, or a fresh CsetEnity when
 * nothing is stored, and copies its values into the views. The two spinners write into that same
 * object as soon as a choice is made. The texts, interval and auto-call flag are read only when
 * Save is pressed, which then writes the whole object back as JSON. Turning auto-call off disables
 * the interval and step-count fields.
 */
package com.pelletro.caller.Page.Function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.CsetEnity;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.pelletro.caller.CustomView.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class CallerSet  extends BaseActivity {

    private TitleBarView mCsetTitlebar;
    private MyEditView mCsetForground;//前景文字
    private MyEditView mCsetUnder;//后景文字
    private EditText mCsetTime;//间断时间
    private CheckBox mCsetAuto;//自动叫号
    private Spinner mCsetNextcounts;//下一个号码<--->间隔药叫的数量
    private Spinner mCsetRepatcout;//号码重复次数
    private Button mCsetSave;//保存按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caller_set);
        init();
    }

    public void init(){
        mCsetTitlebar=findViewById(R.id.cset_titlebar);
        mCsetForground=findViewById(R.id.cset_forground);
        mCsetUnder=findViewById(R.id.cset_under);
        mCsetTime=findViewById(R.id.cset_time);
        mCsetAuto=findViewById(R.id.cset_auto);
        mCsetNextcounts=findViewById(R.id.cset_nextcounts);
        mCsetRepatcout=findViewById(R.id.cset_repatcout);
        mCsetSave=findViewById(R.id.cset_save);

        String callsetJson=CallerApplication.getInstance().getStringData("callset");
        CsetEnity csetEnity;
        // An empty stored string means no settings were saved yet, so the defaults of a new
        // CsetEnity are shown.
        if (callsetJson.equals("")){
            csetEnity=new CsetEnity();
        } else {
            // This reads "callset" a second time instead of reusing callsetJson; both reads hold the same
            // value.
            csetEnity=  new Gson().fromJson(CallerApplication.getInstance().getStringData("callset"), CsetEnity.class);
        }

        mCsetForground.setText(csetEnity.getFormertext());
        mCsetUnder.setText(csetEnity.getAftertext());
        mCsetTime.setText(csetEnity.getInterval_time()+"");
        mCsetAuto.setChecked(csetEnity.isAutocall());
        // Spinner positions start at 0 while the stored counts start at 1, so position = count -
        // 1; for example, an interval_nums of 3 selects position 2, and a count of 0 or below
        // falls back to the first item.
        mCsetNextcounts.setSelection( csetEnity.getInterval_nums()>0? csetEnity.getInterval_nums()-1:0);
        mCsetRepatcout.setSelection(csetEnity.getRepat_nums()>0? csetEnity.getRepat_nums()-1:0);

      // Step count and interval are disabled at start when auto-call is off; the repeat count
      // stays editable.
      if (!csetEnity.isAutocall()){
          mCsetNextcounts.setEnabled(false);
          mCsetTime.setEnabled(false);
          Log.d("测试","测试在此sjsjsj");
      }

        // The listener captures csetEnity, so spinner choices already written into it are saved
        // here together with the text fields.
        mCsetSave .setOnClickListener((v) -> {//按钮监听
            csetEnity.setAftertext(mCsetUnder.getText().toString());
            csetEnity.setFormertext(mCsetForground.getText().toString());
            try {
                // Non-numeric or empty input throws and is only logged, so the previous interval
                // stays in the object and everything else is still saved.
                csetEnity.setInterval_time(Integer.parseInt(mCsetTime.getText().toString()));
            } catch (NumberFormatException e) {
                   e.printStackTrace();
            }
            csetEnity.setAutocall(mCsetAuto.isChecked());
            CallerApplication.getInstance().setStringData("callset",new Gson().toJson(csetEnity));
            ToastUtil.success("设置已更新");
        });

        mCsetNextcounts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the zero-based position back to a count, so position 0 stores 1; the value
                // is persisted only on the next Save.
                csetEnity.setInterval_nums(i+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mCsetRepatcout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                csetEnity.setRepat_nums(i+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mCsetAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the enabled state of both auto-call fields in step with the checkbox.
                mCsetTime.setEnabled(b);
                mCsetNextcounts.setEnabled(b);
            }
        });

        mCsetTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }
        });

    }
}
