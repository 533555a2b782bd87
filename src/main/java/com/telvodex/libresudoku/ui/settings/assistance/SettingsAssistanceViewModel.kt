package com.telvodex.libresudoku.ui.settings.assistance

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager

class SettingsAssistanceViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel()
