package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.CustomerDaoResponse
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import retrofit2.Response

/**
 * A null response or body sends no message at all, so the handler gets nothing.
 */
fun sendCustomerSourceDataResult(
    response: Response<MyResponse<ArrayList<CustomerDaoResponse>>>?,
    handler: Handler
) = response?.body()?.let { body ->

    handler.obtainMessage().run {
        val bundle = Bundle()

        if (body.isSuccess) {
            bundle.putSerializable("customersourcedata", body.data)
            bundle.putInt(
                "totalPages",
                body.pagination?.pageCount?.toIntOrNull() ?: 1
            )

            what = 1
        } else {
            bundle.putSerializable("customersourcedata", null)
            what = 2
        }

        data = bundle

        handler.sendMessage(this)
    }
}
