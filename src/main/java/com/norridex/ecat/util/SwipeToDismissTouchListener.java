package com.norridex.ecat.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * Swipe a row sideways to dismiss it. Set it as the list's OnTouchListener and the scroll listener
 * from makeScrollListener on the list.
 *
 * A row swiped past half the list's width (or flung sideways) slides out and becomes a pending
 * dismiss: onPendingDismiss is called at once, and onDismiss follows after the dismiss delay, or
 * earlier when processPendingDismisses is called, a swipe starts on another row, or the list is
 * scrolled. Only rows for which canDismiss returns true can be swiped. One row is pending at a
 * time.
 */
public class SwipeToDismissTouchListener<SomeCollectionView extends ViewAdapter> implements View.OnTouchListener {

    /**
     * Decides which rows may be swiped away and hears about the pending and final dismiss.
     */
    public interface DismissCallbacks<S extends ViewAdapter> {
        boolean canDismiss(int position);

        void onDismiss(S view, int position);

        void onPendingDismiss(S view, int position);
    }

    private final SomeCollectionView collectionView;
    private final DismissCallbacks<SomeCollectionView> callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int dismissDelay = 0;
    private boolean paused;

    // The row being touched
    private View downView;
    private int downPosition;
    private float downX;
    private float downY;
    private boolean swiping;
    private int swipingSlop;
    private VelocityTracker velocityTracker;

    // The row that slid out and waits for its final dismiss
    private View pendingView;
    private int pendingPosition;
    private final Runnable finishPending = this::processPendingDismisses;

    public SwipeToDismissTouchListener(SomeCollectionView collectionView,
                                       DismissCallbacks<SomeCollectionView> callbacks) {
        this.collectionView = collectionView;
        this.callbacks = callbacks;
        ViewConfiguration vc = ViewConfiguration.get(collectionView.getContext());
        slop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationTime = collectionView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Time in milliseconds a pending dismiss waits before it becomes final.
     */
    public void setDismissDelay(int dismissDelay) {
        this.dismissDelay = dismissDelay;
    }

    /**
     * A scroll listener for the list: swiping is paused while the list is dragged, and a pending
     * dismiss is made final when scrolling starts, before its row can be reused.
     */
    public Object makeScrollListener() {
        return collectionView.makeScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                if (paused) {
                    processPendingDismisses();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Makes the pending dismiss final now: the row is put back in place and onDismiss is called
     * with its position. Does nothing when no dismiss is pending.
     */
    public void processPendingDismisses() {
        if (pendingView == null) {
            return;
        }
        handler.removeCallbacks(finishPending);
        View view = pendingView;
        int position = pendingPosition;
        pendingView = null;
        // The list reuses the row's view, so it must not stay slid out.
        view.setTranslationX(0);
        view.setAlpha(1);
        callbacks.onDismiss(collectionView, position);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                View row = findRowAt(event.getRawX(), event.getRawY());
                if (row == null) {
                    return false;
                }
                int position = collectionView.getChildPosition(row);
                if (position < 0 || !callbacks.canDismiss(position)) {
                    return false;
                }
                if (pendingView != null && pendingView != row) {
                    processPendingDismisses();
                }
                downView = row;
                downPosition = position;
                downX = event.getRawX();
                downY = event.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = deltaX > 0 ? slop : -slop;
                    collectionView.requestDisallowInterceptTouchEvent(true);
                    // Cancel the list's own handling of this touch (row press, click).
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    collectionView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    int width = rowWidth();
                    downView.setTranslationX(deltaX - swipingSlop);
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / width)));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                int width = rowWidth();
                boolean dismiss = false;
                boolean toRight = false;
                if (swiping && Math.abs(deltaX) > width / 2f) {
                    dismiss = true;
                    toRight = deltaX > 0;
                } else if (swiping && minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && (velocityX < 0) == (deltaX < 0)) {
                    dismiss = true;
                    toRight = velocityX > 0;
                }
                if (dismiss) {
                    slideOut(downView, downPosition, toRight ? width : -width);
                } else if (swiping) {
                    slideBack(downView);
                }
                boolean wasSwiping = swiping;
                resetTouch();
                return wasSwiping;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    slideBack(downView);
                }
                resetTouch();
                break;
            }
        }
        return false;
    }

    private void slideOut(final View row, final int position, int toX) {
        row.animate().translationX(toX).alpha(0).setDuration(animationTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        row.animate().setListener(null);
                        if (pendingView != null && pendingView != row) {
                            processPendingDismisses();
                        }
                        pendingView = row;
                        pendingPosition = position;
                        callbacks.onPendingDismiss(collectionView, position);
                        handler.postDelayed(finishPending, dismissDelay);
                    }
                });
    }

    private void slideBack(View row) {
        row.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
    }

    private void resetTouch() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downView = null;
        downPosition = -1;
        swiping = false;
    }

    private int rowWidth() {
        return Math.max(1, collectionView.getWidth());
    }

    /**
     * The visible row under the given screen coordinates, or null.
     */
    private View findRowAt(float rawX, float rawY) {
        int[] listOnScreen = new int[2];
        collectionView.getLocationOnScreen(listOnScreen);
        int x = (int) rawX - listOnScreen[0];
        int y = (int) rawY - listOnScreen[1];
        Rect rect = new Rect();
        for (int i = 0; i < collectionView.getChildCount(); i++) {
            View child = collectionView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }
}
