package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.RecommendedRouteDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier

fun CoroutineScope.launchRecommendedRoutes(routeListPasser: DataNotifier<RecommendedRouteDao>,
                                           context: Context)
{
    // Runs the load on the IO dispatcher. The caller returns at once and does not wait for it.
    launch(Dispatchers.IO)
    {
        loadRecommendedRoutes(routeListPasser, context)
    }
}
