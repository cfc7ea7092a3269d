/*
 * Endless scrolling for a grid: asks the subclass for the next page when the last visible item
 * comes within a threshold of the list's end. The loading flag blocks repeat requests until the
 * item count grows past the count recorded last time. resetState rewinds the page, the count and
 * the flag for a new data set.
 */
package com.norridex.ecat.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalCount = 0;
    public boolean loading = true;

    private int startingPageIndex = 0;
    RecyclerView.LayoutManager layoutManager;

    public RecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The threshold counts rows, so a span count of 3 gives 15 items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position in the array, or 0 when the array is empty.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if(i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if(lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A rise in item count means the last request delivered. If a load adds nothing, loading
        // stays true and no page is requested until resetState.
        if (loading && (totalItemCount > previousTotalCount)) {
            loading = false;
            previousTotalCount = totalItemCount;
        }

        // With 30 items, a threshold of 15 and last visible position 16: 16 + 15 > 30, so page 1
        // is requested.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalCount = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
