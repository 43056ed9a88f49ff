package unnamed;

/**
 * Converts a length in millimeters to pixels at a given dpi and stores the sizes derived from it.
 *
 */
public abstract class PixelDimension {

    /**
     * The dpi of the image
     */
    protected int dpi;

    /**
     * The number of millimeters
     */
    protected float millimeters;

    /**
     * The number of bits per pixel.
     */
    protected int bitsPerPixel;

    /**
     * The pixel count rounded up to a multiple of 8
     */
    protected int alignedPixels;

    /**
     * The pixel count divided by the bits per pixel
     */
    protected int rowBytes;

    /**
     * @param dpi . . . . . . . the dpi of the image
     * @param millimeters . . . the dimension to convert
     * @param bitsPerPixel . . . the bits per pixel
     */
    protected PixelDimension(int dpi, float millimeters, int bitsPerPixel) {
        this.dpi = dpi;
        this.millimeters = millimeters;
        this.bitsPerPixel = bitsPerPixel;

        // Rounded to the nearest pixel, so 10 mm at 300 dpi gives 3000 / 25.4 = 118.1, which
        // becomes 118. toPixels reads this.dpi, so dpi must be set before this call.
        int bits = toPixels(millimeters);
        this.alignedPixels = ((bits + 7) / 8) * 8;
        // Integer division, so a bitsPerPixel of 0 throws ArithmeticException.
        this.rowBytes = bits / this.bitsPerPixel;
    }

    /**
     * @return the pixel count divided by the bits per pixel
     */
    public int getRowBytes() {
        return rowBytes;
    }

    /**
     * @return the dpi of the image
     */
    public int getDpi() {
        return dpi;
    }

    /**
     * @return the number of bits per pixel
     */
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * @return the number of millimeters
     */
    public float getMillimeters() {
        return millimeters;
    }


    /**
     * Returns the pixel count rounded up to a multiple of 8
     *
     * @return . . . . . . . . . .  the padded pixel count
     */
    public int getAlignedPixels() {
        return alignedPixels;

    }

    /**
     * Converts millimeters to pixels.
     *
     * @param millimeters the number of millimeters to convert
     * @return the number of pixels
     */
    public int toPixels(float millimeters) {
        // There are 25.4 millimeters in an inch. For example, 25.4 mm at 203 dpi gives 203 pixels.
        return Math.round((millimeters * this.dpi) / 25.4f);
    }


}
