/*
 * Binds a list of Chu_Recyle01 items to a RecyclerView of image rows and loads each item's getImg1
 * value with Glide. It also offers a multi-select mode. A long press on any row turns islong on,
 * clears the selection and redraws the rows with checkboxes shown. From then on, until the
 * three-argument setData turns it off, tapping a row flips its checkbox instead of reporting
 * click. Each checkbox change adds or removes the bound position in datalists and is forwarded to
 * the listener given to setClick. The setData overloads, set_linsize and setIsRecyclable each
 * store their value and refresh the whole list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  img 的 recyleview ： 长按进入多选模式, 复选框的选中 postion 记在 datalists 里
 */
public class ChuImgs_Adapter01 extends RecyclerView.Adapter<ChuImgs_Adapter01.MyViewHolder> {
    private  Context context ;
    private List<Chu_Recyle01> itemlists ;
    /**
     * Defaults to false, so each bound holder is marked not recyclable until setIsRecyclable(true)
     * is called.
     */
    private boolean isRecylable;
    private  int drawable;
    /**
     * True while multi-select mode is on; only the long-press listener and the three-argument
     * setData change it.
     */
    private boolean islong = false ; // 初始状态默认是 false
    private  boolean is_add = true ; // 判断是否在图片数据上添加 + 图片
    private boolean is_tick ; // 设置全选 或者失效 全选的状态
    private boolean symbol =  true ; // 切换索引 dalist 和 is_tick
    /**
     * Row height in dp, where 0 keeps the layout's height; it is an Integer, so a null from
     * set_linsize throws when bind compares it with 0.
     */
    private  Integer linsize = 0; // 自定lin的大小 dp
    /**
     * Checkbox background resource id; 0 keeps the layout's own background.
     */
    private  int bacresoucres = 0 ; // 自定义背景大小

    /**
     * Adapter positions whose checkbox is checked in multi-select mode; being a set, re-checking a
     * position does not add it twice.
     */
    private Set<Integer> datalists = new HashSet<>();
   // 定义一个 接口
    public  interface  onChu_Recyle01Listner{
        /**
         * Called for a row tap only outside multi-select mode.
         */
        void  click(int postion) ; // 点击事件
        /**
         * Called on each checkbox change with the new state and the position captured at bind
         * time.
         */
        void checkclick(boolean  isclick, int position);
        /**
         * Called after a long press has turned multi-select mode on and emptied the selection.
         */
        void  longclick();

    }

    // onchu_ recylelistner 对象
    private onChu_Recyle01Listner onChu_Recyle01Listner ;

    /**
     * The list is kept by reference, not copied, so edits to it show only after a refresh or a
     * setData call.
     */
    public ChuImgs_Adapter01(Context context, int backres, List<Chu_Recyle01> chu_recyle01s){
        itemlists = chu_recyle01s ;
        this.context = context ;
        this.bacresoucres = backres ;

    }

    public ChuImgs_Adapter01(Context context, List<Chu_Recyle01> chu_recyle01s){
        itemlists = chu_recyle01s ;
        this.context = context ;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chu_imgs01,parent ,false);
        return  new MyViewHolder(itemView);
        // 对标 getview
    }

    public void setIsRecyclable(boolean isRecyclable){
       this.isRecylable = isRecyclable ;
        this.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.setTextViewContent(itemlists.get(position),drawable) ;// 设置控件属性值！ 重点 -- 前期准备 -- 后期 api
        holder.setIsRecyclable(isRecylable);

        // 核心 lin 自定义大小 ！
        if(linsize!=0){
            // Converts dp to pixels and truncates: 50 dp at density 1.5 gives 75 px, and 33 dp at
            // 1.75 gives 57.75, cut to 57.
            LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(linsize*context.getResources().getDisplayMetrics().density));
            holder.mChuImgsRela01.setLayoutParams(lp);
        }
       // 判断是否需要 ＋号
        if(is_add){
            holder.mChuImgsImg.setVisibility(View.VISIBLE);
            // Glide ties the request to this ImageView, so a recycled row's earlier load is
            // replaced rather than arriving late.
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mChuImgsImg);
        }else{
            holder.mChuImgsImg.setVisibility(View.GONE);
        }

        if(bacresoucres!=0){
            // 设置curron 控件的 背景大小 ， 可以传进来 仅限于 drawable 里面的xml
            // 只 改变背景即可
            holder.mChuImgsCheck01.setBackgroundResource(bacresoucres);
        }

        // 核心 状态值
        holder.mChuImgsCheck01.setOnCheckedChangeListener(null); // the old listener holds the previous position
        // With the listener cleared, the setChecked calls below cannot reach the listener from
        // this holder's last bind and add or remove that older position in datalists.
        if(islong){
            if(symbol){
                holder.mChuImgsCheck01.setVisibility(View.VISIBLE);
                if(datalists!= null){
                    // The checkbox mirrors datalists: with {0, 2}, rows 0 and 2 show checked and
                    // row 1 unchecked.
                    if(datalists.contains(position)){
                        holder.mChuImgsCheck01.setChecked(true);
                    }else{
                        holder.mChuImgsCheck01.setChecked(false);
                    }
                }

            }else{
                holder.mChuImgsCheck01.setChecked(is_tick);
                if(position == itemlists.size()-1){
                    symbol = true ;
                }
            }
        }else{
            symbol = true ;
            holder.mChuImgsCheck01.setVisibility(View.GONE);
        }

        // 点击触发 islong==》
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press while already selecting changes nothing.
                if(islong){
                    return  false ;
                }
                islong = true ;
                // The selection starts empty, so the refresh draws every checkbox unchecked.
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
                    // In multi-select mode a row tap flips its checkbox; the checked-change
                    // listener then updates datalists and reports checkclick.
                    if(holder.mChuImgsCheck01.isChecked()){
                        holder.mChuImgsCheck01.setChecked(false);
                        return  ;
                    }
                    holder.mChuImgsCheck01.setChecked(true);

                }
            }
        });

        holder.mChuImgsCheck01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // datalists changes only while a listener is set, so without setClick checked
                // boxes are not recorded.
                if(onChu_Recyle01Listner!= null){
                    if(isChecked){
                        datalists.add(position);
                    }else{
                        // position is boxed here, so Set.remove deletes that value.
                        datalists.remove(position);
                    }
                        onChu_Recyle01Listner.checkclick(isChecked,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the current list. setData replaces it, but datalists indexes from an older list
        // stay unless select-all or clear replaces them.
        return itemlists.size(); // 返回的是原始列表的大小
    }


    /**
     * Looks up the image, checkbox and container views once per inflated row so each bind can
     * reuse them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mChuImgsImg ;
        private CheckBox mChuImgsCheck01 ;
        private RelativeLayout mChuImgsRela01  ;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mChuImgsImg = itemView.findViewById(R.id.chu_imgs_img); // 给declare 赋值
            mChuImgsCheck01 = itemView.findViewById(R.id.chu_imgs_check01);
            mChuImgsRela01 = itemView.findViewById(R.id.chu_imgs_rela01);
        }

        public void setTextViewContent(Chu_Recyle01 item, int drawable) {
        }
    }

    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner) {
        this.onChu_Recyle01Listner = onChu_Recyle01Listner ;
    }

    /**
     * is_tick true makes datalists every index from 0 to size-1. For example, 3 items gives
     * {0,1,2}. is_tick false clears all selections.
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
     * Swaps only the list; islong, is_tick and datalists are left as they were.
     */
    public void setData(List<Chu_Recyle01> itemlists){ // 初始化数据 默认不影响选择
        this.itemlists = itemlists ;
        this.notifyDataSetChanged();
    }
    /**
     * Takes dp; bind scales it by display density for each row.
     */
    public void  set_linsize(Integer linsize){
        // 传来的是 dp
        this.linsize = linsize ;
        this.notifyDataSetChanged();
    }


    /**
     * Turns multi-select on or off directly, without calling longclick; is_long is a Boolean, so
     * null throws on unboxing. With is_long false the next bind hides all checkboxes, while
     * is_tick still fills or clears datalists.
     */
    public void setData(List<Chu_Recyle01> itemlists, Boolean is_long, boolean is_tick) {
        // 同时设置 长按状态 和 全选状态
        islong = is_long ;
        this.is_tick = is_tick ;
        this.itemlists = itemlists ;
        symbol = true ;
        if(is_tick){
            this.datalists.clear() ; // no position of the old list stays
            // Same fill as the two-argument overload: 4 items with is_tick true leave {0, 1, 2,
            // 3}.
            for (int i = 0 ; i< this.itemlists.size(); i++){
                this.datalists.add(i) ;
            }
        }else{
            this.datalists.clear() ;
        }
        this.notifyDataSetChanged();
    }
}
