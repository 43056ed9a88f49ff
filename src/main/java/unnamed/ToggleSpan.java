package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span whose text is underlined or not as given.
 */
public abstract class ToggleSpan extends ClickableSpan {
    private final boolean underlined;

    public ToggleSpan(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
    }
}
