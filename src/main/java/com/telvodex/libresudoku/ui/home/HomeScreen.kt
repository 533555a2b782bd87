/*
 * Builds the home screen from the view model's flows and Compose state: an update banner when a
 * release is available, a preview of the last playable game between two spacers, two arrow pickers
 * and a play button. The pickers write the new difficulty and type straight into the view model's
 * mutable state, which recomposes this screen with the new labels. Play asks the view model to
 * generate and save a game and navigates once its callback gets the uid. A blocking dialog shows
 * for as long as generating is true.
 */
package com.telvodex.libresudoku.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.update.UpdateResult
import com.telvodex.libresudoku.destinations.GameScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.installUpdate
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge
import java.io.File

/** Home: the last unfinished game to continue, and a new game of the picked difficulty and type. */
@Composable
fun HomeScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // This is null before the first emission and also when no game can be continued, and either
    // way the preview is hidden.
    val lastGame by viewModel.lastGame.collectAsState(null)
    val update by viewModel.updates.result.collectAsState()
    val downloadStatus by viewModel.updates.downloadStatus.collectAsState()
    val context = LocalContext.current
    // This only forms a path under the cache directory, which is then handed to download.
    val updatesDir = File(context.cacheDir, "updates")
    ScreenScaffold(stringResource(R.string.app_name), onBack = null) {
        (update as? UpdateResult.Available)?.let {
            ComposeRuntimeBridge.NewUpdateContainer(
                viewModel.updates::dismiss,
                { viewModel.updates.download(updatesDir) { installUpdate(context, it) } },
                it.current,
                it.newVersion,
                downloadStatus,
                Modifier.padding(horizontal = 12.dp),
                currentComposer,
                0,
            )
        }
        // The two equal-weight spacers share the leftover space, so the preview sits midway
        // between the banner and the pickers.
        Spacer(Modifier.weight(1f))
        lastGame?.let { (game, board) ->
            ComposeRuntimeBridge.SavedSudokuPreview(
                game.currentBoard,
                stringResource(difficultyName(board.difficulty)),
                stringResource(typeName(board.type)),
                game,
                Modifier.fillMaxWidth().padding(16.dp),
                { destinationsNavigator.navigate(GameScreenDestination(game.uid, true)) },
                currentComposer,
                0,
            )
        }
        Spacer(Modifier.weight(1f))
        val difficulties = homeDifficulties
        val types = GameType.entries
        // Steps in a cycle: with four home difficulties, by = -1 from index 0 gives (0 - 1 + 4) %
        // 4 = 3, the last one. Adding size keeps the sum non-negative, and a value missing from
        // the list (index -1) steps forward to index 0.
        fun <T> List<T>.step(item: T, by: Int) = this[(indexOf(item) + by + size) % size]
        ComposeRuntimeBridge.HorizontalPicker(
            Modifier.fillMaxWidth(),
            stringResource(difficultyName(viewModel.difficulty)),
            { viewModel.difficulty = difficulties.step(viewModel.difficulty, -1) },
            { viewModel.difficulty = difficulties.step(viewModel.difficulty, 1) },
            currentComposer,
            0,
        )
        ComposeRuntimeBridge.HorizontalPicker(
            Modifier.fillMaxWidth(),
            stringResource(typeName(viewModel.type)),
            { viewModel.type = types.step(viewModel.type, -1) },
            { viewModel.type = types.step(viewModel.type, 1) },
            currentComposer,
            0,
        )
        // startGame ignores a second tap while a game is being generated; the new game opens with
        // false as its second argument, where continuing a game passes true.
        Button(
            onClick = { viewModel.startGame { uid -> destinationsNavigator.navigate(GameScreenDestination(uid, false)) } },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.home_play)) }
    }
    // The dialog is composed outside the scaffold content and disappears once startGame sets
    // generating back to false, just before it navigates.
    if (viewModel.generating) GeneratingDialog()
}

/** Shown while a puzzle is generated; it cannot be dismissed. */
@Composable
private fun GeneratingDialog() {
    // The dismiss and confirm lambdas are empty and back and outside taps are turned off, so
    // nothing the user does closes it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        text = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                CircularProgressIndicator()
                Spacer(Modifier.width(16.dp))
                Text(stringResource(R.string.home_generating))
            }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}
