/*
 * Acts as the launch screen and decides what a user must go through before reaching MainActivity.
 * On a first launch it shows an agreement dialog that cannot be dismissed by back or outside taps,
 * and the user must tick a check box before continuing. On acceptance it seeds default data on a
 * background thread, records the acceptance in SharedPreferences, starts application init and
 * continues. On later launches it runs the same init and continuation directly. The continuation
 * shows a splash ad through ADSDK only for non-VIP users when ADSDK.mIsGDT_ is false; every path
 * ends by opening MainActivity and finishing this activity.
 */
package com.pelletro.caller.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Enity.CsetEnity;
import com.pelletro.caller.Handle.HandleData;
import com.pelletro.caller.Handle.HandleFunction01;
import com.pelletro.caller.MainActivity;
import com.pelletro.caller.R;
import com.pelletro.caller.wxapi.YYPaySDK;
import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class FirstActivity extends Activity {

    private static final String TAG = "SplashActivity00";
    private Intent mIntent;
    private Dialog mDialog;
    /**
     * linkClicked marks that a colored link in the message was just tapped, so the message's own click
     * handler skips toggling the box; accepted makes the confirm button run the acceptance steps at
     * most once.
     */
    private boolean linkClicked, accepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before any dialog content is created, since window
        // features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showTip();
    }

    private void showTip() {
        // The stored flag stays false until the user confirms, so a fresh install or cleared app
        // data always shows the dialog.
        if (!getFirstVersionData(FirstActivity.this)) {
            // Any earlier dialog is dismissed before a replacement is created, so two never stay
            // on screen.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_xy_agreement);
            mDialog.setCancelable(false);
            TextView idcontent = mDialog.findViewById(R.id.id_content);
            MyTexttview01 msg = mDialog.findViewById(R.id.msg);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            CheckBox checkBox = mDialog.findViewById(R.id.start_dialog01_check01);
            msg.setT_start(14, 20);
            msg.setT_color(Color.GREEN);
            idcontent.setText("感谢您使用本软件，应国家工信部要求，" + "同时为了更好地保护您的合法权益。" + "请您务必在使用本软件前，" +
                    "认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，" +
                    "即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");

            // The link callback sets linkClicked before opening a page. Text containing the
            // service-agreement title opens server.html, and any other text opens private.html,
            // both under ADSDK.HOST and ADSDK.appFlag.
            msg.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick(String txt) {
                    linkClicked = true;
                    if (txt.contains("服务协议")) {
                        HandleFunction01.Jump_web(FirstActivity.this, "《服务协议》",
                                ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                    } else {
                        HandleFunction01.Jump_web(FirstActivity.this, "《隐私政策》",
                                ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                    }
                }

                @Override
                public void newTextClick02(String txt) {

                }
            });

            msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the last tap was handled as a link, the flag is used up once and the
                    // check box stays unchanged; any other tap on the message toggles the box.
                    if (linkClicked) {
                        linkClicked = false;
                        return;
                    }
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling finishes the activity without saving the flag, so the dialog
                    // appears again on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the box unticked only a warning toast shows, and nothing is saved or
                    // started.
                    if (checkBox.isChecked()) {
                        // accepted is never reset in this class, so repeated taps after the first
                        // accepted one do nothing.
                        if (accepted) {
                            return;
                        }
                        accepted = true;
                        // initdata runs on a background executor while the steps below continue on
                        // the UI thread, so it may still be running when first00 starts.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                initdata();
                            }
                        });
                        // Acceptance is saved before init starts, so the next launch takes the
                        // else branch.
                        setFirstVersionData(FirstActivity.this, true);
                        CallerApplication.getInstance().startInit();
                        mDialog.dismiss();
                        first00();
                    } else {
                        ToastUtil.warning("请先同意隐私政策！");
                    }
                }
            });
        } else {
            CallerApplication.getInstance().startInit();
            first00();
        }
    }

    private void first00() {
        // VIP users skip the ad, and so does everyone when ADSDK.mIsGDT_ is true. Otherwise
        // jumMain runs from the ad's finish callback whatever boolean it reports.
        if (!YYPaySDK.getVip(CallerApplication.getContext())) {
            if (ADSDK.mIsGDT_) {
                jumMain();
            } else {
                ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean bol) {
                        jumMain();
                    }
                });
            }
        } else {
            jumMain();
        }
    }

    private void jumMain() {
        // Finishing removes this screen from the back stack, so back from MainActivity does not
        // return here.
        startActivity(new Intent(FirstActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//屏蔽返回键和Home键
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存是否已完成首次启动
     */
    private void setFirstVersionData(Context context, boolean b) {
        // The flag lives in preferences file DataUtil_1 under key "data". commit writes
        // synchronously, and its result is ignored.
        SharedPreferences spf = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        spf.edit().putBoolean("data", b).commit();
    }

    /**
     * 判断是否已完成首次启动
     */
    private boolean getFirstVersionData(Context context) {
        SharedPreferences spf = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // Defaults to false when the key is absent, which is what marks a first launch.
        return spf.getBoolean("data", false);
    }

    private void initdata() {
        // Seeds defaults: a HandleData entry "vip01" with 5, a Gson JSON array of seven preset
        // phrases under "initdata", and a CsetEnity with former and after text serialized under
        // "callset".
        HandleData.add("vip01", 5);
        List<String> list = Arrays.asList("快来吃饭了", "今天要开会", "我在食堂吃了", "我还有事，先走了",
                "别调皮了,快点睡觉", "我去学校了", "小区东门");
        CallerApplication.getInstance().setStringData("initdata", new Gson().toJson(list));
        CsetEnity csetEnity = new CsetEnity();
        csetEnity.setFormertext("请刘备");
        csetEnity.setAftertext("号顾客取餐");
        CallerApplication.getInstance().setStringData("callset", new Gson().toJson(csetEnity));
    }
}
