package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkStyleSpan extends ClickableSpan {
    private boolean underlined = true;

    public LinkStyleSpan(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(underlined);
        // The same link colour is used whatever the theme.
        tp.setColor(Color.parseColor("#1b76d3"));
    }

    /**
     * Clicking does nothing; only the link styling takes effect.
     */
    @Override
    public void onClick(View widget) {

    }

}
