/*
 * Produces random values with java.util.Random: strings drawn from a 62-character alphanumeric
 * set, and integers.
 */
package com.pelletro.caller.Utils;

import java.util.Random;

public class RandomUtil {

    /**
     * 随机字符串
     */
    public static String getRandomString(int length) {
        // This alphabet has exactly 62 characters, so nextInt(62) below always gives a valid
        // index.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // A new Random is created on each call. A length of zero or less skips the loop and
        // returns an empty string.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        //长度为几就循环几次
        for (int i = 0; i < length; i++) {
            // 产生0-61的数字
            int number = random.nextInt(62);
            // 将产生的数字通过length次承载到sb中
            sb.append(str.charAt(number));
        }
        // 将承载的字符转换成字符串
        return sb.toString();
    }


    public static int getRandomNum(int min, int max) {

        Random random = new Random();
        int randNum = random.nextInt(max);
        randNum = randNum % (max - min + 1) + min;

        return randNum;
    }
}
