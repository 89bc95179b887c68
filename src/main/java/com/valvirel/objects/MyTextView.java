/*
 * Sets each instance's typeface to one Typeface built from the font asset on first use and cached
 * in a static field, so later views reuse it without reading the asset again.
 */
package com.valvirel.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws in the app's Khmer font asset "DroidSans.ttf", loaded once and shared.
 */
public class MyTextView extends TextView {
    private static final String FONT_ASSET = "DroidSans.ttf";
    private static Typeface khmerTypeface;

    public MyTextView(Context context) {
        super(context);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor's preview the asset is not loaded and the default typeface stays.
        if (isInEditMode()) {
            return;
        }
        setTypeface(getKhmerTypeface(context));
    }

    /**
     * Synchronized so views built on different threads cannot both load the font; the first
     * caller's context supplies the assets.
     */
    private static synchronized Typeface getKhmerTypeface(Context context) {
        if (khmerTypeface == null) {
            khmerTypeface = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
        }
        return khmerTypeface;
    }
}
