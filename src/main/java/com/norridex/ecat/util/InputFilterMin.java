package com.norridex.ecat.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit unless the resulting number lies in range. Bounds may be given in either order,
 * and both are inclusive.
 */
public class InputFilterMin implements InputFilter {

    private int min;
    private int max;

    public InputFilterMin(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMin(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Candidate is dest with source put in place of dstart..dend, e.g. "12" plus "3" at the
            // end tests 123. Returning "" drops the input, including when parsing fails.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
