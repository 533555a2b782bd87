/*
 * Draws a wrapping row of filter chips for game types or difficulties. Both public functions hand
 * their list to one private generic row. They differ only in how a chip's label is looked up,
 * through typeName or difficultyName as a string resource. The type row takes its modifier first
 * and the difficulty row takes it last.
 */
package com.telvodex.libresudoku.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.ui.home.difficultyName
import com.telvodex.libresudoku.ui.home.typeName

/** A chip per type, [selected] marked (none when null); tapping a chip calls [onSelect] with its type. */
@Composable
@NonRestartableComposable
fun ChipRowType(modifier: Modifier, types: List<GameType>, selected: GameType?, onSelect: (GameType) -> Unit) {
    ChipRow(modifier, types, selected, onSelect) { stringResource(typeName(it)) }
}

/** A chip per difficulty, [selected] marked (none when null); tapping a chip calls [onSelect] with it. */
@Composable
@NonRestartableComposable
fun ChipRowDifficulty(difficulties: List<GameDifficulty>, selected: GameDifficulty?, onSelect: (GameDifficulty) -> Unit, modifier: Modifier) {
    ChipRow(modifier, difficulties, selected, onSelect) { stringResource(difficultyName(it)) }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChipRow(modifier: Modifier, items: List<T>, selected: T?, onSelect: (T) -> Unit, label: @Composable (T) -> String) {
    FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is marked by equality with selected, so a null selection marks none; tapping the
        // marked chip calls onSelect with the same item again rather than clearing it.
        items.forEach { item -> FilterChip(selected = item == selected, onClick = { onSelect(item) }, label = { Text(label(item)) }) }
    }
}
