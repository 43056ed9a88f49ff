package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields each char of the wrapped string as a one-character JsString. Each step is one UTF-16
 * unit, so a surrogate pair comes out as two halves.
 */
final class CharSequenceIterator implements Iterator {
    final JsString source;

    private int index;

    CharSequenceIterator(JsString jsString) {
        this.source = jsString;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // The length is read again on every call rather than cached.
        return this.index < JsString.unwrap(this.source).length();
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.index;
        JsString jsString = this.source;
        if (i < JsString.unwrap(jsString).length()) {
            String text = JsString.unwrap(jsString);
            int current = this.index;
            this.index = current + 1;
            String valueOf = String.valueOf(text.charAt(current));
            return new JsString(valueOf);
        }
        throw new NoSuchElementException();
    }
}
