package unnamed

import com.gz.vitalwires.model.Response.ScheduleData
import com.gz.vitalwires.model.Response.vm.CampainData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Mode 0 orders CampainData by trimmed name, ignoring case. Any other mode orders ScheduleData by
 * scheduled_date parsed as yyyy-MM-dd.
 */
open class SortComparator3(sort: Int) : Comparator<Any?> {
    val sort = sort
    override fun compare(o1: Any?, o2: Any?): Int {
        var result = 0
        when (sort) {
            0 -> {
                val c1 = o1 as CampainData
                val c2 = o2 as CampainData
                try {
                    return c1.name.trim()
                        .compareTo(c2.name.trim(), ignoreCase = true)
                } catch (ex: Exception) {
                    // After an exception, mode 0 returns 0, so the pair counts as equal.
                    ex.printStackTrace()
                }
            }
            else -> {
                val f1 = o1 as ScheduleData
                val f2 = o2 as ScheduleData
                // Locale.US keeps parsing independent of the device locale.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                try {
                    result = (dateFormat.parseObject(f1.scheduled_date) as Date)
                        .compareTo(dateFormat.parseObject(f2.scheduled_date) as Date)
                } catch (e: ParseException) {
                    // An unparseable date leaves result at 0, so the pair counts as equal.
                    e.printStackTrace()
                }
            }
        }
        return result
    }
}
