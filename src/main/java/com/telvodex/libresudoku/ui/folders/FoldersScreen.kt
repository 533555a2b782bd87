/*
 * Lists the user's folders, each with its puzzle and completed counts, plus actions to open,
 * rename, import a file into, or delete it. The three view-model flows are collected as Compose
 * state. Local state variables decide which dialog is shown: create, rename or delete. Import goes
 * through the system document picker, and its result opens the import screen for the folder
 * recorded just before the picker was launched.
 */
package com.telvodex.libresudoku.ui.folders

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.FileOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.destinations.ExploreFolderScreenDestination
import com.telvodex.libresudoku.destinations.ImportFromFileScreenDestination
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.explore_folder.ExploreFolderScreenNavArgs

/** The user's folders: open one, create, rename, delete, or import a file into one. */
@Composable
fun FoldersScreen(
    viewModel: FoldersViewModel = hiltViewModel(),
    destinationsNavigator: DestinationsNavigator,
) {
    // The initial empty values let the screen draw before the first emissions arrive; a folder
    // with no entry in a map shows 0.
    val folders by viewModel.folders.collectAsState(initial = emptyList())
    val counts by viewModel.puzzleCounts.collectAsState(initial = emptyMap())
    val completed by viewModel.completedCounts.collectAsState(initial = emptyMap())
    // These dialog flags use plain remember, so an open dialog is not restored after the activity
    // is recreated.
    var creating by remember { mutableStateOf(false) }
    var renaming by remember { mutableStateOf<Folder?>(null) }
    var deleting by remember { mutableStateOf<Folder?>(null) }
    // rememberSaveable keeps the target folder if the activity is recreated while the picker is
    // open, so the result callback still reads it; -1 means no folder has been picked yet.
    var importInto by rememberSaveable { mutableStateOf(-1L) }
    // OpenDocument gives null when the user cancels the picker, and then nothing happens.
    val openDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) destinationsNavigator.navigate(ImportFromFileScreenDestination(uri.toString(), importInto))
    }

    // The add action only raises the create flag; the dialog itself is drawn after the scaffold.
    ScreenScaffold(
        stringResource(R.string.folders_title),
        onBack = { destinationsNavigator.popBackStack() },
        actions = {
            IconButton(onClick = { creating = true }) { Icon(Icons.Rounded.Add, stringResource(R.string.folder_create)) }
        },
    ) {
        // The empty message is shown above the list, which then has no rows.
        if (folders.isEmpty()) Text(stringResource(R.string.folders_none), Modifier.padding(16.dp))
        LazyColumn {
            // Rows are keyed by folder uid so their state stays with the right folder.
            items(folders, key = { it.uid }) { folder ->
                ListItem(
                    headlineContent = { Text(folder.name) },
                    supportingContent = {
                        val puzzles = (counts[folder.uid] ?: 0).let { pluralStringResource(R.plurals.folder_puzzles, it, it) }
                        Text(stringResource(R.string.folder_completed, puzzles, completed[folder.uid] ?: 0))
                    },
                    trailingContent = {
                        Row {
                            // The whole folder is stored, so the rename dialog gets both its
                            // current name and the object to copy.
                            IconButton(onClick = { renaming = folder }) {
                                Icon(Icons.Rounded.Edit, stringResource(R.string.folder_rename))
                            }
                            // importInto must be set before launch, because the picker's callback
                            // reads it to choose the target folder; the MIME filter offers text
                            // files and generic binary files.
                            IconButton(onClick = { importInto = folder.uid; openDocument.launch(arrayOf("text/*", "application/octet-stream")) }) {
                                Icon(Icons.Rounded.FileOpen, stringResource(R.string.folder_import))
                            }
                            IconButton(onClick = { deleting = folder }) {
                                Icon(Icons.Rounded.Delete, stringResource(R.string.action_delete))
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The uid travels in ExploreFolderScreenNavArgs, which the folder screen's
                        // view model reads back from its saved state as "folderUid".
                        destinationsNavigator.navigate(ExploreFolderScreenDestination(ExploreFolderScreenNavArgs(folder.uid)))
                    },
                )
            }
        }
    }

    // Creating starts from an empty name; NameDialog calls onConfirm and then onDismiss, so the
    // flag is cleared after the folder is created.
    if (creating) NameDialog(stringResource(R.string.folder_create), "", { creating = false }) { viewModel.create(it) }
    // A non-null renaming value both shows the dialog and supplies the folder being renamed.
    renaming?.let { folder ->
        NameDialog(stringResource(R.string.folder_rename), folder.name, { renaming = null }) { viewModel.rename(folder, it) }
    }
    // Deleting needs confirmation: Delete runs the view model's delete and then clears the state,
    // while Cancel or dismissing only clears it.
    deleting?.let { folder ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            text = { Text(stringResource(R.string.folder_delete_question, folder.name)) },
            confirmButton = {
                TextButton(onClick = { viewModel.delete(folder); deleting = null }) { Text(stringResource(R.string.action_delete)) }
            },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
}

/** Asks for a folder name, starting from [initial]; [onConfirm] gets a non-blank name. */
@Composable
private fun NameDialog(title: String, initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The typed name lives only while the dialog is in composition, so it starts from initial
    // again each time the dialog is opened.
    var name by remember { mutableStateOf(initial) }
    // OK stays disabled while the name is empty or only whitespace, such as "  ", and trimming is
    // done by the view model.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.folder_name)) }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onConfirm(name); onDismiss() }, enabled = name.isNotBlank()) { Text(stringResource(R.string.dialog_ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}
