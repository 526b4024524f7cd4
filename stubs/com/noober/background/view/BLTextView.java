package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Replacement for the BackgroundLibrary's BLTextView, which no reachable registry serves: a plain
 * TextView, its background set in the layout.
 */
public class BLTextView extends TextView {

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
