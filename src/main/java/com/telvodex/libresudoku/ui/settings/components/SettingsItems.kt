/*
 * Rows for the settings screens, all without state of their own: selected and checked come from
 * the caller and change only when the caller passes new values after its callback runs.
 * LanguageRow and TechniqueRow put a radio button or a check box before a label, and the whole row
 * calls the same onClick as the control. SettingsRow and SwitchRow build on ListItem, with an
 * optional second line of text.
 */
package com.telvodex.libresudoku.ui.settings.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** A language to choose, with a radio button. */
@Composable
@NonRestartableComposable
fun LanguageRow(languageName: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The clickable comes before the padding, so the padding is part of the tap area and the row
    // reacts across its full width.
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(languageName)
    }
}

/** A hint technique to switch on or off, with a check box. */
@Composable
@NonRestartableComposable
fun TechniqueRow(title: String, checked: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The value the check box offers is dropped and onClick alone decides, so the box keeps
        // its look until the caller passes a new checked.
        Checkbox(checked = checked, onCheckedChange = { onClick() })
        Text(title)
    }
}

/** A settings row: [title], an optional [summary] and [trailing] content; tapping it calls [onClick]. */
@Composable
fun SettingsRow(
    title: String,
    summary: String? = null,
    trailing: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // A null summary turns into a null supporting slot, so the item lays out as one line instead
    // of keeping an empty second one.
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = summary?.let { { Text(it) } },
        trailingContent = trailing,
    )
}

/** A settings row with a switch showing [checked]; tapping the row toggles it. */
@Composable
fun SwitchRow(title: String, summary: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The whole row is the toggle, with a switch role: a tap anywhere calls onCheckedChange with
    // the opposite of checked. The Switch gets no callback, so it only shows the state and is not
    // a second tap target.
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange),
        supportingContent = summary?.let { { Text(it) } },
        trailingContent = { Switch(checked = checked, onCheckedChange = null) },
    )
}
