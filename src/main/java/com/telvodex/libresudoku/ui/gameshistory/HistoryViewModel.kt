package com.telvodex.libresudoku.ui.gameshistory

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.ui.statistics.dateFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** The saved games with their boards, last played first, filtered by difficulty and type (null: all). */
class HistoryViewModel(
    private val savedGameRepository: SavedGameRepository,
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    /**
     * null means no difficulty filter. selectDifficulty moves between a value and null.
     */
    val difficulty = MutableStateFlow<GameDifficulty?>(null)
    val type = MutableStateFlow<GameType?>(null)
    /**
     * combine emits only after all three flows have emitted, then re-runs filterGames whenever the
     * stored games, the difficulty or the type changes. Both filters are StateFlows and emit at
     * once, so the first list follows the repository's first emission.
     */
    val games = combine(savedGameRepository.getWithBoards(), difficulty, type, ::filterGames)
    val dateFormatter = appSettingsManager.dateFormat.map(::dateFormatter)

    /** Filters by [value], or drops the filter when [value] is already the chosen one. */
    fun selectDifficulty(value: GameDifficulty) = difficulty.update { if (it == value) null else value }
    /**
     * Choosing the selected type again clears the type filter.
     */
    fun selectType(value: GameType) = type.update { if (it == value) null else value }
}

/** The [games] whose board has [difficulty] and [type] (null matches any), in order; games without a board are left out. */
fun filterGames(games: Map<SavedGame, SudokuBoard?>, difficulty: GameDifficulty?, type: GameType?): List<Pair<SavedGame, SudokuBoard>> =
    games.mapNotNull { (game, board) ->
        board?.takeIf { (difficulty == null || it.difficulty == difficulty) && (type == null || it.type == type) }?.let { game to it }
    }
