package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.AssociatedCustomersData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier

/**
 * Returns as soon as the fetch is launched on the IO dispatcher. The cast throws unless ctx
 * implements DataNotifier.
 */
fun loadAssociatedCustomers(scope: CoroutineScope, retailerId: String?, scenario: String?, ctx: Context) {
    val dataProvider = Ref.ObjectRef<DataNotifier<AssociatedCustomersData>>()
    dataProvider.element = ctx as DataNotifier<AssociatedCustomersData>
    // The calling thread needs a Looper before the fetch is launched
    if (Looper.myLooper() == null)
        Looper.prepare()
    scope.launch(Dispatchers.IO) { fetchAssociatedCustomers(retailerId, scenario, ctx, dataProvider) }
}
