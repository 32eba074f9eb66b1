/*
 * A singleton client for a remote user and order API. Each public method fills a request bean and
 * wraps it with getRealPostBean into a head (cmd, nonce, timestamp, sign) and body envelope. The
 * envelope is serialized with Gson, passed through AesUtilHttp.set3DesString and posted via
 * OkHttpUtils. Replies arrive in StringCallback callbacks, are parsed as BasicResBean, and errcode
 * 1 counts as success. Registration chains into editUser to store a freshly created session id
 * under "last_dev", which findUserBean later compares with the local session id to set VIP state
 * and detect a login elsewhere. Results go back through OnBasicListener or OnOffLine, either of
 * which may be null; the payment methods also show toasts.
 */
package com.pelletro.caller.wxapi;

import android.text.TextUtils;
import android.util.Log;

import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.LogUtil;
import com.pelletro.caller.wxapi.Bean.AliPayResBean;
import com.pelletro.caller.wxapi.Bean.BasicPostBean;
import com.pelletro.caller.wxapi.Bean.BasicResBean;
import com.pelletro.caller.wxapi.Bean.FindUserBean;
import com.pelletro.caller.wxapi.Bean.PayBean;
import com.pelletro.caller.wxapi.Bean.PayResBean;
import com.pelletro.caller.wxapi.Bean.RegistBean;
import com.pelletro.caller.wxapi.Bean.SetWxIDBean;
import com.pelletro.caller.wxapi.Bean.UserBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 数据请求
 */
public class HttpUtilXYPro {
    private static final String TAG="HttpUtilXYPro";
    /**
     * Every endpoint path is appended directly to this value, so it must keep its trailing slash.
     * It is public, static and not final, so a reassignment changes the target of every later
     * request.
     */
    public static String URL="https://www.api-host.example/";
    private HttpUtilXYPro(){
    }
    
    /**
     * Created eagerly. The class keeps no per-request fields, so every caller shares this one
     * instance without interference.
     */
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();
    
    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    /**
     * 开始注册
     */
    public void regist(final String devType, final OnBasicListener onBasicListener){
        // The bean describes the device and the app. Fields with no value here are sent as empty
        // strings rather than left out.
        RegistBean registBean=new RegistBean();
        // The IMEI from PhoneUtil is the same key that findUserBean and editUser send, so all
        // three requests address the same server record.
        registBean.setDev_id(PhoneUtil.getIMEI(CallerApplication.getContext()));
        registBean.setDev_type(devType);
        registBean.setDev_brand(PhoneUtil.getBrand());
        registBean.setDev_model(PhoneUtil.getModel());
        registBean.setDev_os(PhoneUtil.getSystemVersion());
        // Written as width*height, for example 1080*1920 when the stored size is 1080 by 1920.
        registBean.setDev_size(CallerApplication.mWidth+"*"+CallerApplication.mHeight);
        registBean.setRegist_type("app");
        registBean.setBind_app_name(CallerApplication.getContext().getString(R.string.app_name));//应用名称
        registBean.setBind_pack_name(CallerApplication.getContext().getPackageName());//应用包名
        registBean.setBind_app_version(PhoneUtil.getAPPVersionName());
        registBean.setBind_app_store("");
        registBean.setBind_admin_id("");
        registBean.setBind_admin_name("");
        registBean.setBind_phone("");
        // The leading "" + turns a null WeChat id into the text "null" instead of a JSON null.
        registBean.setBind_wx_id(""+YYPaySDK.getWxID(CallerApplication.getContext()));
        registBean.setBind_email("");
        registBean.setUser_name(PhoneUtil.getModel());
        registBean.setUser_password("");
        registBean.setUser_img_url(""+YYPaySDK.getWxImg(CallerApplication.getContext()));
        //注册的数据
        BasicPostBean postBean=getRealPostBean(registBean);
        final String json=new Gson().toJson(postBean);
        LogUtil.d(TAG,"开始注册："+json);
        // The body sent is the output of set3DesString applied to the JSON text, not the JSON
        // itself, even though the media type still says JSON.
        OkHttpUtils.postString().url(URL+"xypro/api/user/regist").content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"注册失败："+e.getMessage());

                        if(onBasicListener!=null){
                            onBasicListener.result(false,"网络连接失败！");
                        }
                        e.printStackTrace();
                    }
                    
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"注册结果："+response);
                        // An empty reply is reported as failure with its own message, separate
                        // from a server-side error.
                        if(!TextUtils.isEmpty(response)){
                            BasicResBean basicResBean=new Gson().fromJson(response,BasicResBean.class);
                            // errcode 1 is the only value treated as success by every handler in
                            // this class.
                            if(basicResBean.getErrcode()==1){
                                LogUtil.d(TAG,"注册结果11："+response);
                                // The registered flag is saved before the session id is created
                                // and before the edit request is sent.
                                YYPaySDK.setUserHasRegist(CallerApplication.getContext(),true);
                                //实时更新Session_id
                                String sessionID=YYPaySDK.createSessionID();
                                YYPaySDK.setSessionID(CallerApplication.getContext(),sessionID);
                                Log.d(TAG,"sessionID updated");
                                //上传最后登录设备
                                editUser("last_dev", YYPaySDK.getSessionID(CallerApplication.getContext()), new OnBasicListener() {
                                    // The outer caller is told success whatever the edit request
                                    // returns. Both the success flag and the message of the edit
                                    // result are ignored.
                                    @Override
                                    public void result(boolean success, String message) {
                                        if(onBasicListener!=null){
                                            onBasicListener.result(true,"");
                                        }
                                    }
                                });

                            }else {
                                // On a server error the caller receives the server's errmsg
                                // unchanged.
                                LogUtil.d(TAG,"注册结果22："+response);
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,basicResBean.getErrmsg());
                                }
                            }
                        }else {
                            LogUtil.d(TAG,"注册结果33："+response);
                            if(onBasicListener!=null){
                                onBasicListener.result(false,"返回数据为空！");
                            }
                        }
                    }
                });
    }

    /**
     * 查询用户信息
     */
    public void findUserBean(final OnBasicListener onBasicListener,final OnOffLine onOffLine){
        // The lookup is keyed by dev_id, matching the IMEI sent during registration.
        FindUserBean findUserBean=new FindUserBean();
        findUserBean.setFlagName("dev_id");
        findUserBean.setFlagValue(PhoneUtil.getIMEI(CallerApplication.getContext()));

        //查询的数据
        BasicPostBean postBean=getRealPostBean(findUserBean);

        final String json=new Gson().toJson(postBean);

        LogUtil.d(TAG,"开始查询："+json);
        OkHttpUtils.postString().url(URL+"xypro/api/user/searchone").content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"查询失败："+e.getMessage());

                        if(onBasicListener!=null){
                            onBasicListener.result(false,"网络连接失败！");
                        }
                        e.printStackTrace();
                    }
                    
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"查询结果："+response);
                        if(!TextUtils.isEmpty(response)){
                            BasicResBean basicResBean=new Gson().fromJson(response,BasicResBean.class);
                            if(basicResBean.getErrcode()==1){
                                // The data field is re-parsed into UserBean. If that parse fails
                                // the result is null, the first getter call below throws, and the
                                // catch at the end reports "请求失败".
                                UserBean userBean=HttpUtilXYPro.getRealResBean(response,UserBean.class);
                                    try
                                    {
                                        // Only the presence of last_dev is logged, not its value.
                                        Log.d(TAG,"last_dev present="+!TextUtils.isEmpty(userBean.getLast_dev()));
                                        //查询到该用户

                                        int is_vip=userBean.getIs_vip();//是否是会员 0 不是，1是

                                        // This variable holds the device model from the server,
                                        // not the session id. It is compared with
                                        // PhoneUtil.getModel() in the non-WeChat branch below.
                                        String last_dev=""+userBean.getDev_model();//最后登录设备型号
                                        // VIP with WeChat login and a stored WeChat id: VIP is
                                        // kept only if the server's last_dev equals the local
                                        // session id. A different value logs out and fires
                                        // onOffLine(true). An empty value just clears VIP.
                                        if(is_vip==1){//是vip
                                            if(YYPaySDK.getLoginByWx(CallerApplication.getContext())&&!TextUtils.isEmpty(YYPaySDK.getWxID(CallerApplication.getContext()))){//微信方式登录
                                                String sessionID=userBean.getLast_dev();
                                                if(!TextUtils.isEmpty(sessionID)){
                                                    if(sessionID.equals(YYPaySDK.getSessionID(CallerApplication.getContext()))) {
                                                        //本机登录
                                                        YYPaySDK.setVip(CallerApplication.getContext(),true);
                                                    }else {
                                                        //非本机登录
                                                        YYPaySDK.setVip(CallerApplication.getContext(),false);
                                                        YYPaySDK.getInstance().loginOut();
                                                        if(onOffLine!=null){
                                                            onOffLine.result(true);
                                                        }
                                                    }
                                                }else {
                                                    YYPaySDK.setVip(CallerApplication.getContext(),false);
                                                }
                                                //VIP过期时间
                                                YYPaySDK.setOffTime(CallerApplication.getContext(),userBean.getVip_end_time());
                                            } else
                                                {//设备登录或其他登录

                                                // Without WeChat login, the server's device model
                                                // must match this device first. If it differs, VIP
                                                // is cleared without a logout or an offline notice,
                                                // and the expiry time is not stored.
                                                if(last_dev.equals(PhoneUtil.getModel())){//最后登录设备是本机
                                                    //最后登录的session
                                                    String sessionID=userBean.getLast_dev();
                                                    if(!TextUtils.isEmpty(sessionID)){
                                                        if(sessionID.equals(YYPaySDK.getSessionID(CallerApplication.getContext()))) {
                                                            //本机登录
                                                            YYPaySDK.setVip(CallerApplication.getContext(),true);
                                                        }else {
                                                            YYPaySDK.setVip(CallerApplication.getContext(),false);
                                                            YYPaySDK.getInstance().loginOut();
                                                            //非本机登录
                                                            if(onOffLine!=null){
                                                                onOffLine.result(true);
                                                            }
                                                        }
                                                    }else {
                                                        YYPaySDK.setVip(CallerApplication.getContext(),false);
                                                    }
                                                    // Reached only when the models matched, after the
                                                    // same session comparison as the WeChat branch.
                                                    YYPaySDK.setOffTime(CallerApplication.getContext(),userBean.getVip_end_time());
                                                }else {//最后登录设备不是本机
                                                    YYPaySDK.setVip(CallerApplication.getContext(),false);
                                                }

                                            }
                                        }else {//不是vip
                                            // A non-VIP user is always marked non-VIP, and the
                                            // session check runs only to detect a login elsewhere.
                                            YYPaySDK.setVip(CallerApplication.getContext(),false);

                                            String sessionID=userBean.getLast_dev();
                                            if(!TextUtils.isEmpty(sessionID)){
                                                if(!sessionID.equals(YYPaySDK.getSessionID(CallerApplication.getContext()))) {
                                                    // Unlike the VIP branches, loginOut also sits inside
                                                    // this null check, so with no onOffLine listener a
                                                    // session mismatch causes no logout at all.
                                                    if(onOffLine!=null) {
                                                        //非本机登录
                                                        YYPaySDK.getInstance().loginOut();
                                                        onOffLine.result(true);
                                                    }
                                                }
                                            }
                                        }
                                        // Success is reported even after an offline notice, so a
                                        // caller may get onOffLine(true) first and then
                                        // result(true).
                                        if(onBasicListener!=null) {
                                            onBasicListener.result(true,"");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        if(onBasicListener!=null) {
                                            onBasicListener.result(false,"请求失败");
                                        }
                                    }
                            }else {
                                // A non-success errcode and an empty reply both give the same
                                // generic message here, unlike regist, which passes on the
                                // server's errmsg.
                                if(onBasicListener!=null) {
                                    onBasicListener.result(false,"请求失败");
                                }
                            }
                        }else {
                            if(onBasicListener!=null) {
                                onBasicListener.result(false,"请求失败");
                            }
                        }
                    }
                });
    }


    /**
     * 修改某个字段
     * @param flagName
     * @param flagNameVlue
     */
    public void editUser(String flagName,String flagNameVlue,final OnBasicListener onBasicListener){
        // The request carries the device key plus one name/value pair. For example, regist sends
        // flagName "last_dev" with the new session id as the value.
        SetWxIDBean setWxIDBean=new SetWxIDBean();
        setWxIDBean.setDev_id(PhoneUtil.getIMEI(CallerApplication.getContext()));
        setWxIDBean.setFlagName(flagName);
        setWxIDBean.setFlagValue(flagNameVlue);

        BasicPostBean basicPostBean=getRealPostBean(setWxIDBean);
        final String json=new Gson().toJson(basicPostBean);
        LogUtil.d(TAG,"修改用户信息："+json);
        // Uses the same envelope and encoding as regist, but calls the edit endpoint.
        OkHttpUtils.postString().url(URL+"xypro/api/user/edit").content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"修改失败："+e.getMessage());
                        if(onBasicListener!=null){
                            onBasicListener.result(false,"网络请求失败！");
                        }
                        e.printStackTrace();
                    }
                    
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"修改结果："+response);
                        if(!TextUtils.isEmpty(response)){
                            BasicResBean basicResBean=new Gson().fromJson(response,BasicResBean.class);
                            if(basicResBean.getErrcode()==1){
                                if(onBasicListener!=null){
                                    onBasicListener.result(true,"");
                                }
                            }else {
                                LogUtil.d(TAG,"修改失败："+basicResBean.getErrmsg());
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,basicResBean.getErrmsg());
                                }
                            }
                        }else if(onBasicListener!=null){
                            onBasicListener.result(false,"返回数据为空！");
                        }
                    }
                });
    }

    /**
     * 微信付款
     */
    public void wxPay(String payType, String orderTotal, String finalPriceStr){
        // This method takes no listener. Outcomes surface only as toasts, or through the WeChat
        // SDK once the payment request has been sent.
        String orderCode=YYPaySDK.createWxPayID();
        // finalPriceStr fills both of the first two price arguments. The description is "会员等级"
        // followed by payType.
        PayBean basicPostBean=new PayBean(orderCode,finalPriceStr,finalPriceStr,"wx",
                PhoneUtil.getIMEI(CallerApplication.getContext()),
                CallerApplication.getContext().getString(R.string.app_name),
                CallerApplication.getContext().getPackageName(),
                orderTotal,payType,"会员等级"+payType,YYPaySDK.getCurrentTime()
        ,"demo_owner","YOUR_WX_APP_ID");

        BasicPostBean basicPostBean1=getRealPostBean(basicPostBean);
        final String json=new Gson().toJson(basicPostBean1);
        LogUtil.d(TAG,"微信付款："+json);
        OkHttpUtils.postString().url(URL+"xypro/api/order/pay").content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"微信付款失败："+e.getMessage());
                        ToastUtil.err("微信付款失败："+e.getMessage());
                        e.printStackTrace();
                    }
                    
                    @Override
                    public void onResponse(String response) {
                        // An empty reply produces neither a toast nor a log entry.
                        if(!TextUtils.isEmpty(response)){
                            BasicResBean basicResBean=new Gson().fromJson(response, BasicResBean.class);
                            if(basicResBean.getErrcode()==1){

                                //下单成功，调起微信支付
                                PayResBean payResBean=HttpUtilXYPro.getRealResBean(response, PayResBean.class);
                                LogUtil.d(TAG,"本地付款微信签名成功："+payResBean.getSign());
                                PayReq request = new PayReq();
                                request.appId = payResBean.getApp_id();
                                request.partnerId = payResBean.getParent_id();
                                request.prepayId= payResBean.getPrepay_id();
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr= payResBean.getNonce_str();
                                request.timeStamp= payResBean.getTime_stamp();
                                request.sign= payResBean.getSign();
                                // sendReq reports only whether the request could be handed to
                                // WeChat. The payment result itself does not come back to this
                                // method.
                                if(!YYPaySDK.getInstance().getApi().sendReq(request)){
                                    LogUtil.d(TAG,"微信支付调起失败！请检查：1.微信是否安装 2.App签名与微信开放平台是否一致 3.参数是否正确");
                                    ToastUtil.err("微信支付调起失败，请检查微信是否安装");
                                }
                            }else {
                                LogUtil.d(TAG,"微信付款失败："+basicResBean.getErrmsg());
                                ToastUtil.err(basicResBean.getErrmsg());
                            }
                        }

                    }
                });
    }

    /**
     * 支付宝付款
     */
    public void zfbPay(String payType, String orderTotal, String finalPriceStr, final OnBasicListener onBasicListener){
        // Same order flow as wxPay, but with channel "zfb", its own order id generator and app id.
        // The outcome is returned through the listener.
        String orderCode=YYPaySDK.createZfbPayID();
        PayBean basicPostBean=new PayBean(orderCode,finalPriceStr,finalPriceStr,"zfb",
                PhoneUtil.getIMEI(CallerApplication.getContext()),
                CallerApplication.getContext().getString(R.string.app_name),
                CallerApplication.getContext().getPackageName(),
                orderTotal,payType,"会员等级"+payType,YYPaySDK.getCurrentTime()
                ,"demo_owner","YOUR_ALIPAY_APP_ID");

        BasicPostBean basicPostBean1=getRealPostBean(basicPostBean);
        final String json=new Gson().toJson(basicPostBean1);
        LogUtil.d(TAG,"支付宝付款："+json);
        OkHttpUtils.postString().url(URL+"xypro/api/order/pay").content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"支付宝付款失败："+e.getMessage());
                        ToastUtil.err("支付宝付款失败："+e.getMessage());
                        e.printStackTrace();
                    }
                    
                    @Override
                    public void onResponse(String response) {
                        // An empty reply neither shows a toast nor calls the listener.
                        if(!TextUtils.isEmpty(response)){
                            LogUtil.d(TAG,"本地付款成功："+response);
                            // The reply is parsed as AliPayResBean, whose data is a string. On
                            // success that string is passed unchanged to the caller as the
                            // message.
                            AliPayResBean aliPayResBean=new Gson().fromJson(response,AliPayResBean.class);
                            if(aliPayResBean.getErrcode()==1){
                                String result=aliPayResBean.getData();
                                if(onBasicListener!=null){
                                    onBasicListener.result(true,result);
                                }
                            }else {
                                // Failure both shows a toast and notifies the listener with the
                                // server's errmsg.
                                ToastUtil.err("支付失败："+aliPayResBean.getErrmsg());
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,aliPayResBean.getErrmsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Maps errcode 1 to success and any other value to failure, passing errmsg in both cases. An
     * empty response calls no listener.
     */
    private void resloveBasicRes(String response, OnBasicListener onBasicListener){
        if(!TextUtils.isEmpty(response)){
            BasicResBean basicResBean=new Gson().fromJson(response,BasicResBean.class);
            if(basicResBean.getErrcode()==1){
                if(onBasicListener!=null) {
                    onBasicListener.result(true,basicResBean.getErrmsg());
                }
            }else {
                if(onBasicListener!=null){
                    onBasicListener.result(false, basicResBean.getErrmsg());
                }
            }
        }

    }

    public void registOther(){

    }

    //构建带签名头的请求数据
    private BasicPostBean getRealPostBean(Object o){
        // Every request shares this envelope. cmd is always 1001, the nonce is 32 random
        // characters, and the timestamp is the current time in milliseconds.
        BasicPostBean postBean=new BasicPostBean();
        BasicPostBean.HeadBean headBean=new BasicPostBean.HeadBean();
        String noncestr= YYPaySDK.getRandomString(32);
        String timestamp=""+System.currentTimeMillis();

        int cmd=1001;

        // The sign is computed from cmd, nonce and timestamp only. Because each call makes a new
        // nonce and timestamp, two requests with the same payload still carry different heads.
        String sign=AesUtilHttp.getSign(cmd,noncestr,timestamp);
        headBean.setCmd(cmd);
        headBean.setNoncestr(noncestr);
        headBean.setTimestamp(timestamp);
        headBean.setSign(sign);
        postBean.setHead(headBean);
        //设置body
        BasicPostBean.BodyBean bodyBean=new BasicPostBean.BodyBean();
        // The request body mirrors the response shape: errcode 1, an empty errmsg, and the payload
        // object under data.
        bodyBean.setErrcode(1);
        bodyBean.setErrmsg("");
        bodyBean.setData(o);

        postBean.setBody(bodyBean);

        return postBean;
    }
    /**
     * Parsing takes two steps. The envelope is parsed first, and its data, which Gson holds as a
     * generic tree, is written back to JSON and then parsed into the requested class. Any
     * exception yields null, and so does an empty response, because Gson returns null for empty
     * input and the getData call then throws. It is static so the callbacks can call it through
     * the class.
     */
    public static <T> T getRealResBean(String response,Class<T> c){
        try {
            //先解析外层结构
            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
            //解析data数据
            String dataStr = new Gson().toJson(basicResBean.getData());
            return new Gson().fromJson(dataStr, c);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    public String getUserName(String userName){
        // replaceAll treats ADSDK.appFlag as a regular expression, not as literal text.
        String name=userName.replaceAll(ADSDK.appFlag,"");
        // Only the last four characters are shown: "abc123456" becomes "***3456", while "abc" or
        // "abcd" is kept whole behind "***". A null userName throws.
        if(name.length()>4){
            return "***"+name.substring(name.length()-4,name.length());
        }
        return "***"+name;
    }




    /**
     * Callback for a session found to belong to another login. findUserBean calls it only with
     * true.
     */
    public interface OnOffLine{
        void result(boolean isOffLine);
    }
}
