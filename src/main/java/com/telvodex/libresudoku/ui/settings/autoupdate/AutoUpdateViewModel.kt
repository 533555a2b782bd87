/*
 * Backs the auto-update settings screen: it passes through the settings manager's
 * autoUpdateChannel, builds an UpdateState from that manager inside viewModelScope, and stores a
 * newly picked channel.
 */
package com.telvodex.libresudoku.ui.settings.autoupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.core.update.UpdateState
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoUpdateViewModel(
    private val appSettingsManager: AppSettingsManager
): ViewModel() {
    val updateChannel = appSettingsManager.autoUpdateChannel

    /** The update check of the chosen channel, which the screen shows and retries. */
    val updates = UpdateState(appSettingsManager, viewModelScope)

    fun updateAutoUpdateChannel(channel: UpdateChannel) {
        // The write runs on the IO dispatcher within viewModelScope, so callers never block and it
        // is cancelled if the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            appSettingsManager.setAutoUpdateChannel(channel)
        }
    }
}
