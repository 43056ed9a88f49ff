package unnamed;

import java.util.Arrays;

/**
 * Places codeword bits into a module matrix and holds the result.
 */
public class QrCodeMatrix {

    private final CharSequence data;
    private final int          width;
    private final int          height;
    private final byte[]       modules;

    public QrCodeMatrix(CharSequence data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
        // One byte per module, row-major: module (x, y) lives at y * width + x.
        this.modules = new byte[width * height];

        // set all modules as empty
        Arrays.fill(modules, (byte) -1);
    }

    /**
     * Sets one bit of a codeword; negative coordinates wrap around the matrix.
     */
    private void setDataBit(int x, int y, int index, int bitPos) {
        // Here x counts rows (bounded by height) and y counts columns (bounded by width), since
        // setModule is called as (y, x). A negative row wraps to the bottom and shifts the column
        // by 4 - (height + 4) % 8; for height 10 that is 4 - 6 = -2.
        if (x < 0) {
            x += height;
            y += 4 - (height + 4) % 8;
        }

        if (y < 0) {
            y += width;
            x += 4 - (width + 4) % 8;
        }

        // bitPos 1 selects the high bit (1 << 7 = 0x80) and bitPos 8 the low bit (1 << 0); only
        // the low 8 bits of each char are read. data must hold a char at index, or charAt throws.
        setModule(y, x, (data.charAt(index) & (1 << (8 - bitPos))) != 0);
    }


    /**
     * Utility method checking if the module is empty
     *
     * @return true if the module is empty
     */
    private boolean isEmpty(int x, int y) {
        return (modules[y * width + x] < 0);
    }

    /**
     * Sets the value of a module
     */
    private void setModule(int x, int y, boolean value) {
        modules[y * width + x] = (byte) (value ? 1 : 0);
    }

    /**
     * Writes one codeword into the eight modules ending at (x, y), high bit first; (x, y) itself
     * gets the lowest bit.
     */
    private void placeCodewordBits(int x, int y, int index) {
        setDataBit(x - 2, y - 2, index, 1);
        setDataBit(x - 2, y - 1, index, 2);
        setDataBit(x - 1, y - 2, index, 3);
        setDataBit(x - 1, y - 1, index, 4);
        setDataBit(x - 1, y, index, 5);
        setDataBit(x, y - 2, index, 6);
        setDataBit(x, y - 1, index, 7);
        setDataBit(x, y, index, 8);
    }

    public final boolean isDark(int x, int y) {
        // Unset modules (-1) read as light, the same as 0.
        return modules[y * width + x] == 1;
    }

    /**
     * Walks the matrix in diagonal sweeps from row 4, column 0, giving each empty position the
     * next codeword in data order.
     */
    public final void placeAllCodewords() {
        int x = 4;
        int y = 0;
        int index = 0;
        while (true) {
            // special corner placements
            if (x == height && y == 0) {
                setDataBit(height - 1, 0, index, 1);
                setDataBit(height - 1, 1, index, 2);
                setDataBit(height - 1, 2, index, 3);
                setDataBit(0, width - 2, index, 4);
                setDataBit(0, width - 1, index, 5);
                setDataBit(1, width - 1, index, 6);
                setDataBit(2, width - 1, index, 7);
                setDataBit(3, width - 1, index, 8);
                index++;
            }

            if (x == height - 2 && y == 0 && width % 4 != 0) {
                setDataBit(height - 3, 0, index, 1);
                setDataBit(height - 2, 0, index, 2);
                setDataBit(height - 1, 0, index, 3);
                setDataBit(0, width - 4, index, 4);
                setDataBit(0, width - 3, index, 5);
                setDataBit(0, width - 2, index, 6);
                setDataBit(0, width - 1, index, 7);
                setDataBit(1, width - 1, index, 8);
                index++;
            }


            if (x == height - 2 && y == 0 && width % 8 == 4) {
                setDataBit(height - 3, 0, index, 1);
                setDataBit(height - 2, 0, index, 2);
                setDataBit(height - 1, 0, index, 3);
                setDataBit(0, width - 2, index, 4);
                setDataBit(0, width - 1, index, 5);
                setDataBit(1, width - 1, index, 6);
                setDataBit(2, width - 1, index, 7);
                setDataBit(3, width - 1, index, 8);
                index++;
            }

            if (x == height + 4 && y == 2 && width % 8 == 0) {
                setDataBit(height - 1, 0, index, 1);
                setDataBit(height - 1, width - 1, index, 2);
                setDataBit(0, width - 3, index, 3);
                setDataBit(0, width - 2, index, 4);
                setDataBit(0, width - 1, index, 5);
                setDataBit(1, width - 3, index, 6);
                setDataBit(1, width - 2, index, 7);
                setDataBit(1, width - 1, index, 8);
                index++;
            }

            // upward loop
            do {
                // Positions outside the matrix are passed over, and index advances only when a
                // codeword is written.
                if ((x < height && y >= 0) && isEmpty(y, x)) {
                    placeCodewordBits(x, y, index++);
                }
                x -= 2;
                y += 2;
            }
            while (x >= 0 && y < width);

            // Moves from the end of the upward sweep to the start of the downward one: one row
            // down, three columns right.
            x++;
            y += 3;

            // downward loop
            do {
                if ((x >= 0 && y < width) && isEmpty(y, x)) {
                    placeCodewordBits(x, y, index++);
                }
                x += 2;
                y -= 2;
            }
            while (x < height && y >= 0);

            // The same hand-off, back to the next upward sweep.
            x += 3;
            y++;

            // Stops once both row and column have run past the matrix. If the bottom-right module
            // was never reached, it and its up-left diagonal neighbour are set dark.
            if (x >= height && y >= width) {
                if (isEmpty(width - 1, height - 1)) {
                    setModule(width - 1, height - 1, true);
                    setModule(width - 2, height - 2, true);
                }
                return;
            }
        }
    }
}
