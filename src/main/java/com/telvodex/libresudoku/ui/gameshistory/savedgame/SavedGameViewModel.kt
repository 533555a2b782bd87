/*
 * Holds injected board and saved-game repositories, a folder use case, app and theme settings
 * managers and a saved-state handle as private properties of a view model.
 */
package com.telvodex.libresudoku.ui.gameshistory.savedgame

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase

/**
 * The SavedStateHandle carries this view model's saved state, which survives process recreation.
 */
class SavedGameViewModel(
    private val boardRepository: BoardRepository,
    private val savedGameRepository: SavedGameRepository,
    private val getFolderUseCase: GetFolderUseCase,
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
