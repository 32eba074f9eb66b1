/*
 * Shows two kinds of input UI: a PopupMenu built from strings, optionally with one icon per entry,
 * and a dialog with a title, one text field and cancel and OK buttons. Each method builds its
 * widget, checks its input, shows it and reports through a callback. OnPopListener carries the
 * chosen MenuItem, and OnPopListener02 carries the typed text and the Dialog. Menu icons are made
 * visible by a reflective call.
 */
package com.pelletro.mylibrary.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.mylibrary.R;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class Pop_tools {

    /**
     * judge is false with a null item when bad input stops the menu from being shown; it is true
     * with the tapped item after a selection.
     */
    public interface OnPopListener{
        void result(boolean judge, MenuItem menuItem);
    }

//    显示Menu
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showPopupMenu(Context context, View view, String[] stringList,int gravity,OnPopListener onpoptener){
        PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();
        // samplelist is inflated before the strings are added, so its entries come first; the
        // empty-array check runs only afterwards and rejects the call even if samplelist has
        // items.
        menuInflater.inflate(R.menu.samplelist, menu);
        for (String key : stringList) {
            menu.add(key);
        }
//       赋值完毕，显示PopupMenu
        if(stringList.length == 0){
            onpoptener.result(false,null);
            return;
        }
        popupMenu.setGravity(gravity);
        // The listeners are set after show(); clicks arrive through later input events on the same
        // thread, so none are missed in between.
        popupMenu.show();

        //popupMenu点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true,item);
                return true;
            }
        });
//     PopupMenu关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            // Closing the menu without a choice is not reported to the callback.
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

//  显示Menu
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showPopupMenu(Context context, View view, java.util.List<String> stringList, OnPopListener onpoptener){
        PopupMenu popupMenu = new PopupMenu(context, view);
        Menu menu = popupMenu.getMenu();
        // Unlike the array overload, this one adds no samplelist entries and checks for emptiness
        // before adding anything.
        if(stringList.size() == 0){
            onpoptener.result(false,null);
            return;
        }
        for (String key : stringList) {
            menu.add(key);
        }
//       赋值完毕，显示PopupMenu
        popupMenu.show();

        //popupMenu点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onpoptener.result(true,item);
                return true;
            }
        });
//     PopupMenu关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

//显示Menu(带icon)
    @SuppressLint("RestrictedApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showPopupMenu(Context context, View view, java.util.List<String> stringList, int[] iconList, OnPopListener onpoptener){

        PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();
        menuInflater.inflate(R.menu.samplelist, menu);

        // Titles and icons are paired by index, so both need the same non-zero length: two titles
        // with two drawable ids gives item 0 icon 0 and item 1 icon 1, while three titles with two
        // ids reports false and shows nothing.
        if(iconList.length != stringList.size()){
            onpoptener.result(false,null);
            return;
        }
        if(iconList.length == 0){
            onpoptener.result(false,null);
            return;
        }
        for (int i = 0; i < iconList.length; i++) {
            MenuItem item01 = menu.add(stringList.get(i));
            item01.setIcon(iconList[i]);
        }
//       赋值完毕，显示PopupMenu
        setIconEnable(popupMenu.getMenu(), true);
        // Icon visibility is switched on before show() so the menu appears with icons from the
        // start.
        popupMenu.show();
        //popupMenu点击监听
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                onpoptener.result(true,item);
                return true;
            }
        });
//     PopupMenu关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }
//使Menu显示Icon
    private static void setIconEnable(Menu menu, boolean enable) {
        try {
            // setOptionalIconsVisible is not public API, so it is found by name and opened with
            // setAccessible before the call.
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            //MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
            m.invoke(menu, enable);
        } catch (Exception e) {
            // Any failure, such as the class or method being absent, is only printed; the menu is
            // still shown, just without icons.
            e.printStackTrace();
        }
    }

    /**
     * Cancel only dismisses and never calls the listener; OK always reports judge true with the
     * current text and the dialog, which stays open until the listener dismisses it.
     */
    public static void showCenter(Context context, String title_01, String hint_string, int input_type, OnPopListener02 onpoptener){
            final Dialog showpop_center_dialog = LayoutDialogUtil.createDialog(context, R.layout.chu_showpop_center);
            //创建对话框
            showpop_center_dialog.show();
            //显示
            TextView title = showpop_center_dialog.findViewById(R.id.showpop_center_title);
            EditText  input = showpop_center_dialog.findViewById(R.id.showpop_center_input);
            Button cancle = showpop_center_dialog.findViewById(R.id.showpop_center_cancle);
            Button ok = showpop_center_dialog.findViewById(R.id.showpop_center_ok);

            title.setText(title_01);
            input.setHint(hint_string);
            // input_type takes android.text.InputType flags, for example TYPE_CLASS_NUMBER for a
            // numeric keypad.
            input.setInputType(input_type);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showpop_center_dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so it holds the final edit and can be an empty string.
                    String string = input.getText().toString();
                    onpoptener.result(true,string,showpop_center_dialog);
                }
            });
    }

    /**
     * Same as the overload above, plus gravity for the title text, for example Gravity.CENTER.
     */
    public static void showCenter(Context context, String title_01, String hint_string, int input_type,int gravity, OnPopListener02 onpoptener){
        final Dialog showpop_center_dialog = LayoutDialogUtil.createDialog(context, R.layout.chu_showpop_center);
        //创建对话框
        showpop_center_dialog.show();
        //显示
        TextView title = showpop_center_dialog.findViewById(R.id.showpop_center_title);
        EditText  input = showpop_center_dialog.findViewById(R.id.showpop_center_input);
        Button cancle = showpop_center_dialog.findViewById(R.id.showpop_center_cancle);
        Button ok = showpop_center_dialog.findViewById(R.id.showpop_center_ok);

        title.setText(title_01);
        input.setHint(hint_string);
        input.setInputType(input_type);
        title.setGravity(gravity);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showpop_center_dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = input.getText().toString();
                onpoptener.result(true,string,showpop_center_dialog);
            }
        });
    }
    /**
     * The Dialog is handed back so the listener can dismiss it or keep it open, for example to
     * reject invalid input.
     */
    public interface OnPopListener02{
        void result(boolean judge, String result, Dialog dialog);
    }
}
