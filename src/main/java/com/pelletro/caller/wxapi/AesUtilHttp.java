/*
 * Packs request data for the HTTP layer. set3DesString encrypts UTF-8 text with DESede under a key
 * that build3DesKey fits to 24 bytes, then Base64-encodes it. get3DesString reverses those steps
 * in the opposite order. getSign hashes a command, nonce and timestamp with MD5 twice. The two
 * cipher methods return an empty string on null or empty input, or on any failure, and never
 * throw.
 */
package com.pelletro.caller.wxapi;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtilHttp {
    private static final String Algorithm = "DESede";  //定义加密算法,可用 DES,DESede,Blowfish
    private static final String AesKey = "YOUR_3DES_KEY";
    private static final String signKey = "YOUR_SIGN_KEY";

    /**
     * 设置加密和解密数据
     *
     * @param mData
     * @return
     */
    public static String set3DesString(String mData) {
        try {
            if (!TextUtils.isEmpty(mData)){
                // If encryptMode fails it returns null, and Base64 then throws on the null array.
                // The catch below turns that into an empty string.
                byte[] encrypted = encryptMode(AesKey, mData.getBytes("UTF-8"));    //加密
                // Base64.DEFAULT can put line breaks in the output. get3DesString decodes with the
                // same flag, so it accepts them.
                return Base64.encodeToString(encrypted, Base64.DEFAULT);
            }else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取解析数据
     *
     * @param mData
     * @return
     */
    public static String get3DesString(String mData) {
        try {
            if (!TextUtils.isEmpty(mData)) {
                // Base64 is decoded before decrypting, so text that is not valid Base64 throws
                // here and comes back as an empty string.
                byte[] decrypted = decryptMode(AesKey, Base64.decode(mData, Base64.DEFAULT));
                return new String(decrypted, "UTF-8");
            } else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    //keybyte为加密密钥，src为被加密的数据缓冲区（源）
    private static byte[] encryptMode(String keybyte, byte[] src) {
        // Builds a new key spec and Cipher on each call, so calls share no cipher state. On any
        // failure it returns null instead of throwing.
        try {
            //生成密钥
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(keybyte), Algorithm);

            //加密
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            return c1.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //keybyte为加密密钥，src为加密后的缓冲区
    private static byte[] decryptMode(String keybyte, byte[] src) {
        // Mirrors encryptMode with DECRYPT_MODE. It needs the same key string, or doFinal fails
        // and null comes back.
        try {
            //生成密钥
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(keybyte), Algorithm);
            //解密
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, deskey);
            return c1.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据字符串生成密钥字节数组
     *
     * @param keyStr 密钥字符串
     * @return
     * @throws UnsupportedEncodingException
     */
    private static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {
        // DESede takes a 24-byte key, so the UTF-8 key bytes are cut or padded to that size. A
        // 13-byte key fills slots 0 to 12 and leaves 13 to 23 at zero. A 30-byte key keeps only
        // its first 24 bytes.
        byte[] key = new byte[24];   //声明一个24位的字节数组，默认里面都是0x00
        byte[] temp = keyStr.getBytes("UTF-8"); //系统将字符串转化为字节数组
        if (24 > temp.length) {
            //如果temp不够24位，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            //如果temp不少于24位，则拷贝temp数组24个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }

    /***
     * 生成签名
     */
    public static String getSign(int cmd, String nonceStr, String timeStamp) {
        // cmd is written as decimal text in front of the other two parts: cmd 5, nonce "ab" and
        // timestamp "123" give "5ab123". That string is hashed, signKey is added to the
        // 32-character hash, and the result is hashed again.
        String data = cmd + nonceStr + timeStamp;
        String passData = strToMD5(data);
        return strToMD5(passData + signKey);
    }


    /***
     * MD5加密后的小写十六进制值
     * @param value 需要加密的参数
     * @return
     */
    public static String strToMD5(String value) {
        // Stays empty if hashing throws, for example on a null value, so callers get "" rather
        // than an exception.
        String strDes = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, not an explicit one as in the cipher
            // methods.
            md.update(value.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // A Java byte is signed, so negatives are lifted into 0 to 255: -1 becomes 255 and
                // prints as "ff".
                if (i < 0)
                    i += 256;
                // Values under 16 get a leading zero, so 10 prints as "0a" and every byte gives
                // exactly two characters, 32 in all.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            strDes = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDes;
    }


}
