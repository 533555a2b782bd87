/*
 * Shows four gameplay settings read from the view model's flows and writes changes back through
 * its setters. The switches pass their new value straight on. The input method row instead opens a
 * selection dialog, kept open by the local inputDialog flag; picking an option stores its key and
 * closes the dialog. The option labels and their summaries share the keys 0 and 1, which are also
 * the stored input method values.
 */
package com.telvodex.libresudoku.ui.settings.gameplay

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

/** The gameplay settings: input method, mistakes limit, hints and timer. */
@Composable
fun SettingsGameplayScreen(
    viewModel: SettingsGameplayViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // Each value given here is shown only until its flow first emits; for example, the mistakes
    // limit switch reads on until the stored value arrives.
    val inputMethod by viewModel.inputMethod.collectAsState(0)
    val mistakesLimit by viewModel.mistakesLimit.collectAsState(true)
    val hintsDisabled by viewModel.hintsDisabled.collectAsState(false)
    val timerEnabled by viewModel.timerEnabled.collectAsState(true)
    var inputDialog by remember { mutableStateOf(false) }
    // The keys are the stored values, and methodSummaries uses the same numbers as list indexes,
    // so both must list the methods in the same order.
    val methods = mapOf(0 to stringResource(R.string.input_cell_first), 1 to stringResource(R.string.input_digit_first))
    val methodSummaries = listOf(stringResource(R.string.input_cell_first_summ), stringResource(R.string.input_digit_first_summ))
    ScreenScaffold(stringResource(R.string.settings_gameplay_title), onBack = { destinationsNavigator.popBackStack() }) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // A stored value outside 0 and 1 finds no label here, and the row then shows no
            // summary line.
            SettingsRow(stringResource(R.string.pref_input_method), methods[inputMethod]) { inputDialog = true }
            // The function reference hands the switch's new value directly to the setter, which
            // writes it in the background.
            SwitchRow(stringResource(R.string.pref_mistakes_limit), stringResource(R.string.pref_mistakes_limit_summ), mistakesLimit, viewModel::setMistakesLimit)
            SwitchRow(stringResource(R.string.pref_hints_disabled), null, hintsDisabled, viewModel::setHintsDisabled)
            SwitchRow(stringResource(R.string.pref_timer), null, timerEnabled, viewModel::setTimerEnabled)
        }
    }
    // The dialog sits outside the scaffold and exists only while inputDialog is true; both
    // dismissing and choosing set it back to false.
    if (inputDialog) {
        // The summary lambda indexes methodSummaries by key, so every key in methods must be a
        // valid index of that list; onSelect ignores the label and closes the dialog right after
        // starting the write.
        ComposeRuntimeBridge.SelectionDialog(
            inputMethod, stringResource(R.string.pref_input_method), { inputDialog = false }, methods,
            { key, _ -> viewModel.setInputMethod(key); inputDialog = false }, { methodSummaries[it] }, currentComposer, 0,
        )
    }
}
