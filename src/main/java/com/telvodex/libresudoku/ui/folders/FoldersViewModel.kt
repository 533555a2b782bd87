/*
 * Exposes the folders, the number of puzzles in each, and the number of completed games in each,
 * and runs create, rename and delete in viewModelScope. completedCounts is rebuilt from the latest
 * folder list: each time the folders change, it switches to a new query over their uids and counts
 * completed saved games in each group.
 */
package com.telvodex.libresudoku.ui.folders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

/** The folder list with each folder's puzzle and completed counts; creates, renames and deletes folders. */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class FoldersViewModel(
    private val getFoldersUseCase: GetFolderUseCase,
    private val insertFolderUseCase: GetFolderUseCase,
    private val updateFolderUseCase: GetFolderUseCase,
    private val deleteFolderUseCase: GetFolderUseCase,
    private val getBoardsUseCase: GetBoardUseCase,
    private val getSavedGamesInFolderUseCase: GetFolderUseCase,
    private val getSavedGamesInFoldersUseCase: GetFolderUseCase,
) : ViewModel() {
    /**
     * The use case runs only when the flow is collected; its result is cast unchecked to the
     * declared type.
     */
    val folders: Flow<List<Folder>> = flow { emitAll(getFoldersUseCase() as Flow<List<Folder>>) }

    /** Number of puzzles by folder uid. */
    val puzzleCounts: Flow<Map<Long?, Int>> = flow {
        // Boards are grouped by folderId, so boards without a folder count under the null key.
        // Example: folder ids [1, 1, 2, null] give {1=2, 2=1, null=1}.
        emitAll((getBoardsUseCase() as Flow<List<SudokuBoard>>).map { boards -> boards.groupingBy { it.folderId }.eachCount() })
    }

    /** Number of completed puzzles by folder uid, read from the saved games of all folders. */
    val completedCounts: Flow<Map<Long, Int>> = folders.flatMapLatest { all ->
        getSavedGamesInFoldersUseCase(all.map { it.uid }) as Flow<Map<Long, List<SavedGame>>>
    }.map { games -> games.mapValues { (_, saved) -> saved.count { it.completed } } }

    /**
     * The name is trimmed, uid 0 is passed, and the current time is used as the creation time.
     */
    fun create(name: String) = viewModelScope.launch { insertFolderUseCase(Folder(0, name.trim(), ZonedDateTime.now())) }

    /**
     * copy keeps the folder's uid and other fields and changes only the trimmed name.
     */
    fun rename(folder: Folder, name: String) = viewModelScope.launch { updateFolderUseCase(folder.copy(name = name.trim())) }

    /** Deletes [folder] and, through the database, its puzzles. */
    fun delete(folder: Folder) = viewModelScope.launch { deleteFolderUseCase(folder) }
}
