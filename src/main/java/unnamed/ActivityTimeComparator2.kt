package unnamed

import com.gz.vitalwires.dao.RetailerActivityData
import java.util.Comparator

class ActivityTimeComparator2<T> : Comparator<RetailerActivityData> {
    /**
     * Orders by activityTime. A null element throws NullPointerException through !!.
     */
    override fun compare(left: RetailerActivityData?, right: RetailerActivityData?): Int {
        return compareValues(left!!.activityTime, right!!.activityTime)
    }

}
