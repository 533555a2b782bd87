/*
 * Passes four gameplay settings flows through from AppSettingsManager unchanged and offers one
 * setter for each. Each setter launches its write in viewModelScope and returns at once, so the
 * screen sees the new value only when the flow emits it, and a write still running is cancelled
 * with the view model.
 */
package com.telvodex.libresudoku.ui.settings.gameplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.launch

/** The gameplay settings: input method, mistakes limit, hints and timer. */
class SettingsGameplayViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    val inputMethod = appSettingsManager.inputMethod
    val mistakesLimit = appSettingsManager.mistakesLimit
    val hintsDisabled = appSettingsManager.hintsDisabled
    val timerEnabled = appSettingsManager.timerEnabled

    fun setInputMethod(value: Int) { viewModelScope.launch { appSettingsManager.setInputMethod(value) } }
    fun setMistakesLimit(value: Boolean) { viewModelScope.launch { appSettingsManager.setMistakesLimit(value) } }
    fun setHintsDisabled(value: Boolean) { viewModelScope.launch { appSettingsManager.setHintsDisabled(value) } }
    fun setTimerEnabled(value: Boolean) { viewModelScope.launch { appSettingsManager.setTimerEnabled(value) } }
}
