package com.gz.vitalwires.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Typefaces loaded from asset paths, kept so each file is read once. */
final class FontCache {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontCache() {
    }

    /** The typeface at the assets path, or null when the path is empty or the file cannot be read. */
    static synchronized Typeface get(Context ctx, String asset) {
        if (ctx == null || asset == null || asset.isEmpty()) {
            return null;
        }
        Typeface typeface = CACHE.get(asset);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ctx.getAssets(), asset);
                CACHE.put(asset, typeface);
            } catch (Exception e) {
                Log.e("FontCache", "Could not get typeface: " + asset + " " + e.getMessage());
                return null;
            }
        }
        return typeface;
    }
}
