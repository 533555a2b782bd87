package com.telvodex.libresudoku.ui.settings.advanced_hint

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager

class SettingsAdvancedHintViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel()
