/*
 * Stand-in for the CircleProgressBar library, which no registry here serves:
 * a plain horizontal ProgressBar that keeps the text colour and size it is given.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private int progressTextColor;
    private float progressTextSize;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressTextColor(int color) {
        progressTextColor = color;
        invalidate();
    }

    public void setProgressTextSize(float size) {
        progressTextSize = size;
        invalidate();
    }
}
