package com.telvodex.libresudoku.ui.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuGenerator
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.core.update.UpdateState
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.ZonedDateTime

/** The difficulties a new game can have. */
val homeDifficulties = GameDifficulty.entries - GameDifficulty.Custom

/** Home: the difficulty and type of a new game, its generation, and the last unfinished game. */
class HomeViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val boardRepository: BoardRepository,
    private val savedGameRepository: SavedGameRepository,
) : ViewModel() {
    var difficulty by mutableStateOf(GameDifficulty.Easy)
    var type by mutableStateOf(GameType.Default9x9)
    var generating by mutableStateOf(false)
        private set

    /** The update check of the chosen channel; a release the user dismissed is not offered again. */
    val updates = UpdateState(appSettingsManager, viewModelScope, hideDismissed = true)

    /** The last game that can be continued, with its board (null when there is none). */
    val lastGame = savedGameRepository.getLastPlayable().map { games ->
        games.entries.firstNotNullOfOrNull { (game, board) -> board?.let { game to it } }
    }

    /** Generates a puzzle of the chosen difficulty and type, saves it as a board and a saved game, then calls [onReady] with its uid. */
    fun startGame(onReady: (Long) -> Unit) {
        // Taps are ignored while a puzzle is generated, so one press cannot start two games.
        if (generating) return
        generating = true
        // The choice is copied here, so changing a picker during generation does not alter the
        // saved board's difficulty or type.
        val difficulty = difficulty
        val type = type
        viewModelScope.launch {
            // Generation runs on Dispatchers.Default, off the main thread.
            val sudoku = withContext(Dispatchers.Default) { SudokuGenerator(type, difficulty).generate() }
            val initial = SudokuParser.boardToString(sudoku.initial)
            // The id returned by insert becomes the SavedGame uid and is the value passed to
            // onReady.
            val uid = boardRepository.insert(
                SudokuBoard(
                    0, initial, SudokuParser.boardToString(sudoku.solved), difficulty, type,
                    killerCages = sudoku.cages?.let { SudokuParser.cagesToString(it) },
                ),
            )
            val now = ZonedDateTime.now()
            // The saved game starts from the initial board with a zero timer, and lastPlayed and
            // startedAt share one timestamp.
            savedGameRepository.insert(SavedGame(uid, initial, "", Duration.ZERO, lastPlayed = now, startedAt = now))
            generating = false
            onReady(uid)
        }
    }
}
