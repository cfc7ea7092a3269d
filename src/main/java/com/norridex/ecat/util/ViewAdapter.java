/*
 * Declares the view operations an implementation exposes, such as touch handling, child lookup by
 * index or position, screen location and width, so code can treat list-like views through one
 * type.
 */
package com.norridex.ecat.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public interface ViewAdapter {
    public Context getContext();
    public Object makeScrollListener(AbsListView.OnScrollListener listener);
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
    public void onTouchEvent(MotionEvent ev);
    public int getChildCount();
    public View getChildAt(int index);
    public int getChildPosition(View view);
    public void getLocationOnScreen(int[] location);
    public int getWidth();
}
