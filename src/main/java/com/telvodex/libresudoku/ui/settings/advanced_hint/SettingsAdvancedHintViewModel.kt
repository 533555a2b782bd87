package com.telvodex.libresudoku.ui.settings.advanced_hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The techniques the advanced hint uses. */
class SettingsAdvancedHintViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    val techniques = appSettingsManager.advancedHintTechniques

    /** Switches [technique] on when it is off, and off when it is on. */
    fun toggle(technique: AdvancedHintTechnique) {
        viewModelScope.launch {
            // The stored set is read fresh at each toggle, so the change applies to what is saved,
            // not to what the screen last showed.
            val enabled = techniques.first()
            appSettingsManager.setAdvancedHintTechniques(if (technique in enabled) enabled - technique else enabled + technique)
        }
    }
}
