/*
 * Keeps the chosen difficulty and type in two state flows, starting at Easy and the 9x9 type,
 * which the screen writes directly. statistics follows that pair: for each new pair it combines
 * the pair's records with all saved games and their boards and reduces them with statisticsOf. The
 * date formatter and the tip flag are mapped from stored settings, and deletion and tip dismissal
 * run as coroutines in viewModelScope.
 */
package com.telvodex.libresudoku.ui.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.TipCardsDataStore
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The records and figures of the chosen difficulty and type, their deletion, and the screen's tip card. */
@OptIn(ExperimentalCoroutinesApi::class)
class StatisticsViewModel(
    private val recordRepository: RecordRepository,
    private val tipCardsDataStore: TipCardsDataStore,
    private val savedGameRepository: SavedGameRepository,
    private val appSettingsManager: AppSettingsManager,
) : ViewModel() {
    val difficulty = MutableStateFlow(GameDifficulty.Easy)
    val type = MutableStateFlow(GameType.Default9x9)

    /** The records and figures of the chosen difficulty and type. */
    val statistics = combine(difficulty, type, ::Pair).flatMapLatest { (d, t) ->
        combine(recordRepository.getAll(d, t), savedGameRepository.getWithBoards()) { records, games -> statisticsOf(records, games, d, t) }
    }
    /**
     * An empty stored pattern gives the locale's medium date format.
     */
    val dateFormatter = appSettingsManager.dateFormat.map(::dateFormatter)
    /**
     * Inverted so that true means the tip card is shown.
     */
    val showTip = tipCardsDataStore.statisticsTipDismissed.map { !it }

    /** Deletes every record of the chosen difficulty and type. */
    fun deleteRecords() = viewModelScope.launch {
        // first() takes a single snapshot of the pair chosen at call time, and the records in it
        // are deleted one after another; records added after the snapshot remain.
        recordRepository.getAll(difficulty.value, type.value).first().forEach { recordRepository.delete(it) }
    }

    fun dismissTip() = viewModelScope.launch { tipCardsDataStore.setStatisticsTipDismissed(true) }
}
