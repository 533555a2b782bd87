package com.telvodex.libresudoku.ui.create_edit_sudoku

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase

class CreateSudokuViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
    private val getBoardUseCase: GetBoardUseCase,
    private val updateBoardUseCase: GetBoardUseCase,
    private val insertBoardUseCase: GetBoardUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
