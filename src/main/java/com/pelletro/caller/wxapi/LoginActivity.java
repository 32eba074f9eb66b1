/*
 * Runs the login screen, which offers a WeChat login and a local-device login, and both are gated
 * by the agreement checkbox. All clicks go through one onClick switch. The WeChat path hands off
 * to YYPaySDK.loginWx, while the device path asks for storage permission and then posts a
 * LoginDevSuccessBean. Completion arrives as EventBus events handled on the main thread; these
 * record the login kind, call HttpUtilXYPro regist with "wx" or "phone", and close the screen on
 * success. The activity stays registered with EventBus from onCreate until onDestroy, so events
 * posted while it is alive reach it.
 */
package com.pelletro.caller.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.caller.Utils.DataUtil;
import com.pelletro.caller.Utils.LayoutDialogUtil;
import com.pelletro.caller.Utils.StateBarUtil;
import com.pelletro.caller.WebViewActivity;
import com.pelletro.caller.wxapi.Bean.LoginDevSuccessBean;
import com.pelletro.caller.wxapi.Bean.LoginWxSuccessBean;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.MyButtomView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    ImageView mIdBack;
    LinearLayout mIdLoginWx;
    LinearLayout mIdLoginPhone;
    CheckBox mIdCheckbox;
    TextView mDServer;
    TextView mDPrivate;
    LinearLayout mIdRemain;
    LinearLayout mIdCheckboxLayout;

    private Intent mIntent;
    private ImageView mLoginHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView because it looks up views in this layout, and
        // StateBarUtil.setPadding needs mIdRemain to be bound already.
        setContentView(R.layout.http_login);
        initView();
        StateBarUtil.immersive(LoginActivity.this);
        StateBarUtil.setPadding(LoginActivity.this, mIdRemain);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏为浅色模式并让布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // This registration is paired with the unregister in onDestroy, and EventBus picks between
        // the two onMessageEvent overloads by the type of the posted event.
        EventBus.getDefault().register(LoginActivity.this);
    }

    /**
     * Handles a WeChat login event: it marks the login as WeChat, shows a cancelable loading
     * dialog, and finishes the activity only when regist reports success. On failure the screen
     * stays open and shows a generic network hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean bean) {
        YYPaySDK.setLoginByWx(CallerApplication.getContext(), true);
        LoadingDialog.show(LoginActivity.this, LoadingDialog.DialogType.CENTER, true, "登录中……");
        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                LoadingDialog.hidden();
                if (success) {
                    finish();
                    ToastUtil.success("微信登录成功！");
                } else {
                    ToastUtil.err("登录失败，请检查手机网络或重启一次APP！");
                }
            }
        });
    }

    /**
     * Handles the device login event, which this activity posts itself once storage permission is
     * granted. Unlike the WeChat path, a failure here shows the message returned by regist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginDevSuccessBean bean) {
        YYPaySDK.setLoginByWx(CallerApplication.getContext(), false);
        LoadingDialog.show(LoginActivity.this, LoadingDialog.DialogType.CENTER, true, "登录中……");
        HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                LoadingDialog.hidden();
                if (success) {
                    ToastUtil.success("登录本机成功！");
                    finish();
                } else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and lets EventBus drop its
        // reference to it.
        EventBus.getDefault().unregister(LoginActivity.this);
    }

    /**
     * Binds the views and routes every clickable one to this activity's onClick. The checkbox has
     * no case there, so clicking it only toggles its own state.
     */
    private void initView() {
        mIdRemain = findViewById(R.id.id_remain);
        mIdBack = findViewById(R.id.id_back);
        mIdLoginWx = findViewById(R.id.id_login_wx);
        mIdLoginPhone = findViewById(R.id.id_login_phone);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mDServer = findViewById(R.id.d_server);
        mDPrivate = findViewById(R.id.d_private);
        mIdCheckboxLayout = findViewById(R.id.id_checkbox_layout);
        mIdBack.setOnClickListener(LoginActivity.this);
        mIdLoginWx.setOnClickListener(LoginActivity.this);
        mIdLoginPhone.setOnClickListener(LoginActivity.this);
        mIdCheckbox.setOnClickListener(LoginActivity.this);
        mDServer.setOnClickListener(LoginActivity.this);
        mDPrivate.setOnClickListener(LoginActivity.this);
        mIdCheckboxLayout.setOnClickListener(LoginActivity.this);
        mLoginHelp = findViewById(R.id.login_help);
        mLoginHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_help:
                // A new dialog is built on each click, and both of its bottom buttons only dismiss
                // it.
                final Dialog dialog = LayoutDialogUtil.createBottomDailog(this, R.layout.http_dialog_buttom_vip_help);
                LinearLayout id_hide_vip_help = dialog.findViewById(R.id.id_hide_vip_help);
                // The help section inside the dialog is hidden when ADSDK.mIsGDT is set and shown
                // otherwise.
                if(ADSDK.mIsGDT){
                    id_hide_vip_help.setVisibility(View.GONE);
                }else{
                    id_hide_vip_help.setVisibility(View.VISIBLE);
                }
                MyButtomView id_my_buttomview = dialog.findViewById(R.id.id_my_buttomview);
                id_my_buttomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();

                    }
                });
                break;
            case R.id.id_back:
                finish();
                break;
            case R.id.d_server:
                mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // Both agreement pages share one URL pattern, HOST then appFlag then the page
                // file, and each opens in WebViewActivity with its own title.
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.d_private:
                mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                startActivity(mIntent);
                break;

            // Tapping the row around the checkbox flips the box, so the whole row works as the
            // toggle.
            case R.id.id_checkbox_layout:
                if (mIdCheckbox.isChecked()) {
                    mIdCheckbox.setChecked(false);
                } else {
                    mIdCheckbox.setChecked(true);
                }
                break;
            case R.id.id_login_wx:
                // Both login buttons return early until the agreement box is checked.
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }
                // If the WeChat app is not installed, the user is sent to its app market page
                // instead of starting the login.
                if(!hasInstallWx(LoginActivity.this)){
                    ToastUtil.warning("请先下载安装微信！");
                    openAPPByMark(LoginActivity.this,"com.tencent.mm");
                    return;
                }
                YYPaySDK.getInstance().loginWx();
                break;
            case R.id.id_login_phone:
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }
                // Only a granted permission continues. The stored user ID is then reset to empty
                // and the event is posted, which reaches onMessageEvent(LoginDevSuccessBean)
                // above. A denial does nothing further.
                YYPerUtils.sd(LoginActivity.this, "本机登录需要申请存储权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            DataUtil.setUserID(CallerApplication.getContext(), "");
                            EventBus.getDefault().post(new LoginDevSuccessBean(true));
                        }
                    }
                });


                break;
            default:
                break;
        }
    }
    //判断微信是否安装，可用
    public boolean hasInstallWx(Context context){
        // Scans every installed package for the name "com.tencent.mm", and a null list counts as
        // not installed.
        List<PackageInfo> info = context.getPackageManager().getInstalledPackages(0);
        if(info != null){
            for(int i=0; i<info.size(); i++){
                String pn = info.get(i).packageName;
                if(pn.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the market details page for the given package. If no app handles market URIs,
     * startActivity throws and the exception is only printed.
     */
    public void openAPPByMark(Context mContext,String packageName) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
