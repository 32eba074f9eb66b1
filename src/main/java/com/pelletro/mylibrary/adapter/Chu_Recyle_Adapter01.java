/*
 * A RecyclerView adapter that shows Chu_Recyle01 items as rows with a title, an optional subtitle,
 * a left image, a right image and a checkbox, and supports a long-press multi-select mode.
 * onBindViewHolder first fills text and backgrounds through the holder. It then applies
 * adapter-wide styling (row height, tint colors, paddings, image visibility) and attaches the
 * click, long-click and checkbox handlers for that row. Selection is tracked in shared state:
 * islong turns the checkbox mode on, and datalists holds the checked positions. The setters change
 * this state and most call notifyDataSetChanged so every visible row is bound again.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.MyViewHolder> {
    private Context context;
    private List<Chu_Recyle01> itemlists;
    /**
     * Layout resource id applied as the background of each row's container and of its second
     * image; 0 clears those backgrounds.
     */
    private int drawable;
    /**
     * Selection mode flag; while true each row shows its checkbox, a row click toggles it and
     * clicks on the second image are ignored.
     */
    private boolean islong = false;
    /**
     * Initial "all ticked" value; it is only applied to rows through the branch where symbol is
     * false.
     */
    private boolean is_tick;
    /**
     * Substring that is highlighted in red inside each title; null or empty shows the title as
     * plain text.
     */
    private String keyord;
    private boolean is_add = true; //是否加载左边的头像图片，true表示加载
    /**
     * Paddings in pixels, passed unchanged to setPadding; the 01 set applies to the title and the
     * 02 set to the subtitle.
     */
    private int left01;
    private int right01;
    private int top01;
    private int bottom01;
    private int left02;
    private int right02;
    private int top02;
    private int bottom02 = 0;
    /**
     * Starts false, so every bound holder is marked non-recyclable until setIsRecyclable(true) is
     * called.
     */
    private boolean isRecylable;
    /**
     * When true, checkbox states are read from datalists; when false, every row takes is_tick and
     * binding the last row switches back to true.
     */
    private boolean symbol = true;
    /**
     * Positions of the currently checked rows, used to restore checkbox states when rows are
     * rebound.
     */
    private Set<Integer> datalists = new HashSet<>();
    /**
     * Row height in dp; 0 leaves the height from the layout untouched.
     */
    private Integer linsize = 0;
    /**
     * Tint for both images and color for both texts; 0 means "not set", so a fully transparent
     * color cannot be applied.
     */
    private int imgcolor=0;
    private int txtcolor=0;
    /**
     * The plain and the 02 variants (which also pass the view) may both be registered, and both
     * are then called for each event.
     */
    public interface onChu_Recyle01Listner{
        void longclick();
        void click(int position);
        void checkclick(boolean isCheck, int position);
    }
    public interface onChu_Recyle01Listner02{
        void longclick(View view);
        void click(int position,View view);
        void checkclick(boolean isCheck, int position,View view);
    }
    public interface OnChu_Recyle01ImgListner02{
        void click(int position,View view);
    }
    public interface OnChu_Recyle01ImgListner{
        void click(int position);
    }
    private onChu_Recyle01Listner onChu_Recyle01Listner;
    private onChu_Recyle01Listner02 onChu_Recyle01Listner02;
    private OnChu_Recyle01ImgListner onChuRecyle01ImgListner;
    private OnChu_Recyle01ImgListner02 onChuRecyle01ImgListner02;
    private List<MenuItem> menuItems = new ArrayList<>();
    /**
     * Keeps a reference to the given list rather than a copy; is_add decides whether the left
     * image is shown.
     */
    public Chu_Recyle_Adapter01(Context context,List<Chu_Recyle01> itembeans, boolean is_add, int drawable) {
        this.is_add=is_add;
        this.itemlists = itembeans;
        this.context = context;
        this.drawable = drawable;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.chu_recyle01, viewGroup, false);
        return new MyViewHolder(view);
    }

    public void setIsRecyclable(boolean isRecylable){
        this.isRecylable=isRecylable;
        notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels by truncating dp × density; for example, with density 2.5, dp(5) =
     * (int) 12.5 = 12.
     */
    private int dp(int dimension){
        float densityScale = context.getResources().getDisplayMetrics().density;
        return (int)(dimension*densityScale);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Text and backgrounds are set first so the adapter-wide overrides below can change the
        // same views.
        myViewHolder.setTextViewContent(itemlists.get(i), drawable,islong,is_tick,keyord,is_add);
        // Non-recyclable holders are kept by RecyclerView instead of being reused for other
        // positions.
        myViewHolder.setIsRecyclable(isRecylable);
        if (linsize!=0){
            // The height is converted from dp the same way dp() does; for example, linsize 48 at
            // density 2.0 gives 96 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,(int) (linsize*context.getResources().getDisplayMetrics().density));
            myViewHolder.mChuRecyle01Lin1.setLayoutParams(layoutParams);
        }
        if (is_add==false){myViewHolder.mChuRecyle01Img1.setVisibility(View.GONE);}else{
            myViewHolder.mChuRecyle01Img1.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(i).getImg1()).into(myViewHolder.mChuRecyle01Img1);
        }
        if (imgcolor!=0){
            myViewHolder.mChuRecyle01Img1.setColorFilter(imgcolor);
            myViewHolder.mChuRecyle01Img2.setColorFilter(imgcolor);
        }
        if (txtcolor!=0){
            myViewHolder.mChuRecyle01T1.setTextColor(txtcolor);
            myViewHolder.mChuRecyle01T2.setTextColor(txtcolor);
        }
        // setPadding takes left, top, right, bottom, while the stored values come from
        // setpadding01/02 in left, right, top, bottom order.
        myViewHolder.mChuRecyle01T1.setPadding(left01,top01,right01,bottom01);
        myViewHolder.mChuRecyle01T2.setPadding(left02,top02,right02,bottom02);
        myViewHolder.mChuRecyle01Check01.setOnCheckedChangeListener(null); // the old listener holds the previous position
        if (islong){
            // Checked states are restored from datalists so that reused row views show the right
            // tick.
            if (symbol){
                myViewHolder.mChuRecyle01Check01.setVisibility(View.VISIBLE);
                if (datalists!=null){
                    if (datalists.contains(i)){
                        myViewHolder.mChuRecyle01Check01.setChecked(true);

                    }else {
                        myViewHolder.mChuRecyle01Check01.setChecked(false);
                    }
                }
            }else {
                myViewHolder.mChuRecyle01Check01.setChecked(is_tick);
                if (i==itemlists.size()-1){
                    symbol=true;
                }
            }
        }
        else {

            symbol=true;
            myViewHolder.mChuRecyle01Check01.setVisibility(View.GONE);
        }
        /**
         * 判断图片1的资源id是否为0
         */
        // An image value equal to Integer 0 means "no image": the view is hidden instead of being
        // loaded.
        if (itemlists.get(i).getImg1().equals(0)){

            myViewHolder.mChuRecyle01Img1.setVisibility(View.GONE);
            // Runs after the general padding above, so a row without a left image always gets a 5
            // dp left text padding with no other padding.
            myViewHolder.mChuRecyle01T1.setPadding(dp(5),0,0,0);

        }else {Glide.with(context).load(itemlists.get(i).getImg1()).into(myViewHolder.mChuRecyle01Img1);}
        if (itemlists.get(i).getImg2().equals(0)){
            myViewHolder.mChuRecyle01Img2.setVisibility(View.GONE);
        }else {
            myViewHolder.mChuRecyle01Img2.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(i).getImg2()).into(myViewHolder.mChuRecyle01Img2);
        }

        // The listener is replaced on every bind, so it always acts on this row's adapter state.
        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                if (islong){
                    return false;
                }else{
                    // Entering selection mode clears earlier ticks and rebinds all rows so every
                    // checkbox becomes visible.
                    islong=true;
                    datalists.clear();
                    notifyDataSetChanged();
                    if (onChu_Recyle01Listner!=null){symbol=true;onChu_Recyle01Listner.longclick();}
                    if (onChu_Recyle01Listner02!=null){symbol=true;onChu_Recyle01Listner02.longclick(v);}
                    // Returning false leaves the long press unconsumed, both when the mode starts
                    // and when it is already active.
                    return false;
                }
            }
        });

        // Outside selection mode the click is reported with the position captured at bind time;
        // inside it only flips the checkbox.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!islong) {
                    if (onChu_Recyle01Listner!=null){onChu_Recyle01Listner.click(i);}
                    if (onChu_Recyle01Listner02!=null){onChu_Recyle01Listner02.click(i,v);}
                }else {
                    // Flipping the checkbox fires the checked-change listener below, which updates
                    // datalists and notifies the listeners.
                    if(myViewHolder.mChuRecyle01Check01.isChecked()){
                        myViewHolder.mChuRecyle01Check01.setChecked(false);
                    }else {
                        myViewHolder.mChuRecyle01Check01.setChecked(true);
                    }
                }
            }
        });

        myViewHolder.mChuRecyle01Check01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // datalists is updated only when at least one listener is registered; with both
                // registered the same add or remove happens twice, which has no extra effect on a
                // set.
                if (onChu_Recyle01Listner!=null){
                    if (isChecked){
                        datalists.add(i);
                    }else {
                        datalists.remove(i);
                    }
                    onChu_Recyle01Listner.checkclick(isChecked,i);
                }
                if (onChu_Recyle01Listner02!=null){
                    if (isChecked){
                        datalists.add(i);
                    }else {
                        datalists.remove(i);
                    }
                    onChu_Recyle01Listner02.checkclick(isChecked,i,buttonView);
                }
            }
        });

        myViewHolder.mChuRecyle01Img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the second image are dropped while selecting.
                if (islong){
                    return;
                }else {
                    if (onChuRecyle01ImgListner!=null){onChuRecyle01ImgListner.click(i);}
                    if (onChuRecyle01ImgListner02!=null){onChuRecyle01ImgListner02.click(i,v);}
                }
            }

        });

    }
    /**
     * Arguments come in left, right, top, bottom order and are reordered when applied; all rows
     * are rebound.
     */
    public void setpadding01(int left,int right,int top,int bottom){
        this.left01=left;
        this.right01=right;
        this.top01=top;
        this.bottom01=bottom;
        notifyDataSetChanged();
    }
    /**
     * Stores the subtitle padding without notifying, so it shows only when rows are next bound.
     */
    public void setpadding02(int left,int right,int top,int bottom){
        this.left02=left;
        this.right02=right;
        this.top02=top;
        this.bottom02=bottom;
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public void setImgClick(OnChu_Recyle01ImgListner onChuRecyle01ImgListner){
        this.onChuRecyle01ImgListner=onChuRecyle01ImgListner;
    }
    public void setImgClick(OnChu_Recyle01ImgListner02 onChuRecyle01ImgListner02){
        this.onChuRecyle01ImgListner02=onChuRecyle01ImgListner02;
    }
    //自定义匿名控件监听
    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner){
        this.onChu_Recyle01Listner=onChu_Recyle01Listner;
    }
    public void setClick(onChu_Recyle01Listner02 onChu_Recyle01Listner02){
        this.onChu_Recyle01Listner02=onChu_Recyle01Listner02;
    }


    /**
     * 绑定数据
     * 参数is_tick表示是否全部列表为选中状态
     * @param itemlists
     * @param is_tick
     */
    public void setData(List<Chu_Recyle01> itemlists,boolean is_tick){
        // With is_tick true datalists becomes every index from 0 to size−1, so 3 items give
        // {0, 1, 2}; with false all ticks are cleared.
        this.is_tick=is_tick;
        this.itemlists=itemlists;
        symbol=true;
        if (is_tick){
            datalists.clear(); // no position of the old list stays
            for (int i=0;i<this.itemlists.size();i++){
                datalists.add(i);
            }
        }else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Only changes the highlight keyword and the list; the selection mode and datalists stay as
     * they are.
     */
    public void setData(List<Chu_Recyle01> itemlists,String keyord){
        this.keyord=keyord;
        this.itemlists=itemlists;
        notifyDataSetChanged();
    }
    /**
     * isLong is unboxed, so passing null throws a NullPointerException; otherwise this behaves
     * like the two-argument setData and also sets the selection mode.
     */
    public void setData(List<Chu_Recyle01> itemlists, Boolean isLong,boolean is_tick){
        this.islong=isLong;
        this.is_tick=is_tick;
        this.itemlists=itemlists;
        symbol=true;
        if (is_tick){
            datalists.clear(); // no position of the old list stays
            for (int i=0;i<this.itemlists.size();i++){
                datalists.add(i);
            }
        }else {
            datalists.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Takes dp; 0 turns the fixed height off for rows bound after this point.
     */
    public void set_linsize(Integer linsize){
        this.linsize=linsize;
        notifyDataSetChanged();
    }
    /**
     * Either value may be 0 to leave that part at its layout default.
     */
    public void textcolor(int imgcolor,int txtcolor){
        this.imgcolor=imgcolor;
        this.txtcolor=txtcolor;
        notifyDataSetChanged();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mChuRecyle01Check01;
        private ImageView mChuRecyle01Img1;
        private TextView mChuRecyle01T1;
        private ImageView mChuRecyle01Img2;
        private LinearLayout mChuRecyle01Lin1;
        private TextView mChuRecyle01T2;

        /**
         * The title is limited to one line, and from API 26 on its text size shrinks from 18 dp to
         * 12 dp in 1 dp steps to fit that line.
         */
        public MyViewHolder(View view) {
            super(view);
            mChuRecyle01Check01=view.findViewById(R.id.chu_recyle01_check01);
            mChuRecyle01Img1=view.findViewById(R.id.chu_recyle01_img1);
            mChuRecyle01T1 =  view.findViewById(R.id.chu_recyle01_t1);
            mChuRecyle01T2 = view.findViewById(R.id.chu_recyle01_t2);
            mChuRecyle01Img2 = view.findViewById(R.id.chu_recyle01_img2);
            mChuRecyle01Lin1=view.findViewById(R.id.chu_recyle01_lin1);
            /**
             * 设置单行显示
             */
            mChuRecyle01T1.setMaxLines(1);

            /**
             * 设置字体大小自适应，文字显示不全，智能调整大小
             * 参数1：最小字体大小，
             * 参数2：最大字体大小，
             * 参数3：差距值，以此来调整字体。设置为1，精确
             * 参数4：TypedValue.COMPLEX_UNIT_DIP，dp显示
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                mChuRecyle01T1.setAutoSizeTextTypeUniformWithConfiguration(
                        12, 18, 1, TypedValue.COMPLEX_UNIT_DIP);
            }
        }

        /**
         * Only beans, drawable and keyord affect the result; each ends up in the title text, the
         * subtitle visibility or the backgrounds.
         */
        public void setTextViewContent(Chu_Recyle01 beans, int drawable, boolean islong,boolean is_tick,String keyord,boolean is_add) {
            String str=beans.getT1();
            if (TextUtils.isEmpty(keyord)){
                mChuRecyle01T1.setText(str);
            }else{
                // Wraps every literal occurrence in a red font tag before HTML parsing; for
                // example, "apple pie" with "pie" becomes "apple <font
                // color='#FF0000'>pie</font>".
                str=str.replace(keyord,"<font color='#FF0000'>"+keyord+"</font>");
                mChuRecyle01T1.setText(Html.fromHtml(str));
            }
            // getT2() must not be null, since equals is called on it; an empty subtitle is hidden.
            if (beans.getT2().equals("")||beans.getT2().isEmpty()){
                mChuRecyle01T2.setVisibility(View.GONE);
            }else {mChuRecyle01T2.setVisibility(View.VISIBLE);mChuRecyle01T2.setText(beans.getT2());}
            mChuRecyle01Lin1.setBackgroundResource(drawable);
            mChuRecyle01Img2.setBackgroundResource(drawable);
        }
    }
}
