package com.pelletro.mylibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The record list's checkable rows, bound as a recycler view would bind them. */
@RunWith(RobolectricTestRunner.class)
public class Recyle_Adapter03Test {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final List<String> checks = new ArrayList<>();
    private final List<Recyle01> rows = Arrays.asList(new Recyle01("a", 0, 1), new Recyle01("b", 0, 2),
            new Recyle01("c", 0, 3));
    private final Recyle_Adapter03 adapter = new Recyle_Adapter03(activity, rows, false, R.drawable.bianhua02);
    private final Recyle_Adapter03.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);

    {
        adapter.setClick(new Recyle_Adapter03.onRecyle01Listner() {
            public void click(int item) { }
            public void longclick() { }
            public void checkclick(boolean b, int position) { checks.add(position + ":" + b); }
        });
    }

    private boolean ticked() {
        return ((CheckBox) holder.itemView.findViewById(R.id.recyle_dialog01_check01)).isChecked();
    }

    @Test
    public void aTickSurvivesARefreshOfTheList() {
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performLongClick();
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        adapter.setColor(Color.BLUE);
        adapter.onBindViewHolder(holder, 0);

        assertEquals(List.of("0:true"), checks);
        assertTrue(ticked());
    }

    @Test
    public void aTickSurvivesScrollingBackBeforeTheLastRowWasBound() {
        adapter.setData(rows, true, false);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        adapter.onBindViewHolder(holder, 0);

        assertTrue(ticked());
    }
}
