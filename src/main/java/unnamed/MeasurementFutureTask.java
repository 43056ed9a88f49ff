package unnamed;

import android.util.Log;

import java.util.concurrent.FutureTask;

final class MeasurementFutureTask extends FutureTask {
    final MeasurementTracker tracker;

    MeasurementFutureTask( final MeasurementTracker tracker, final Runnable runnable, final Object o ) {
        super( runnable, o );
        this.tracker = tracker;
    }

    /**
     * FutureTask calls this when the job throws. The registry's handler runs on the worker thread,
     * or an error is logged if there is none. Either way super keeps the failure for get().
     */
    @Override
    protected final void setException( final Throwable t ) {
        final Thread.UncaughtExceptionHandler handler = ExceptionHandlerRegistry.getExceptionHandler( this.tracker.registry );
        if( handler != null ) {
            handler.uncaughtException( Thread.currentThread(), t );
        } else if( Log.isLoggable( "GAv4", 6 ) ) {
            Log.e( "GAv4", "MeasurementExecutor: job failed with " + t );
        }
        super.setException( t );
    }
}
