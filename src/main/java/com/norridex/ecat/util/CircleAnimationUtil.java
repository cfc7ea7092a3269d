package com.norridex.ecat.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The fly-to-basket animation of the add-to-cart buttons. A round copy of the target view (the
 * product image), with a border, is drawn in the overlay of the activity's decor view, so it
 * floats above every other view. It moves onto the destination view (the basket icon) and shrinks
 * to that view's size. The copy is removed when the animation ends or is cancelled, and only then
 * does the listener hear of it: callers update the basket count in onAnimationEnd.
 */
public class CircleAnimationUtil {

    private Activity mActivity;
    private View mTargetView;
    private View mDestView;
    private int mMoveDuration = 1000;
    private int mBorderColor = Color.WHITE;
    private int mBorderWidth = 0;
    private Animator.AnimatorListener mAnimationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * The view to copy; it must be laid out, as its current picture and place are used.
     */
    public CircleAnimationUtil setTargetView(View view) {
        mTargetView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        mMoveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setBorderColor(int color) {
        mBorderColor = color;
        return this;
    }

    /**
     * In pixels.
     */
    public CircleAnimationUtil setBorderWidth(int width) {
        mBorderWidth = width;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        mDestView = view;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        mAnimationListener = listener;
        return this;
    }

    /**
     * Needs attachActivity, setTargetView and setDestView first.
     */
    public void startAnimation() {
        final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();

        // The copy is a square as large as the target's shorter side, centred on the target.
        int size = Math.max(1, Math.min(mTargetView.getWidth(), mTargetView.getHeight()));
        final CircleView circleView = new CircleView(mActivity, copyOf(mTargetView), mBorderColor, mBorderWidth);
        circleView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        circleView.layout(0, 0, size, size);

        // Places relative to the decor view, whose overlay draws the copy.
        int[] decorLocation = new int[2];
        int[] targetLocation = new int[2];
        int[] destLocation = new int[2];
        decorView.getLocationInWindow(decorLocation);
        mTargetView.getLocationInWindow(targetLocation);
        mDestView.getLocationInWindow(destLocation);

        float startX = targetLocation[0] - decorLocation[0] + (mTargetView.getWidth() - size) / 2f;
        float startY = targetLocation[1] - decorLocation[1] + (mTargetView.getHeight() - size) / 2f;
        float endX = destLocation[0] - decorLocation[0] + (mDestView.getWidth() - size) / 2f;
        float endY = destLocation[1] - decorLocation[1] + (mDestView.getHeight() - size) / 2f;
        // Scaling is about the copy's centre, which ends on the destination's centre.
        float endScale = Math.min(mDestView.getWidth(), mDestView.getHeight()) / (float) size;

        circleView.setTranslationX(startX);
        circleView.setTranslationY(startY);
        decorView.getOverlay().add(circleView);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(circleView, View.TRANSLATION_X, startX, endX),
                ObjectAnimator.ofFloat(circleView, View.TRANSLATION_Y, startY, endY),
                ObjectAnimator.ofFloat(circleView, View.SCALE_X, 1f, endScale),
                ObjectAnimator.ofFloat(circleView, View.SCALE_Y, 1f, endScale));
        animatorSet.setDuration(mMoveDuration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Added before the caller's listener, so the copy is gone when the caller is told.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.getOverlay().remove(circleView);
            }
        });
        if (mAnimationListener != null) {
            animatorSet.addListener(mAnimationListener);
        }
        animatorSet.start();
    }

    /**
     * The view's current picture.
     */
    private static Bitmap copyOf(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws a bitmap cropped to the largest centred circle, with a border inside its edge.
     */
    private static class CircleView extends View {
        private final Bitmap bitmap;
        private final int borderWidth;
        private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix matrix = new Matrix();

        CircleView(Context context, Bitmap bitmap, int borderColor, int borderWidth) {
            super(context);
            this.bitmap = bitmap;
            this.borderWidth = borderWidth;
            imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth();
            float height = getHeight();
            float radius = Math.min(width, height) / 2f;
            // Centre-crop: the bitmap's shorter side fills the circle's diameter.
            float scale = 2f * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f,
                    (height - bitmap.getHeight() * scale) / 2f);
            imagePaint.getShader().setLocalMatrix(matrix);
            canvas.drawCircle(width / 2f, height / 2f, radius, imagePaint);
            if (borderWidth > 0) {
                canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth / 2f, borderPaint);
            }
        }
    }
}
