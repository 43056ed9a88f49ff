package unnamed

import kotlinx.coroutines.Job

/**
 * Marks a Job as a scoped handle; declares no members of its own.
 */
public interface ScopedJobHandle : Job
