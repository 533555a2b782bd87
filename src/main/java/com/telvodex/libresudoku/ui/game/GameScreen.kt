/*
 * Draws a game screen from GameViewModel's Compose state. That state covers the title actions
 * (advanced hint, give up, restart, each behind a confirmation where needed), the header with
 * difficulty, mistakes and timer, and the board with its highlights. Below the board comes either
 * the end message, the advanced-hint panel or the controls. A lifecycle effect calls onResume and
 * onPause so the view model runs the timer only while the screen is resumed and saves when it
 * pauses. Nothing below the actions is drawn until both the board and the game state have loaded.
 */
package com.telvodex.libresudoku.ui.game

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.RestartAlt
import androidx.compose.material.icons.rounded.TipsAndUpdates
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.destinations.HomeScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.components.board.Board
import com.telvodex.libresudoku.ui.home.difficultyName
import com.telvodex.libresudoku.ui.home.typeName
import com.telvodex.libresudoku.ui.statistics.formatTime
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/** The game: the board, the mistakes and timer, the tools, the digits and the advanced-hint panel. */
@Composable
fun GameScreen(
    navigator: DestinationsNavigator,
    viewModel: GameViewModel = hiltViewModel(),
) {
    // These are Compose state reads, so the screen recomposes whenever the view model replaces
    // them.
    val board = viewModel.board
    val state = viewModel.state
    // Holds the question's string resource and the action to run on Yes; null means no
    // confirmation dialog.
    var confirm by remember { mutableStateOf<Pair<Int, () -> Unit>?>(null) }
    // Keyed on the view model: onResume runs on each resume, and onPause runs on pause or when the
    // effect leaves composition.
    LifecycleResumeEffect(viewModel) {
        viewModel.onResume()
        onPauseOrDispose { viewModel.onPause() }
    }
    ScreenScaffold(
        title = board?.let { stringResource(typeName(it.type)) } ?: stringResource(R.string.game_title),
        onBack = { navigator.popBackStack() },
        actions = {
            if (state != null && !viewModel.finished) {
                // The advanced hint and give-up actions appear only while a loaded game is not
                // finished.
                IconButton(onClick = viewModel::openAdvancedHint) {
                    Icon(Icons.Rounded.TipsAndUpdates, stringResource(R.string.advanced_hint_title))
                }
                // Give-up only opens the confirmation; the view model's giveUp runs after Yes.
                IconButton(onClick = { confirm = R.string.game_give_up_question to viewModel::giveUp }) {
                    Icon(Icons.Rounded.Flag, stringResource(R.string.game_give_up))
                }
            }
            if (state != null && !state.isSolved) {
                // Restart is offered whenever the board is not solved, including after giving up
                // or losing.
                IconButton(onClick = { confirm = R.string.game_restart_question to viewModel::restart }) {
                    Icon(Icons.Rounded.RestartAlt, stringResource(R.string.game_restart))
                }
            }
        },
    ) {
        // Returns from the content lambda only, so the actions above still render, hidden while
        // state is null.
        if (board == null || state == null) return@ScreenScaffold
        val mistakesLimit by viewModel.mistakesLimit.collectAsStateWithLifecycle()
        val timerEnabled by viewModel.timerEnabled.collectAsStateWithLifecycle()
        val highlightMistakes by viewModel.highlightMistakes.collectAsStateWithLifecycle()
        val highlightIdentical by viewModel.highlightIdentical.collectAsStateWithLifecycle()
        val accentColor by viewModel.accentColor.collectAsStateWithLifecycle()
        val lineColor by viewModel.lineColor.collectAsStateWithLifecycle()
        val hint = viewModel.advancedHint
        val selected = viewModel.selected
        // Every (row, column) pair of the grid, taken from the size of initial, for example 81
        // pairs on a 9×9 board.
        val cells = state.initial.indices.flatMap { r -> state.initial.indices.map { c -> r to c } }
        // The digit to highlight is the selected cell's digit if it is not empty, otherwise the
        // digit picked for digit-first input. Example: the selected cell holds 0 and selectedDigit
        // is 5, so 5 is used; when both are 0 nothing is highlighted.
        val identical = selected?.let { (r, c) -> state.board[r][c] }?.takeIf { it != 0 } ?: viewModel.selectedDigit
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(difficultyName(board.difficulty)))
            // With the limit on, the mistakes text also shows MISTAKES_LIMIT.
            Text(
                if (mistakesLimit) stringResource(R.string.game_mistakes_limit, state.mistakes, MISTAKES_LIMIT)
                else stringResource(R.string.game_mistakes, state.mistakes),
            )
            // An empty text keeps the third slot, so the SpaceBetween layout does not shift when
            // the timer is off.
            Text(if (timerEnabled) formatTime(viewModel.timer) else "")
        }
        // A weight with fill = false lets the board take the room left over without being
        // stretched beyond its size.
        Board(
            board = state.board,
            type = state.type,
            modifier = Modifier.weight(1f, fill = false).align(Alignment.CenterHorizontally).padding(8.dp),
            givens = cells.filter { (r, c) -> state.isGiven(r, c) }.toSet(),
            selected = selected,
            highlighted = when {
                // An open hint panel with a hint takes priority, and highlights that hint's target
                // and help cells instead of matching digits.
                viewModel.hintPanelOpen && hint != null -> (hint.targetCells + hint.helpCells).toSet()
                highlightIdentical && identical != 0 -> cells.filter { (r, c) -> state.board[r][c] == identical }.toSet()
                else -> emptySet()
            },
            errors = state.errors(highlightMistakes),
            notes = state.notes,
            cages = SudokuParser.parseCages(board.killerCages.orEmpty()),
            accentColor = if (accentColor != 0) Color(accentColor) else MaterialTheme.colorScheme.primary,
            lineColor = if (lineColor != 0) Color(lineColor) else MaterialTheme.colorScheme.onSurface,
            onClick = if (viewModel.finished) null else viewModel::onCellClick,
        )
        // The area below the board shows only one of these, in this order of priority.
        when {
            viewModel.finished -> Text(
                stringResource(
                    when {
                        // Solved is checked before give-up, and any other finished game, ended by
                        // the mistake limit or by a saved game that cannot continue, shows the
                        // lost message.
                        state.isSolved -> R.string.game_solved
                        viewModel.giveUp -> R.string.game_gave_up
                        else -> R.string.game_lost
                    },
                ),
                Modifier.fillMaxWidth().padding(16.dp),
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            // Apply is offered only for hints that place a value; the last callback opens the
            // advanced-hint settings screen.
            viewModel.hintPanelOpen && hint != null -> ComposeRuntimeBridge.AdvancedHintContainer(
                hint,
                if (hint.placeValue) viewModel::applyAdvancedHint else null,
                viewModel::closeAdvancedHint,
                { navigator.navigate(HomeScreenDestination.SETTINGS_ADVANCED_HINT_SCREEN) },
                currentComposer,
                0,
            )
            // The panel is open but no hint was found, so only a message and a back button are
            // shown.
            viewModel.hintPanelOpen -> Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.game_no_hint), Modifier.weight(1f))
                TextButton(onClick = viewModel::closeAdvancedHint) { Text(stringResource(R.string.nav_back)) }
            }
            else -> GameControls(viewModel)
        }
    }
    // The dialog state is cleared before the action runs, so the dialog closes even though the
    // action changes view-model state.
    confirm?.let { (question, action) ->
        AlertDialog(
            onDismissRequest = { confirm = null },
            text = { Text(stringResource(question)) },
            confirmButton = { TextButton(onClick = { confirm = null; action() }) { Text(stringResource(R.string.dialog_yes)) } },
            dismissButton = { TextButton(onClick = { confirm = null }) { Text(stringResource(R.string.dialog_no)) } },
        )
    }
}

/** The tools (undo, hint, notes, erase) and the digit buttons, with the count still to place when remaining use is on. */
@Composable
private fun GameControls(viewModel: GameViewModel) {
    // The controls need a loaded state; without one nothing is drawn.
    val state = viewModel.state ?: return
    val hintsDisabled by viewModel.hintsDisabled.collectAsStateWithLifecycle()
    val remainingUse by viewModel.remainingUse.collectAsStateWithLifecycle()
    val inputMethod by viewModel.inputMethod.collectAsStateWithLifecycle()
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        // Undo is enabled only when the state has history.
        ToolButton(Icons.AutoMirrored.Rounded.Undo, R.string.game_undo, viewModel::undo, enabled = state.canUndo)
        // The hint button is hidden when hints are disabled, and the view model's hint also
        // ignores the call in that case.
        if (!hintsDisabled) ToolButton(Icons.Rounded.Lightbulb, R.string.game_hint, viewModel::hint)
        // The active tint shows whether notes mode is on.
        ToolButton(Icons.Rounded.Edit, R.string.game_notes, viewModel::toggleNotesMode, active = viewModel.notesMode)
        ToolButton(Icons.AutoMirrored.Rounded.Backspace, R.string.game_erase, viewModel::erase)
    }
    (1..state.type.size).chunked(if (state.type.size > 9) 6 else state.type.size).forEach { digits ->
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Digits 1 to size are split into rows of 6 when the size is above 9, else one row, so
            // 16 gives rows of 6, 6 and 4. A count is passed only with remaining use on, and the
            // button is drawn as picked when input method 1 has this digit selected.
            digits.forEach { digit -> DigitButton(digit, state.remaining(digit).takeIf { remainingUse }, inputMethod == 1 && viewModel.selectedDigit == digit) { viewModel.onDigitClick(digit) } }
        }
    }
}

/**
 * Every digit button takes an equal share of its row, and the test tag "digit_N" lets tests find
 * each one.
 */
@Composable
private fun RowScope.DigitButton(digit: Int, remaining: Int?, picked: Boolean, onClick: () -> Unit) {
    val modifier = Modifier.weight(1f).testTag("digit_$digit")
    val padding = ButtonDefaults.TextButtonContentPadding
    val content: @Composable RowScope.() -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("$digit", fontSize = 20.sp)
            // The small count line appears only when a remaining count was passed.
            if (remaining != null) Text("$remaining", fontSize = 10.sp)
        }
    }
    val shape = RoundedCornerShape(8.dp)
    // Both variants share the same shape, padding and content, so picking a digit only switches
    // between the filled and outlined styles.
    if (picked) Button(onClick, modifier, shape = shape, contentPadding = padding, content = content)
    else OutlinedButton(onClick, modifier, shape = shape, contentPadding = padding, content = content)
}

/**
 * Draws a tool as a clickable icon over its label, tinted with the primary colour when active.
 */
@Composable
private fun ToolButton(icon: ImageVector, @StringRes label: Int, onClick: () -> Unit, enabled: Boolean = true, active: Boolean = false) {
    val color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Column(
        Modifier.clickable(enabled = enabled, onClick = onClick).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the icon is dimmed when disabled; the label keeps its colour.
        Icon(icon, null, tint = if (enabled) color else color.copy(alpha = 0.4f))
        Text(stringResource(label), color = color, style = MaterialTheme.typography.labelMedium)
    }
}
