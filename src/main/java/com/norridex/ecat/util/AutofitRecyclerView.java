/*
 * A RecyclerView whose grid picks its column count from its measured width divided by
 * android:columnWidth. Each constructor reads the attribute and installs a one-column
 * GridLayoutManager. onMeasure then resets the span count after every measure, and does so only
 * when a positive column width was given.
 */
package com.norridex.ecat.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerView extends RecyclerView {
    private GridLayoutManager gridLayoutManager;
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context) {
        super(context);
        init(context,null);
    }

    public void init(Context context, AttributeSet attributeSet){
        if (attributeSet!=null){
            int[] widthATTR = new int[]{android.R.attr.columnWidth};
            TypedArray    typedArray = context.obtainStyledAttributes(attributeSet, widthATTR);
            // Stays -1 when the attribute is absent, which turns auto-fit off and leaves a single
            // column.
            columnWidth   = typedArray.getDimensionPixelSize(0, -1);
            typedArray.recycle();
        }

        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0){
            // A 1080 px width with 300 px columns gives 3 spans; max keeps at least 1 when the
            // view is narrower than one column.
            int spanCount = Math.max(1,getMeasuredWidth() / columnWidth);
            gridLayoutManager.setSpanCount(spanCount);
        }
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context,attr);
    }
}
