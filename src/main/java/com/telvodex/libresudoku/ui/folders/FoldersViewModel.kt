package com.telvodex.libresudoku.ui.folders

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase

class FoldersViewModel(
    private val getFoldersUseCase: GetFolderUseCase,
    private val insertFolderUseCase: GetFolderUseCase,
    private val updateFolderUseCase: GetFolderUseCase,
    private val deleteFolderUseCase: GetFolderUseCase,
    private val getBoardsUseCase: GetBoardUseCase,
    private val getSavedGamesInFolderUseCase: GetFolderUseCase,
    private val getSavedGamesInFoldersUseCase: GetFolderUseCase,
) : ViewModel()
