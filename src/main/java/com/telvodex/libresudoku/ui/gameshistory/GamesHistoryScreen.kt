/*
 * Shows saved games as a scrolling list whose first item holds two chip rows. A chip tap goes to
 * the view model's select methods, which change its difficulty or type flow and so re-filter the
 * games flow this screen collects. Each game becomes a card with a board preview built from its
 * current board string, and tapping the card opens the game screen with playedBefore set. When the
 * filtered list is empty, a single message item follows the chips.
 */
package com.telvodex.libresudoku.ui.gameshistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.destinations.GameScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.home.difficultyName
import com.telvodex.libresudoku.ui.home.typeName
import com.telvodex.libresudoku.ui.statistics.formatTime
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/**
 * The saved games, last played first, each with a small board, its difficulty, type, time, date and
 * state; the chips filter them (tapping the chosen chip again shows all). A game opens in the game
 * screen: to continue it, or to look at it when it is over.
 */
@Composable
fun GamesHistoryScreen(
    viewModel: HistoryViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // The list starts empty until the combined games flow first emits, so the empty message can
    // show for a moment when the screen opens.
    val games by viewModel.games.collectAsState(emptyList())
    val difficulty by viewModel.difficulty.collectAsState()
    val type by viewModel.type.collectAsState()
    // The formatter stays null until the date-format setting first emits, and until then dates are
    // shown as empty text.
    val dateFormatter by viewModel.dateFormatter.collectAsState(null)
    ScreenScaffold(stringResource(R.string.history_title), onBack = { destinationsNavigator.popBackStack() }) {
        LazyColumn(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The two bridge calls take their arguments in different orders: the
                    // difficulty row gets entries, selection, callback and then the modifier,
                    // while the type row gets the modifier first; both get the current composer
                    // and a changed mask of 0.
                    ComposeRuntimeBridge.ChipRowDifficulty(GameDifficulty.entries, difficulty, viewModel::selectDifficulty, Modifier, currentComposer, 0)
                    ComposeRuntimeBridge.ChipRowType(Modifier, GameType.entries, type, viewModel::selectType, currentComposer, 0)
                }
            }
            if (games.isEmpty()) item { Text(stringResource(R.string.history_empty)) }
            // Keying by the saved game's uid keeps each card tied to its game when a filter change
            // reorders or drops items.
            items(games, key = { it.first.uid }) { (game, board) ->
                Card(
                    onClick = { destinationsNavigator.navigate(GameScreenDestination(game.uid, playedBefore = true)) },
                    modifier = Modifier.fillMaxWidth().testTag("saved_game"),
                ) {
                    Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // The preview parses the game's current board, not the initial puzzle,
                        // using the type stored on its board record.
                        Board(SudokuParser.parseBoard(game.currentBoard, board.type), board.type, Modifier.size(100.dp))
                        Column {
                            Text("${stringResource(difficultyName(board.difficulty))} · ${stringResource(typeName(board.type))}", style = MaterialTheme.typography.titleMedium)
                            Text(formatTime(game.timer))
                            Text(game.lastPlayed?.let { date -> dateFormatter?.let { date.format(it) } } ?: "")
                            Text(
                                stringResource(
                                    when {
                                        // The checks run in order, so a game marked completed
                                        // shows finished even if giveUp is also set, and a game
                                        // with neither flag that cannot continue shows lost.
                                        game.completed -> R.string.history_finished
                                        game.giveUp -> R.string.history_gave_up
                                        !game.canContinue -> R.string.history_lost
                                        else -> R.string.history_in_progress
                                    }
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
