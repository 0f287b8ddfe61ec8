/*
 * A plain EditText subclass; its one constructor only passes context and XML attributes up, which
 * is what layout inflation calls.
 */
package com.raltabex.heroe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search field of the heroes grid.
 */
public class CustomEditText extends EditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
