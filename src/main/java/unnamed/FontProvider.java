package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages loading and caching of Typeface objects for the given fontFamily and style specified in a
 * Font model object.
 */
public class FontProvider {
  /**
   * A single key instance is reset with set() before every lookup.
   */
  private final FontCacheKey<String> cacheKey = new FontCacheKey<>();
  private final Map<FontCacheKey<String>, Typeface> typefaceCacheByKey = new HashMap<>();
  private final Map<String, Typeface> typefaceCacheByName = new HashMap<>();
  private final AssetManager assets;
  private String fileExtension = ".ttf";

  public FontProvider(Drawable.Callback callback) {
    // Without a View there is no AssetManager, so assets stays null.
    if(!(callback instanceof View)) {
      LogFacade.logInfo("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }
    assets = ((View) callback).getContext().getAssets();
  }


  public Typeface getTypeface(String fontFamily, String fontStyle) {
    cacheKey.set(fontFamily, fontStyle);
    Typeface typeface = typefaceCacheByKey.get(cacheKey);
    if (typeface != null) {
      return typeface;
    }

    // The base typeface is loaded once per family from fonts/<family>.ttf and shared by every
    // style of that family.
    Typeface typefaceByName = typefaceCacheByName.get(fontFamily);
    if (typefaceByName == null) {
      typefaceByName = Typeface.createFromAsset(assets, AppHelpers.joinToNewBuilder("fonts/", fontFamily)
              .append(fileExtension).toString());
      typefaceCacheByName.put(fontFamily, typefaceByName);
    }

    // Style comes from substrings, so "Bold Italic" gives BOLD_ITALIC and "Medium" gives NORMAL.
    boolean isItalic = fontStyle.contains("Italic");
    boolean isBold = fontStyle.contains("Bold");

    int style = Typeface.NORMAL;
    if(isItalic && isBold) {
      style = Typeface.BOLD_ITALIC;
    } else if(isItalic) {
      style = Typeface.ITALIC;
    } else if (isBold) {
      style = Typeface.BOLD;
    }

    // A derived typeface is created only when the base style differs.
    if(typefaceByName.getStyle() != style) {
      typefaceByName = Typeface.create(typefaceByName, style);
    }

    typefaceCacheByKey.put(cacheKey, typefaceByName);
    return typefaceByName;
  }
}
