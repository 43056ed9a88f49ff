package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields each index of the string as a new JsString. For example, "abc" yields "0", "1", "2".
 */
final class IndexIterator implements Iterator {
    private int index;
    final JsString source;

    IndexIterator(JsString jsString) {
        this.source = jsString;
        this.index = 0;
    }

    @Override
    public final Object next() {
        JsString jsString = this.source;
        int i = this.index;
        if (i < JsString.getStringValue(jsString).length()) {
            this.index = i + 1;
            return new JsString(String.valueOf(i));
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < JsString.getStringValue(this.source).length();
    }
}
