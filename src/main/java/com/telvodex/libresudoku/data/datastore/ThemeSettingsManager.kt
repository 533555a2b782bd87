package com.telvodex.libresudoku.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The theme settings, kept in their own preferences DataStore. */
class ThemeSettingsManager(context: Context) {
    /**
     * A separate file from the app settings, so its export and import cover only these keys.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("theme_settings") }

    private fun <T> setting(key: Preferences.Key<T>, default: T): Flow<T> = dataStore.data.map { it[key] ?: default }

    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /**
     * These key names are the stored and backup names.
     */
    private val darkThemeKey = intPreferencesKey("dark_theme")
    private val boardAccentColorKey = intPreferencesKey("board_accent_color")
    private val boardLineColorKey = intPreferencesKey("board_line_color")

    /** 0 follows the system, 1 is always light, 2 always dark. */
    val darkTheme = setting(darkThemeKey, 0)
    suspend fun setDarkTheme(value: Int) = set(darkThemeKey, value)

    /** The colour (ARGB) of the selected cell and of the highlights on the board; 0 is the theme's own. */
    val boardAccentColor = setting(boardAccentColorKey, 0)
    /**
     * ARGB 0 is transparent black; because 0 means the theme's own colour, that colour can never
     * be chosen.
     */
    suspend fun setBoardAccentColor(value: Int) = set(boardAccentColorKey, value)

    /** The colour (ARGB) of the board's lines; 0 is the theme's own. */
    val boardLineColor = setting(boardLineColorKey, 0)
    suspend fun setBoardLineColor(value: Int) = set(boardLineColorKey, value)

    private val themeColorKey = intPreferencesKey("theme_color")

    /** The colour (ARGB) the app's primary colours are built from; 0 is the theme's own. */
    val themeColor = setting(themeColorKey, 0)
    suspend fun setThemeColor(value: Int) = set(themeColorKey, value)

    /** Every stored theme setting by its key name, for a backup. */
    suspend fun exportAll(): Map<String, Any> = dataStore.data.first().asMap().mapKeys { it.key.name }

    /** Replaces every stored theme setting with [values], as [exportAll] gives them. */
    suspend fun importAll(values: Map<String, Any>) {
        // Reuses putSettings, so import accepts only Boolean, Int, String or string-set values.
        dataStore.edit { it.clear(); it.putSettings(values) }
    }
}
