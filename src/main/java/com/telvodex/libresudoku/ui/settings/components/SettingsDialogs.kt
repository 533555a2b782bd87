package com.telvodex.libresudoku.ui.settings.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.statistics.dateFormatter
import java.time.DateTimeException
import java.time.LocalDate

/**
 * A dialog to choose one of [options] (key to name), each with its [summary] line (none when empty);
 * choosing one calls [onSelect]. Without [onDismiss] there is no cancel button.
 */
@Composable
@NonRestartableComposable
fun SelectionDialog(
    selected: Number,
    title: String,
    onDismiss: (() -> Unit)?,
    options: Map<Int, String>,
    onSelect: (Int, String) -> Unit,
    summary: (Int) -> String,
) {
    // With onDismiss null, tapping outside does nothing, so the dialog closes only when an option
    // is chosen.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        title = { Text(title) },
        text = {
            Column(Modifier.selectableGroup()) {
                // selected is a Number, so a Long or Int setting both match after toInt(). Picking
                // an option is the confirmation, which is why the confirm button is empty.
                options.forEach { (key, name) -> OptionRow(name, summary(key), key == selected.toInt()) { onSelect(key, name) } }
            }
        },
        confirmButton = {},
        dismissButton = onDismiss?.let { { TextButton(it) { Text(stringResource(R.string.action_cancel)) } } },
    )
}

/** The date patterns offered besides a custom one; empty is the locale's own date. */
val datePatterns = listOf("", "dd.MM.yyyy", "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "d MMMM yyyy")

/**
 * [date] written with the java.time [pattern] (empty: the locale's medium date), or null when
 * [pattern] is not a valid date pattern (unknown letters, or fields a date has not, such as hours).
 */
fun formatDate(pattern: String, date: LocalDate = LocalDate.now()): String? = try {
    // The example is always today's date.
    dateFormatter(pattern).format(date)
} catch (e: IllegalArgumentException) {
    // Both failures give null. The dialog shows null as "invalid" and will not save the pattern.
    null
} catch (e: DateTimeException) {
    null
}

/**
 * A dialog to choose a date pattern: one of [entries] (pattern to example text) or a [custom] one
 * typed in a text field, saved only when valid; [selected] is the current pattern.
 */
@Composable
@NonRestartableComposable
fun DateFormatDialog(
    title: String,
    entries: Map<String, String>,
    selected: String,
    custom: String,
    onSelect: (String) -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // Custom mode starts on only when the current pattern is not one of the entries. It is
    // remembered, so later changes to selected do not switch it.
    var customSelected by remember { mutableStateOf(selected !in entries) }
    // The field starts from custom, not from selected, so a preset choice does not overwrite the
    // last custom pattern.
    var pattern by remember { mutableStateOf(custom) }
    // This is re-evaluated on every recomposition, so the example and error state follow each
    // keystroke.
    val example = formatDate(pattern)
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        title = { Text(title) },
        text = {
            Column(Modifier.selectableGroup().verticalScroll(rememberScrollState())) {
                // A preset is saved as soon as it is tapped. While custom mode is on, no preset
                // shows as selected, even one equal to selected.
                entries.forEach { (entry, text) -> OptionRow(text, "", !customSelected && entry == selected) { onSelect(entry) } }
                // Choosing custom only reveals the text field. Nothing is saved until OK.
                OptionRow(stringResource(R.string.date_format_custom), "", customSelected) { customSelected = true }
                if (customSelected) {
                    OutlinedTextField(
                        value = pattern,
                        onValueChange = { pattern = it },
                        label = { Text(stringResource(R.string.date_format_pattern)) },
                        supportingText = { Text(example ?: stringResource(R.string.date_format_invalid)) },
                        isError = example == null,
                        singleLine = true,
                    )
                }
            }
        },
        confirmButton = {
            if (customSelected) {
                // OK exists only in custom mode and is disabled while the pattern cannot format a
                // date.
                TextButton(onClick = { onSelect(pattern) }, enabled = example != null) { Text(stringResource(R.string.dialog_ok)) }
            }
        },
        dismissButton = onDismiss?.let { { TextButton(it) { Text(stringResource(R.string.action_cancel)) } } },
    )
}

/** A radio button row with [name] and, unless empty, its [summary]. */
@Composable
private fun OptionRow(name: String, summary: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the click target, and selectableGroup in the caller groups the rows for
    // accessibility.
    Row(
        Modifier.fillMaxWidth().selectable(selected, role = Role.RadioButton, onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null so the radio button does not take clicks itself, and the row is one
        // accessible item.
        RadioButton(selected = selected, onClick = null)
        Column(Modifier.padding(start = 12.dp)) {
            Text(name)
            // The date dialog passes "" here, so its rows have no second line.
            if (summary.isNotEmpty()) {
                Text(summary, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
