/*
 * Sorts call logs and tasks with DateTimeComparator and checks the order each mode gives: mode 0
 * puts the latest timestamp first, and mode 1 puts the earliest date and time first.
 */
package unnamed;

import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Task;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The order of the call-log and task lists. */
public class DateTimeComparatorTest {

    private static CallLogsData call(String timestamp) {
        CallLogsData data = new CallLogsData();
        data.setTimestamp(timestamp);
        return data;
    }

    private static Task task(String date) {
        // A CallLogsData is built and held as a Task, which compiles only because CallLogsData is
        // a Task; only its date is set.
        Task task = new CallLogsData();
        task.setDate(date);
        return task;
    }

    @Test
    public void callLogsNewestFirstTasksOldestFirst() {
        List<CallLogsData> calls = new ArrayList<>(Arrays.asList(
                call("2026-12-01 09:00:00"), call("2026-12-03 09:00:00"), call("2026-12-02 09:00:00")));
        // With mode 0 the order becomes 12-03, 12-02, 12-01, so the newest call is first and the
        // oldest is last.
        Collections.sort(calls, new DateTimeComparator(0));
        assertEquals("2026-12-03 09:00:00", calls.get(0).getTimestamp());
        assertEquals("2026-12-01 09:00:00", calls.get(2).getTimestamp());

        List<Task> tasks = new ArrayList<>(Arrays.asList(
                task("2026-12-01 15:00:00"), task("2026-12-01 08:30:00"), task("2026-11-30 23:00:00")));
        // Mode 1 gives 11-30 23:00, then 12-01 08:30, then 12-01 15:00, so the time of day decides
        // between the two tasks on the same day.
        Collections.sort(tasks, new DateTimeComparator(1));
        assertEquals("2026-11-30 23:00:00", tasks.get(0).getDate());
        assertEquals("2026-12-01 15:00:00", tasks.get(2).getDate());
    }
}
