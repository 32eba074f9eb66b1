/*
 * A RecyclerView adapter that shows an array of images, one RoundedImageView per element. When a
 * Context is given, each element is handed to Glide as the load source. Without a Context, each
 * element must be an Integer drawable resource id or a Bitmap. Tapping an image forwards the view
 * and its position to the listener.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.mylibrary.R;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

/**
 * 图片适配器
 */
public class Img_Adapter extends RecyclerView.Adapter<Img_Adapter.MyViewHolder>{

    /**
     * Holds either Glide-loadable sources or, when context is null, Integer resource ids and
     * Bitmaps.
     */
    private Object[] mDataSource;
    private OnImgListener onImgListener;
    private Context context;
    public interface OnImgListener{
        /**
         * The adapter ignores the returned OnClickListener; only the call itself matters.
         */
        View.OnClickListener img(View view,int position);
    }
    /**
     * Leaves context null, so elements are set directly and Glide is not used.
     */
    public Img_Adapter(Object[] mDataSource, OnImgListener onImgListener ) {
        this.mDataSource = mDataSource;
        this.onImgListener=onImgListener;
    }
    public Img_Adapter(Context context, Object[] mDataSource, OnImgListener onImgListener ) {
        this.mDataSource = mDataSource;
        this.onImgListener=onImgListener;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simplelist_, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.setTextViewContent(mDataSource[position]);
        holder.mSimplelistImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (onImgListener!=null){
                    onImgListener.img(v,position);
                }
            }
        });
        if (context!=null){
            Glide.with(context).load(mDataSource[position]).into(holder.mSimplelistImg);
        }else {
            /**
             * 判断数据类型，加载到不同的方法。
             */
            if(mDataSource[position] instanceof Integer){
                holder.mSimplelistImg.setImageResource((Integer)mDataSource[position]);
            }else{
                holder.mSimplelistImg.setImageBitmap((Bitmap) mDataSource[position]);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView mSimplelistImg;

        public MyViewHolder(View view) {
            super(view);
            mSimplelistImg =  view.findViewById(R.id.simplelist_img);
        }

        /**
         * Does nothing; the image is set in onBindViewHolder instead.
         */
        public void setTextViewContent(Object object) {}
    }
}
