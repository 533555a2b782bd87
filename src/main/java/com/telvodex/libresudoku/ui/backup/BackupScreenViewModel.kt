package com.telvodex.libresudoku.ui.backup

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.database.repository.DatabaseRepositoryImpl
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.FolderRepository
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository

class BackupScreenViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
    private val boardRepository: BoardRepository,
    private val folderRepository: FolderRepository,
    private val recordRepository: RecordRepository,
    private val savedGameRepository: SavedGameRepository,
    private val databaseRepository: DatabaseRepositoryImpl,
) : ViewModel()
