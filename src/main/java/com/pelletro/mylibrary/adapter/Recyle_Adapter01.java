/*
 * Binds a list of Recyle01 entries into recyle_dialog01 rows. Each row shows the getT1 text,
 * optionally with a search keyword drawn in red, an optional Glide-loaded image from getImg1, and
 * a checkbox used in a multi-select mode. A long press switches the whole adapter into that mode.
 * After that, row taps toggle checkboxes, and each checkbox change is reported through
 * onRecyle01Listner and mirrored in a set of checked positions. The setData overloads replace the
 * list and can tick or untick every row, while the style setters store a value and rebind all
 * rows.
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

public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.MyViewHolder> {
    private List<Recyle01> itemlists;
    private Context context;
    /**
     * is_add shows the image view, isRecylable is passed to every holder on bind, and is_tick is
     * the checked state forced onto all rows right after a setData call.
     */
    private boolean is_add, isRecylable, is_tick;
    private int drawable, right01, left01, top01, bottom01;
    /**
     * islong is the selection-mode flag. When symbol is false, the next pass of binds gives every
     * checkbox is_tick; binding the last position or a tick the user changes sets it back to true,
     * and later binds read datalists instead.
     */
    private boolean islong = false, symbol = true;
    private int textcolor = Color.BLACK;
    private String keyord;
    /**
     * Positions whose checkbox is checked. The checkbox listener and setData fill it, and it is
     * cleared whenever a row binds outside selection mode.
     */
    private Set<Integer> datalists = new HashSet<>();
    private onRecyle01Listner onRecyle01Listner;
    /**
     * imgcolor, txtcolor and linsize use 0 as "unset"; the bind then leaves the view's tint, text
     * colour or height unchanged.
     */
    private int imgcolor = 0;
    private int txtcolor = 0;
    private Integer linsize = 0;

    public Recyle_Adapter01(Context context, List<Recyle01> items, boolean is_add, int drawable) {
        this.is_add = is_add;
        this.itemlists = items;
        this.context = context;
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_dialog01, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Because the field starts false, every bound holder is marked non-recyclable until this is
     * called with true.
     */
    public void setIsRecyclable(boolean isRecylable) {
        this.isRecylable = isRecylable;
        notifyDataSetChanged();
    }

    public void set_linsize(Integer size) {
        this.linsize = size;
        notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder sets the text colour from textcolor first; a non-zero txtcolor below then
        // overrides it.
        holder.setTextViewContent(itemlists.get(position), drawable, keyord, textcolor);
        holder.setIsRecyclable(isRecylable);
        if (linsize != 0) {
            // linsize is in dp and is scaled by the screen density, e.g. 48 on a density 2.0
            // screen gives a 96 px row height; the width always matches the parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (linsize * context.getResources().getDisplayMetrics().density));
            holder.mRecyleDialog01Lin1.setLayoutParams(params);
        }
        if (imgcolor != 0) {
            holder.mRecyleDialog01Avatar.setColorFilter(imgcolor);
        }
        if (txtcolor != 0) {
            holder.mRecyleDialog01Name.setTextColor(txtcolor);
        }
        if (is_add) {
            holder.mRecyleDialog01Avatar.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mRecyleDialog01Avatar);
        } else {
            holder.mRecyleDialog01Avatar.setVisibility(View.GONE);
        }
        holder.mRecyleDialog01Check01.setOnCheckedChangeListener(null); // the old listener holds the previous position
        if (islong) {
            holder.mRecyleDialog01Check01.setVisibility(View.VISIBLE);
            // Reading datalists keeps the ticks the user set when rows are scrolled back into
            // view.
            if (symbol) {
                if (datalists == null) {
                } else if (datalists.contains(position)) {
                    holder.mRecyleDialog01Check01.setChecked(true);
                } else {
                    holder.mRecyleDialog01Check01.setChecked(false);
                }
            } else {
                // Right after setData every row shows is_tick, e.g. setData(list, true) ticks all
                // rows while datalists already holds 0..size-1, so later binds from datalists
                // agree.
                holder.mRecyleDialog01Check01.setChecked(is_tick);
                if (position == itemlists.size() - 1) {
                    symbol = true;
                }
            }
        } else {
            // Leaving selection mode drops all checked positions, so the next long press starts
            // with nothing ticked.
            datalists.clear();
            symbol = true;
            holder.mRecyleDialog01Check01.setVisibility(View.GONE);
        }
        // setpadding01 takes left, right, top, bottom, so the fields are reordered here into
        // setPadding's left, top, right, bottom order; the values are raw pixels.
        holder.mRecyleDialog01Name.setPadding(left01, top01, right01, bottom01);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (islong) {
                    return false;
                } else {
                    // The flag is set before the rebind so every row shows its checkbox. The
                    // returned false leaves the long press unconsumed.
                    islong = true;
                    notifyDataSetChanged();
                    if (onRecyle01Listner != null) {
                        // The checked set and symbol are reset here only when a listener is
                        // registered.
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
                // Outside selection mode the tap is forwarded with the bound position. Inside it
                // the checkbox is toggled, which fires the checked-change listener below.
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
                // Both the callback and the update of datalists depend on a listener; with none
                // registered, ticks are shown but not recorded.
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

    public void setpadding01(int left, int right, int top, int bottom) {
        this.left01 = left;
        this.right01 = right;
        this.top01 = top;
        this.bottom01 = bottom;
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
     * Replaces the list and forces every checkbox to is_tick on the next bind pass. True marks
     * every index 0..size-1 as checked, and false empties the set. Selection mode itself is left
     * as it is.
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

    //    重置数据并实现搜索文本变色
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

    /**
     * Holds the four views looked up once from recyle_dialog01 and fills the text and background
     * for one item.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mRecyleDialog01Name;
        private ImageView mRecyleDialog01Avatar;
        private CheckBox mRecyleDialog01Check01;
        private LinearLayout mRecyleDialog01Lin1;

        public MyViewHolder(View view) {
            super(view);
            mRecyleDialog01Avatar = view.findViewById(R.id.recyle_dialog01_avatar);
            mRecyleDialog01Name = view.findViewById(R.id.recyle_dialog01_name);
            mRecyleDialog01Lin1 = view.findViewById(R.id.recyle_dialog01_lin1);
            mRecyleDialog01Check01 = view.findViewById(R.id.recyle_dialog01_check01);
        }

        public void setTextViewContent(Recyle01 item, int drawable, String keyord, int textcolor) {
            String text = item.getT1();
            mRecyleDialog01Name.setTextColor(textcolor);
            if (!TextUtils.isEmpty(keyord)) {
                // String.replace swaps every literal occurrence, e.g. text "pop" with keyord "p"
                // becomes two red "p" spans around "o" once passed through Html.fromHtml.
                String replace = text.replace(keyord, "<font color='#FF0000'>" + keyord + "</font>");
                mRecyleDialog01Name.setVisibility(View.VISIBLE);
                mRecyleDialog01Name.setText(Html.fromHtml(replace));
            } else {
                // Empty text hides the name view, and non-empty text makes it visible again, which
                // matters when a holder is reused.
                if (text.length() == 0) {
                    mRecyleDialog01Name.setVisibility(View.GONE);
                } else {
                    mRecyleDialog01Name.setVisibility(View.VISIBLE);
                    mRecyleDialog01Name.setText(text);
                }
            }
            // drawable is a resource id applied on every bind, so the constructor must receive a
            // valid one.
            mRecyleDialog01Lin1.setBackgroundResource(drawable);


        }

    }

    /**
     * click gets the bound position of a row tapped outside selection mode, longclick fires when
     * selection mode starts, and checkclick gets each checkbox change with its position.
     */
    public interface onRecyle01Listner {
        public void click(int item);

        public void longclick();//长按事件

        public void checkclick(boolean b, int position);//checkbox的点击事件
    }


}
