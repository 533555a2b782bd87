package com.telvodex.libresudoku.ui.settings.gameplay

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager

class SettingsGameplayViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel()
