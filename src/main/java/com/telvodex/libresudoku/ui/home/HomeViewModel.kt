package com.telvodex.libresudoku.ui.home

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository

class HomeViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val boardRepository: BoardRepository,
    private val savedGameRepository: SavedGameRepository,
) : ViewModel()
