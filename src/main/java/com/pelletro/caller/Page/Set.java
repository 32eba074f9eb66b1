/*
 * Builds a settings screen inside a fragment. It looks up views from the host activity, attaches
 * an action to each row, and redraws a user header from values read through YYPaySDK.
 * onActivityCreated runs init before initSetting because every listener is attached to a field
 * that init fills. On each resume the ADSDK.mIsGDT flag picks between two modes: one hides the
 * login, logout and delete rows, and the other shows them and calls getUserData. getUserData,
 * findUserBean and the logout confirmation all end in freshView, which sets the header's
 * visibility and text from the stored session.
 */
package com.pelletro.caller.Page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Handle.HandleFunction01;
import com.pelletro.caller.R;
import com.pelletro.caller.WebViewActivity;
import com.pelletro.caller.wxapi.AboutUsActivity;
import com.pelletro.caller.wxapi.DelUserActivity;
import com.pelletro.caller.wxapi.HttpUtilXYPro;
import com.pelletro.caller.wxapi.LoginActivity;
import com.pelletro.caller.wxapi.PayVIPActivity;
import com.pelletro.caller.wxapi.PhoneUtil;
import com.pelletro.caller.wxapi.YYPaySDK;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * The view fields stay null until init runs, so onResume and every click handler depend on
 * onActivityCreated having completed first.
 */
public class Set extends Fragment implements View.OnClickListener {

    private List<Chu_Recyle01> list;
    private GridLayoutManager mLayoutManager;
    private RecyclerView mSetItems;

    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    /**
     * Shared by the service-agreement and privacy handlers; each one overwrites it with a new
     * WebViewActivity intent before starting it.
     */
    private Intent mIntent;

    private Button mSetB1;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtVoice;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    private View mIdServerLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStatet) {
        return inflater.inflate(R.layout.http_setting_silde,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first because initSetting calls setters on the fields init assigns, and
        // any field still null would throw a NullPointerException.
        init();
        initSetting();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again on every resume, so coming back from the login, payment or delete
        // screens redraws the header; the network lookup runs only in the non-GDT mode.
        if(ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        }else{
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
    }
    private void initSetting(){
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns true the click ends here; only a false result opens
                // PayVIPActivity.
                if(YYPaySDK.getInstance().checkLogin(getActivity())){
                    return;
                }
                com.pelletro.caller.Utils.ActivityUtil.skipActivity(getActivity(), PayVIPActivity.class);
            }
        });
        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result is ignored, so this click relies only on what checkLogin
                // itself does.
                YYPaySDK.getInstance().checkLogin(getActivity());
            }
        });

            // Set once here rather than on resume, so the version text stays fixed for the
            // fragment's lifetime.
            mIdBtUpdate.setDetail("当前版本"+ PhoneUtil.getVersion());
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallerApplication.getInstance().exit();
            }
        });
        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows as the user ID;
                // setCopyText catches its own exceptions, so the toast follows every tap.
                setCopyText(CallerApplication.getContext(), PhoneUtil.getIMEI(CallerApplication.getContext()));
                ToastUtil.success("ID复制成功！");

            }
        });
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                com.pelletro.caller.Utils.ActivityUtil.skipActivity(getActivity(),DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                com.pelletro.caller.Utils.ActivityUtil.skipActivity(getActivity(),AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Only the confirm callback acts; the cancel callback is empty, so dismissing the
                // dialog leaves the session untouched.
                YYSDK.getInstance().showSure( getActivity(), "温馨提示", "您是否要退出登录么？", "取消", "确定", true, true,

                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                YYPaySDK.getInstance().loginOut();
                                // freshView re-reads the session ID after loginOut, so the header
                                // and the logout and delete rows match the new state without
                                // waiting for onResume.
                                freshView();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The page address is ADSDK.HOST, then ADSDK.appFlag, then server.html, joined
                // with slashes; the privacy row below differs only in its title and file name.
                mIntent.putExtra("url",  ADSDK.HOST+"/"+ADSDK.appFlag+"/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(getActivity(), WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/"+ADSDK.appFlag+"/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Opens this app's own store entry through openByMarket, which catches the failure
                // when no app handles the market URI.
                openByMarket(getActivity(),getActivity().getPackageName());
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdBtVoice.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                com.pelletro.caller.Utils.ActivityUtil.skipActivity(getActivity(), VoiceSettingActivity.class);
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                HandleFunction01.sendMail02(getActivity());
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean ischecked) {

            }
        });
    }

    private void getUserData() {
        // The remote lookup needs both an available network and a non-empty stored session ID; if
        // either is missing, freshView only draws the cached state.
        if(isNetworkConnected(CallerApplication.getContext())&& !TextUtils.isEmpty( YYPaySDK.getSessionID(CallerApplication.getContext()))) {
            findUserBean();
        }else{
            freshView();
        }
    }

    /**
     * 检测网络是否连接
     * @param context
     * @return
     */
    public  boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise the
        // answer is NetworkInfo.isAvailable for the active network.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取用户信息
     */
    void findUserBean(){
        // Draws the cached state at once so the header is filled while the request is in flight;
        // the first callback redraws again whatever its success flag or message.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean success, String message) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean offLine) {
                // Only an offline result from the second callback shows the expired-login dialog,
                // after freshView has redrawn the header; a false value does nothing here.
                if(offLine){
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(getActivity(),true, "温馨提示", "您的登录信息已过期，请重新登录！",
                            true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isRight) {
                            if(isRight){
                                // The right-hand choice starts LoginActivity from the application
                                // context, and Android requires FLAG_ACTIVITY_NEW_TASK when an
                                // activity is started from a non-activity context; any other
                                // choice exits the whole application.
                                Intent ie = new Intent(CallerApplication.getContext(), LoginActivity.class);
                                ie.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                CallerApplication.getContext().startActivity(ie);
                            }else{
                                CallerApplication.getInstance().exit();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新UI
     */
    private void freshView(){
        try{
            // Logged-in state is judged only by a non-empty session ID; the whole update sits in a
            // try block, so an exception part-way leaves the earlier views changed and the later
            // ones as they were.
            if(!TextUtils.isEmpty(YYPaySDK.getSessionID(CallerApplication.getContext()))){
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(CallerApplication.getContext()));
                // getLoginByWx chooses the identity shown. True uses the stored nickname and an
                // image URL loaded by Glide; false uses brand and model separated by a carriage
                // return, plus the app icon. Both branches show the logout and delete rows.
                if(YYPaySDK.getLoginByWx(CallerApplication.getContext())){
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(CallerApplication.getContext()));
                    Glide.with(getActivity()).load(YYPaySDK.getWxImg(CallerApplication.getContext())).into(mImgUserLogo);
                }else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand()+"\r"+PhoneUtil.getModel());
                    Glide.with(getActivity()).load(R.mipmap.icon).into(mImgUserLogo);
                }
                if(YYPaySDK.getVip(CallerApplication.getContext())){
                    mIdOfftime.setVisibility(View.VISIBLE);
                    // In GDT mode the expiry line is hidden again right after being shown, so only
                    // the non-GDT mode displays it for members.
                    if(ADSDK.mIsGDT){
                        mIdOfftime.setVisibility(View.GONE);
                    }else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(CallerApplication.getContext());
                    // Any stored expiry value that starts with "21" is shown as a permanent
                    // membership; any other value is appended to the label unchanged.
                    if(offTime.startsWith("21")){
                        mIdOfftime.setText("到期时间：永久会员");
                    }else{
                        mIdOfftime.setText("到期时间："+offTime);
                    }
                    // Members see the VIP badge and lose the upgrade entry; non-members get the
                    // reverse.
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.GONE);

                }else{
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);

                }


            }else{
                // Logged-out state: a placeholder name, the login background image and prompt
                // text, with the VIP, logout and delete rows hidden so none of those actions can
                // be reached.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(getActivity()).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);

                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * 应用市场下载
     * @param context
     * @param AppPackageName
     */
    public void openByMarket(Context context, String AppPackageName) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+AppPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void ShareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text is a store-page link ending in this app's package name, and
        // createChooser makes the user pick the target app each time.
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName="+getActivity().getPackageName());
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, "分享到"));
    }
    public  void setCopyText(Context context, String s) {
        try {
            // Failures, such as a missing clipboard service, are caught and printed, so callers
            // get no signal that the copy failed.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData clipData=ClipData.newPlainText("Label", s);
            cm.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {
        // Views are found through the activity rather than the fragment's own view, so this works
        // only once the inflated layout is attached, which holds by onActivityCreated; an id that
        // also occurs elsewhere in the activity resolves to the first match found.
        mIdGdtLayout = getActivity().findViewById(R.id.id_gdt_layout);
        mImgUserLogo = getActivity().findViewById(R.id.img_user_logo);
        mIdUserName = getActivity().findViewById(R.id.id_user_name);
        mIdUserId = getActivity().findViewById(R.id.id_user_id);
        mIdUserIdCopy = getActivity().findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = getActivity().findViewById(R.id.id_user_id_layout);
        mIdOfftime = getActivity().findViewById(R.id.id_offtime);
        mIdVipYes = getActivity().findViewById(R.id.id_vip_yes);
        mIdLoginLayout = getActivity().findViewById(R.id.id_login_layout);
        mIdVipLayout = getActivity().findViewById(R.id.id_vip_layout);

        mIdBtVoice = getActivity().findViewById(R.id.id_bt_voice);
        mIdBtQuetion = getActivity().findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = getActivity().findViewById(R.id.id_bt_update);
        mIdBtShare = getActivity().findViewById(R.id.id_bt_share);
        mIdServer = getActivity().findViewById(R.id.id_server);
        mIdServerLine = getActivity().findViewById(R.id.id_server_line);

        mIdPrivate = getActivity().findViewById(R.id.id_private);
        mIdAboutUs = getActivity().findViewById(R.id.id_about_us);
        mIdDelUser = getActivity().findViewById(R.id.id_del_user);
        mIdLoginOut = getActivity().findViewById(R.id.id_login_out);


        mIdBtExit = getActivity().findViewById(R.id.id_bt_exit);
        mIdScrollvewi = getActivity().findViewById(R.id.id_scrollvewi);
    }

    public void onClick(View v){
        // Only the set_b1 id is handled, and it exits the application; other ids fall through and
        // do nothing.
        switch (v.getId()){
            case R.id.set_b1 :
                CallerApplication.getInstance().exit();
                break;
        }
    }
    /**
     * 跳转网页
     * @param mContext
     * @param title
     * @param url
     */
    private void Jump_web(Context mContext, String title, String url) {
        // Builds the same title-and-url WebViewActivity intent that the agreement rows build
        // inline, but in a local variable instead of the shared mIntent field.
        Intent LogIntent = new Intent(mContext, WebViewActivity.class);
        LogIntent.putExtra("title", title);
        LogIntent.putExtra("url", url);
        startActivity(LogIntent);
    }

}
