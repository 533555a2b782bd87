package com.telvodex.libresudoku.ui.backup

import android.content.ContentResolver
import android.database.SQLException
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.data.database.repository.DatabaseRepositoryImpl
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.FolderRepository
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** Writes all data to a backup file and restores it from one. */
class BackupScreenViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
    private val boardRepository: BoardRepository,
    private val folderRepository: FolderRepository,
    private val recordRepository: RecordRepository,
    private val savedGameRepository: SavedGameRepository,
    private val databaseRepository: DatabaseRepositoryImpl,
) : ViewModel() {
    /** The string resource of the message to show after a backup or restore, or null. */
    val message = MutableStateFlow<Int?>(null)

    /** A read and checked backup waiting for the user's confirmation. */
    val pendingRestore = MutableStateFlow<Backup?>(null)

    /** Writes every folder, board, saved game, record and setting to [uri]. */
    fun backup(resolver: ContentResolver, uri: Uri) = viewModelScope.launch {
        // Each list is the first value of its flow: a snapshot taken before the file is written.
        val backup = Backup(
            folderRepository.getAll().first(), boardRepository.getAll().first(), savedGameRepository.getAll().first(),
            recordRepository.getAll().first(), appSettingsManager.exportAll(), themeSettingsManager.exportAll(),
        )
        // Only IOException becomes a failure message.
        message.value = try {
            withContext(Dispatchers.IO) {
                // "wt" truncates, so overwriting a longer file leaves none of its old tail.
                resolver.openOutputStream(uri, "wt")!!.use { it.write(backup.toJson().toByteArray()) }
            }
            R.string.backup_saved
        } catch (e: IOException) {
            R.string.backup_write_failed
        }
    }

    /** Reads the file at [uri]; a backup waits in [pendingRestore], anything else is refused. */
    fun readBackup(resolver: ContentResolver, uri: Uri) = viewModelScope.launch {
        val backup = try {
            // The whole file is read into memory and decoded as UTF-8, off the main thread.
            Backup.parse(withContext(Dispatchers.IO) { resolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() } })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // This sets either the message or the pending backup, never both.
        if (backup == null) message.value = R.string.backup_not_a_backup else pendingRestore.value = backup
    }

    /** Replaces all data with the pending backup's. */
    fun confirmRestore() {
        // A second tap finds null and returns, so each backup is restored only once.
        val backup = pendingRestore.value ?: return
        // Cleared before the work starts, so the dialog closes at once.
        pendingRestore.value = null
        viewModelScope.launch {
            message.value = try {
                // The database goes first, then settings. If it throws, the settings stay
                // unchanged.
                databaseRepository.replaceAll(backup.folders, backup.boards, backup.savedGames, backup.records)
                appSettingsManager.importAll(backup.settings)
                themeSettingsManager.importAll(backup.themeSettings)
                R.string.backup_restored
            } catch (e: SQLException) {
                // A database error shows the same message as an unreadable file.
                R.string.backup_not_a_backup
            }
        }
    }

    /**
     * Drops the read backup without touching any data.
     */
    fun cancelRestore() {
        pendingRestore.value = null
    }
}
