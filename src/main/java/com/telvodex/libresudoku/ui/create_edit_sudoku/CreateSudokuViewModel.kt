/*
 * Keeps the puzzle being entered as Compose state that the create screen reads and changes. On
 * start it either begins with an empty standard board or, when a board uid was passed, loads that
 * board and shows its initial digits. Save counts the solutions off the main thread. It stores the
 * puzzle with Custom difficulty, inserting a new board or updating the edited one, but only when
 * exactly one solution exists.
 */
package com.telvodex.libresudoku.ui.create_edit_sudoku

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.core.qqwing.SudokuSolver
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.ui.components.board.Cell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The givens of a new puzzle ("gameUid" -1) or of the edited board; saves them into "folderUid"
 * only when they have exactly one solution.
 */
class CreateSudokuViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
    private val getBoardUseCase: GetBoardUseCase,
    private val updateBoardUseCase: GetBoardUseCase,
    private val insertBoardUseCase: GetBoardUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing uid also means a new puzzle.
     */
    private val gameUid = savedStateHandle.get<Long>("gameUid") ?: -1L
    private val folderUid = savedStateHandle.get<Long?>("folderUid")
    /**
     * Set once the edited board has loaded; while null, save inserts a new board instead of
     * updating.
     */
    private var edited: SudokuBoard? = null
    val isNew = gameUid == -1L

    var type by mutableStateOf(GameType.Default9x9)
        private set
    var board by mutableStateOf(emptyBoard(type))
        private set
    var selected by mutableStateOf<Cell?>(null)
        private set

    /** Why the last save was refused (a string resource), or null. */
    var message by mutableStateOf<Int?>(null)
        private set

    init {
        if (!isNew) viewModelScope.launch {
            (getBoardUseCase(gameUid) as SudokuBoard?)?.let {
                edited = it
                type = it.type
                board = SudokuParser.parseBoard(it.initialBoard, it.type)
            }
        }
    }

    /** Starts over on an empty board of [newType]. */
    fun changeType(newType: GameType) {
        // Changing the type discards every digit and the selection, since the old grid may not fit
        // the new size.
        type = newType
        board = emptyBoard(newType)
        selected = null
    }

    fun select(row: Int, col: Int) {
        selected = row to col
    }

    /** Puts [digit] (0 erases) into the selected cell. */
    fun enter(digit: Int) {
        // Without a selected cell the key does nothing.
        val (row, col) = selected ?: return
        // Builds a new board with one value replaced, so the state changes and the screen
        // recomposes; for cell (1, 2) and digit 4 only that value becomes 4.
        board = board.mapIndexed { r, cells -> if (r == row) cells.mapIndexed { c, v -> if (c == col) digit else v } else cells }
        message = null
    }

    /** Saves the puzzle if it has exactly one solution, then calls [onSaved]; otherwise sets [message]. */
    fun save(onSaved: () -> Unit) {
        // Board and type are captured before the coroutine starts, so the check and the save both
        // use the digits shown when Save was tapped.
        val givens = board
        val givenType = type
        viewModelScope.launch {
            val solver = SudokuSolver(givenType)
            val (count, solved) = withContext(Dispatchers.Default) {
                solver.countSolutions(givens).let { it to if (it == 1) solver.solve(givens) else null }
            }
            if (solved == null) {
                // Zero solutions gives the no-solution message, any other count the many-solutions
                // one.
                message = if (count == 0) R.string.create_no_solution else R.string.create_many_solutions
                return@launch
            }
            val initial = SudokuParser.boardToString(givens)
            val solution = SudokuParser.boardToString(solved)
            val old = edited
            if (old == null) {
                insertBoardUseCase(SudokuBoard(0, initial, solution, GameDifficulty.Custom, givenType, folderUid))
            } else {
                updateBoardUseCase(old.copy(initialBoard = initial, solvedBoard = solution, difficulty = GameDifficulty.Custom))
            }
            onSaved()
        }
    }

    private fun emptyBoard(type: GameType) = List(type.size) { List(type.size) { 0 } }
}
