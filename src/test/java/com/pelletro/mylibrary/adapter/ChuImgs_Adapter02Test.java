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

/** The image-and-title grid, bound as a recycler view would bind it, reusing one holder. */
@RunWith(RobolectricTestRunner.class)
public class ChuImgs_Adapter02Test {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final List<String> checks = new ArrayList<>();
    private final ChuImgs_Adapter02 adapter = new ChuImgs_Adapter02(activity, Arrays.asList(
            new Chu_Recyle01(R.drawable.chu_delete, "", ""), new Chu_Recyle01(R.drawable.chu_delete, "b", "")));
    private final ChuImgs_Adapter02.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);

    @Test
    public void aRecycledRowLeavesTheEarlierRowsTickAlone() {
        adapter.setClick(new ChuImgs_Adapter02.onChu_Recyle01Listner() {
            public void click(int postion) { }
            public void checkclick(boolean isclick, int position) { checks.add(position + ":" + isclick); }
            public void longclick() { }
        });
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performLongClick();
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        adapter.onBindViewHolder(holder, 1);
        ChuImgs_Adapter02.MyViewHolder other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(other, 0);

        assertEquals(List.of("0:true"), checks);
        assertTrue(((CheckBox) other.itemView.findViewById(R.id.chu_imgs02_check01)).isChecked());
    }

    @Test
    public void aRowWithATitleShowsItAfterAnUntitledRow() {
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu_imgs02_t1).getVisibility());
    }
}
