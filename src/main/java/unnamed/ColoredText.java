package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable pair of text and color, created only through Builder. text may be null; color is never
 * null or empty.
 */
public class ColoredText {
  @Nullable private final String text;
  @NonNull private final String color;

  private ColoredText(String text,String color) {
    this.text = text;
    this.color = color;
  }

  @NonNull
  public String getColor() {
    return color;
  }

  @Nullable
  public String getText() {
    return text;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof ColoredText)) {
      return false;
    } else {
      ColoredText coloredText = (ColoredText) obj;
      // Unequal hashes mean unequal objects, because hashCode is built from the same two fields
      // compared below.
      if (hashCode() != coloredText.hashCode()) {
        return false;
      } else if ((text == null && coloredText.text != null)
          || (text != null && !text.equals(coloredText.text))) {
        return false;
      } else if (!color.equals(coloredText.color)) {
        return false;
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    if (text != null) {
      int hashCode = text.hashCode();
      return color.hashCode() + hashCode;
    }
    return color.hashCode();
  }

  public static class Builder {
    @Nullable private String text;
    @Nullable private String color;

    public ColoredText build() {
      // Rejects null and empty color, which keeps the @NonNull on color true after build.
      if (TextUtils.isEmpty(color)) {
        throw new IllegalArgumentException("Text model must have a color");
      }
      return new ColoredText(text, color);
    }

    public Builder setColor(@Nullable String color) {
      this.color = color;
      return this;
    }

    public Builder setText(@Nullable String text) {
      this.text = text;
      return this;
    }
  }
}
