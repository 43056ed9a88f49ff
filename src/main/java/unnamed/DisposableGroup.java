package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Checks disposed once without the lock as a fast path and again under it, because another thread
 * may dispose in between.
 */
public final class DisposableGroup implements Disposable, DisposableContainer {
    DisposableSet<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new DisposableSet<Disposable>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Adding to a group that is already disposed disposes the item at once and returns false.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        // remove disposes what it takes out; delete only takes it out.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableSet<Disposable> set = disposables;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the number of currently held Disposables.
     *
     * @return the number of currently held Disposables
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            DisposableSet<Disposable> set = disposables;
            return set != null ? set.size() : 0;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        DisposableSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = disposables;
            // The set is detached under the lock, and its items are disposed outside it, so item
            // callbacks run without holding this lock.
            disposables = null;
        }

        if (set == null) {
            return;
        }
        // Every item is disposed even if some throw. One error is rethrown on its own; several are
        // thrown as a CompositeException.
        List<Throwable> errors = null;
        for (Object o : set.values()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    RxPlugins.onError(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
