package com.gz.vitalwires.sqlite

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.gz.vitalwires.AppController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun PreferencesStore.clearDataStore() {
    // edit applies the change atomically and suspends until it is persisted; clear drops every
    // key.
    getDataStore2(AppController.appContext).edit { preferences ->
        preferences.clear()
    }
}

suspend fun PreferencesStore.getLongData(key: Preferences.Key<Long>, defaultValue: Long): Long {
    // first takes one snapshot rather than collecting updates; an absent key yields defaultValue.
    val data = getDataStore2(AppController.appContext).data
        .map { preferencesData ->
            preferencesData[key] ?: defaultValue
        }
        .first()
    return data
}

suspend fun PreferencesStore.getStringData(key: Preferences.Key<String>, defaultValue: String): String {
    val data = getDataStore2(AppController.appContext).data
        .map { preferencesData ->
            preferencesData[key] ?: defaultValue
        }
        .first()
    return data.toString()
}
