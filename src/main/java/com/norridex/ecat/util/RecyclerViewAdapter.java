package com.norridex.ecat.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewAdapter over a RecyclerView, so list code written against ViewAdapter (such as
 * SwipeToDismissTouchListener) works on it. Positions are adapter positions.
 */
public class RecyclerViewAdapter implements ViewAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Context getContext() {
        return recyclerView.getContext();
    }

    /**
     * Returns a RecyclerView.OnScrollListener that reports scroll state changes to the given
     * list listener. RecyclerView's idle, dragging and settling states have the same values as
     * AbsListView's idle, touch-scroll and fling states; no AbsListView is passed.
     */
    @Override
    public Object makeScrollListener(final AbsListView.OnScrollListener listener) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                listener.onScrollStateChanged(null, newState);
            }
        };
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        recyclerView.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        recyclerView.onTouchEvent(ev);
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    @Override
    public int getChildPosition(View view) {
        return recyclerView.getChildAdapterPosition(view);
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        recyclerView.getLocationOnScreen(location);
    }

    @Override
    public int getWidth() {
        return recyclerView.getWidth();
    }
}
