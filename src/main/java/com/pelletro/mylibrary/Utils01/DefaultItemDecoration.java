/*
 * Spaces RecyclerView items apart and fills the gaps with one color. getItemOffsets reserves each
 * item's gap from its adapter position and the layout manager. onDraw then paints the area between
 * each child's view bounds and its decorated bounds, so exactly what getItemOffsets reserved gets
 * colored. Items whose view type is in the excluded list get no offset and no paint.
 */
package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割：在相邻item之间留出 width(横向)/height(纵向) 的间隔，并用 color 画出来；
 * excludedViewTypes 中的 viewType 不留间隔
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int mWidth;
    private final int mHeight;
    /**
     * An empty array when no types are passed, so the loop in isExcluded finds nothing.
     */
    private final int[] mExcludedViewTypes;
    private final Paint mPaint;
    /**
     * Reused by onDraw for every child instead of allocating a Rect each frame.
     */
    private final Rect mBounds = new Rect();

    public DefaultItemDecoration(int color, int width, int height, int... excludedViewTypes) {
        this.mWidth = width;
        this.mHeight = height;
        this.mExcludedViewTypes = excludedViewTypes;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isExcluded(RecyclerView parent, View view) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A view without a holder is treated as excluded, so it gets neither space nor paint.
        if (holder == null) {
            return true;
        }
        int viewType = holder.getItemViewType();
        for (int type : mExcludedViewTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView hands in a reused Rect, so it is reset first; every early return below must
        // leave it empty.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view whose item was removed but is still laid out, for example
        // during a removal animation.
        if (position == RecyclerView.NO_POSITION || isExcluded(parent, view)) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int group = lookup.getSpanGroupIndex(position, spanCount);
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                //同一行内平分横向间隔，第一行之外的行在上方留纵向间隔
                outRect.left = spanIndex * mWidth / spanCount;
                outRect.right = mWidth - (spanIndex + spanSize) * mWidth / spanCount;
                outRect.top = group == 0 ? 0 : mHeight;
            } else {
                // The same split along the vertical axis for a horizontal grid, with the full
                // mWidth gap before every column after the first.
                outRect.top = spanIndex * mHeight / spanCount;
                outRect.bottom = mHeight - (spanIndex + spanSize) * mHeight / spanCount;
                outRect.left = group == 0 ? 0 : mWidth;
            }
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            // The gap goes before every item except position 0, so nothing is added before the
            // first item or after the last.
            outRect.left = position == 0 ? 0 : mWidth;
        } else {
            // Covers a vertical LinearLayoutManager and any other layout manager, or none at all.
            outRect.top = position == 0 ? 0 : mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isExcluded(parent, child)) {
                continue;
            }
            // Gives the child's bounds widened by its margins and the getItemOffsets values,
            // before translation.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            int left = child.getLeft() + Math.round(child.getTranslationX());
            int top = child.getTop() + Math.round(child.getTranslationY());
            int right = child.getRight() + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            // Moves the decorated bounds by the same translation as the view edges above, so the
            // painted gap follows items while they animate.
            mBounds.offset(Math.round(child.getTranslationX()), Math.round(child.getTranslationY()));
            //画出item四周的间隔区域
            c.drawRect(mBounds.left, mBounds.top, mBounds.right, top, mPaint);
            // Four strips: the top and bottom ones span the full decorated width and the side ones
            // only the view's height, so corners are painted once; a side with a zero offset gives
            // an empty strip.
            c.drawRect(mBounds.left, bottom, mBounds.right, mBounds.bottom, mPaint);
            c.drawRect(mBounds.left, top, left, bottom, mPaint);
            c.drawRect(right, top, mBounds.right, bottom, mPaint);
        }
    }
}
