/*
 * Runs one game for the board gameUid. It loads the board and its saved game (creating and
 * inserting one if none exists) and builds a GameState from them. Each move goes through play,
 * which replaces the state and then saves, finishes, or records a win. The timer ticks only
 * between onResume and onPause, or after a restart while resumed, and stops for good once the game
 * is finished. Settings are turned into eagerly started StateFlows, so click handlers can read
 * .value at once. savedGame holds the last written copy, and every save builds the next copy from
 * it.
 */
package com.telvodex.libresudoku.ui.game

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHint
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.ui.components.board.Cell
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.telvodex.libresudoku.domain.usecase.record.SaveRecordUseCase
import java.time.Duration
import java.time.ZonedDateTime

/**
 * One game of the board `gameUid` (navigation argument): loads it with its saved game (made here
 * if the board has none yet), applies the player's moves through [GameState], saves the progress
 * after each move and when the timer pauses, and writes the record when the board is solved.
 */
class GameViewModel(
    private val savedGameRepository: SavedGameRepository,
    private val appSettingsManager: AppSettingsManager,
    private val recordRepository: RecordRepository,
    private val updateBoardUseCase: GetBoardUseCase,
    private val getBoardUseCase: GetBoardUseCase,
    private val themeSettingsManager: ThemeSettingsManager,
    private val savedStateHandle: SavedStateHandle,
    private val saveRecordUseCase: SaveRecordUseCase,
) : ViewModel() {
    /**
     * The !! throws if the navigation argument "gameUid" is missing.
     */
    private val gameUid = savedStateHandle.get<Long>("gameUid")!!

    var board by mutableStateOf<SudokuBoard?>(null)
        private set
    var state by mutableStateOf<GameState?>(null)
        private set
    /**
     * The last saved game written or loaded; save and finish replace it, and it stays null until
     * loading ends, so save writes nothing before then.
     */
    private var savedGame: SavedGame? = null

    var timer by mutableStateOf(Duration.ZERO)
        private set
    var selected by mutableStateOf<Cell?>(null)
        private set

    /** The digit picked first in digit-first input (0 = none). */
    var selectedDigit by mutableStateOf(0)
        private set
    var notesMode by mutableStateOf(false)
        private set

    /** Completed, given up or lost: the board is only shown. */
    var finished by mutableStateOf(false)
        private set
    var giveUp by mutableStateOf(false)
        private set

    /** Whether the advanced-hint panel is open, and its hint (null: none found). */
    var hintPanelOpen by mutableStateOf(false)
        private set
    var advancedHint by mutableStateOf<AdvancedHintData?>(null)
        private set

    /**
     * stateIn with Eagerly starts collecting at once and holds the given default until the
     * settings flow first emits.
     */
    private fun <T> Flow<T>.state(initial: T) = stateIn(viewModelScope, SharingStarted.Eagerly, initial)
    val inputMethod = appSettingsManager.inputMethod.state(0)
    val mistakesLimit = appSettingsManager.mistakesLimit.state(true)
    val hintsDisabled = appSettingsManager.hintsDisabled.state(false)
    val timerEnabled = appSettingsManager.timerEnabled.state(true)
    val highlightMistakes = appSettingsManager.highlightMistakes.state(1)
    val highlightIdentical = appSettingsManager.highlightIdentical.state(true)
    val remainingUse = appSettingsManager.remainingUse.state(true)
    private val autoEraseNotes = appSettingsManager.autoEraseNotes.state(true)
    /**
     * A colour of 0 tells the screen to use the theme colour instead.
     */
    val accentColor = themeSettingsManager.boardAccentColor.state(0)
    val lineColor = themeSettingsManager.boardLineColor.state(0)

    /**
     * timerJob is non-null only while a tick loop is running; startTimer checks it so two loops
     * never run at once.
     */
    private var timerJob: Job? = null
    /**
     * The screen may resume before loading finishes, so this flag lets init start the timer
     * afterwards.
     */
    private var resumed = false

    init {
        viewModelScope.launch {
            val board = getBoardUseCase(gameUid) as SudokuBoard
            // A new saved game starts from the initial board, with empty notes and a zero timer;
            // it is inserted before play begins so later updates have a row to change.
            val saved = savedGameRepository.get(gameUid) ?: SavedGame(
                gameUid, board.initialBoard, "", Duration.ZERO, lastPlayed = ZonedDateTime.now(), startedAt = ZonedDateTime.now(),
            ).also { savedGameRepository.insert(it) }
            state = GameState(
                board.type,
                SudokuParser.parseBoard(board.initialBoard, board.type),
                SudokuParser.parseBoard(board.solvedBoard, board.type),
                SudokuParser.parseBoard(saved.currentBoard, board.type),
                SudokuParser.parseNotes(saved.notes),
                saved.mistakes,
            )
            savedGame = saved
            timer = saved.timer
            giveUp = saved.giveUp
            // A saved game that is completed, given up, or unable to continue opens as finished,
            // so the board is only shown.
            finished = saved.completed || saved.giveUp || !saved.canContinue
            // board is set last; the screen waits for both board and state before drawing the
            // game.
            this@GameViewModel.board = board
            // An earlier onResume found state null and did not start the timer, so it is started
            // here.
            if (resumed) startTimer()
        }
    }

    /** Called when the screen is resumed: the timer runs while the game is open and not finished. */
    fun onResume() {
        resumed = true
        startTimer()
    }

    /** Called when the screen is paused or left: the timer stops and the progress is saved. */
    fun onPause() {
        resumed = false
        // Cancelling the job and clearing it lets the next onResume start a fresh loop.
        timerJob?.cancel()
        timerJob = null
        // A finished game was already saved by finish, so it is not written again.
        if (!finished) save()
    }

    private fun startTimer() {
        // Nothing runs before loading, after finishing, or while a loop already exists.
        if (state == null || finished || timerJob != null) return
        timerJob = viewModelScope.launch {
            while (true) {
                // Time is counted only in whole seconds: a loop cancelled during the delay adds
                // nothing, so pausing 2.5 s after a resume adds 2 s.
                delay(1000)
                timer += Duration.ofSeconds(1)
            }
        }
    }

    fun onCellClick(row: Int, col: Int) {
        selected = row to col
        // In digit-first input (method 1), tapping a cell places the already picked digit in it.
        if (inputMethod.value == 1 && selectedDigit != 0) onDigit(selectedDigit)
    }

    fun onDigitClick(digit: Int) {
        // In method 1 a digit tap picks that digit, and tapping the same digit again resets it to
        // 0; otherwise the digit goes straight into the selected cell.
        if (inputMethod.value == 1) selectedDigit = if (selectedDigit == digit) 0 else digit else onDigit(digit)
    }

    /**
     * Notes mode toggles a pencil mark, and otherwise the digit is entered and counted as a
     * mistake if it differs from the solution.
     */
    private fun onDigit(digit: Int) = play { state, (r, c) ->
        if (notesMode) state.toggleNote(r, c, digit) else state.enter(r, c, digit, autoEraseNotes.value)
    }

    fun erase() = play { state, (r, c) -> state.erase(r, c) }

    /**
     * The disabled check returns the same state, so play treats the tap as no move.
     */
    fun hint() = play { state, (r, c) -> if (hintsDisabled.value) state else state.hint(r, c) }

    /**
     * Undo does not need a selected cell; play passes (0, 0), which undo ignores.
     */
    fun undo() = play(needsCell = false) { state, _ -> state.undo() }

    fun toggleNotesMode() {
        notesMode = !notesMode
    }

    /** Opens the advanced-hint panel with the easiest hint the enabled techniques find. */
    fun openAdvancedHint() = viewModelScope.launch {
        val state = state ?: return@launch
        // The enabled techniques are read once, when the panel opens.
        val techniques = appSettingsManager.advancedHintTechniques.first()
        advancedHint = AdvancedHint(state.type, state.board, state.solved, techniques, state.notes).getEasiestHint()
        // The panel opens even when no hint is found, and the screen then shows its no-hint
        // message.
        hintPanelOpen = true
    }

    fun closeAdvancedHint() {
        hintPanelOpen = false
    }

    /** Applies a placement hint: its digit (the solution's) goes in its cell. */
    fun applyAdvancedHint() {
        // The hint's first target cell becomes the selection before play, because play acts on the
        // selected cell; without a hint nothing happens.
        selected = advancedHint?.targetCells?.first() ?: return
        hintPanelOpen = false
        play { state, (r, c) -> state.hint(r, c) }
    }

    /** Starts the game again from its givens, with no mistakes and the timer at zero. */
    fun restart() {
        val state = state ?: return
        // A fresh GameState starts from the givens with no notes, no mistakes and no history.
        this.state = GameState(state.type, state.initial, state.solved)
        timer = Duration.ZERO
        finished = false
        giveUp = false
        hintPanelOpen = false
        // The saved game's end flags are cleared so the restarted game can be continued after
        // reloading.
        savedGame = savedGame?.copy(completed = false, giveUp = false, canContinue = true, finishedAt = null)
        save()
        // The timer restarts at once only while the screen is resumed; otherwise the next onResume
        // starts it.
        if (resumed) startTimer()
    }

    fun giveUp() {
        giveUp = true
        // Marks the game as given up and unable to continue, stamps the finish time, and saves it.
        finish(savedGame?.copy(giveUp = true, canContinue = false, finishedAt = ZonedDateTime.now()))
    }

    private fun play(needsCell: Boolean = true, move: (GameState, Cell) -> GameState) {
        val state = state ?: return
        val cell = selected
        // No move is made on a finished game, or without a selected cell when the move needs one.
        if (finished || (needsCell && cell == null)) return
        val next = move(state, cell ?: (0 to 0))
        // GameState returns the same instance for moves it does not allow, so such taps change
        // nothing and save nothing.
        if (next === state) return
        this.state = next
        val now = ZonedDateTime.now()
        when {
            next.isSolved -> {
                // A solved board is finished and saved first, then a record with the board's uid,
                // type, difficulty, the finish time and the timer is written.
                finish(savedGame?.copy(completed = true, canContinue = false, finishedAt = now))
                val board = board ?: return
                val record = Record(board.uid, board.type, board.difficulty, now, timer)
                // NonCancellable keeps the record write from being cancelled once it has started.
                viewModelScope.launch { withContext(NonCancellable) { saveRecordUseCase(record) } }
            }
            // With the limit on, a move that brings mistakes to MISTAKES_LIMIT ends the game as
            // lost.
            next.isLost(mistakesLimit.value) -> finish(savedGame?.copy(canContinue = false, finishedAt = now))
            else -> save()
        }
    }

    /**
     * Ends play: marks the game finished, stops the timer, keeps the given saved game, and saves
     * the current board into it.
     */
    private fun finish(saved: SavedGame?) {
        finished = true
        timerJob?.cancel()
        timerJob = null
        savedGame = saved
        save()
    }

    /** Writes the board, notes, mistakes and timer to the saved game; the write outlives the view model. */
    private fun save() {
        val state = state ?: return
        // With no saved game yet, nothing is written.
        val saved = savedGame?.copy(
            currentBoard = SudokuParser.boardToString(state.board),
            notes = SudokuParser.notesToString(state.notes),
            mistakes = state.mistakes,
            timer = timer,
            lastPlayed = ZonedDateTime.now(),
        ) ?: return
        // Storing the copy means the next save or finish builds on these values.
        savedGame = saved
        viewModelScope.launch { withContext(NonCancellable) { savedGameRepository.update(saved) } }
    }
}
