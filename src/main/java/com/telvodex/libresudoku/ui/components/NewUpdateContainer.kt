/*
 * Shows an available update, lets the user read its notes, open its release page and download it,
 * and hands a downloaded package file to the system installer. installUpdate wraps the file in a
 * content URI from the app's FileProvider, with the package name plus ".fileprovider" as
 * authority, and grants read permission so the installer activity can open it. The banner keeps no
 * state except whether the notes dialog is open. The caller supplies the download status and the
 * callbacks, and the status alone decides whether the download button, a progress bar or the
 * downloaded file name appears.
 */
package com.telvodex.libresudoku.ui.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.core.update.DownloadStatus
import com.telvodex.libresudoku.core.update.Version
import com.telvodex.libresudoku.ui.settings.autoupdate.viewReleaseButtonText
import com.telvodex.libresudoku.ui.settings.autoupdate.whatsNewButtonText
import java.io.File

/** Hands the downloaded release [file] to the system's package installer. */
fun installUpdate(context: Context, file: File) = context.startActivity(
    Intent(Intent.ACTION_VIEW)
        .setDataAndType(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file), "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
)

/**
 * The new-release banner: [currentVersion] → [newVersion], its notes ("what's new"), its release
 * page, the download with its [downloadStatus], and a dismiss button when [onDismiss] is given.
 */
@Composable
@NonRestartableComposable
fun NewUpdateContainer(
    onDismiss: (() -> Unit)?,
    onDownload: () -> Unit,
    currentVersion: Version,
    newVersion: Version,
    downloadStatus: DownloadStatus,
    modifier: Modifier,
) {
    // Plain remember, so an open notes dialog closes again when a configuration change recreates
    // the composition.
    var showNotes by remember { mutableStateOf(false) }
    val uriHandler = LocalUriHandler.current
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the title all the width the close button leaves, which pushes
                // that button to the end.
                Text(stringResource(R.string.update_available), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                if (onDismiss != null) {
                    IconButton(onDismiss) { Icon(Icons.Rounded.Close, stringResource(R.string.update_dismiss)) }
                }
            }
            Text(stringResource(R.string.update_versions, currentVersion.name, newVersion.name))
            Row {
                TextButton({ showNotes = true }, content = whatsNewButtonText)
                // The release page button is left out when the version carries no page.
                if (newVersion.page.isNotEmpty()) TextButton({ uriHandler.openUri(newVersion.page) }, content = viewReleaseButtonText)
            }
            // Downloading shows only a progress bar and Done only the file name, so the download
            // button is hidden in both; every other status, Failed included, shows the button so a
            // failed download can be started again.
            when (downloadStatus) {
                is DownloadStatus.Downloading -> LinearProgressIndicator({ downloadStatus.progress }, Modifier.fillMaxWidth())
                is DownloadStatus.Done -> Text(stringResource(R.string.update_downloaded, downloadStatus.file.name))
                else -> {
                    if (downloadStatus == DownloadStatus.Failed) {
                        Text(stringResource(R.string.update_download_failed), color = MaterialTheme.colorScheme.error)
                    }
                    Button(onDownload) { Text(stringResource(R.string.update_download)) }
                }
            }
        }
    }
    // The notes dialog sits outside the card and closes on both OK and a dismiss request.
    if (showNotes) {
        AlertDialog(
            onDismissRequest = { showNotes = false },
            title = { Text(stringResource(R.string.update_whats_new_title, newVersion.name)) },
            text = { Text(newVersion.notes) },
            confirmButton = { TextButton({ showNotes = false }) { Text(stringResource(R.string.dialog_ok)) } },
        )
    }
}
