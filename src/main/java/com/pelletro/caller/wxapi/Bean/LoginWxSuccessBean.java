package com.pelletro.caller.wxapi.Bean;

/**
 * 微信授权登录完成（微信身份已保存在YYPaySDK中）
 */
public class LoginWxSuccessBean {
}
