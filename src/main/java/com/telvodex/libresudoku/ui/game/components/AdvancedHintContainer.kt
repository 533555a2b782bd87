/*
 * Renders an advanced hint as a full-width card with a title, the hint's text and a right-aligned
 * row of buttons; every tap goes straight to one of the caller's callbacks, and the composable
 * keeps no state of its own.
 */
package com.telvodex.libresudoku.ui.game.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData

/**
 * The advanced-hint panel: the hint's explanation, with back, settings and, for a placement hint
 * ([onApply] not null), apply.
 */
@Composable
@NonRestartableComposable
fun AdvancedHintContainer(hint: AdvancedHintData, onApply: (() -> Unit)?, onBack: () -> Unit, onSettings: () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(12.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.advanced_hint_title), style = MaterialTheme.typography.titleMedium)
            // The hint text is shown as given, and the vertical padding keeps it apart from the
            // title above and the buttons below.
            Text(hint.text, Modifier.padding(vertical = 8.dp))
            // Arrangement.End packs the buttons to the right in source order, so apply, when
            // present, is the rightmost one.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onSettings) { Text(stringResource(R.string.game_hint_settings)) }
                TextButton(onClick = onBack) { Text(stringResource(R.string.nav_back)) }
                if (onApply != null) TextButton(onClick = onApply) { Text(stringResource(R.string.game_hint_apply)) }
            }
        }
    }
}
