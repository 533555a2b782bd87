/*
 * Backs a folder's screen. It reads the folder uid from the saved state and exposes the folder,
 * its boards paired with their saved games, and every other folder as flows. It also keeps the set
 * of selected board uids. The screen toggles boards in and out of that selection, then calls
 * deleteSelected or moveSelected with the boards it currently shows. Both methods match the
 * selection against that list, clear it at once, and run the database work in viewModelScope.
 */
package com.telvodex.libresudoku.ui.explore_folder

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The puzzles of the folder "folderUid" with their saved games; deletes and moves the selected ones. */
@Suppress("UNCHECKED_CAST")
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
) : ViewModel() {
    /**
     * The !! throws if the navigation argument "folderUid" is missing from the saved state.
     */
    val folderUid: Long = savedStateHandle.get<Long>("folderUid")!!

    /**
     * The use case is only called when the flow is collected, and again for each new collector;
     * its result is cast unchecked to the declared flow type.
     */
    val folder: Flow<Folder?> = flow { emitAll(getFolderUseCase(folderUid) as Flow<Folder?>) }
    val boards: Flow<Map<SudokuBoard, SavedGame?>> =
        flow { emitAll(getBoardsInFolderWithSavedUseCase(folderUid) as Flow<Map<SudokuBoard, SavedGame?>>) }

    /** The other folders, where puzzles can be moved. */
    val otherFolders: Flow<List<Folder>> =
        flow { emitAll(getFoldersUseCase() as Flow<List<Folder>>) }.map { all -> all.filter { it.uid != folderUid } }

    /** The selected puzzles' uids. */
    var selected by mutableStateOf(emptySet<Long>())
        /**
         * Only toggle, deleteSelected and moveSelected change the selection, and each assigns a
         * new immutable set so Compose sees the change.
         */
        private set

    fun toggle(board: SudokuBoard) {
        // Example: with selected = {3, 7}, toggling the board with uid 3 gives {7}, and toggling
        // it again gives {3, 7}.
        selected = if (board.uid in selected) selected - board.uid else selected + board.uid
    }

    /** Deletes the selected puzzles among [boards]. */
    fun deleteSelected(boards: List<SudokuBoard>) {
        // Selected uids that are not in the passed list are ignored.
        val chosen = boards.filter { it.uid in selected }
        // The selection is cleared before the coroutine runs, so the screen drops the selection
        // right away.
        selected = emptySet()
        viewModelScope.launch {
            // Exactly one board goes through the single-board call; any other count, including
            // zero, goes as a list through the other call.
            if (chosen.size == 1) deleteBoardUseCase(chosen.single()) else deleteBoardsUseCase(chosen)
        }
    }

    /** Moves the selected puzzles among [boards] into the folder [to]. */
    fun moveSelected(boards: List<SudokuBoard>, to: Long) {
        val chosen = boards.filter { it.uid in selected }
        selected = emptySet()
        // Each board is copied with folderId set to the target and updated one after another in a
        // single coroutine.
        viewModelScope.launch { chosen.forEach { updateBoardUseCase(it.copy(folderId = to)) } }
    }
}
