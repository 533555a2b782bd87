/*
 * Passes four assistance settings from AppSettingsManager to the screen as flows and stores
 * changes to them. The mistake-highlight mode is an Int; the other three are Booleans. Each setter
 * launches its write in viewModelScope and returns before the write is done.
 */
package com.telvodex.libresudoku.ui.settings.assistance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.launch

/** The assistance settings: which mistakes and digits the game highlights, remaining uses and notes. */
class SettingsAssistanceViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    val highlightMistakes = appSettingsManager.highlightMistakes
    val highlightIdentical = appSettingsManager.highlightIdentical
    val remainingUse = appSettingsManager.remainingUse
    val autoEraseNotes = appSettingsManager.autoEraseNotes

    /**
     * The mode is stored as given, with no range check; the screen offers only 0, 1 and 2.
     */
    fun setHighlightMistakes(value: Int) { viewModelScope.launch { appSettingsManager.setHighlightMistakes(value) } }
    fun setHighlightIdentical(value: Boolean) { viewModelScope.launch { appSettingsManager.setHighlightIdentical(value) } }
    fun setRemainingUse(value: Boolean) { viewModelScope.launch { appSettingsManager.setRemainingUse(value) } }
    fun setAutoEraseNotes(value: Boolean) { viewModelScope.launch { appSettingsManager.setAutoEraseNotes(value) } }
}
