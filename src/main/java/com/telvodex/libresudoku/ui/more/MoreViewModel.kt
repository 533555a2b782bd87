package com.telvodex.libresudoku.ui.more

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager

class MoreViewModel(
    private val appSettingsManager: AppSettingsManager,
) : ViewModel()
