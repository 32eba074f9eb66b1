/*
 * Static UI helpers for feedback mail, navigation, store and browser links, rendering views to
 * bitmaps, and formatting elapsed time. feedback shows a confirm dialog whose confirm action runs
 * sendMail, which copies the address to the clipboard before opening a mailto intent.
 * Activity-starting helpers differ in whether they add FLAG_ACTIVITY_NEW_TASK, which matters when
 * the given context is not an Activity. loadBitmapFromView lays out a view at the application's
 * stored width before drawing it, whereas convertImageViewToBitmap draws a view at whatever size
 * it already has.
 */
package com.pelletro.caller.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.PhoneUtil;
import com.pelletro.caller.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {

    /**
     * Confirm runs sendMail; cancel does nothing, and the dialog is shown with both flags set to
     * true.
     */
    public static void feedback( Context context) {


        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：feedback@mail.example", "取消", "现在去发邮件", true,
                true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendMail(context);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        
                    }
                });


    }

    private static void sendMail(Context context) {

        try{
            // The address is copied first so the user still has it when no mail app can handle the
            // intent and the catch block only shows a warning.
            CallerApplication.getInstance().CopyToClipboard("feedback@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body carries the device brand, Android version and the qsn string resource,
            // while the subject adds the bracketed app name and the feedback title.
            String content = "【手机品牌】"
                    + PhoneUtil.getBrand()
                    +"\n"
                    + "【手机版本】: Android" + PhoneUtil.getSystemVersion()+"\n"+CallerApplication.getContext().getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+ PhoneUtil.getFeedbackTitle());
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    public static void sendMail02(Context context) {
        try{
            CallerApplication.getInstance().CopyToClipboard("feedback@mail.example");

            ToastUtil.success("邮箱地址复制成功！");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String content = "【应用名称】"
                    + PhoneUtil.getBrand()
                    +"\n";
            intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            // Differs from sendMail only in its fixed subject suffix and a body holding just the
            // brand line.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+"请求保护应用：");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    private static String getString(int value){

        // Wraps a string resource in 《》, e.g. the app name appears as 《name》 in mail subjects.
        return "《"+CallerApplication.getContext().getString(value)+"》";

    }

    public static void Jump_web( Context context, String titles, String urls) {

        // Adds no task flag, unlike Jump_Common, and passes the title and url as extras for
        // WebViewActivity.
        Intent it = new Intent(context, WebViewActivity.class);
        it.putExtra("title", titles);
        it.putExtra("url", urls);
        context.startActivity(it);

    }

    public static void go_new(Context context) {

        // When the YYPerUtils device check is true, the store is searched by app name; otherwise
        // the store page for this package is opened. In both branches a failure to start only logs
        // and shows an error toast.
        if (YYPerUtils.isXiaoMi()) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://search?q=" + context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }

        } else {
            try {
                // 打开应用市场中本应用的详情页
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }

    public static <T> void Jump_Common(Context context, Class<T> tclass){
        Intent it = new Intent(context,tclass);
        // NEW_TASK is added only when the context is not an Activity, since starting an activity
        // from another kind of context needs it.
        if (!(context instanceof Activity )){
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
        }
        context.startActivity(it);
    }

    public static Bitmap loadBitmapFromView(View v) {
        // Measures at the app width with up to 10000 px of height; a view that measures to zero
        // width or height makes createBitmap throw.
        layoutView(v);
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    private static void layoutView(View v) {
        int mWidth = CallerApplication.mWidth;
        // The first layout uses the stored screen size, then measuring with an exact width and
        // AT_MOST height lets the content decide its height before the final layout.
        v.layout(0, 0, mWidth, CallerApplication.mHeight);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(mWidth,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    public static Bitmap convertBitmapTo(String path){

        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);

    }


    public static Bitmap convertImageViewToBitmap(View view){
        // The view is drawn at its current size without measuring, so it must already be laid out
        // with a non-zero size.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bmp;
    }


    public static void openUrlInBrowser(Context ctx, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // 确保有匹配的 Activity（比如浏览器）
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }

    /**
     * 友好时间格式化
     *
     * @param millisLong 毫秒
     * @return [0] 为 HH:mm:ss，[1] 为两位的百分之一秒
     */
    public static StringBuilder[] getTimeFormat(long millisLong) {

        // Example: 3723456 ms gives 3723 s, hour 1, minute 2, second 3 and hundredths 45, returned
        // as "01:02:03" and "45"; hours do not wrap at 24 and grow past two digits.
        long second = millisLong / 1000;
        final int hour = (int) (second / 3600);
        final int min = (int) (second / 60) % 60;
        final int sed = (int) (second % 60);
        final int unhundredth = (int) (millisLong / 10 % 100);  // 百分之一秒
        StringBuilder[] str = new StringBuilder[]{new StringBuilder(), new StringBuilder()};
        if (hour < 10) {
            str[0].append('0');
            str[0].append(String.valueOf(hour));
        } else {
            str[0].append(String.valueOf(hour));
        }
        str[0].append(':');
        if (min < 10) {
            str[0].append('0');
            str[0].append(String.valueOf(min));
        } else {
            str[0].append(String.valueOf(min));
        }
        str[0].append(':');
        if (sed < 10) {
            str[0].append('0');
            str[0].append(String.valueOf(sed));
        } else {
            str[0].append(String.valueOf(sed));
        }

        if (unhundredth < 10) {
            str[1].append('0');
            str[1].append(unhundredth);
        } else {
            str[1].append(unhundredth);
        }


        return str;
    }


}
