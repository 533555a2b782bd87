package com.telvodex.libresudoku.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique
import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The app's settings, kept in a preferences DataStore; each is a flow with its default and a setter. */
class AppSettingsManager(context: Context) {
    /**
     * Stored in the file "settings". DataStore allows only one active instance per file in a
     * process, so this class must be created once. Renaming the file leaves the stored values
     * behind.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings") }

    /**
     * A missing key yields the default without writing it, so exportAll leaves out any setting
     * that was never set.
     */
    private fun <T> setting(key: Preferences.Key<T>, default: T): Flow<T> = dataStore.data.map { it[key] ?: default }

    /**
     * edit is an atomic read-modify-write, and the flows emit again once it has been committed.
     */
    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /**
     * These key names are the stored names and also the names in a backup, so renaming one loses
     * its stored value.
     */
    private val firstLaunchKey = booleanPreferencesKey("first_launch")
    private val autoUpdateChannelKey = stringPreferencesKey("auto_update_channel")
    private val inputMethodKey = intPreferencesKey("input_method")
    private val mistakesLimitKey = booleanPreferencesKey("mistakes_limit")
    private val hintsDisabledKey = booleanPreferencesKey("hints_disabled")
    private val timerEnabledKey = booleanPreferencesKey("timer_enabled")
    private val highlightMistakesKey = intPreferencesKey("highlight_mistakes")
    private val highlightIdenticalKey = booleanPreferencesKey("highlight_identical")
    private val remainingUseKey = booleanPreferencesKey("remaining_use")
    private val autoEraseNotesKey = booleanPreferencesKey("auto_erase_notes")
    private val dateFormatKey = stringPreferencesKey("date_format")
    private val advancedHintTechniquesKey = stringSetPreferencesKey("advanced_hint_techniques")

    /** True until the welcome screen has been passed. */
    val firstLaunch = setting(firstLaunchKey, true)
    suspend fun setFirstLaunch(value: Boolean) = set(firstLaunchKey, value)

    /**
     * Stored as the enum constant's name. valueOf throws for a name that no longer exists, for
     * example after a constant is renamed.
     */
    val autoUpdateChannel = dataStore.data.map { prefs ->
        prefs[autoUpdateChannelKey]?.let { UpdateChannel.valueOf(it) } ?: UpdateChannel.Disabled
    }
    suspend fun setAutoUpdateChannel(channel: UpdateChannel) = set(autoUpdateChannelKey, channel.name)

    /** 0: select a cell, then its digit; 1: select a digit, then the cells it goes in. */
    val inputMethod = setting(inputMethodKey, 0)
    /**
     * The value is stored as given; nothing checks that it is 0 or 1.
     */
    suspend fun setInputMethod(value: Int) = set(inputMethodKey, value)

    /** When on, a game is lost at the third mistake. */
    val mistakesLimit = setting(mistakesLimitKey, true)
    suspend fun setMistakesLimit(value: Boolean) = set(mistakesLimitKey, value)

    val hintsDisabled = setting(hintsDisabledKey, false)
    suspend fun setHintsDisabled(value: Boolean) = set(hintsDisabledKey, value)

    /** Whether the game shows its timer (it counts either way). */
    val timerEnabled = setting(timerEnabledKey, true)
    suspend fun setTimerEnabled(value: Boolean) = set(timerEnabledKey, value)

    /** 0: mistakes are not shown; 1: a digit that differs from the solution; 2: a digit that breaks a rule. */
    val highlightMistakes = setting(highlightMistakesKey, 1)
    suspend fun setHighlightMistakes(value: Int) = set(highlightMistakesKey, value)

    /** Highlights the cells that hold the selected cell's digit. */
    val highlightIdentical = setting(highlightIdenticalKey, true)
    suspend fun setHighlightIdentical(value: Boolean) = set(highlightIdenticalKey, value)

    /** Shows on each digit button how many of that digit are still to place. */
    val remainingUse = setting(remainingUseKey, true)
    suspend fun setRemainingUse(value: Boolean) = set(remainingUseKey, value)

    /** Removes a digit from the notes of its row, column and box when it is placed. */
    val autoEraseNotes = setting(autoEraseNotesKey, true)
    suspend fun setAutoEraseNotes(value: Boolean) = set(autoEraseNotesKey, value)

    /** A java.time pattern for dates; empty means the locale's medium date. */
    val dateFormat = setting(dateFormatKey, "")
    suspend fun setDateFormat(value: String) = set(dateFormatKey, value)

    /** The techniques the advanced hint uses. */
    val advancedHintTechniques = dataStore.data.map { prefs ->
        prefs[advancedHintTechniquesKey]?.map { AdvancedHintTechnique.valueOf(it) }?.toSet()
            ?: AdvancedHintTechnique.entries.toSet()
    }
    /**
     * Stored as the technique names. A missing key means every technique, but an empty stored set
     * means none.
     */
    suspend fun setAdvancedHintTechniques(value: Set<AdvancedHintTechnique>) =
        set(advancedHintTechniquesKey, value.map { it.name }.toSet())

    private val languageKey = stringPreferencesKey("language")

    /** The language tag the app is shown in (e.g. "en"); empty follows the system. */
    val language = setting(languageKey, "")
    suspend fun setLanguage(value: String) = set(languageKey, value)

    private val releaseBaseUrlKey = stringPreferencesKey("release_base_url")
    private val dismissedUpdateKey = stringPreferencesKey("dismissed_update")

    /** The address of the release server the update check asks. */
    val releaseBaseUrl = setting(releaseBaseUrlKey, "http://localhost:8089")
    suspend fun setReleaseBaseUrl(value: String) = set(releaseBaseUrlKey, value)

    /** The release whose banner the user dismissed on home ("" for none). */
    val dismissedUpdate = setting(dismissedUpdateKey, "")
    suspend fun setDismissedUpdate(value: String) = set(dismissedUpdateKey, value)

    /** The app's own version name, from the manifest. */
    val appVersion: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"

    /** Every stored setting by its key name, for a backup. */
    suspend fun exportAll(): Map<String, Any> = dataStore.data.first().asMap().mapKeys { it.key.name }

    /** Replaces every stored setting with [values], as [exportAll] gives them. */
    suspend fun importAll(values: Map<String, Any>) {
        // Clearing and putting happen in one edit. If putSettings throws on a value of an unknown
        // type, for example a Long, the edit is not committed and the old settings stay.
        dataStore.edit { it.clear(); it.putSettings(values) }
    }
}

/** Puts each value under a key of its own type: Boolean, Int, String or a set of strings. */
internal fun MutablePreferences.putSettings(values: Map<String, Any>) = values.forEach { (name, value) ->
    @Suppress("UNCHECKED_CAST")
    when (value) {
        is Boolean -> set(booleanPreferencesKey(name), value)
        is Int -> set(intPreferencesKey(name), value)
        is String -> set(stringPreferencesKey(name), value)
        is Set<*> -> set(stringSetPreferencesKey(name), value as Set<String>)
        else -> throw IllegalArgumentException("Setting $name has an unknown type")
    }
}
