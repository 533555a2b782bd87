package com.telvodex.libresudoku.ui.explore_folder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase

class ExploreFolderViewModel(
    private val getFolderUseCase: GetFolderUseCase,
    private val getBoardsInFolderWithSavedUseCase: GetBoardUseCase,
    private val updateBoardUseCase: GetBoardUseCase,
    private val deleteBoardUseCase: GetBoardUseCase,
    private val deleteBoardsUseCase: GetBoardUseCase,
    private val getBoardsInFolderUseCase: GetBoardUseCase,
    private val insertBoardUseCase: GetBoardUseCase,
    private val getFoldersUseCase: GetFolderUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
