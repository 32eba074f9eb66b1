/*
 * Lays out one screen from mylibrary_example and wires each library control, adapter and dialog to
 * a listener that only shows a toast. onCreate sets an AppCompat theme first and then finds the
 * content LinearLayout. addList and addButton append to that layout in call order, so the lists
 * come before the buttons. A single bitmap feeds both the rounded drawable and the Img_Adapter
 * list.
 */
package com.pelletro.mylibrary;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.CustomView.MyImgView;
import com.pelletro.mylibrary.CustomView.MySeekView;
import com.pelletro.mylibrary.CustomView.MySpinnerView;
import com.pelletro.mylibrary.CustomView.MySwitchView;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.adapter.ChuImgs_Adapter01;
import com.pelletro.mylibrary.adapter.ChuImgs_Adapter02;
import com.pelletro.mylibrary.adapter.Img_Adapter;
import com.pelletro.mylibrary.adapter.Recyle_Adapter01;
import com.pelletro.mylibrary.adapter.Recyle_Adapter02;
import com.pelletro.mylibrary.adapter.Recyle_Adapter03;
import com.pelletro.mylibrary.tools.Dialog_View;
import com.pelletro.mylibrary.tools.Pop_tools;
import com.pelletro.mylibrary.tools.RoundedImageDrawable;

import java.util.Arrays;
import java.util.List;

/**
 * 示例页：把组件库的控件、适配器和对话框放到一个页面上，每个回调都以Toast提示
 */
public class LibraryExampleActivity extends AppCompatActivity {
    private LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, because AppCompatActivity requires an AppCompat
        // theme when it creates its views.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylibrary_example);
        // This is stored before any addList or addButton call, since both append to it.
        mContent = findViewById(R.id.mylibrary_example_content);

        ((MyImgView) findViewById(R.id.mylibrary_example_img)).setOnItemClickeListener(view -> show("图片点击"));
        ((MySeekView) findViewById(R.id.mylibrary_example_seek)).setOnItemChangeListener(progress -> show("进度" + progress));
        ((MySpinnerView) findViewById(R.id.mylibrary_example_spinner)).setOnItemClickListener(new MySpinnerView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                show("下拉点击");
            }

            @Override
            public void onItemSelected(int position) {
                show("选中" + position);
            }
        });
        // One listener object serves both the switch row and the enter row, so their toasts cannot
        // tell the two apart.
        MySwitchView.onItemClickListener switchListener = new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                show("进入");
            }

            @Override
            public void onChecked(boolean flag) {
                show("开关" + flag);
            }
        };
        ((MySwitchView) findViewById(R.id.mylibrary_example_switch)).setOnItemClickListener(switchListener);
        ((MySwitchView) findViewById(R.id.mylibrary_example_enter)).setOnItemClickListener(switchListener);

        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        // The same bitmap is used again below as the second Img_Adapter item.
        bitmap.eraseColor(Color.rgb(0x43, 0xA0, 0x47));
        RoundedImageDrawable rounded = new RoundedImageDrawable(bitmap);
        rounded.setRound(16);
        ((ImageView) findViewById(R.id.mylibrary_example_rounded)).setImageDrawable(rounded);

        // Arrays.asList gives a fixed-size list that both image adapters share. Adding to it or
        // removing from it throws UnsupportedOperationException.
        List<Chu_Recyle01> imgs = Arrays.asList(new Chu_Recyle01(R.drawable.chu_delete, "图一", ""),
                new Chu_Recyle01(R.drawable.chu_delete, "图二", ""));
        ChuImgs_Adapter01 imgs01 = new ChuImgs_Adapter01(this, imgs);
        imgs01.setClick(new ChuImgs_Adapter01.onChu_Recyle01Listner() {
            public void click(int postion) { show("图片" + postion); }
            public void checkclick(boolean isclick, int position) { show("勾选" + position + isclick); }
            public void longclick() { show("多选"); }
        });
        addList(imgs01);
        ChuImgs_Adapter02 imgs02 = new ChuImgs_Adapter02(this, imgs);
        imgs02.setClick(new ChuImgs_Adapter02.onChu_Recyle01Listner() {
            public void click(int postion) { show("图文" + postion); }
            public void checkclick(boolean isclick, int position) { show("勾选" + position + isclick); }
            public void longclick() { show("多选"); }
        });
        addList(imgs02);
        // The Object array mixes a drawable resource id and a Bitmap. The click listener returns a
        // value, so the lambda returns null after the toast.
        addList(new Img_Adapter(new Object[]{R.drawable.chu_delete, bitmap}, (view, position) -> {
            show("图" + position);
            return null;
        }));

        List<Recyle01> rows = Arrays.asList(new Recyle01("第一行", R.drawable.chu_delete, 1),
                new Recyle01("第二行", R.drawable.chu_delete, 2));
        // Kept in a variable so that Recyle_Adapter03, whose listener is a separate interface, can
        // forward its three callbacks to the same toasts.
        Recyle_Adapter01.onRecyle01Listner rowListener = new Recyle_Adapter01.onRecyle01Listner() {
            public void click(int item) { show("行" + item); }
            public void longclick() { show("多选"); }
            public void checkclick(boolean b, int position) { show("勾选" + position + b); }
        };
        // The third argument is true here and false for rows03, the only difference in how the two
        // row lists are built.
        Recyle_Adapter01 rows01 = new Recyle_Adapter01(this, rows, true, android.R.color.white);
        rows01.setClick(rowListener);
        addList(rows01);
        Recyle_Adapter03 rows03 = new Recyle_Adapter03(this, rows, false, android.R.color.white);
        rows03.setClick(new Recyle_Adapter03.onRecyle01Listner() {
            public void click(int item) { rowListener.click(item); }
            public void longclick() { rowListener.longclick(); }
            public void checkclick(boolean b, int position) { rowListener.checkclick(b, position); }
        });
        addList(rows03);
        // Recyle_Adapter02 takes plain strings with a colour and an int, and its listener needs a
        // single method, so a lambda suffices.
        Recyle_Adapter02 rows02 = new Recyle_Adapter02(this, Arrays.asList("选项一", "选项二"), Color.RED, 0);
        rows02.setClick(item -> show("选项" + item));
        addList(rows02);

        // The callback's boolean picks the toast: the item title when true, a fixed text when
        // false.
        addButton("弹出菜单", v -> Pop_tools.showPopupMenu(this, v, new String[]{"菜单一", "菜单二"}, Gravity.END,
                (judge, menuItem) -> show(judge ? menuItem.getTitle().toString() : "无菜单")));
        addButton("输入框", v -> Pop_tools.showCenter(this, "输入", "请输入", InputType.TYPE_CLASS_TEXT,
                (judge, result, dialog) -> {
                    show(result);
                    dialog.dismiss();
                }));
        addButton("自定义对话框", v -> {
            Dialog dialog = new Dialog(this);
            // The dialog is captured before its view is built. reset and ok return null listeners,
            // v returns null, and only ok dismisses the dialog.
            dialog.setContentView(Dialog_View.create_custom(this, "标题", "内容", new Dialog_View.OnListener() {
                public View.OnClickListener reset(View view) {
                    show("重置");
                    return null;
                }

                public View.OnClickListener ok(View view) {
                    show("确定");
                    dialog.dismiss();
                    return null;
                }

                public View v() {
                    return null;
                }
            }));
            dialog.show();
        });
    }

    /**
     * Each adapter gets its own RecyclerView with a vertical LinearLayoutManager, full width and
     * content height.
     */
    private void addList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mContent.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Buttons keep the default layout params and appear after the lists added before them.
     */
    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        mContent.addView(button);
    }

    private void show(String text) {
        // Every callback ends here in a short toast that uses this activity as its context.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
