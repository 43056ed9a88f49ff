package com.gz.vitalwires.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose font can be set from a font file in the app's assets; when the file cannot be
 * loaded the view keeps its current typeface.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the font at the given assets path (e.g. "fonts/roboto.ttf") and shows the text in it. */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface typeface = FontCache.get(ctx, asset);
        if (typeface == null) {
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
