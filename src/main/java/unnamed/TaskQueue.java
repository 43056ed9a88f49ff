package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds listeners until drain() delivers a single result to all of them.
 */
final class TaskQueue {
    private final Object mLock = new Object();
    @GuardedBy( "mLock" )
    private Queue pending;
    @GuardedBy( "mLock" )
    private boolean draining;

    public final void enqueue( @NonNull final TaskListener taskListener ) {
        synchronized( this.mLock ) {
            if( this.pending == null ) {
                this.pending = new ArrayDeque();
            }
            this.pending.add( taskListener );
        }
    }

    public final void drain( @NonNull final TaskResult taskResult ) {
        synchronized( this.mLock ) {
            // Only one drain runs at a time. A concurrent call, or one made before any enqueue,
            // returns at once and leaves delivery to the active drain.
            if( this.pending != null && !this.draining ) {
                this.draining = true;
            } else {
                return;
            }
        }
        while( true ) {
            final TaskListener taskListener;
            synchronized( this.mLock ) {
                taskListener = ( TaskListener ) this.pending.poll();
                if( taskListener == null ) {
                    this.draining = false;
                    return;
                }
            }
            // Called outside the lock so listeners may enqueue more; those also receive this
            // result.
            taskListener.onComplete( taskResult );
        }
    }
}
