/*
 * An AppCompatTextView whose three constructors each pass their arguments to the matching
 * superclass constructor. Each returns early in the layout editor, and nothing follows that check,
 * so it behaves like a plain AppCompatTextView.
 */
package com.norridex.ecat.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context){
        super(context);
        if (isInEditMode()) {
            return;
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
    }


}
