package com.norridex.ecat.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that, when expanded, measures itself to the full height of its
 * content so it can be placed inside a scrolling container.
 */
public class ExpandableHeightGridView extends GridView {

	/**
	 * Defaults to false, where measuring is identical to a plain GridView.
	 */
	boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// use simple but hack method
		if (isExpanded()) {
			// MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST lets
			// every row be measured.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Writing the measured height back makes the parent lay the grid out at its full
			// content height.
			params.height = getMeasuredHeight();

		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
