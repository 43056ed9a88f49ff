package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RolloutAssignmentStore {
    private final List<LogEntry> assignments = new ArrayList<>();
    private final int maxAssignments;

    public RolloutAssignmentStore(int maxAssignments) {
        this.maxAssignments = maxAssignments;
    }

    public synchronized List<LogEntry> getAssignments() {
        // Returns a read-only copy, so later replacements do not show through to callers.
        return Collections.unmodifiableList(new ArrayList<>(this.assignments));
    }

    /**
     * Clears first, then keeps at most maxAssignments from the front. With max 5 and 8 given, it
     * keeps the first 5 and logs "Ignored 3". Returns false when the new list is empty.
     */
    public synchronized boolean replaceAssignments(List<LogEntry> newAssignments) {
        this.assignments.clear();
        if (newAssignments.size() > this.maxAssignments) {
            AnalyticsLogger.getInstance().warn("Ignored " + (newAssignments.size() - this.maxAssignments) + " entries when adding rollout assignments. Maximum allowable: " + this.maxAssignments);
            return this.assignments.addAll(newAssignments.subList(0, this.maxAssignments));
        }
        return this.assignments.addAll(newAssignments);
    }
}
