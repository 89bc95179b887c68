package com.valvirel.objects;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws and measures its text in the given typeface (the framework's
 * TypefaceSpan(Typeface) only exists from API 28).
 */
public class TypefaceSpanToast extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpanToast(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
