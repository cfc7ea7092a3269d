package com.norridex.ecat.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Checks a field after every edit: resetValidator first clears what the last check left (an error
 * mark, a disabled button), then validate looks at the new text and may flag it again.
 */
public abstract class TextValidator implements TextWatcher {

    private final TextView textView;

    public TextValidator(TextView textView) {
        this.textView = textView;
    }

    public abstract void validate(TextView textView, String text);

    public abstract void resetValidator(TextView textView);

    @Override
    public void afterTextChanged(Editable s) {
        String text = textView.getText().toString();
        resetValidator(textView);
        validate(textView, text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
