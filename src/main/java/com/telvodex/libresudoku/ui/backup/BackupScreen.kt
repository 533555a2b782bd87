/*
 * Shows the backup screen. One item launches the system create-document picker and another the
 * open-document picker, and each hands the chosen uri and the content resolver to the view model.
 * The view model's message and pendingRestore flows are collected as state: a message appears
 * below the items, and a pending backup opens a confirmation dialog whose buttons call back into
 * the view model.
 */
package com.telvodex.libresudoku.ui.backup

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import java.time.LocalDate

/** Backs all data up to a file the user picks, and restores it from one after a confirmation. */
@Composable
fun BackupScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: BackupScreenViewModel = hiltViewModel(),
) {
    // The resolver is captured here so the picker callbacks can pass it on; the view model does
    // the actual reading and writing on Dispatchers.IO.
    val resolver = LocalContext.current.contentResolver
    val message by viewModel.message.collectAsState()
    val pendingRestore by viewModel.pendingRestore.collectAsState()
    // The uri is null when the user leaves the picker without choosing, and in that case nothing
    // is written.
    val createFile = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        uri?.let { viewModel.backup(resolver, it) }
    }
    // Likewise, a null uri means nothing is read and no restore is offered.
    val openFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { viewModel.readBackup(resolver, it) }
    }
    ScreenScaffold(stringResource(R.string.backup_title), onBack = { destinationsNavigator.popBackStack() }) {
        // The suggested file name carries today's ISO date from LocalDate.now(); the user can
        // still change it in the picker.
        ListItem(
            headlineContent = { Text(stringResource(R.string.backup_create)) },
            supportingContent = { Text(stringResource(R.string.backup_create_summary)) },
            modifier = Modifier.clickable { createFile.launch("sudoku-backup-${LocalDate.now()}.json") },
        )
        // JSON, plain text and any type are all offered, so a backup stored under another MIME
        // type can still be picked; Backup.parse decides whether the file is valid.
        ListItem(
            headlineContent = { Text(stringResource(R.string.backup_restore)) },
            supportingContent = { Text(stringResource(R.string.backup_restore_summary)) },
            modifier = Modifier.clickable { openFile.launch(arrayOf("application/json", "text/plain", "*/*")) },
        )
        // message holds a string resource id, which is resolved here; null shows no text.
        message?.let { Text(stringResource(it), Modifier.padding(16.dp)) }
    }
    // The dialog stays open while pendingRestore is non-null. Dismissing it, or pressing either
    // button, clears pendingRestore through the view model. Its text receives the backup's board
    // and folder counts as format arguments.
    pendingRestore?.let { backup ->
        AlertDialog(
            onDismissRequest = viewModel::cancelRestore,
            title = { Text(stringResource(R.string.backup_restore_confirm_title)) },
            text = { Text(stringResource(R.string.backup_restore_confirm_text, backup.boards.size, backup.folders.size)) },
            confirmButton = { TextButton(viewModel::confirmRestore) { Text(stringResource(R.string.backup_replace)) } },
            dismissButton = { TextButton(viewModel::cancelRestore) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
}
