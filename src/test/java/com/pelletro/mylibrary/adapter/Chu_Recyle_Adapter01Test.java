package com.pelletro.mylibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The title-and-subtitle list, bound as a recycler view would bind it, reusing one holder. */
@RunWith(RobolectricTestRunner.class)
public class Chu_Recyle_Adapter01Test {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final List<String> checks = new ArrayList<>();
    private final Chu_Recyle_Adapter01 adapter = new Chu_Recyle_Adapter01(activity, Arrays.asList(
            new Chu_Recyle01(0, 0, "a", ""), new Chu_Recyle01(0, R.drawable.chu_delete, "b", "副标题")),
            false, R.drawable.bianhua01);
    private final Chu_Recyle_Adapter01.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);

    @Test
    public void aRecycledRowLeavesTheEarlierRowsTickAlone() {
        adapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            public void longclick() { }
            public void click(int position) { }
            public void checkclick(boolean isCheck, int position) { checks.add(position + ":" + isCheck); }
        });
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performLongClick();
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        adapter.onBindViewHolder(holder, 1);
        Chu_Recyle_Adapter01.MyViewHolder other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(other, 0);

        assertEquals(List.of("0:true"), checks);
        assertTrue(((CheckBox) other.itemView.findViewById(R.id.chu_recyle01_check01)).isChecked());
    }

    @Test
    public void aReusedRowShowsTheSecondImageOfItsNewItem() {
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu_recyle01_img2).getVisibility());
    }

    @Test
    public void aReusedRowShowsTheSubtitleOfItsNewItem() {
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu_recyle01_t2).getVisibility());
    }
}
