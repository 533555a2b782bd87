package com.telvodex.libresudoku.ui.gameshistory

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.domain.repository.SavedGameRepository

class HistoryViewModel(
    private val savedGameRepository: SavedGameRepository,
    private val appSettingsManager: AppSettingsManager,
) : ViewModel()
