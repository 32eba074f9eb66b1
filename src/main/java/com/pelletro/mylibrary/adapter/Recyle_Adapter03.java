/*
 * The same multi-select list as the recyle_dialog01 adapter, but it inflates recyle_dialog03 with
 * its own row container and has no padding setter. Rows show the getT1 text with an optional red
 * keyword highlight, an optional Glide image and a checkbox. A long press enters selection mode;
 * after that, taps toggle checkboxes, and each change is reported through onRecyle01Listner and
 * kept in datalists. The setData overloads swap the list and may tick or untick all rows, and the
 * style setters store a value and rebind.
 */
package com.pelletro.mylibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Recyle_Adapter03 extends RecyclerView.Adapter<Recyle_Adapter03.MyViewHolder> {
    private List<Recyle01> itemlists;
    private Context context;
    /**
     * is_add shows the image, isRecylable is applied to each bound holder, and is_tick is the
     * state every checkbox gets right after a setData call.
     */
    private boolean is_add, isRecylable, is_tick;
    private int drawable;
    /**
     * symbol false makes the next bind pass use is_tick for all checkboxes. Binding the last
     * position or a tick the user changes sets it back to true, after which checkboxes follow
     * datalists.
     */
    private boolean islong = false, symbol = true;
    private int textcolor = Color.BLACK;
    private String keyord;
    /**
     * Checked positions, kept by the checkbox listener and setData, and emptied when a row binds
     * outside selection mode.
     */
    private Set<Integer> datalists = new HashSet<>();
    private onRecyle01Listner onRecyle01Listner;
    /**
     * Zero means unset for the tint, the text colour override and the row height in dp.
     */
    private int imgcolor = 0;
    private int txtcolor = 0;
    private Integer linsize = 0;

    public Recyle_Adapter03(Context context, List<Recyle01> items, boolean is_add, int drawable) {
        this.is_add = is_add;
        this.itemlists = items;
        this.context = context;
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_dialog03, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The field starts false, so holders are non-recyclable unless this is called with true.
     */
    public void setIsRecyclable(boolean isRecylable) {
        this.isRecylable = isRecylable;
        notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mRecyleDialog01Check01.setOnCheckedChangeListener(null); // the old listener holds the previous position
        // The holder already sets checkbox visibility and state from islong and is_tick; the
        // selection branch below then replaces the checked state from datalists when symbol is
        // true.
        holder.setTextViewContent(itemlists.get(position), drawable, islong, is_tick, keyord, textcolor);
        holder.setIsRecyclable(isRecylable);
        if (linsize != 0) {
            // Converts the dp height to pixels, e.g. 56 on a density 3.0 screen gives 168 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (linsize * context.getResources().getDisplayMetrics().density));
            holder.mRecyleDialog03Lin1.setLayoutParams(params);
        }
        if (is_add) {
            holder.mRecyleDialog01Avatar.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mRecyleDialog01Avatar);
        } else {
            holder.mRecyleDialog01Avatar.setVisibility(View.GONE);
        }
        // Tint and text colour are applied after the holder's own text colour, so non-zero values
        // win.
        if (imgcolor != 0) {
            holder.mRecyleDialog01Avatar.setColorFilter(imgcolor);
        }
        if (txtcolor != 0) {
            holder.mRecyleDialog01Name.setTextColor(txtcolor);
        }
        if (islong) {
            holder.mRecyleDialog01Check01.setVisibility(View.VISIBLE);
            if (symbol) {
                if (datalists == null) {
                } else if (datalists.contains(position)) {
                    holder.mRecyleDialog01Check01.setChecked(true);
                } else {
                    holder.mRecyleDialog01Check01.setChecked(false);
                }
            } else {
                // After setData(list, false) every row shows unticked and datalists is empty, so
                // once symbol turns true the binds stay consistent.
                holder.mRecyleDialog01Check01.setChecked(is_tick);
                if (position == itemlists.size() - 1) {
                    symbol = true;
                }
            }
        } else {
            // Ending selection mode forgets every checked position.
            datalists.clear();
            symbol = true;
            holder.mRecyleDialog01Check01.setVisibility(View.GONE);

        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (islong) {
                    return false;
                } else {
                    // The flag is set before the rebind so all rows show checkboxes. Clearing the
                    // set and calling longclick happen only with a listener, and returning false
                    // leaves the event unconsumed.
                    islong = true;
                    notifyDataSetChanged();
                    if (onRecyle01Listner != null) {
                        datalists.clear();
                        symbol = true;
                        onRecyle01Listner.longclick();
                    }
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Normal mode forwards the tap. In selection mode the checkbox is flipped, and its
                // listener then records the change.
                if (!islong) {
                    if (onRecyle01Listner != null) {
                        onRecyle01Listner.click(position);
                    }
                } else if (holder.mRecyleDialog01Check01.isChecked()) {
                    holder.mRecyleDialog01Check01.setChecked(false);
                } else {
                    holder.mRecyleDialog01Check01.setChecked(true);
                }
            }

        });
        holder.mRecyleDialog01Check01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Without a listener, checkbox changes are neither reported nor stored in
                // datalists.
                if (onRecyle01Listner != null) {
                    symbol = true; // datalists now holds the user's ticks
                    onRecyle01Listner.checkclick(b, position);
                    if (b) {
                        datalists.add(position);
                    } else {
                        datalists.remove(position);
                    }
                }
            }
        });
    }

//    颜色变更

    public void textcolor(int img, int txt) {
        this.imgcolor = img;
        this.txtcolor = txt;
        notifyDataSetChanged();
    }

    //    列表项高度(dp)
    public void set_linsize(Integer size) {
        this.linsize = size;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public void setClick(onRecyle01Listner listner) {
        this.onRecyle01Listner = listner;
    }

    /**
     * Ticks or unticks all rows on the next bind pass and fills datalists with 0..size-1 or clears
     * it, without changing selection mode.
     */
    public void setData(List<Recyle01> items, boolean is_tick) {
        this.is_tick = is_tick;
        this.itemlists = items;
        this.symbol = false;
        if (is_tick) {
            datalists.clear(); // no position of the old list stays
            for (int i = 0; i < this.itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }

    //    颜色变更
    public void setColor(int textcolor) {
        this.textcolor = textcolor;
        notifyDataSetChanged();
    }

    //    重置数据
    public void setData(List<Recyle01> items, String keyord) {
        this.keyord = keyord;
        this.itemlists = items;
        notifyDataSetChanged();
    }

    //    重置数据
    public void setData(List<Recyle01> items, Boolean isLong, boolean is_tick) {
        islong = isLong;
        this.is_tick = is_tick;
        this.itemlists = items;
        this.symbol = false;
        if (is_tick) {
            datalists.clear(); // no position of the old list stays
            for (int i = 0; i < this.itemlists.size(); i++) {
                datalists.add(i);
            }
        } else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mRecyleDialog01Name;
        private ImageView mRecyleDialog01Avatar;
        private CheckBox mRecyleDialog01Check01;
        private LinearLayout mRecyleDialog03Lin1;

        public MyViewHolder(View view) {
            super(view);
            mRecyleDialog01Avatar = view.findViewById(R.id.recyle_dialog01_avatar);
            mRecyleDialog01Name = view.findViewById(R.id.recyle_dialog01_name);
            mRecyleDialog03Lin1 = view.findViewById(R.id.recyle_dialog03_lin1);
            mRecyleDialog01Check01 = view.findViewById(R.id.recyle_dialog01_check01);
        }

        /**
         * Sets checkbox visibility from islong and ticks it with is_tick, then fills the text and
         * background for one item.
         */
        public void setTextViewContent(Recyle01 item, int drawable, boolean islong, boolean is_tick, String keyord, int textcolor) {
            if (islong) {
                mRecyleDialog01Check01.setVisibility(View.VISIBLE);
                mRecyleDialog01Check01.setChecked(is_tick);
            } else {
                mRecyleDialog01Check01.setVisibility(View.GONE);
            }
            String text = item.getT1();
            mRecyleDialog01Name.setTextColor(textcolor);
            if (!TextUtils.isEmpty(keyord)) {
                // Every literal occurrence is wrapped, e.g. "banana" with keyord "an" gives two
                // red "an" spans after Html.fromHtml.
                String replace = text.replace(keyord, "<font color='#FF0000'>" + keyord + "</font>");
                mRecyleDialog01Name.setVisibility(View.VISIBLE);
                mRecyleDialog01Name.setText(Html.fromHtml(replace));
            } else {
                // Empty text hides the name view and non-empty text shows it again, which matters
                // for reused holders.
                if (text.length() == 0) {
                    mRecyleDialog01Name.setVisibility(View.GONE);
                } else {
                    mRecyleDialog01Name.setVisibility(View.VISIBLE);
                    mRecyleDialog01Name.setText(text);
                }
            }
            // drawable is applied on every bind, so it must be a valid resource id.
            mRecyleDialog03Lin1.setBackgroundResource(drawable);


        }

    }

    /**
     * click reports a tap outside selection mode, longclick reports entry into selection mode, and
     * checkclick reports each checkbox change with its bound position.
     */
    public interface onRecyle01Listner {
        public void click(int item);

        public void longclick();//长按事件

        public void checkclick(boolean b, int position);//checkbox的点击事件
    }


}
