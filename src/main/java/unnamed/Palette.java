package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class Palette {

    /**
     * Final and created empty, so the list can be changed but never replaced.
     */
    final List<Ip> items;
    Ip current;

    int width,height,offsetX,offsetY;
    boolean enabled;
    @ColorInt
    int[] colors;
    @ColorInt
    int highlightColor;

    int textSize,textColor;

    public int getTextColor() {
        return textColor;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getTextSize() {
        return textSize;
    }

    public Palette() {
        items = new ArrayList<>();
        // colors stays null until assigned, and both offsets start at zero.
        colors = null;
        offsetX=0;offsetY=0;
    }

}
