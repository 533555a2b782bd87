package com.telvodex.libresudoku.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.map

/** The theme settings, kept in their own preferences DataStore. */
class ThemeSettingsManager(context: Context) {
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("theme_settings") }

    private val darkThemeKey = intPreferencesKey("dark_theme")

    /** 0 follows the system, 1 is always light, 2 always dark. */
    val darkTheme = dataStore.data.map { it[darkThemeKey] ?: 0 }

    suspend fun setDarkTheme(value: Int) {
        dataStore.edit { it[darkThemeKey] = value }
    }
}
