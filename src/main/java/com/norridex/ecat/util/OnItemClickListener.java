/*
 * Callback for a click on a list item, given its view and adapter position.
 */
package com.norridex.ecat.util;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View itemView, int position);
}
