/*
 * Lets the user enter or edit a puzzle's givens: the board shows the view model's digits, a tap
 * selects a cell, and a key below writes a digit or erases it. Every change goes through the view
 * model, whose state drives this screen. For a new puzzle, picking a type chip resets the board.
 */
package com.telvodex.libresudoku.ui.create_edit_sudoku

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/**
 * Enter the givens of a new puzzle (of a chosen non-killer type: killer puzzles need cages) or edit
 * a puzzle's givens: tap a cell, then a digit. Save keeps it only if it has exactly one solution.
 */
@Composable
fun CreateSudokuScreen(
    navigator: DestinationsNavigator,
    viewModel: CreateSudokuViewModel = hiltViewModel(),
) {
    // Save passes popBackStack as the callback, so the screen closes only after a save succeeds; a
    // refused save leaves it open and shows the view model's message.
    ScreenScaffold(
        stringResource(R.string.create_title),
        onBack = { navigator.popBackStack() },
        actions = {
            IconButton(onClick = { viewModel.save { navigator.popBackStack() } }) {
                Icon(Icons.Rounded.Done, stringResource(R.string.action_save))
            }
        },
    ) {
        val type = viewModel.type
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The type can be chosen only for a new puzzle, and killer types are not offered.
            if (viewModel.isNew) {
                ComposeRuntimeBridge.ChipRowType(
                    Modifier.padding(horizontal = 8.dp),
                    GameType.entries.filter { !it.isKiller },
                    type,
                    { viewModel.changeType(it) },
                    currentComposer,
                    0,
                )
            }
            // Every cell holding a digit is drawn bold as a given, since on this screen all digits
            // are givens.
            Board(
                viewModel.board,
                type,
                Modifier.fillMaxWidth().padding(8.dp),
                givens = cellsWithDigits(viewModel.board),
                selected = viewModel.selected,
                onClick = viewModel::select,
            )
            // The digit keys, then the erase key (0), in two rows.
            ((1..type.size) + 0).chunked((type.size + 2) / 2).forEach { keys ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    keys.forEach { key ->
                        Box(
                            Modifier.weight(1f).height(48.dp).testTag("digit_$key").clickable { viewModel.enter(key) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(if (key == 0) stringResource(R.string.create_erase) else "$key", color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
            // Shown in the error colour until the next digit entry clears it.
            viewModel.message?.let { Text(stringResource(it), Modifier.padding(8.dp), color = MaterialTheme.colorScheme.error) }
        }
    }
}

/**
 * For a first row of 5, 0, 3 this yields (0, 0) and (0, 2).
 */
private fun cellsWithDigits(board: List<List<Int>>) =
    board.flatMapIndexed { r, row -> row.indices.filter { row[it] != 0 }.map { r to it } }.toSet()
