/*
 * Shows a VIP purchase screen with four price tiers, a choice of two payment channels and a pay
 * button. The prices come from DataUtil.nowNoicBean, read only after ADSDK.freshAD reports
 * success. onClick records the chosen tier in mLevel and mPayMoneyNum and the channel in mIsWx,
 * and the pay methods read all three. On the Alipay path, the order string from zfbPay goes to
 * PayTask on a worker thread, and EventBus brings the result back to onMessageEvent on the main
 * thread. That is why the activity registers in onCreate and unregisters in onDestroy.
 */
package com.pelletro.caller.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.BaseActivity;
import com.pelletro.caller.Utils.DataUtil;
import com.pelletro.caller.Utils.LogUtil;
import com.pelletro.caller.WebViewActivity;
import com.pelletro.caller.wxapi.Bean.VipSupportBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.MyGridView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.YYConerTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single click listener for the tier cards, the channel rows, the pay button and the
 * agreement link. Its defaults are the year tier and the non-Wx channel.
 */
public class PayVIPActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PayVIPActivity";
    TitleBarView mIdTitleBar;
    MyGridView mIdGridview;
    TextView mIdMoney01;
    TextView mIdMoney01Old;
    TextView mIdMoney01Name;
    LinearLayout mIdPayDay;
    TextView mIdMoney02;
    TextView mIdMoney02Old;
    TextView mIdMoney02Name;
    LinearLayout mIdPayMonth;
    TextView mIdMoney03;
    TextView mIdMoney03Old;
    TextView mIdMoney03Name;
    LinearLayout mIdPayYear;
    TextView mIdMoney04;
    TextView mIdMoney04Old;
    TextView mIdMoney04Name;
    LinearLayout mIdPayEver;
    ImageView mIdZfbChose;
    LinearLayout mIdZfbLayout;
    ImageView mIdWxChose;
    LinearLayout mIdWxLayout;
    TextView mIdMoney;
    LinearLayout mIdBtPay;
    private YYConerTextView mLeftText;
    /**
     * False until the Wx row is tapped, so the Alipay branch is the default both for display and
     * for payment.
     */
    private boolean mIsWx;
    /**
     * Price of the chosen tier in whole units, copied from nowNoicBean. It is zero until showData
     * runs, and it is multiplied by 100 before being sent to the server.
     */
    private int mPayMoneyNum;
    /**
     * Tier key: day, month, year or ever. It starts at year to match the price showData
     * preselects. It is sent to the server as is and mapped to one letter for the order
     * description.
     */
    private String mLevel = "year";
    private LinearLayout mBtPayServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_pay);
        // initView must run first, because the title bar listener, showGridView and showData all
        // use fields that it assigns.
        initView();
        // The guard avoids a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // The grid is static and fills at once. The prices need a network refresh, so showMoney
        // loads them asynchronously afterwards.
        showGridView();
        showMoney();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops a payment result posted by a thread that finishes after the screen
        // closes from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void showMoney() {
        // The loading dialog covers the screen until freshAD answers, and the callback hides it on
        // both outcomes.
        LoadingDialog.show(PayVIPActivity.this, LoadingDialog.DialogType.CENTER, true, "");
        ADSDK.getInstance().freshAD(this, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isSuccess) {
                LoadingDialog.hidden();
                // Without a successful refresh there are no prices to show, so the screen closes
                // after the error toast.
                if (isSuccess){
                    showData();
                }else {
                    ToastUtil.err("数据请求出错，请重新进入或检查网络！");
                    finish();
                }
            }
        });
    }

    private void showData() {
        // A day price of zero is taken to mean the price data did not load. In that case no price
        // is shown and the screen closes.
        if (DataUtil.nowNoicBean.getVip_day()!=0){
            mIdMoney01.setText(""+DataUtil.nowNoicBean.getVip_day());
            mIdMoney01Old.setText("原价："+DataUtil.nowNoicBean.getVip_day_old());
            // OR-ing in the strike-through flag keeps the view's other paint flags and crosses out
            // the original price.
            mIdMoney01Old.setPaintFlags(mIdMoney01Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIdMoney02.setText(""+DataUtil.nowNoicBean.getVip_month());
            mIdMoney02Old.setText("原价："+DataUtil.nowNoicBean.getVip_month_old());
            mIdMoney02Old.setPaintFlags(mIdMoney02Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIdMoney03.setText(""+DataUtil.nowNoicBean.getVip_year());
            mIdMoney03Old.setText("原价："+DataUtil.nowNoicBean.getVip_year_old());
            mIdMoney03Old.setPaintFlags(mIdMoney03Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mIdMoney04.setText(""+DataUtil.nowNoicBean.getVip_ever());
            mIdMoney04Old.setText("原价："+DataUtil.nowNoicBean.getVip_ever_old());
            mIdMoney04Old.setPaintFlags(mIdMoney04Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Preselects the year price so it matches the default mLevel. For example, if
            // getVip_year returns 98, the total shows ¥98 and 9800 is later sent as the amount.
            mPayMoneyNum =DataUtil.nowNoicBean.getVip_year();
            showFinaleMoney();
        }else {
            ToastUtil.err("数据请求出错，请联系管理员！");
            finish();
        }
    }

    private void showFinaleMoney() {
        // Writes ¥ followed by mPayMoneyNum, so 30 becomes ¥30. The text is the same whichever
        // channel is selected.
        if (mIsWx){
            mIdMoney.setText("¥"+mPayMoneyNum);
        }else {
            mIdMoney.setText("¥"+mPayMoneyNum);
        }
    }

    private void showGridView() {
        // Four fixed feature entries, each a label with a local drawable, shown through MyAdapter.
        List<VipSupportBean> mList = new ArrayList<>();
        mList.add(new VipSupportBean("解锁所有功能",R.drawable.http_s_lock));
        mList.add(new VipSupportBean("支持本地备份",R.drawable.http_s_yun));
        mList.add(new VipSupportBean("去启动页广告",R.drawable.http_s_ad));
        mList.add(new VipSupportBean("支持更多权益",R.drawable.http_s_more));
        mIdGridview.setAdapter(new MyAdapter(mList));
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdMoney01 = findViewById(R.id.id_money01);
        mIdMoney01Old = findViewById(R.id.id_money01_old);
        mIdMoney01Name = findViewById(R.id.id_money01_name);
        mIdPayDay = findViewById(R.id.id_pay_day);
        mIdMoney02 = findViewById(R.id.id_money02);
        mIdMoney02Old = findViewById(R.id.id_money02_old);
        mIdMoney02Name = findViewById(R.id.id_money02_name);
        mIdPayMonth = findViewById(R.id.id_pay_month);
        mIdMoney03 = findViewById(R.id.id_money03);
        mIdMoney03Old = findViewById(R.id.id_money03_old);
        mIdMoney03Name = findViewById(R.id.id_money03_name);
        mIdPayYear = findViewById(R.id.id_pay_year);
        mLeftText = findViewById(R.id.left_text);
        mIdMoney04 = findViewById(R.id.id_money04);
        mIdMoney04Old = findViewById(R.id.id_money04_old);
        mIdMoney04Name = findViewById(R.id.id_money04_name);
        mIdPayEver = findViewById(R.id.id_pay_ever);
        mIdZfbChose = findViewById(R.id.id_zfb_chose);
        mIdZfbLayout = findViewById(R.id.id_zfb_layout);
        mIdWxChose = findViewById(R.id.id_wx_chose);
        mIdWxLayout = findViewById(R.id.id_wx_layout);
        mIdMoney = findViewById(R.id.id_money);
        mIdBtPay = findViewById(R.id.id_bt_pay);

        // Every clickable view routes to onClick, which dispatches on the view id.
        mIdPayDay.setOnClickListener(this);
        mIdPayMonth.setOnClickListener(this);
        mIdPayYear.setOnClickListener(this);
        mIdPayEver.setOnClickListener(this);
        mIdZfbLayout.setOnClickListener(this);
        mIdWxLayout.setOnClickListener(this);
        mIdBtPay.setOnClickListener(this);

        mBtPayServer = findViewById(R.id.bt_pay_server);
        mBtPayServer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_pay_day:
                // Each tier case resets all four backgrounds and then highlights one, so exactly
                // one card looks selected.
                mIdPayDay.setBackgroundResource(R.drawable.http_vipbg01_chose);
                mIdPayMonth.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.http_vipbg01);
                // The price is read only when nowNoicBean is set. Otherwise mPayMoneyNum keeps its
                // last value, while mLevel still changes below.
                if (DataUtil.nowNoicBean!=null){
                    mPayMoneyNum=DataUtil.nowNoicBean.getVip_day();
                }
                showFinaleMoney();
                mLevel="day";
                break;
            case R.id.id_pay_month:
                mIdPayDay.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.http_vipbg01_chose);
                mIdPayYear.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.http_vipbg01);
                if (DataUtil.nowNoicBean!=null){
                    mPayMoneyNum=DataUtil.nowNoicBean.getVip_month();
                }
                showFinaleMoney();
                mLevel="month";
                break;
            case R.id.id_pay_year:
                mIdPayDay.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.http_vipbg01_chose);
                mIdPayEver.setBackgroundResource(R.drawable.http_vipbg01);
                if (DataUtil.nowNoicBean!=null){
                    mPayMoneyNum=DataUtil.nowNoicBean.getVip_year();
                }
                showFinaleMoney();
                mLevel="year";
                break;
            case R.id.id_pay_ever:
                mIdPayDay.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.http_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.http_vipbg01_chose);
                if (DataUtil.nowNoicBean!=null){
                    mPayMoneyNum=DataUtil.nowNoicBean.getVip_ever();
                }
                showFinaleMoney();
                mLevel="ever";
                break;
            case R.id.id_zfb_layout:
                // Only one check mark stays visible, and mIsWx records which channel it marks.
                mIdWxChose.setVisibility(View.GONE);
                mIdZfbChose.setVisibility(View.VISIBLE);
                mIsWx = false;
                showFinaleMoney();
                break;
            case R.id.id_wx_layout:
                mIdWxChose.setVisibility(View.VISIBLE);
                mIdZfbChose.setVisibility(View.GONE);
                mIsWx = true;
                showFinaleMoney();
                break;
            case R.id.id_bt_pay:
                // The Wx path needs that package installed. Without it, the user gets a warning
                // and no order is created.
                if (mIsWx){
                    if (checkPackName(CallerApplication.getContext(),"com.tencent.mm")){
                        startWxPay();
                    }else {
                        ToastUtil.warning("请先安装微信！");
                        return;
                    }
                }else {
                    // When the package is missing, this branch shows the warning and still goes on
                    // to aliPay.
                    if (!checkPackName(CallerApplication.getContext(),"com.eg.android.AlipayGphone")){
                        ToastUtil.warning("请先安装支付宝！");
                    }
                    aliPay(this);
                }
                break;
            case R.id.bt_pay_server:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title","《会员服务协议》");
                // The agreement URL is built from ADSDK.HOST and ADSDK.appFlag as
                // HOST/appFlag/payserver.html.
                intent.putExtra("url",ADSDK.HOST+"/"+ADSDK.appFlag+"/payserver.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 根据包名判断是否安装
     */
    private boolean checkPackName(Context context, String packageName) {
        // Lists installed packages with flags 0 and compares each name exactly. It returns false
        // when the list is null or nothing matches.
        List <PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void aliPay(Context context){
        // Maps mLevel to one letter, day to D, month to M, year to Y and ever to E. D is kept as
        // the fallback for any other value.
        String level = "D";
        switch (mLevel){
            case "day":
                level="D";
                break;
            case "month":
                level="M";
                break;
            case "year":
                level="Y";
                break;
            case "ever":
                level="E";
                break;
        }
        // The description is the value from PhoneUtil.getIMEI, an underscore, the tier letter and
        // the fee label. With the year tier it ends in _YVIP费用.
        String desc = PhoneUtil.getIMEI(context)+"_"+level+"VIP费用";
        // Converts whole units to hundredths with int arithmetic, so 98 becomes 9800 and is sent
        // as the string "9800".
        int amount = mPayMoneyNum *100;
        // On success, data is the order string passed to payByInfo. On failure, data is shown as
        // the error message.
        HttpUtilXYPro.getInstance().zfbPay(mLevel, amount + "", desc, new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String data) {
                if (isSuccess) {
                    payByInfo(data);
                } else {
                    ToastUtil.err(data);
                }
            }
        });
    }

    private void payByInfo(final String orderInfo) {
        // PayTask.payV2 blocks until the user completes or leaves the payment flow, so it runs on
        // its own thread. The true argument asks the SDK to show its loading UI.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                LogUtil.d(TAG,"支付宝付款信息："+orderInfo);
                PayTask alipay = new PayTask(PayVIPActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // Wraps the raw result map so the subscriber can read the status and the result
                // text.
                AliPayResult payResult = new AliPayResult(result);
                LogUtil.d("PayDemoActivity","付款结果："+payResult.getResult()+":"+payResult.getResultStatus());

                //这里使用EventBus来传递支付结果,因为该逻辑是在子线程,所以EventBus的订阅事件使用:@Subscribe(threadMode = ThreadMode.MAIN)
                EventBus.getDefault().post(payResult);
            }
        };

        // 必须异步调用
        payThread.start();
    }

    /**
     * 定义一个推送消息事件,在消息订阅者中进行处理(这里就是支付宝支付结果)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliPayResult payResult) {
        LogUtil.d(TAG,"支付宝付款结果："+payResult.getResult());
        //确认支付成功的就是9000字段
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            ToastUtil.success("支付成功");
            // Only the success branch hands this activity to YYPaySDK.showPayResult. Any other
            // status just shows the failure toast.
            YYPaySDK.getInstance().showPayResult(this);
        } else {
            ToastUtil.err("支付失败");
        }
    }

    private void startWxPay() {
        // Same tier-to-letter mapping as aliPay, with D as the fallback.
        String level = "D";
        switch (mLevel){
            case "day":
                level="D";
                break;
            case "month":
                level="M";
                break;
            case "year":
                level="Y";
                break;
            case "ever":
                level="E";
                break;
        }
        String desc = PhoneUtil.getIMEI(this)+"_"+level+"VIP费用";
        int amount = mPayMoneyNum *100;
        // The amount and description are built exactly as in aliPay, but no listener is passed, so
        // this class gets no result from this call.
        HttpUtilXYPro.getInstance().wxPay(mLevel,amount+"",desc);
    }

    /**
     * Adapter over the fixed feature list. getItem and getItemId return placeholders, so only the
     * position is used to read mList.
     */
    private class MyAdapter extends BaseAdapter{
        List<VipSupportBean> mList;

        public MyAdapter(List<VipSupportBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View inflate = View.inflate(PayVIPActivity.this,R.layout.http_item_vip_ad,null);
            ImageView idImg = inflate.findViewById(R.id.id_img);
            TextView idName = inflate.findViewById(R.id.id_name);

            VipSupportBean bean = mList.get(position);
            idName.setText(bean.getName());
            // Glide loads the drawable resource id stored in the bean into the row's image.
            Glide.with(PayVIPActivity.this).load(bean.getImg()).into(idImg);
            return inflate;
        }
    }
}
