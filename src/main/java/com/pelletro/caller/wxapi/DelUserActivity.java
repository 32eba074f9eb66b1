/*
 * Deletes the user's account once the user has ticked the consent checkbox. The start button gates
 * on the checkbox, shows a loading dialog and calls HttpUtilXYPro.findUserBean. On success it
 * clears the stored IMEI and the YYPaySDK login, then asks the user to exit the app or open its
 * settings page. On failure it shows a network error toast.
 */
package com.pelletro.caller.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/***
 * 注销账号
 */
public class DelUserActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    CheckBox mIdCheckbox;
    TextView mBtStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_del_user);
        // Views must be bound before the title bar listener is set.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mBtStart = findViewById(R.id.bt_start);
        mBtStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_start) {
            // Nothing is sent until the checkbox is ticked; otherwise an error toast is shown and
            // the method returns.
            if (!mIdCheckbox.isChecked()) {
                ToastUtil.err("请先阅读并同意以上注销内容");

                return;
            }
            LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, false, "注销中……");
            //注销
            HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                @Override
                public void result(boolean success, String msg) {
                    // The loading dialog is hidden before either branch, so it closes whatever the
                    // result is.
                    LoadingDialog.hidden();
                    if (success) {
                        ToastUtil.success("账号已注销,请卸载APP即可！");

                        //清空本地旧IMEI
                        PhoneUtil.DelIMEIOld(CallerApplication.getContext());
                        //清空账号信息
                        YYPaySDK.getInstance().loginOut();

                        // When ok is true the whole application exits. Otherwise this screen
                        // finishes and the system settings page for this package opens.
                        YYPaySDK.getInstance().showSureDialog(DelUserActivity.this, false, "温馨提示", "账号已注销，请选择一个操作", true, true, "卸载应用", "退出APP", new YYPaySDK.OnResultClickListener() {
                            @Override
                            public void result(boolean ok) {
                                if (ok) {
                                    CallerApplication.getInstance().exit();
                                } else {
                                    finish();
                                    YYPerUtils.gotoSettingByPackName(DelUserActivity.this, getPackageName());
                                }
                            }
                        });

                    } else {
                        // Any failed result gets the same network message, whatever msg says.
                        ToastUtil.err("注销失败,请检查手机网络");
                    }

                }
            }, new HttpUtilXYPro.OnOffLine() {
                @Override
                public void result(boolean isForce) {
                }
            });
        }
    }
}
