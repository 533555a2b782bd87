package com.telvodex.libresudoku.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.core.update.DownloadStatus
import com.telvodex.libresudoku.core.update.Version

@Composable
fun NewUpdateContainer(
    onDismiss: (() -> Unit)?,
    onDownload: () -> Unit,
    currentVersion: Version,
    newVersion: Version,
    downloadStatus: DownloadStatus,
    modifier: Modifier,
) {
    Text(newVersion.name, modifier)
}
