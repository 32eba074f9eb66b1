/*
 * Shows a list of Recyle01 items as image-and-title rows in a RecyclerView, with an optional
 * checkbox selection mode. A long press on any row sets islong, clears datalists and rebinds every
 * row so each checkbox appears. From then on a tap toggles that row's box instead of reporting a
 * click. Each checkbox change adds or removes the row index in datalists and is passed to the
 * listener given to setClick, which also gets plain clicks and the long-press event. Each setter
 * stores a display option and calls notifyDataSetChanged so every visible row is rebound with it.
 */
package com.pelletro.caller.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.caller.R;
import com.pelletro.mylibrary.Enity.Recyle01;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImgAdapter01 extends RecyclerView.Adapter<ImgAdapter01.MyViewHolder> {
    private List<Recyle01> itemlists;
    private Context context;
    private int drawable;
    private boolean is_tick,isRecylable;
    private onClickListener onClickListener;
    private boolean islong=false,is_add=true,symbol=true;
    private Integer linsize=0;
    private int bacresoucres=0;
    /**
     * Indices of checked rows. onBindViewHolder reads it to restore each checkbox, since a
     * recycled row view would otherwise keep the state of the row it showed before.
     */
    private Set<Integer> datalists=new HashSet<>();
    private ImageView.ScaleType type=null;

    /**
     * mdrawable is kept in bacresoucres, which onBindViewHolder applies as the checkbox
     * background, not the row background.
     */
    public ImgAdapter01(Context mcontext, int mdrawable, List<Recyle01> mitemlists ) {
        itemlists=mitemlists;
        context=mcontext;
        bacresoucres=mdrawable;
    }
    public ImgAdapter01(Context mcontext,  List<Recyle01> mitemlists) {
        itemlists=mitemlists;
        context=mcontext;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.imgs01,parent,false);
        return new MyViewHolder(view);
    }
    public void setIsRecyclable(boolean isrecylable){
        isRecylable=isrecylable;
        notifyDataSetChanged();
    }
    public void setType(ImageView.ScaleType type){
        this.type=type;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position),drawable);
        holder.setIsRecyclable(isRecylable);
        // linsize is a height in dp and is multiplied by the screen density to get pixels, e.g.
        // 120 on a density-3.0 screen gives a 360 px row. Zero keeps the layout's own height.
        if(linsize!=0){
            holder.mImgs01Lin01.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) (linsize*context.getResources().getDisplayMetrics().density)));
        }
        if(bacresoucres!=0){
            holder.mImgs01Check.setBackgroundResource(bacresoucres);
        }
        if(type!=null) {
            holder.mImgs01Img.setScaleType(type);
        }
        // In selection mode each row shows its checkbox, checked exactly when its index is in
        // datalists. Outside selection mode the box is hidden.
        holder.mImgs01Check.setOnCheckedChangeListener(null); // the old listener holds the previous position
        if(islong){
            if(symbol){
                holder.mImgs01Check.setVisibility(View.VISIBLE);
                if(datalists!=null){
                    if(datalists.contains(position)){
                        holder.mImgs01Check.setChecked(true);
                    }else{
                        holder.mImgs01Check.setChecked(false);
                    }
                }
            }else {
                // While symbol is false every box takes is_tick, and binding the last row sets
                // symbol back to true.
                holder.mImgs01Check.setChecked(is_tick);
                if(position==itemlists.size()-1){
                    symbol=true;
                }
            }
        }else {
            symbol=true;
            holder.mImgs01Check.setVisibility(View.GONE);
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
               // Only the first long press acts: it enters selection mode with an empty selection
               // and rebinds all rows. Returning false leaves the press unconsumed, so the view
               // can still deliver a click on release, and in selection mode that click toggles
               // this row's box.
               if(islong){
                   return  false;
               }
                islong=true;
                datalists.clear();
                notifyDataSetChanged();
                if(onClickListener!=null) {
                    symbol=true;
                    onClickListener.longclick();
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!islong){
                    if(onClickListener!=null) {
                        onClickListener.click( position);
                    }
                }else {
                    // Toggling the box here fires its change listener, which updates datalists and
                    // calls checkclick.
                    if(holder.mImgs01Check.isChecked()){
                        holder.mImgs01Check.setChecked(false);
                    }else {
                        holder.mImgs01Check.setChecked(true);
                    }
                }

            }
        });
        holder.mImgs01Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // datalists changes only while a listener is set. Without one, checked boxes are
                // not remembered across rebinding.
                if(onClickListener!=null){
                    if(b){
                        datalists.add(position);
                    }else {
                        datalists.remove(position);
                    }
                    onClickListener.checkclick(b,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public void setClick(onClickListener clicks){
        this.onClickListener=clicks;
    }
    /**
     * istick true marks every index 0 to size-1 as checked, e.g. {0,1,2} for three items, and
     * false empties the selection. Selection mode itself is left as it is.
     */
    public void setData(List<Recyle01> mitemlists,  boolean istick){
        is_tick=istick;
        itemlists=mitemlists;
        symbol=true;
        if(istick){
            for(int i=0;i<itemlists.size();i++){
                datalists.add(i);
            }
        }else {
            datalists.clear();
        }

        notifyDataSetChanged();
    }
    public void setData(List<Recyle01> mitemlists){
        itemlists=mitemlists;
        notifyDataSetChanged();
    }

    /**
     * Same as the two-argument form, but it also switches selection mode on or off. In this class
     * it is the only way selection mode is turned off.
     */
    public void setData(List<Recyle01> mitemlists,Boolean islong1,boolean istick){
        islong=islong1;
        is_tick=istick;
        itemlists=mitemlists;
        symbol=true;
        if(istick){
            for(int i=0;i<itemlists.size();i++){
                datalists.add(i);
            }
        }else {
            datalists.clear();
        }

        notifyDataSetChanged();
    }
    public void set_linsize(Integer mlinsize){
        linsize=mlinsize;
        notifyDataSetChanged();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView mImgs01Img;
        private TextView mImgs01Title;
        private LinearLayout mImgs01Lin01;
        private CheckBox mImgs01Check;


        public MyViewHolder(View view) {
            super(view);
            mImgs01Img=view.findViewById(R.id.imgs01_img);
            mImgs01Check=view.findViewById(R.id.imgs01_check);
            mImgs01Title=view.findViewById(R.id.imgs01_title);
            mImgs01Lin01=view.findViewById(R.id.imgs01_lin01);
        }

        // 更新View 的内容
        public void setTextViewContent(Recyle01 message, int drawable) {
            // Glide binds the load to this image view, so rebinding the holder replaces any
            // earlier request for it.
            Glide.with(itemView.getContext()).load(message.getImg1()).into(mImgs01Img);
            mImgs01Title.setText(message.getT1());
            mImgs01Lin01.setBackgroundResource(drawable);
        }


    }



    private void init() {
    }
    /**
     * Callbacks for the host. click fires only outside selection mode, checkclick fires on every
     * checkbox change with the row index, and longclick fires once when selection mode starts.
     */
    public interface onClickListener{
        void click( int position);

        void checkclick(boolean is_check, int position);

        void longclick();
    }
}
