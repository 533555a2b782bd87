package com.telvodex.libresudoku.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import kotlinx.coroutines.flow.map

/** The app's settings, kept in a preferences DataStore. */
class AppSettingsManager(context: Context) {
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }

    private val firstLaunchKey = booleanPreferencesKey("first_launch")
    private val autoUpdateChannelKey = stringPreferencesKey("auto_update_channel")

    /** True until the welcome screen has been passed. */
    val firstLaunch = dataStore.data.map { it[firstLaunchKey] ?: true }

    suspend fun setFirstLaunch(value: Boolean) {
        dataStore.edit { it[firstLaunchKey] = value }
    }

    val autoUpdateChannel = dataStore.data.map { prefs ->
        prefs[autoUpdateChannelKey]?.let { UpdateChannel.valueOf(it) } ?: UpdateChannel.Disabled
    }

    suspend fun setAutoUpdateChannel(channel: UpdateChannel) {
        dataStore.edit { it[autoUpdateChannelKey] = channel.name }
    }
}
