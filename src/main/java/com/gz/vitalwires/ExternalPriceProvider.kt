package com.gz.vitalwires

import android.os.Bundle
import com.gz.vitalwires.dao.SkuDetailsRequest
import com.gz.vitalwires.dao.SkuExternalPriceResponse
import unnamed.ActivityCallbacks

class ExternalPriceProvider : PermissionGateActivity(), ActivityCallbacks {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast gives null when the extra is missing, and throws if another type is
        // stored under this key.
        val skuObj = intent.getSerializableExtra("skuDetailsRequest") as SkuDetailsRequest?
    }

    override fun sendObject(param: Any?) {
        // A null response is passed through without a type error.
        val response = param as SkuExternalPriceResponse?
    }

    override fun sendmessage(msg: String?) {
    }
}
