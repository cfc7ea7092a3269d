package com.norridex.ecat.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.norridex.ecat.R;
import com.norridex.ecat.util.CustomViewPager;

/**
 * The checkout steps as a row of numbered circles joined by lines. Steps before the current one
 * and the current one are drawn in the "done" colour, the rest in the "to do" colour. A current
 * step equal to the step count shows every step as done.
 */
public class StepperIndicator extends View {

    private int stepCount;
    private int currentStep;

    private final float radius;
    private final float lineWidth;
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentStep(position);
        }
    };

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(14);
        lineWidth = dp(2);
        donePaint.setColor(ContextCompat.getColor(context, R.color.stepper_done));
        donePaint.setStrokeWidth(lineWidth);
        todoPaint.setColor(ContextCompat.getColor(context, R.color.stepper_todo));
        todoPaint.setStrokeWidth(lineWidth);
        numberPaint.setColor(ContextCompat.getColor(context, R.color.white));
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Follows the pager: each selected page becomes the current step. With keepLastPage true the
     * last page is not a step of its own, so the count is one less than the pages. Calling it
     * again with the same pager does not add a second listener.
     */
    public void setViewPager(CustomViewPager pager, boolean keepLastPage) {
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        int pages = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        stepCount = keepLastPage ? pages - 1 : pages;
        setCurrentStep(pager.getCurrentItem());
        requestLayout();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount <= 0) {
            return;
        }
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // One step sits in the middle; more are spread evenly from the left edge to the right.
        float gap = stepCount > 1 ? (right - left) / (stepCount - 1) : 0;
        float start = stepCount > 1 ? left : (left + right) / 2f;

        for (int i = 0; i < stepCount - 1; i++) {
            float x = start + i * gap;
            // The line into a step takes that step's colour.
            canvas.drawLine(x + radius, cy, x + gap - radius, cy, i + 1 <= currentStep ? donePaint : todoPaint);
        }
        float textOffset = (numberPaint.descent() + numberPaint.ascent()) / 2f;
        for (int i = 0; i < stepCount; i++) {
            float x = start + i * gap;
            canvas.drawCircle(x, cy, radius, i <= currentStep ? donePaint : todoPaint);
            canvas.drawText(String.valueOf(i + 1), x, cy - textOffset, numberPaint);
        }
    }
}
