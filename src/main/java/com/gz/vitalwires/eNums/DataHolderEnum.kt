package com.gz.vitalwires.eNums

import com.gz.vitalwires.Cues.Bean.CueResponseBean

/**
 * One shared slot: setData overwrites any value not yet read.
 */
enum class DataHolderEnum {
    INSTANCE;
    @JvmField
    var mCueResponseBean: CueResponseBean? = null

    companion object {

        /**
         * @return Returns Data and also deletes the data from local variable
         */
        @JvmStatic
        val data: CueResponseBean?
            get() {
                // Read-once: a second read returns null until setData is called again.
                val dataHolder: DataHolderEnum = INSTANCE
                val data = dataHolder.mCueResponseBean
                dataHolder.mCueResponseBean = null
                return data
            }

        @JvmStatic
        fun setData(cueResponseBean: CueResponseBean?) {
            val dataHolder: DataHolderEnum = INSTANCE
            dataHolder.mCueResponseBean = cueResponseBean
        }
    }
}
