package com.gz.vitalwires.db

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DBManagerKotlin {
    companion object {
        fun getCampaignData(ctx:Context) {
            CoroutineScope(Dispatchers.Main).launch {
                loadCampaignData(ctx)
            }
        }
    }
}
