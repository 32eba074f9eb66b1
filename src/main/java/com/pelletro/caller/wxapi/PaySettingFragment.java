/*
 * Builds the account and settings screen: it shows the user's name, avatar, ID and membership
 * state, and wires rows that open agreement pages, the store listing, feedback, sharing, logout
 * and account deletion. onCreateView binds every view reference, then init attaches the row
 * listeners. onResume picks a layout from ADSDK.mIsGDT and, when that flag is false, getUserData
 * refreshes the user record over HTTP. freshView turns the locally stored session, login type, VIP
 * flag and expiry into view visibility and text, and runs before and after each fetch and after
 * logout. Taps on the header, VIP, help, copy and exit views go through onClick by view id.
 */
package com.pelletro.caller.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Handle.HandleFunction01;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.ActivityUtil;
import com.pelletro.caller.Utils.LayoutDialogUtil;
import com.pelletro.caller.WebViewActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class PaySettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by the service-agreement and privacy rows; each click overwrites it with a fresh
     * WebViewActivity intent before starting it.
     */
    private Intent mIntent;
    /**
     * Set only in onAttach, so it stays null until the fragment is attached.
     */
    private Activity mActivity;
    /**
     * Used for dialogs, Glide, activity launches and package lookups, so it must be non-null
     * before any of those run.
     */
    private Context mContext;

    TextView mIdUserName;
    TextView mIdOfftime;
    MyNameDetailView mIdPrivate;
    MyNameDetailView mIdAboutUs;
    MyNameDetailView mIdDelUser;
    MyNameDetailView mIdBtQuetion;
    MyNameDetailView mIdBtShare;
    MyNameDetailView mIdBtUpdate;
    RoundedImageView mImgUserLogo;

    TextView mIdUserId;
    ImageView mIdUserIdCopy;

    MyNameDetailView mIdServer;
    View mIdServerLine;

    MyNameDetailView mIdLoginOut;
    LinearLayout mIdLoginLayout;
    TextView mIdBtExit;
    ImageView mIdVipNo;
    ImageView mIdVipYes;
    RelativeLayout mIdVipLayout;
    ImageView mIdVipHelp;

    LinearLayout mIdUserIdLayout;

    LinearLayout mIdUserLayout;
    /**
     * Shown only when ADSDK.mIsGDT is true; onResume toggles it against the login header and
     * account rows.
     */
    LinearLayout mIdGdtLayout;

    /**
     * The context passed here is what dialogs, Glide and activity launches use. With the empty
     * constructor, which the system uses to recreate the fragment, onAttach sets it to the activity.
     */
    public PaySettingFragment(Context con) {
        mContext = con;
    }

    public PaySettingFragment() {

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The context passed to the other constructor wins; the activity is used only when none
        // was given.
        if (mContext == null) {
            mContext = activity;
        }
    }

    /**
     * Returns null if called before onAttach has run.
     */
    public Activity getMyActivity ()
    {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes from the XML are not applied when
        // inflating.
        View view = inflater.inflate(R.layout.http_setting_fragment, null);

        mIdGdtLayout = view.findViewById(R.id.id_gdt_layout);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdUserName = view.findViewById(R.id.id_user_name);
        mIdUserId = view.findViewById(R.id.id_user_id);
        mIdUserIdCopy= view.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = view.findViewById(R.id.id_user_id_layout);
        mIdOfftime = view.findViewById(R.id.id_offtime);
        mIdUserLayout = view.findViewById(R.id.id_user_layout);
        mIdVipHelp = view.findViewById(R.id.id_vip_help);

        mIdVipYes= view.findViewById(R.id.id_vip_yes);
        mIdVipNo = view.findViewById(R.id.id_vip_no);
        mIdLoginLayout = view.findViewById(R.id.id_login_layout);
        mIdVipLayout = view.findViewById(R.id.id_vip_layout);

        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdBtShare= view.findViewById(R.id.id_bt_share);
        mIdServer= view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdAboutUs= view.findViewById(R.id.id_about_us);
        mIdDelUser= view.findViewById(R.id.id_del_user);
        mIdLoginOut= view.findViewById(R.id.id_login_out);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);

        // Only these five views use the fragment's onClick; the MyNameDetailView rows get their
        // own item listeners in init.
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        // Must come after the findViewById calls, because init dereferences mIdBtUpdate and the
        // other rows right away.
        init();
        // This first help-icon state is provisional: freshView hides the icon whenever a session
        // ID is stored and shows it when there is none.
        if (ADSDK.mIsGDT)
        {
            mIdVipHelp.setVisibility(View.GONE);
        }else{
            mIdVipHelp.setVisibility(View.VISIBLE);
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login or pay screens triggers a new fetch
        // when the flag is false.
        if (ADSDK.mIsGDT)
        {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        }else {

            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
    }

    /**
     * Skips the request when there is no network or no stored session ID; the screen is still
     * redrawn from the values saved locally.
     */
    private void getUserData() {
        Log.d("SettingFragment","getUserData001");
        if (!isNetworkConnected(CallerApplication.getContext()) || TextUtils.isEmpty(YYPaySDK.getSessionID(CallerApplication.getContext()))) {
            Log.d("SettingFragment","getUserData002");
            freshView();
            return;
        }
        findUserBean();
    }

    /**
     * Draws the stored state at once so the screen is not blank while the request runs.
     */
    void findUserBean() {
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSucc, String msg) {
                Log.d("SettingFragment","getUserData003");
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // On an expired session, the screen is redrawn and a dialog offers to exit or log
                // in again.
                if (isOffLine)
                {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(mContext,true,"温馨提示","您的登录信息已过期，请重新登录！",true,true,"退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if(isSure)
                            {
                                // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the
                                // application context rather than an activity.
                                Intent intent = new Intent(CallerApplication.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CallerApplication.getContext().startActivity(intent);
                            }else {
                                // Declining the re-login exits the whole app through
                                // CallerApplication.
                                CallerApplication.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads everything from YYPaySDK's stored values and PhoneUtil; it makes no network call of
     * its own.
     */
    private void freshView() {
        Log.d("SettingFragment","getUserData001:freshView");

        // Callbacks that arrive after the fragment is hidden or its view is gone do nothing.
        if (!isVisible())
            return;

        // Any exception is only printed, so a failure partway through leaves some views updated
        // and others not.
        try {

            // A non-empty session ID means signed in; an empty one selects the signed-out branch
            // below.
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(CallerApplication.getContext())))
            {
                mIdVipHelp.setVisibility(View.GONE);
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                // The ID shown here is the same PhoneUtil.getIMEI value that the copy button puts
                // on the clipboard.
                mIdUserId.setText(PhoneUtil.getIMEI(CallerApplication.getContext()));

                Log.d("SettingFragment","YYPaySDK.getLoginByWx(CallerApplication.getContext()):" + YYPaySDK.getLoginByWx(CallerApplication.getContext()));
                // When true, the stored nickname and image URL are shown; otherwise the device
                // brand and model, joined by a carriage return, and the app icon.
                if (YYPaySDK.getLoginByWx(CallerApplication.getContext()))
                {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(CallerApplication.getContext()));
                    Glide.with(mContext).load(YYPaySDK.getWxImg(CallerApplication.getContext())).into(mImgUserLogo);
                }else{
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() +"\r"+ PhoneUtil.getModel());
                    Glide.with(mContext).load(R.mipmap.icon).into(mImgUserLogo);
                }


                // VIP users see their expiry, the VIP badge and no purchase entry; non-VIP users
                // see the plain-user label and the purchase entry.
                if (YYPaySDK.getVip(CallerApplication.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT)
                    {
                        mIdOfftime.setVisibility(View.GONE);
                    }else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    String offTime = YYPaySDK.getOffTime(CallerApplication.getContext());
                    // An expiry starting with "21" is shown as the permanent-member label; any
                    // other value follows the expiry prefix. A null offTime throws here, the catch
                    // swallows it, and the VIP badge views keep their old state.
                    if(offTime.startsWith("21"))
                    {
                        mIdOfftime.setText("到期时间：永久会员");
                    }else{
                        mIdOfftime.setText("到期时间：" + offTime);
                    }
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.VISIBLE);

                }

            }else{
                // Signed out: hides the ID, VIP badges, purchase entry, logout and delete rows,
                // and shows the login prompt and placeholder image.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdVipHelp.setVisibility(View.VISIBLE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(mContext).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per view creation; listeners capture mContext, so it must be set before any row is
     * tapped.
     */
    private void init() {
        // getVersion returns an empty string on failure, so the row then shows only the prefix.
        mIdBtUpdate.setDetail("当前版本" + getVersion());

        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(mContext, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(mContext, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Only the confirm button acts: it clears the login through YYPaySDK and redraws,
                // which switches to the signed-out layout.
                YYSDK.getInstance().showSure(mContext, "温馨提示", "您是否要退出登录么？",
                        "取消",
                        "确定",
                        true,true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                YYPaySDK.getInstance().loginOut();
                                freshView();
                            }
                        }, new OnCancelListener(){
                            @Override
                            public void onCancel(){

                            }
                        });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                // The page address is ADSDK.HOST, then appFlag, then the page name; for example
                // HOST "h" and appFlag "a" give "h/a/server.html".
                mIntent.putExtra("url",ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {
            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url",ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // In GDT mode the update row only shows a toast and never opens the store.
                if (ADSDK.mIsGDT) {
                    ToastUtil.info("已经是最新版本！");
                } else {
                    openByMarket(mContext, mContext.getPackageName());
                }
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                HandleFunction01.feedback(mContext);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {
            }
        });
    }

    public void openByMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a plain-text store link built from the package name through the system chooser.
     */
    private void ShareApk() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * Returns the versionName of this app's own package, or an empty string if the lookup throws.
     */
    private String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // isAvailable reports whether a connection is possible, not that one is already
                // established.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Puts the text on the system clipboard as plain text; any failure is only printed.
     */
    public void setCopyText(Context context, String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", text);
            cmb.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_exit:
                CallerApplication.getInstance().exit();
                break;
            case R.id.id_login_layout:
                // The return value of checkLogin is not used here; whatever it does on its own is
                // the whole response to tapping the header.
                YYPaySDK.getInstance().checkLogin(mContext);
                break;
            case R.id.id_user_id_copy:
                // The copied ID comes from the same call freshView uses to display it.
                setCopyText(CallerApplication.getContext(), PhoneUtil.getIMEI(CallerApplication.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:

                // Both buttons of the bottom dialog only dismiss it; its content is static apart
                // from the section toggled below.
                Dialog dialog_buttom_vip_help = LayoutDialogUtil.createBottomDailog(mContext, R.layout.http_dialog_buttom_vip_help);

                LinearLayout mId_hide_vip_help = dialog_buttom_vip_help.findViewById(R.id.id_hide_vip_help);
                // The section is hidden in GDT mode, matching how the help icon is hidden in
                // onCreateView.
                if (ADSDK.mIsGDT)
                {
                    mId_hide_vip_help.setVisibility(View.GONE);
                }else {
                    mId_hide_vip_help.setVisibility(View.VISIBLE);
                }

                MyButtomView mId_my_buttomview = dialog_buttom_vip_help.findViewById(R.id.id_my_buttomview);
                mId_my_buttomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View item) {
                        dialog_buttom_vip_help.dismiss();
                    }

                    @Override
                    public void onSureClick(View item) {
                        dialog_buttom_vip_help.dismiss();
                    }
                });
                break;
            case R.id.id_vip_layout:
                // When checkLogin returns true the handler returns early and the pay screen is not
                // opened; otherwise PayVIPActivity starts.
                if(YYPaySDK.getInstance().checkLogin(mContext))
                    return;

                ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
                break;
        }
    }
}
