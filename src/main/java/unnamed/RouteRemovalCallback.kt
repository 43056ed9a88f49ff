package unnamed

import com.gz.vitalwires.model.Response.DataRoute

class RouteRemovalCallback internal constructor(private val owner: SelectedRouteAdapter,
                           private val index: Int, private val route: DataRoute) : LifecycleListener {


    /**
     * Removes the matching route and redraws, then reports the updated list with the index
     * captured at construction.
     */
    override fun onStart() {

        owner.mRouteList.removeIf(RouteIdPredicate2(route))
        owner.notifyDataSetChanged()

        owner.listener.onRouteRemoved(owner.mRouteList, index)

    }

    override fun onStop() {

    }
}
