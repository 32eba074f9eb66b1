/*
 * Shows a list of Chu_Recyle01 items as rows, each with an image loaded by Glide from getImg1, an
 * optional title from getT1, an optional row background and text color, and a multi-select mode. A
 * long press on any row turns islong on, empties the selection and redraws the list with
 * checkboxes. After that, tapping a row flips its checkbox instead of reporting click. Each
 * checkbox change adds or removes the bound position in datalists and reaches the listener set by
 * setClick. setData swaps the list; two overloads also select every position or clear the
 * selection, and the three-argument one sets multi-select mode directly. setBackground and
 * textcolor store values that only rows bound later pick up, since neither refreshes.
 */
package com.pelletro.mylibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  img + 标题 的 recyleview ： 长按进入多选模式, 复选框的选中 postion 记在 datalists 里
 */
public class ChuImgs_Adapter02 extends RecyclerView.Adapter<ChuImgs_Adapter02.MyViewHolder> {
    private  Context context ;
    private List<Chu_Recyle01> itemlists ;
    /**
     * False by default, so every bind marks its holder not recyclable until setIsRecyclable(true)
     * is called.
     */
    private boolean isRecylable;
    /**
     * Row container background resource, applied on each bind; the default 0 means
     * setBackgroundResource(0), which removes that background.
     */
    private  int drawable;
    private boolean islong = false ; // 初始状态默认是 false
    private  boolean is_add = true ; // 判断是否在图片数据上添加 + 图片
    private boolean is_tick ; // 设置全选 或者失效 全选的状态
    private boolean symbol =  true ; // 切换索引 dalist 和 is_tick
    /**
     * Row height in dp, where 0 keeps the layout height; the Integer is unboxed in bind, so null
     * throws there.
     */
    private  Integer linsize = 0; // 自定lin的大小 dp
    /**
     * Checkbox background resource id, applied only when not 0.
     */
    private  int bacresoucres = 0 ; // 自定义背景大小
    /**
     * Title text color as an ARGB int; 0 skips setting it, so fully transparent text cannot be
     * chosen this way.
     */
    private  int color ; // 设置 text颜色

    /**
     * Positions checked during multi-select; duplicates collapse in the set.
     */
    private Set<Integer> datalists = new HashSet<>();
   // 定义一个 接口
    public  interface  onChu_Recyle01Listner{
        /**
         * Reported only for taps outside multi-select mode.
         */
        void  click(int postion) ; // 点击事件
        /**
         * Reported for every checkbox change, with the position captured when the row was bound.
         */
        void checkclick(boolean  isclick, int position);
        /**
         * Reported after a long press has started multi-select and emptied datalists.
         */
        void  longclick();

    }

    // onchu_ recylelistner 对象
    private onChu_Recyle01Listner onChu_Recyle01Listner ;

    /**
     * Keeps the caller's list reference, so edits to it need a refresh to appear.
     */
    public ChuImgs_Adapter02(Context context, int backres, List<Chu_Recyle01> chu_recyle01s){
        itemlists = chu_recyle01s ;
        this.context = context ;
        this.bacresoucres = backres ;

    }

    public ChuImgs_Adapter02(Context context, List<Chu_Recyle01> chu_recyle01s){
        itemlists = chu_recyle01s ;
        this.context = context ;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chu_imgs02,parent ,false);
        return  new MyViewHolder(itemView);
        // 对标 getview
    }

    public void setIsRecyclable(boolean isRecyclable){
       this.isRecylable = isRecyclable ;
        this.notifyDataSetChanged();
    }
    /**
     * Stored without notifyDataSetChanged, so rows already on screen keep their old background
     * until they are rebound.
     */
    public void setBackground(int drawable){
        // 背景不需要刷新
        this.drawable = drawable ;
    }
    /**
     * Takes a resolved color int, not a resource id; like setBackground, it waits for the next
     * bind.
     */
    public void  textcolor(int color){
        this.color = color; // text color
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.setTextViewContent(drawable) ;// 设置控件属性值！ 重点 -- 前期准备 -- 后期 api
        holder.setIsRecyclable(isRecylable);

        // 核心 lin 自定义大小 ！
        if(linsize!=0){
            // dp to px with truncation: 40 dp at density 2.75 gives 110 px, and 41 dp gives
            // 112.75, cut to 112.
            LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(linsize*context.getResources().getDisplayMetrics().density));
            holder.mChuImgs02Rela01.setLayoutParams(lp);
        }

        // 针对text
        if(color!= 0){
            holder.mChuImgs02T1.setTextColor(color);
        }
       // 判断是否需要 ＋号
        if(is_add){
            holder.mChuImgs02Img.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mChuImgs02Img);
        }else{
            holder.mChuImgs02Img.setVisibility(View.GONE);
        }
        /**
         * 标题设置
         */
        if((!itemlists.get(position).getT1().equals(""))){
            // The check above calls equals on getT1, so a null title throws rather than hiding the
            // text view.
            holder.mChuImgs02T1.setText(itemlists.get(position).getT1());
            holder.mChuImgs02T1.setVisibility(View.VISIBLE);
        }else{
            // An empty title hides the text view; the branch above shows it again, since a
            // recycled holder may come here hidden.
            holder.mChuImgs02T1.setVisibility(View.GONE);
        }

        if(bacresoucres!=0){
            // 设置curron 控件的 背景大小 ， 可以传进来 仅限于 drawable 里面的xml
            // 只 改变背景即可
            holder.mChuImgs02Check01.setBackgroundResource(bacresoucres);
        }

        // 核心 状态值
        holder.mChuImgs02Check01.setOnCheckedChangeListener(null); // the old listener holds the previous position
        // The listener was cleared just above, so the setChecked calls here cannot reach an
        // earlier bind's listener and edit datalists for the wrong position.
        if(islong){
            if(symbol){
                holder.mChuImgs02Check01.setVisibility(View.VISIBLE);
                if(datalists!= null){
                    // Example: with datalists {1}, only row 1 is drawn checked.
                    if(datalists.contains(position)){
                        holder.mChuImgs02Check01.setChecked(true);
                    }else{
                        holder.mChuImgs02Check01.setChecked(false);
                    }
                }

            }else{
                holder.mChuImgs02Check01.setChecked(is_tick);
                if(position == itemlists.size()-1){
                    symbol = true ;
                }
            }
        }else{
            symbol = true ;
            holder.mChuImgs02Check01.setVisibility(View.GONE);
        }

        // 点击触发 islong==》
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Already selecting, so the long press is ignored.
                if(islong){
                    return  false ;
                }
                islong = true ;
                // Clearing before the refresh redraws every row unchecked; longclick and the
                // symbol reset happen only when a listener is set.
                datalists.clear() ;
                notifyDataSetChanged();
                if(onChu_Recyle01Listner!= null){
                    symbol = true ;
                    onChu_Recyle01Listner.longclick();
                }
                return false;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!islong){  // 避免复选框点击无效 正常的点击事件
                    if(onChu_Recyle01Listner!= null){
                        onChu_Recyle01Listner.click(position);
                    }
                }else{
                    // Flipping the checkbox here fires its checked-change listener, which updates
                    // datalists and reports checkclick.
                    if(holder.mChuImgs02Check01.isChecked()){
                        holder.mChuImgs02Check01.setChecked(false);
                        return  ;
                    }
                    holder.mChuImgs02Check01.setChecked(true);

                }
            }
        });

        holder.mChuImgs02Check01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a listener from setClick, checkbox changes are not recorded in
                // datalists.
                if(onChu_Recyle01Listner!= null){
                    if(isChecked){
                        datalists.add(position);
                    }else{
                        // Boxed to Integer, so this removes the value position from the set.
                        datalists.remove(position);
                    }
                        onChu_Recyle01Listner.checkclick(isChecked,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemlists.size(); // 返回的是原始列表的大小
    }


    /**
     * Caches the image, title, checkbox and container views of one row so each bind can reuse
     * them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mChuImgs02Img ;
        private CheckBox mChuImgs02Check01 ;
        private RelativeLayout mChuImgs02Rela01  ;
        private TextView mChuImgs02T1 ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mChuImgs02Img = itemView.findViewById(R.id.chu_imgs02_img); // 给declare 赋值
            mChuImgs02T1 = itemView.findViewById(R.id.chu_imgs02_t1);
            mChuImgs02Check01 = itemView.findViewById(R.id.chu_imgs02_check01);
            mChuImgs02Rela01 = itemView.findViewById(R.id.chu_imgs02_rela01);
        }

        /**
         * Runs on every bind, including for 0, which clears the container background.
         */
        public void setTextViewContent( int drawable) {
            mChuImgs02Rela01.setBackgroundResource(drawable);

        }
    }

    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner) {
        this.onChu_Recyle01Listner = onChu_Recyle01Listner ;
    }

    /**
     * is_tick true selects every index of the new list; false clears the selection. Either way the
     * adapter refreshes.
     */
    public void setData(List<Chu_Recyle01> itemlists ,boolean is_tick){
        this.is_tick = is_tick ;
        this.itemlists = itemlists ;
        symbol = true ; // 切换索引 看样子 还是 初始状态 true
        if(is_tick){
            this.datalists.clear() ; // no position of the old list stays
            for (int i = 0 ; i< this.itemlists.size(); i++){
                this.datalists.add(i) ;
            }
        }else{
            this.datalists.clear() ;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Swaps only the list; islong, is_tick and datalists keep their values.
     */
    public void setData(List<Chu_Recyle01> itemlists){ // 初始化数据 默认不影响选择
        this.itemlists = itemlists ;
        this.notifyDataSetChanged();
    }
    /**
     * The value is in dp; bind multiplies it by display density.
     */
    public void  set_linsize(Integer linsize){
        // 传来的是 dp
        this.linsize = linsize ;
        this.notifyDataSetChanged();
    }

    private void init_() {
    }


    /**
     * is_long is a Boolean, so null throws when it is unboxed. is_tick selects every index or clears
     * the selection.
     */
    public void setData(List<Chu_Recyle01> itemlists, Boolean is_long, boolean is_tick) {
        // 同时设置 长按状态 和 全选状态
        islong = is_long ;
        // Turning islong on here skips longclick, unlike a long press.
        this.is_tick = is_tick ;
        this.itemlists = itemlists ;
        symbol = true ;
        if(is_tick){
            this.datalists.clear() ; // no position of the old list stays
            // Fills positions from 0 up to size-1: 2 items give {0, 1}.
            for (int i = 0 ; i< this.itemlists.size(); i++){
                this.datalists.add(i) ;
            }
        }else{
            this.datalists.clear() ;
        }
        this.notifyDataSetChanged();
    }
}
