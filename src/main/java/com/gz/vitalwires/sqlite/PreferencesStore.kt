package com.gz.vitalwires.sqlite

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class PreferencesStore(context: Context) {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "PreferencesBeatRoute")

    companion object {
        private var instance: PreferencesStore? = null
        // Null until setInstance has run; callers must handle a missing instance.
        fun getInstance(): PreferencesStore? {
            return instance
        }

        fun setInstance(preferencesBeatRoute: PreferencesStore) {
            instance = preferencesBeatRoute
        }
    }

    /**
     * The extension helpers reach the store only through this, passing AppController.appContext.
     */
    fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore
}
