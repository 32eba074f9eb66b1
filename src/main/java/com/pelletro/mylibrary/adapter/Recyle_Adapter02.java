/*
 * Shows a list of strings in recyle_dailog02 rows and keeps one row, at index default_, drawn in
 * the highlight colour textcolor, while the others are black or txtcolor. Tapping a row reports it
 * through onRecyle02Listner, makes it the highlighted row and rebinds everything so the old
 * highlight reverts. Row height, text size, gravity and background are optional overrides where 0
 * means unset.
 */
package com.pelletro.mylibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.R;

import java.util.List;

public class Recyle_Adapter02 extends RecyclerView.Adapter<Recyle_Adapter02.MyViewHolder> {
    private List<String> itemlists;
    private onRecyle02Listner onRecyle02Listner;
    private Context context;
    /**
     * default_ is the index of the highlighted row; a value outside 0..size-1 highlights nothing.
     * drawablebac 0 keeps the layout's own background, as with the four-argument constructor.
     */
    private int textcolor, drawablebac = 0, default_;
    private float textsize = 0;
    private int gravity = 0;
    private int txtcolor = 0;
    private Integer linsize = 0;

    public Recyle_Adapter02(Context context, List<String> items, int color, int default_) {
        this.itemlists = items;
        this.context = context;
        this.textcolor = color;
        this.default_ = default_;
    }

    public Recyle_Adapter02(Context context, List<String> items, int color, int drawablebac, int default_) {
        this.itemlists = items;
        this.context = context;
        this.textcolor = color;
        this.drawablebac = drawablebac;
        this.default_ = default_;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_dailog02, parent, false);
        return new MyViewHolder(view);
    }


    public void setClick(onRecyle02Listner listner) {
        this.onRecyle02Listner = listner;
    }

    /**
     * Replaces the list together with the highlight colour and index in a single rebind.
     */
    public void setData(List<String> items, int color, int default_) {
        this.itemlists = items;
        this.textcolor = color;
        this.default_ = default_;
        notifyDataSetChanged();
    }

    /**
     * The size is in dp and is converted with the screen density on bind; 0 leaves the layout
     * height.
     */
    public void set_linsize(Integer size) {
        this.linsize = size;
        notifyDataSetChanged();
    }

    //    颜色变更
    public void textcolor(int txt) {
        this.txtcolor = txt;
        notifyDataSetChanged();
    }

    //    自定义样式
    public void setCustomStyle(float size, int gravity) {
        this.textsize = size;
        this.gravity = gravity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder resets the text to black on every bind, so the colour rules below always
        // start from the same base.
        holder.setTextViewContent(itemlists.get(position), drawablebac);
        if (linsize != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (linsize * context.getResources().getDisplayMetrics().density));
            holder.mRecyleDialog02Lin1.setLayoutParams(params);
        }
        if (txtcolor != 0) {
            holder.mRecyleDialog02T1.setTextColor(txtcolor);
        }
        // This is checked after txtcolor, so the highlighted row keeps textcolor even when
        // txtcolor is set.
        if (position == default_) {
            holder.mRecyleDialog02T1.setTextColor(textcolor);
        }
        if (textsize != 0) {
            // Auto-sizing, which TextView has from API 26 on, is switched off first so it cannot
            // replace the fixed size; setTextSize reads the value as sp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.mRecyleDialog02T1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            }
            holder.mRecyleDialog02T1.setTextSize(textsize);
        }
        if (gravity != 0) {
            holder.mRecyleDialog02T1.setGravity(gravity);
        }
        holder.mRecyleDialog02T1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyle02Listner != null) {
                    onRecyle02Listner.click(position);

                }
                // Example: with default_ 2, tapping row 4 reports 4, colours row 4 at once, and
                // the rebind draws row 2 back in its normal colour.
                default_ = position;
                holder.mRecyleDialog02T1.setTextColor(textcolor);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mRecyleDialog02T1;
        private LinearLayout mRecyleDialog02Lin1;

        public MyViewHolder(View view) {
            super(view);
            mRecyleDialog02T1 = view.findViewById(R.id.recyle_dialog02_t1);
            mRecyleDialog02Lin1 = view.findViewById(R.id.recyle_dialog02_lin1);
        }

        /**
         * The background is set only for a non-zero resource id, and the colour always goes back
         * to black before onBindViewHolder applies its overrides.
         */
        public void setTextViewContent(String text, int drawable) {
            if (drawable != 0) {
                mRecyleDialog02Lin1.setBackgroundResource(drawable);
            }
            mRecyleDialog02T1.setText(text);
            mRecyleDialog02T1.setTextColor(Color.BLACK);
        }

    }

    public interface onRecyle02Listner {
        public void click(int item);
    }
}
