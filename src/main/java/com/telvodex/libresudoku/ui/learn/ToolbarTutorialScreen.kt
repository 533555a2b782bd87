/*
 * Explains the game screen's toolbar. A fixed list of seven tools, each an icon, a name string and
 * a description string, is rendered below an intro text as list items in a scrolling column. The
 * names come from game_ strings and advanced_hint_title, and the descriptions from tutorial_
 * strings. Adding a tool needs only a new Triple in the list, which also sets its position on
 * screen.
 */
package com.telvodex.libresudoku.ui.learn

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.RestartAlt
import androidx.compose.material.icons.rounded.TipsAndUpdates
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold

/** The game screen's tools, each with its icon, name and what it does. */
private val tools = listOf(
    Triple(Icons.AutoMirrored.Rounded.Undo, R.string.game_undo, R.string.tutorial_undo),
    Triple(Icons.Rounded.Lightbulb, R.string.game_hint, R.string.tutorial_hint),
    Triple(Icons.Rounded.Edit, R.string.game_notes, R.string.tutorial_notes),
    Triple(Icons.AutoMirrored.Rounded.Backspace, R.string.game_erase, R.string.tutorial_erase),
    Triple(Icons.Rounded.TipsAndUpdates, R.string.advanced_hint_title, R.string.tutorial_advanced_hint),
    Triple(Icons.Rounded.Flag, R.string.game_give_up, R.string.tutorial_give_up),
    Triple(Icons.Rounded.RestartAlt, R.string.game_restart, R.string.tutorial_restart),
)

@Composable
fun ToolbarTutorialScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // Back pops the stack, as in the learn menus.
    ScreenScaffold(stringResource(R.string.toolbar_tutorial_title), onBack = { destinationsNavigator.popBackStack() }) {
        // A plain scrolling Column rather than a lazy list, since the seven rows are fixed.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(stringResource(R.string.tutorial_intro), Modifier.padding(16.dp))
            // Each Triple is destructured as icon, name and description; the icon gets a null
            // content description because the headline beside it already names the tool.
            tools.forEach { (icon, name, text) ->
                ListItem(
                    leadingContent = { Icon(icon, null) },
                    headlineContent = { Text(stringResource(name)) },
                    supportingContent = { Text(stringResource(text)) },
                )
            }
        }
    }
}
