/*
 * Lists the puzzles of one folder, each with a small preview of its givens, its difficulty, type
 * and progress. The user can play, edit, select, move or delete them. The folder, its boards
 * mapped to their saved games, and the other folders all come from view model flows. The selection
 * lives in the view model and decides whether the bar offers adding or moving and deleting. Moving
 * opens a folder picker dialog whose choice is sent to the view model.
 */
package com.telvodex.libresudoku.ui.explore_folder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.DriveFileMove
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.destinations.CreateSudokuScreenDestination
import com.telvodex.libresudoku.destinations.GameScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.home.difficultyName
import com.telvodex.libresudoku.ui.home.typeName
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/**
 * A folder's puzzles with their progress: tap one to play it, edit it, or select some to move or
 * delete them; the add action creates a new puzzle in this folder.
 */
@Composable
fun ExploreFolderScreen(
    navigator: DestinationsNavigator,
    viewModel: ExploreFolderViewModel = hiltViewModel(),
) {
    // Until the flows emit, the title falls back to the generic string and the empty-folder text
    // is shown.
    val folder by viewModel.folder.collectAsState(initial = null)
    val boards by viewModel.boards.collectAsState(initial = emptyMap())
    val otherFolders by viewModel.otherFolders.collectAsState(initial = emptyList())
    var moving by remember { mutableStateOf(false) }
    val selected = viewModel.selected

    ScreenScaffold(
        folder?.name ?: stringResource(R.string.explore_folder_title),
        onBack = { navigator.popBackStack() },
        actions = {
            if (selected.isEmpty()) {
                // Uid -1 asks the create screen for a new puzzle, saved into this folder.
                IconButton(onClick = { navigator.navigate(CreateSudokuScreenDestination(-1, viewModel.folderUid)) }) {
                    Icon(Icons.Rounded.Add, stringResource(R.string.explore_add))
                }
            } else {
                IconButton(onClick = { moving = true }) {
                    Icon(Icons.AutoMirrored.Rounded.DriveFileMove, stringResource(R.string.explore_move))
                }
                // Both move and delete pass every listed board, not only the selected ones, along
                // to the view model.
                IconButton(onClick = { viewModel.deleteSelected(boards.keys.toList()) }) {
                    Icon(Icons.Rounded.Delete, stringResource(R.string.action_delete))
                }
            }
        },
    ) {
        if (boards.isEmpty()) Text(stringResource(R.string.explore_empty), Modifier.padding(16.dp))
        LazyColumn {
            // Keyed by board uid so each row keeps its state when the list changes; the index only
            // numbers the puzzles from 1 in the map's order.
            itemsIndexed(boards.entries.toList(), key = { _, entry -> entry.key.uid }) { index, (board, savedGame) ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { navigator.navigate(GameScreenDestination(board.uid, savedGame != null)) }
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The test tag uses the row's position, not the board uid.
                    Checkbox(board.uid in selected, { viewModel.toggle(board) }, Modifier.testTag("select_$index"))
                    // The preview shows only the initial givens and takes no taps.
                    Board(SudokuParser.parseBoard(board.initialBoard, board.type), board.type, Modifier.width(150.dp))
                    Column(Modifier.weight(1f).padding(start = 8.dp)) {
                        Text(stringResource(R.string.explore_puzzle, index + 1), style = MaterialTheme.typography.titleMedium)
                        Text("${stringResource(difficultyName(board.difficulty))} · ${stringResource(typeName(board.type))}")
                        Text(stringResource(progress(savedGame)))
                        IconButton(onClick = { navigator.navigate(CreateSudokuScreenDestination(board.uid, viewModel.folderUid)) }) {
                            Icon(Icons.Rounded.Edit, stringResource(R.string.explore_edit))
                        }
                    }
                }
            }
        }
    }

    // Choosing a folder moves the boards and closes the dialog; dismissing it only closes it.
    if (moving) {
        ComposeRuntimeBridge.MoveSudokuToFolderDialog(
            otherFolders,
            { moving = false },
            { to -> viewModel.moveSelected(boards.keys.toList(), to); moving = false },
            Modifier,
            currentComposer,
            0,
        )
    }
}

/**
 * Checks run in order, so a game marked completed reads as completed even if it is also marked
 * given up. A lost game is one that is neither completed nor given up and cannot continue.
 */
private fun progress(savedGame: SavedGame?): Int = when {
    savedGame == null -> R.string.explore_not_started
    savedGame.completed -> R.string.explore_completed
    savedGame.giveUp -> R.string.history_gave_up
    !savedGame.canContinue -> R.string.history_lost
    else -> R.string.explore_in_progress
}
