package com.telvodex.libresudoku.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.launch

class WelcomeViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    /** Remembers that the welcome screen was passed, so later launches start on home. */
    fun finishWelcome(onDone: () -> Unit) {
        viewModelScope.launch {
            // onDone runs only after setFirstLaunch returns. If the scope is cancelled first, it
            // never runs.
            appSettingsManager.setFirstLaunch(false)
            onDone()
        }
    }
}
