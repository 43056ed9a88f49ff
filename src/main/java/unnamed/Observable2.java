package unnamed;

import java.util.Objects;

public abstract class Observable2<T> implements SingleSource<T> {

    /**
     * {@inheritDoc}
     */
    @Override
    public final void subscribe(ResultObserver<? super T> observer) {
        // A null observer is rejected before subscribeActual runs.
        Objects.requireNonNull(observer, "subscriber is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
           AnalyticsLogger.reportError(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Implement this method to handle the incoming observer; it is called by
     * {@link #subscribe(ResultObserver)} after the null check.
     *
     * @param observer the incoming observer, never null
     */
    protected abstract void subscribeActual(ResultObserver<? super T> observer);

}
