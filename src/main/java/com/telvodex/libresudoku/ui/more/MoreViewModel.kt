package com.telvodex.libresudoku.ui.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.launch

/** The app's language, which the More screen shows and the language screen sets. */
class MoreViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    val language = appSettingsManager.language

    /** Stores the language [tag] (empty: the system's), then calls [onDone]. */
    fun setLanguage(tag: String, onDone: () -> Unit) {
        // onDone runs only after setLanguage returns. If the scope is cancelled first, it never
        // runs.
        viewModelScope.launch {
            appSettingsManager.setLanguage(tag)
            onDone()
        }
    }
}
