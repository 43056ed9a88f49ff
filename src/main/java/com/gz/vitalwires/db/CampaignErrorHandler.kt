package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.vm.CampainData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import unnamed.DataPasser
import unnamed.ResponseRouter

class CampaignErrorHandler(
    private val exception: Exception,
    private val context: Context,
    private val passer: DataPasser<CampainData>,
    private val campainDatas: Ref.ObjectRef<ArrayList<CampainData>?>
) {
    fun run() {
        // Timeouts, unresolved hosts and refused or dropped connections choose the low-network
        // fallback key; any other exception uses the plain list key.
        val fallbackHistory = when (exception) {
            is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> "list_data_low_net"
            else -> "list_data"
        }
        // Passes on whatever list the shared ref holds, which may be null.
        ResponseRouter(
            context, null, "listpasser", fallbackHistory,
            null, null, passer, campainDatas.element, 0
        ).notifyResult()
    }
}
