/*
 * Creates ChuImgs_Adapter01 holders and binds them by hand, then rebinds one holder from row 0 to
 * row 1. It checks that recycling reports no false tick change for row 0, and that a fresh holder
 * for row 0 still shows the tick.
 */
package com.pelletro.mylibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** The image grid's select mode, bound as a recycler view would bind it. */
@RunWith(RobolectricTestRunner.class)
public class ChuImgs_Adapter01Test {

    @Test
    public void aRecycledRowLeavesTheEarlierRowsTickAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<String> checks = new ArrayList<>();
        ChuImgs_Adapter01 adapter = new ChuImgs_Adapter01(activity, Arrays.asList(
                new Chu_Recyle01(R.drawable.chu_delete, "a", ""), new Chu_Recyle01(R.drawable.chu_delete, "b", "")));
        adapter.setClick(new ChuImgs_Adapter01.onChu_Recyle01Listner() {
            public void click(int postion) { }
            public void checkclick(boolean isclick, int position) { checks.add(position + ":" + isclick); }
            public void longclick() { }
        });
        ChuImgs_Adapter01.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        // A long click enters select mode, and the click after rebinding ticks row 0, which is
        // reported as 0:true.
        holder.itemView.performLongClick();
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        // Rebinding this holder to row 1 resets its checkbox, and that reset must not fire
        // checkclick for row 0.
        adapter.onBindViewHolder(holder, 1);
        ChuImgs_Adapter01.MyViewHolder other = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(other, 0);

        assertEquals(List.of("0:true"), checks);
        // The tick for row 0 is kept by the adapter rather than the recycled view, so a new holder
        // shows it checked.
        assertTrue(((CheckBox) other.itemView.findViewById(R.id.chu_imgs_check01)).isChecked());
    }
}
