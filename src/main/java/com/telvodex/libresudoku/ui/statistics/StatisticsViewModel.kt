package com.telvodex.libresudoku.ui.statistics

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.TipCardsDataStore
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository

class StatisticsViewModel(
    private val recordRepository: RecordRepository,
    private val tipCardsDataStore: TipCardsDataStore,
    private val savedGameRepository: SavedGameRepository,
    private val appSettingsManager: AppSettingsManager,
) : ViewModel()
