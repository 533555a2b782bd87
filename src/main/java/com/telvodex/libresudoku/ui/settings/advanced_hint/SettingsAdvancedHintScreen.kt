/*
 * Lists every advanced hint technique with a check box. The enabled set is read from
 * SettingsAdvancedHintViewModel, and each tap asks the view model to flip that one technique. The
 * view model reads the current stored set, then writes it back with the technique added or
 * removed. The boxes change only when the stored flow emits the new set.
 */
package com.telvodex.libresudoku.ui.settings.advanced_hint

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.settings.language.TechniqueItem

/** The name of each advanced hint technique. */
private val techniqueNames = mapOf(
    AdvancedHintTechnique.NakedSingle to R.string.technique_naked_single,
    AdvancedHintTechnique.HiddenSingle to R.string.technique_hidden_single,
    AdvancedHintTechnique.NakedPairs to R.string.technique_naked_pairs,
    AdvancedHintTechnique.HiddenPairs to R.string.technique_hidden_pairs,
)

/** Which techniques the advanced hint uses, each switched on or off with a check box. */
@Composable
fun SettingsAdvancedHintScreen(
    viewModel: SettingsAdvancedHintViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // Until the store first emits, the initial value is every technique, so all boxes show
    // checked.
    val techniques by viewModel.techniques.collectAsState(AdvancedHintTechnique.entries.toSet())
    ScreenScaffold(stringResource(R.string.advanced_hint_title), onBack = { destinationsNavigator.popBackStack() }) {
        Text(
            stringResource(R.string.advanced_hint_summary),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Looping over the enum entries, not the map, fixes the row order. getValue throws
        // NoSuchElementException for a technique missing from techniqueNames, so a new enum entry
        // needs a name there.
        AdvancedHintTechnique.entries.forEach { technique ->
            TechniqueItem(
                stringResource(techniqueNames.getValue(technique)), technique in techniques, { viewModel.toggle(technique) },
                Modifier, currentComposer, 0, 0,
            )
        }
    }
}
