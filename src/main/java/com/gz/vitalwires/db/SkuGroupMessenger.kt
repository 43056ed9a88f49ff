package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse
import kotlin.jvm.internal.Ref

/**
 * Sends the current list as a failure result (what = 2). Returns whether the message was queued.
 */
internal fun sendSkuGroupMessage(
    skuGroupData: Ref.ObjectRef<ArrayList<SkuGroupItemResponse>>,
    message: Message,
    stateHandler: Handler,
): Boolean {
    val bundle = Bundle().apply {
        putSerializable("sku_group_list", skuGroupData.element)
    }
    message.what = 2
    message.data = bundle
    return stateHandler.sendMessage(message)
}
