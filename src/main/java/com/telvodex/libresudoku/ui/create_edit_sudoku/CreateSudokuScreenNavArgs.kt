package com.telvodex.libresudoku.ui.create_edit_sudoku

/** [gameUid] -1 creates a new sudoku, otherwise that board is edited; it is saved into [folderUid]. */
data class CreateSudokuScreenNavArgs(val gameUid: Long, val folderUid: Long?)
