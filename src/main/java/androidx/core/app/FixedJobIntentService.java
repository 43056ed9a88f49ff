package androidx.core.app;

/**
 * JobIntentService whose work queue survives a SecurityException thrown by the platform when the
 * next work item is taken (JobParameters.dequeueWork after the job was stopped): the service then
 * ends its current run instead of crashing. It sits in androidx.core.app because dequeueWork and
 * GenericWorkItem are package-private there.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
