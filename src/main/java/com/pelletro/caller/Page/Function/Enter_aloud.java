/*
 * Lets the user type or assemble a phrase, read it aloud and keep it as a reusable label. The
 * label list is stored as a Gson JSON array of strings under "initdata" and is loaded into the
 * StackLabel after init has found the views. Tapping a label appends that entry to the input, or
 * removes the label when the delete switch is on. Speak reads the input through
 * HandleData.speakText, adds it as a new label and saves the list. Destroying the screen calls
 * HandleData.exit to shut the speech output down.
 */
package com.pelletro.caller.Page.Function;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.CustomView.MyEditView;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.stacklabelview.StackLabel;
import com.kongzue.stacklabelview.interfaces.OnLabelClickListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Enter_aloud extends BaseActivity  implements TitleBarView.onItemClickListener{

    private TitleBarView mEnterTitlebar;
    private MyEditView mEnterInput;
    private StackLabel mEnterTtl;

    private Button mEnterClear, mEnterSpeak;
    private Switch mEnterDelete;
    private String content;
/**
 * Phrases shown as labels; replaced by the stored list in onCreate and written back to "initdata"
 * after each change.
 */
List<String>list=new ArrayList<>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_aloud);
        // Paints the status bar white; the light status bar flag switches its icons to a dark
        // color so they stay visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // Runs before the list is loaded because mEnterTtl is only found inside init.
        init();
         list =new Gson().fromJson(CallerApplication.getInstance().getStringData("initdata"), new TypeToken<List<String>>(){}.getType());
        mEnterTtl.setLabels(list);
    }

    public void init(){
        mEnterTitlebar=findViewById(R.id.enter_titlebar);
        mEnterInput=findViewById(R.id.enter_input);
        mEnterTtl=findViewById(R.id.enter_ttl);
        mEnterClear=findViewById(R.id.enter_clear);
        mEnterSpeak=findViewById(R.id.enter_speak);
        mEnterDelete=findViewById(R.id.enter_delete);

        mEnterTitlebar.setOnItemClickListener(this);

        mEnterTtl.setOnLabelClickListener(new OnLabelClickListener() {
            @Override
            public void onClick(int index, View v, String s) {
                // The delete switch decides what a tap does: remove the label and save, or append
                // its text to the input.
                if(mEnterDelete.isChecked()){
                    mEnterTtl.remove(index);
                    CallerApplication.getInstance().setStringData("initdata",new Gson().toJson(list));//保存list到本地
                }else{
                    content=mEnterInput.getText();
                    // Appends to whatever is already typed, so tapping two labels builds a phrase
                    // from both in tap order.
                    content=content+list.get(index);
                    mEnterInput.setText(content);

                }
            }
        });
        //清空文本内容
        mEnterClear .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEnterInput.setText("");
            }
        });
        //添加文本，播报内容，保存到用户单词库
        mEnterSpeak .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected with a hint, so nothing is spoken or added as a label.
                if (mEnterInput.getText().toString().equals("")) {
                    ToastUtil.info("请输入内容");
                } else {
                    String content = mEnterInput.getText().toString();
                    HandleData.speakText(Enter_aloud.this, content);
                    mEnterTtl.addLabel(content);
                     //保存并更新list
                    CallerApplication.getInstance().setStringData("initdata",new Gson().toJson(list));//保存list到本地

                }

            }
        });

        mEnterDelete .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Shows or hides the delete buttons on the labels to match the switch.
            mEnterTtl.setDeleteButton(b);
            }
        });


    }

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
    //关闭页面时退出语言播报器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass cleanup each time the screen is destroyed, releasing the
        // speech output started by speakText.
        HandleData.exit();
    }
}
