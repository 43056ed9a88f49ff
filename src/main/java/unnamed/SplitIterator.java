package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckForNull;

/**
 * Iterates over the parts of a character sequence that lie between separator characters.
 */
abstract class SplitIterator implements Iterator {
    int offset = 0;
    int limit;

    final boolean omitEmpty;

    final CharSequence input;

    // 1 = next element ready, 2 = not computed yet, 3 = done, 4 = computing/failed
    private int state = 2;

    @CheckForNull
    private Object nextElement;

    /**
     * limit starts at Integer.MAX_VALUE, which in practice means no cap. Subclasses may lower it
     * before iterating.
     */
    protected SplitIterator(TextSplitter splitter, CharSequence sequence) {
        CharFilter matcher = splitter.matcher;
        this.omitEmpty = splitter.omitEmptyStrings;
        this.limit = Integer.MAX_VALUE;
        this.input = sequence;
    }

    @Override
    public final boolean hasNext() {
        // Finding state 4 on entry means an earlier computation threw or is still running, so
        // iteration cannot continue.
        int state = this.state;
        if (state == 4) {
            throw new IllegalStateException();
        }
        int stateIndex = state - 1;
        String next = null;
        if (state == 0) {
            throw null;
        }
        boolean result = true;
        if (stateIndex != 0) {
            if (stateIndex != 2) {
                // The state is marked 4 before work starts, so an exception thrown here leaves the
                // iterator unusable.
                this.state = 4;
                int start = this.offset;
                while (true) {
                    int end = this.offset;
                    if (end == -1) {
                        this.state = 3;
                        break;
                    }
                    // Assumes the only subclass is CharSplitIterator. Any other subclass fails on
                    // this cast.
                    CharSplitIterator iterator = (CharSplitIterator) this;
                    CharFilter separator = iterator.strategy.separatorMatcher;
                    CharSequence text = iterator.input;
                    int length = text.length();
                    // offset must lie in [0, length]. It equals length after a trailing separator,
                    // for example "a," yields "a" and then "".
                    ArgChecks.checkPositionIndex(end, length);
                    // find the next separator character at or after the current offset
                    while (true) {
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (separator.matches(text.charAt(end))) {
                            break;
                        }
                        end++;
                    }
                    int nextOffset;
                    if (end == -1) {
                        end = this.input.length();
                        this.offset = -1;
                        nextOffset = -1;
                    } else {
                        nextOffset = end + 1;
                        this.offset = nextOffset;
                    }
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > this.input.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    if (start < end) {
                        this.input.charAt(start);
                    }
                    if (start < end) {
                        this.input.charAt(end - 1);
                    }
                    // With omitEmpty, "a,,b" split on ',' gives "a","b". Without it, the result is
                    // "a","","b".
                    if (omitEmpty && start == end) {
                        start = this.offset;
                        continue;
                    }
                    int limit = this.limit;
                    // Each part uses one unit of the limit. With limit 2, "a,b,c" gives "a" and
                    // then "b,c".
                    if (limit == 1) {
                        // last allowed part takes the rest of the input
                        end = this.input.length();
                        this.offset = -1;
                        if (end > start) {
                            this.input.charAt(end - 1);
                        }
                    } else {
                        this.limit = limit - 1;
                    }
                    next = this.input.subSequence(start, end).toString();
                    break;
                }
                this.nextElement = next;
                if (this.state != 3) {
                    this.state = 1;
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // After next(), the following element is computed again on the next call to hasNext.
        state = 2;
        Object result = nextElement;
        nextElement = null;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
