/*
 * Provides a live wallpaper engine that, each time it becomes visible, locks the surface canvas
 * and posts it straight back without drawing anything onto it. The engine can also copy the
 * current system wallpaper into a Bitmap through creatBitamp and drawableToBitmap. On destroy it
 * releases its MediaPlayer if it holds one.
 */
package com.pelletro.caller.Tools;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {

    private static final String TAG="LiveWaperServiceCamera";


    @Override
    public Engine onCreateEngine() {
        // Each call returns a new engine bound to this service, since the system may run several
        // at once, such as a preview and the home screen.
        return new WallpaperEngine(this);
    }


    public class WallpaperEngine extends Engine  {
        private MediaPlayer mediaPlayer=null;
        private Context context;


        public WallpaperEngine(LiveWallpaperService contex){
            context=contex;

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

        }

        public void showWall() {
 // lockCanvas returns null while the surface is not ready, so the method returns early. Any
 // exception is swallowed, so a failed frame does not end the engine.
 try {
     Canvas canvas = getSurfaceHolder().lockCanvas();
     if (canvas == null) {
         return;
     }
     getSurfaceHolder().unlockCanvasAndPost(canvas);
 } catch (Exception e) {

 }
        }



        /**
         * Returns null below API 24, or when reading or converting the wallpaper throws. The stack
         * trace is printed in that case.
         */
        public Bitmap creatBitamp() {
            WallpaperManager wallpaperManager;
            Bitmap bmMap=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    Drawable mapDrawable=wallpaperManager.getDrawable();//取出固态
                    bmMap = drawableToBitmap(mapDrawable);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return bmMap;
        }


        /**
         * Draws the drawable at its intrinsic size. Non-opaque drawables get ARGB_8888 (4 bytes
         * per pixel) and opaque ones get RGB_565 (2 bytes), so an opaque 1080x1920 image takes
         * about 4.1 MB instead of 8.3 MB. A drawable with no intrinsic size reports -1, which
         * makes createBitmap throw.
         */
        public  Bitmap drawableToBitmap(Drawable drawable){
            Bitmap bitmap= Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity()!= PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }



        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            Log.i("方法方法付","onDestroy()");
            // reset and release free the player's native resources, and nulling the field keeps a
            // later destroy from releasing it twice.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // 当屏幕切换显示状态时被调用，参数 visible 表示是否是显示状态
            Log.d(TAG, "onVisibilityChangedvisible:" + visible);
            if (visible == true) {
                showWall();
            }

        }

    }
}
