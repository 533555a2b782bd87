/*
 * Shows a dialog listing folders, where tapping a row passes that folder's uid to onMove. Only
 * Cancel or dismissing calls onDismiss, so closing the dialog after a move is up to the caller.
 */
package com.telvodex.libresudoku.ui.explore_folder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.data.database.model.Folder

/** Lets the user pick one of [folders]; [onMove] gets its uid. */
@Composable
@NonRestartableComposable
fun MoveSudokuToFolderDialog(folders: List<Folder>, onDismiss: () -> Unit, onMove: (Long) -> Unit, modifier: Modifier) {
    // The confirm slot is left empty because tapping a folder row is itself the choice.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.explore_move_title)) },
        text = {
            LazyColumn {
                // Keying rows by uid keeps each row tied to its folder when the list changes.
                items(folders, key = { it.uid }) { folder ->
                    ListItem(headlineContent = { Text(folder.name) }, modifier = Modifier.clickable { onMove(folder.uid) })
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}
