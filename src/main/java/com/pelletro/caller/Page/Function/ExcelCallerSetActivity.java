/*
 * Loads the Excel calling settings, which are stored as JSON under one key, shows them in the
 * form, and writes them back when Save is pressed. All the listeners share a single CsetEnity
 * instance. The two spinners write their counts into it as soon as a selection happens, while the
 * texts, interval and auto-call flag are copied from the views only at save time. The auto-call
 * checkbox controls whether the interval field and the next-count spinner can be edited.
 */
package com.pelletro.caller.Page.Function;

import android.os.Bundle;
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

public class ExcelCallerSetActivity extends BaseActivity {
    /**
     * Preference key that holds the settings as a Gson-serialized CsetEnity; it is read in init
     * and overwritten on each save.
     */
    private static final String KEY = "excel_callset";
    private TitleBarView mEsetTitlebar;
    private MyEditView mEsetForground;
    private MyEditView mEsetUnder;
    private EditText mEsetTime;
    private CheckBox mEsetAuto;
    private Spinner mEsetNextcounts;
    private Spinner mEsetRepatcout;
    private Button mEsetSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excel_caller_set);
        init();
    }
    public void init() {
        mEsetTitlebar = findViewById(R.id.eset_titlebar);
        mEsetForground = findViewById(R.id.eset_forground);
        mEsetUnder = findViewById(R.id.eset_under);
        mEsetTime = findViewById(R.id.eset_time);
        mEsetAuto = findViewById(R.id.eset_auto);
        mEsetNextcounts = findViewById(R.id.eset_nextcounts);
        mEsetRepatcout = findViewById(R.id.eset_repatcout);
        mEsetSave = findViewById(R.id.eset_save);
        CsetEnity csetEnity;
        // An empty stored string means no settings were saved yet, so a new entity is used and the
        // fallbacks below fill the form.
        if("".equals(CallerApplication.getInstance().getStringData(KEY))){
            csetEnity = new CsetEnity();
        }else {
            csetEnity = new Gson().fromJson(CallerApplication.getInstance().getStringData(KEY),CsetEnity.class);
        }
        // Null texts fall back to default prefix and suffix wording for the call. The fallbacks
        // are only shown at first and become stored values once Save is pressed.
        mEsetForground.setText(csetEnity.getFormertext()==null?"请":csetEnity.getFormertext());
        mEsetUnder.setText(csetEnity.getAftertext()==null?"到服务台":csetEnity.getAftertext());
        // A non-positive interval shows 5 in the field; that value is written back only when Save
        // parses the field.
        mEsetTime.setText((csetEnity.getInterval_time()>0? csetEnity.getInterval_time():5)+"");
        mEsetAuto.setChecked(csetEnity.isAutocall());
        // Spinner positions are zero-based while stored counts start at 1, so a stored 3 selects
        // position 2, and a count of 0 or less selects position 0.
        mEsetNextcounts.setSelection(csetEnity.getInterval_nums()>0? csetEnity.getInterval_nums()-1:0);
        mEsetRepatcout.setSelection(csetEnity.getRepat_nums()>0? csetEnity.getRepat_nums()-1:0);
        if (!csetEnity.isAutocall()){
            mEsetNextcounts.setEnabled(false);
            mEsetTime.setEnabled(false);
        }
        // Spinner counts are not read here because their listeners have already written them into
        // the shared entity.
        mEsetSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                csetEnity.setAftertext(mEsetUnder.getText().toString());
                csetEnity.setFormertext(mEsetForground.getText().toString());
                try {
                    // If the field is not an integer, for example when it is empty, the exception
                    // is swallowed. The entity then keeps its previous interval while the other
                    // values are still saved.
                    csetEnity.setInterval_time(Integer.parseInt(mEsetTime.getText().toString()));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                csetEnity.setAutocall(mEsetAuto.isChecked());
                // Serializes the whole entity and replaces whatever was stored under KEY.
                CallerApplication.getInstance().setStringData(KEY,new Gson().toJson(csetEnity));
                ToastUtil.success("设置已更新");
            }
        });
        mEsetNextcounts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the mapping used when restoring, so position 2 stores a count of 3.
                csetEnity.setInterval_nums(position+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mEsetRepatcout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                csetEnity.setRepat_nums(position+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mEsetAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only toggles editability; the values in the disabled fields are still saved
                // along with the auto-call flag.
                mEsetTime.setEnabled(isChecked);
                mEsetNextcounts.setEnabled(isChecked);
            }
        });
        mEsetTitlebar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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
    }
}
