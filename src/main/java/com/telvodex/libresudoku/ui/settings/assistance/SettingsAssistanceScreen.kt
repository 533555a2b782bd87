/*
 * Shows the mistake-highlight mode as a row that opens a three-option selection dialog. Below it
 * are three switches: identical-digit highlights, remaining use and auto-erased notes. Each value
 * is read from a SettingsAssistanceViewModel flow and written back through its setter. The
 * switches take the setters directly as their change callbacks.
 */
package com.telvodex.libresudoku.ui.settings.assistance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.components.SettingsRow
import com.telvodex.libresudoku.ui.settings.components.SwitchRow
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge

/** The assistance settings: mistake and digit highlights, remaining uses and auto-erased notes. */
@Composable
fun SettingsAssistanceScreen(
    viewModel: SettingsAssistanceViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // These initial values stand until the stores emit: mode 1, and all three switches on.
    val highlightMistakes by viewModel.highlightMistakes.collectAsState(1)
    val highlightIdentical by viewModel.highlightIdentical.collectAsState(true)
    val remainingUse by viewModel.remainingUse.collectAsState(true)
    val autoEraseNotes by viewModel.autoEraseNotes.collectAsState(true)
    var mistakesDialog by remember { mutableStateOf(false) }
    // Keys are the stored mode values 0 to 2. Each key is also the index of its text in
    // modeSummaries, so the two must stay in step.
    val modes = mapOf(
        0 to stringResource(R.string.highlight_off),
        1 to stringResource(R.string.highlight_solution),
        2 to stringResource(R.string.highlight_rules),
    )
    // Indexed by mode key in the dialog's summary lambda. A summary asked for a key without an
    // entry here, such as 3, throws IndexOutOfBoundsException.
    val modeSummaries = listOf(
        stringResource(R.string.highlight_off_summ),
        stringResource(R.string.highlight_solution_summ),
        stringResource(R.string.highlight_rules_summ),
    )
    ScreenScaffold(stringResource(R.string.settings_assistance_title), onBack = { destinationsNavigator.popBackStack() }) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // A stored mode outside 0 to 2 gives a null summary.
            SettingsRow(stringResource(R.string.pref_highlight_mistakes), modes[highlightMistakes]) { mistakesDialog = true }
            SwitchRow(stringResource(R.string.pref_highlight_identical), stringResource(R.string.pref_highlight_identical_summ), highlightIdentical, viewModel::setHighlightIdentical)
            SwitchRow(stringResource(R.string.pref_remaining_use), stringResource(R.string.pref_remaining_use_summ), remainingUse, viewModel::setRemainingUse)
            SwitchRow(stringResource(R.string.pref_auto_erase_notes), stringResource(R.string.pref_auto_erase_notes_summ), autoEraseNotes, viewModel::setAutoEraseNotes)
        }
    }
    // Clearing mistakesDialog closes the dialog, both on dismiss and after a choice.
    if (mistakesDialog) {
        ComposeRuntimeBridge.SelectionDialog(
            highlightMistakes, stringResource(R.string.pref_highlight_mistakes), { mistakesDialog = false }, modes,
            { key, _ -> viewModel.setHighlightMistakes(key); mistakesDialog = false }, { modeSummaries[it] }, currentComposer, 0,
        )
    }
}
