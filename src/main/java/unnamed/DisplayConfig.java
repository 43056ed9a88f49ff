package unnamed;

import java.util.Objects;

/**
 * All fields start null and are set only through Builder. Getters return them unchanged, so a
 * value never set comes back as null.
 */
public class DisplayConfig {
    private Float widthRatio;
    private Float heightRatio;
    private Integer baseWidth;
    private Integer baseHeight;
    private Integer offsetX;
    private Integer offsetY;
    private Integer marginTop;
    private Integer marginBottom;
    private Boolean flagFirst;
    private Boolean flagSecond;
    private Boolean flagThird;

    public Boolean getSecondFlag() {
        return flagSecond;
    }

    public Boolean getThirdFlag() {
        return flagThird;
    }

    public Boolean getFirstFlag() {
        return flagFirst;
    }

    /**
     * Both fields are unboxed, so this throws NullPointerException if widthRatio or baseWidth was
     * never set. The product is truncated toward zero: 0.5f * 301 = 150.5 gives 150.
     */
    public int getScaledWidth() {
        return (int) (widthRatio * baseWidth);
    }

    /**
     * Same rule as the width: heightRatio and baseHeight must both be set, and the fraction is
     * dropped.
     */
    public int getScaledHeight() {
        return (int) (heightRatio * baseHeight);
    }

    public Integer getBaseWidth() {
        return baseWidth;
    }

    public Integer getBaseHeight() {
        return baseHeight;
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public Integer getMarginBottom() {
        return marginBottom;
    }

    public Integer getMarginTop() {
        return marginTop;
    }

    public static class Builder {
        /**
         * There is one instance per builder. build() returns this same object, so setter calls
         * made after build() still change an already built config.
         */
        private final DisplayConfig config = new DisplayConfig();

        public DisplayConfig build() {
            return config;
        }

        public Builder secondFlag(Boolean value) {
            config.flagSecond = value;
            return this;
        }

        public Builder thirdFlag(Boolean value) {
            config.flagThird = value;
            return this;
        }

        public Builder firstFlag(Boolean value) {
            config.flagFirst = value;
            return this;
        }

        // The value is ignored.
        public Builder setUnusedX(Float value) {
            Objects.requireNonNull(config);
            return this;
        }

        // The value is ignored.
        public Builder setUnusedY(Float value) {
            Objects.requireNonNull(config);
            return this;
        }

        public Builder baseWidth(Integer value) {
            config.baseWidth = value;
            return this;
        }

        public Builder baseHeight(Integer value) {
            config.baseHeight = value;
            return this;
        }

        public Builder widthRatio(Float value) {
            config.widthRatio = value;
            return this;
        }

        public Builder heightRatio(Float value) {
            config.heightRatio = value;
            return this;
        }

        public Builder offsetY(Integer value) {
            config.offsetY = value;
            return this;
        }

        public Builder offsetX(Integer value) {
            config.offsetX = value;
            return this;
        }

        public Builder marginBottom(Integer value) {
            config.marginBottom = value;
            return this;
        }

        public Builder marginTop(Integer value) {
            config.marginTop = value;
            return this;
        }
    }
}
