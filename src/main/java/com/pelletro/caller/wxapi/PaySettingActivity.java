/*
 * Shows a settings screen with a user header, VIP status and rows for feedback, update, sharing,
 * the two agreement pages, about, account deletion and logout. onCreate binds the views and wires
 * the row listeners once; onResume then picks one of two layouts from the ADSDK.mIsGDT flag and,
 * outside that mode, refreshes the user data. getUserData checks the network and the session,
 * findUserBean asks HttpUtilXYPro for the user record, and freshView redraws the header before and
 * after the reply. freshView reads everything it shows from values stored in YYPaySDK. Header
 * clicks go through onClick, while each row has its own listener set up in init.
 */
package com.pelletro.caller.wxapi;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Handle.HandleFunction01;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.ActivityUtil;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.caller.Utils.LayoutDialogUtil;
import com.pelletro.caller.WebViewActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

/**
 * Acts as the single click listener for the header views registered in initView; the rows use
 * MyNameDetailView listeners instead.
 */
public class PaySettingActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private LinearLayout mIdUserLayout;
    private ImageView mIdVipHelp;
    private ImageView mIdVipYes;
    private ImageView mIdVipNo;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private MyNameDetailView mIdSet;
    private ScrollView mIdScrollvewi;
    private LinearLayout mIdGdtLayout;
    /**
     * Shared by the service-agreement and privacy rows; each click replaces it with a fresh Intent
     * before starting WebViewActivity.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initView looks up every view in it and a lookup
        // before this returns null.
        setContentView(R.layout.http_setting_activity);
        initView();
        // init runs after initView because it dereferences the row fields that initView assigns.
        init();
    }

    private void initView() {
        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdUserLayout = findViewById(R.id.id_user_layout);
        mIdVipHelp = findViewById(R.id.id_vip_help);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdVipNo = findViewById(R.id.id_vip_no);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdSet = findViewById(R.id.id_set);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);

        // Only these four views are routed to onClick; the title bar and the rows get separate
        // listeners.
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // Asks for confirmation before leaving the app; only a true result calls
                // CallerApplication's exit, and any other result leaves the screen as it is.
                YYPaySDK.getInstance().showSureDialog(PaySettingActivity.this, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new YYPaySDK.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if(result){
                            CallerApplication.getInstance().exit();
                        }
                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once, so returning from the login, VIP or delete screens
        // redraws the current state.
        if (ADSDK.mIsGDT) {

            mIdVipHelp.setVisibility(View.GONE);
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);

            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {

            mIdVipHelp.setVisibility(View.VISIBLE);
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);

            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);

            // freshView, reached through getUserData, can override the visibilities just set: with
            // no session it hides logout and delete again and shows the help icon.
            getUserData();
        }
    }

    /**
     * Decides whether a server request is worth making; both paths end in at least one freshView
     * call.
     */
    private void getUserData() {
        Log.d("SettingFragment", "getUserData001");
        // With no network or an empty session ID, the view is drawn from stored values and no
        // request is sent.
        if (!isNetworkConnected(CallerApplication.getContext())
                || TextUtils.isEmpty(YYPaySDK.getSessionID(CallerApplication.getContext()))) {
            Log.d("SettingFragment", "getUserData002");
            freshView();
            return;
        }
        findUserBean();
    }

    /**
     * Package-private, unlike the other helpers here, so it can be called from outside this class
     * within the package.
     */
    void findUserBean() {
        // Paints the cached state at once so the header is filled while the request is in flight.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean result, String msg) {
                Log.d("SettingFragment", "getUserData003");
                // Repaints after every reply, whatever result and msg hold, so any values the
                // request stored show up.
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffline) {
                // A false isOffline does nothing here; only the offline case redraws and raises
                // the expired-login dialog.
                if (isOffline) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(PaySettingActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录",
                            new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean result) {
                            if (result) {
                                Intent intent = new Intent(CallerApplication.getContext(), LoginActivity.class);
                                // NEW_TASK is needed because the activity is started from the
                                // application context, not from this Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CallerApplication.getContext().startActivity(intent);
                            } else {
                                // The other choice closes the whole app rather than only this
                                // screen.
                                CallerApplication.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Chooses between a logged-out header and a logged-in header from the stored session ID, then
     * sets the VIP views within the logged-in case.
     */
    private void freshView() {
        // An empty or null session ID counts as logged out, which hides the ID row, the VIP entry,
        // logout and account deletion.
        if (TextUtils.isEmpty(YYPaySDK.getSessionID(CallerApplication.getContext()))) {
            mIdUserIdLayout.setVisibility(View.GONE);
            mIdVipHelp.setVisibility(View.VISIBLE);
            mIdOfftime.setVisibility(View.VISIBLE);
            mIdUserName.setText("登录账号");
            Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
            mIdOfftime.setText("登录账号，畅享专属权益");
            mIdVipYes.setVisibility(View.GONE);
            mIdVipNo.setVisibility(View.GONE);
            mIdVipLayout.setVisibility(View.GONE);

            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdUserIdLayout.setVisibility(View.VISIBLE);
            mIdVipHelp.setVisibility(View.GONE);
            // The ID shown is the device value from PhoneUtil.getIMEI, the same value the copy
            // icon in onClick puts on the clipboard.
            mIdUserId.setText(PhoneUtil.getIMEI(CallerApplication.getContext()));

            Log.d("SettingFragment", "YYPaySDK.getLoginByWx(CallerApplication.getContext()):" + YYPaySDK.getLoginByWx(CallerApplication.getContext()));
            // Both branches show logout and delete; they differ only in where the name and the
            // avatar come from.
            if (YYPaySDK.getLoginByWx(CallerApplication.getContext())) {
                mIdLoginOut.setVisibility(View.VISIBLE);
                mIdDelUser.setVisibility(View.VISIBLE);
                mIdUserName.setText(YYPaySDK.getWxNickName(CallerApplication.getContext()));
                Glide.with(this).load(YYPaySDK.getWxImg(CallerApplication.getContext())).into(mImgUserLogo);
            } else {
                mIdLoginOut.setVisibility(View.VISIBLE);
                mIdDelUser.setVisibility(View.VISIBLE);
                // Brand and model are joined with a carriage return, so the name reads as two
                // parts of one label.
                mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                Glide.with(this).load(R.mipmap.icon).into(mImgUserLogo);
            }

            // The final visibility of the expiry line depends only on ADSDK.mIsGDT: it is hidden
            // in that mode and shown otherwise.
            if (YYPaySDK.getVip(CallerApplication.getContext())) {
                mIdOfftime.setVisibility(View.VISIBLE);
                if (ADSDK.mIsGDT) {
                    mIdOfftime.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                }

                String mOffTime = YYPaySDK.getOffTime(CallerApplication.getContext());
                // An expiry date in the 2100s is shown as a permanent membership
                if (mOffTime.startsWith("21")) {
                    mIdOfftime.setText("到期时间：永久会员");
                } else {
                    mIdOfftime.setText("到期时间：" + mOffTime);
                }
                mIdVipYes.setVisibility(View.VISIBLE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
            } else {
                // A logged-in non-VIP user sees the plain-user label, the not-VIP badge and the
                // VIP entry that opens PayVIPActivity.
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdOfftime.setText("普通用户");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.VISIBLE);
                mIdVipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init() {

        // getVersion returns an empty string on failure, so the detail then shows only the label
        // text.
        mIdBtUpdate.setDetail("当前版本" + getVersion());

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                // Opens the account deletion screen; the row is only visible when freshView finds
                // a session and the flag is off.
                ActivityUtil.skipActivity(PaySettingActivity.this,DelUserActivity.class);
            }
        });

        mIdSet.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(PaySettingActivity.this, AboutUsActivity.class);
            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                // Logout is confirmed first; a false result leaves the session untouched.
                YYPaySDK.getInstance().showSureDialog(PaySettingActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true,
                        "取消", "确定", new YYPaySDK.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            YYPaySDK.getInstance().loginOut();
                            // Redrawing right after loginOut switches the header to the logged-out
                            // branch without waiting for the next resume.
                            freshView();
                        }
                    }
                });
            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(PaySettingActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The page URL is built as ADSDK.HOST, a slash, ADSDK.appFlag and the file name,
                // so both values must be set before this row is tapped.
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                startActivity(mIntent);
            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(PaySettingActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                startActivity(mIntent);
            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                // In ADSDK.mIsGDT mode only a toast is shown and no store page is opened.
                if (ADSDK.mIsGDT) {
                    ToastUtil.info("已经是最新版本！");
                } else {
                    openByMarket(PaySettingActivity.this, getPackageName());
                }
            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View v) {
                HandleFunction01.feedback(PaySettingActivity.this);
            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
            }
            @Override
            public void onItemClick(View v) {
                ShareApk();
            }
        });
    }

    /**
     * Opens the app's store page through a market URI built from the package name. Any exception,
     * such as having no app that handles the market scheme, is printed and swallowed, so the tap
     * then does nothing visible.
     */
    public void openByMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shares a text link built from this app's package name through the system chooser rather than
     * sending an APK file.
     */
    private void ShareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String shareApk = "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareApk);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Returns the versionName from the package manager, or an empty string if the lookup throws.
     */
    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true only when the context is non-null, an active network exists and it reports
     * itself available; a null context or no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Puts mInfo on the clipboard as plain text; failures are printed and swallowed, so the
     * caller's success toast shows even if the copy did not happen.
     */
    public void setCopyText(Context mContext, String mInfo) {
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", mInfo);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's ID; only the four views registered in initView reach this
        // method.
        switch (v.getId()) {
            case R.id.id_user_id_copy:
                setCopyText(CallerApplication.getContext(), PhoneUtil.getIMEI(CallerApplication.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:
                // Builds a fresh bottom dialog on each tap, and its hideable section follows the
                // ADSDK.mIsGDT flag.
                final Dialog dialog = LayoutDialogUtil.createBottomDailog(this, R.layout.http_dialog_buttom_vip_help);
                LinearLayout mIdHideVipHelp = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT) {
                    mIdHideVipHelp.setVisibility(View.GONE);
                } else {
                    mIdHideVipHelp.setVisibility(View.VISIBLE);
                }
                MyButtomView mIdMyButtomView = dialog.findViewById(R.id.id_my_buttomview);
                // Both buttons only dismiss the dialog; neither carries out any further action.
                mIdMyButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.id_login_layout:
                // The return value of checkLogin is not used here, unlike in the VIP case below.
                YYPaySDK.getInstance().checkLogin(this);
                break;
            case R.id.id_vip_layout:
                // When checkLogin returns true the method returns early and PayVIPActivity is not
                // opened; only a false result goes on to the VIP screen.
                if (YYPaySDK.getInstance().checkLogin(this)){
                    return;
                }
                ActivityUtil.skipActivity(PaySettingActivity.this, PayVIPActivity.class);
                break;
            default:
                break;
        }
    }

}
