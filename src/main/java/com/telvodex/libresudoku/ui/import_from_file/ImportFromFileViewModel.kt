package com.telvodex.libresudoku.ui.import_from_file

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase

class ImportFromFileViewModel(
    private val insertFolderUseCase: GetFolderUseCase,
    private val boardRepository: BoardRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
