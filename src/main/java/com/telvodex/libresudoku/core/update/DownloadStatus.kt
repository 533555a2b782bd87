package com.telvodex.libresudoku.core.update

import java.io.File

/** Where the download of a new release stands. */
sealed interface DownloadStatus {
    data object NotStarted : DownloadStatus
    /**
     * progress runs from 0 to 1 and stays 0 when the server sends no length.
     */
    data class Downloading(val progress: Float) : DownloadStatus
    data class Done(val file: File) : DownloadStatus
    data object Failed : DownloadStatus
}
