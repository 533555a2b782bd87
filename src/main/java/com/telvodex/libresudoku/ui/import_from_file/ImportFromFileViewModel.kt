/*
 * Holds the import state across recompositions. read parses the file on the IO dispatcher and
 * publishes either result or failed as Compose state. save writes the parsed puzzles as boards
 * into a folder. fileUri and folderUid come from the SavedStateHandle, and fileName is set during
 * read and used by save to name a new folder, so save only writes after a successful read.
 */
package com.telvodex.libresudoku.ui.import_from_file

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Reads the puzzles of the file at the "fileUri" argument and saves them into "folderUid" (-1: a new folder). */
class ImportFromFileViewModel(
    private val insertFolderUseCase: GetFolderUseCase,
    private val boardRepository: BoardRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val fileUri = savedStateHandle.get<String>("fileUri")
    /**
     * A missing folderUid falls back to -1, the new-folder case.
     */
    private val folderUid = savedStateHandle.get<Long>("folderUid") ?: -1L
    private var fileName: String? = null

    /** The file's puzzles, null while it is read. */
    var result by mutableStateOf<ParsedFile?>(null)
        private set
    var failed by mutableStateOf(false)
        private set
    /**
     * Makes read parse the file at most once per view model.
     */
    private var started = false

    /** Reads and parses the file once, through [contentResolver]. */
    fun read(contentResolver: ContentResolver) {
        if (started) return
        // This is set before launching, so a second call made while the first read is still
        // running also returns.
        started = true
        viewModelScope.launch {
            val parsed = withContext(Dispatchers.IO) {
                // Any exception inside, such as a null fileUri, a null stream or a read error,
                // becomes null and thus sets failed.
                runCatching {
                    val uri = Uri.parse(fileUri!!)
                    // The provider's display name is preferred; if the query throws or yields
                    // null, the URI's last path segment is used.
                    fileName = runCatching { displayName(contentResolver, uri) }.getOrNull() ?: uri.lastPathSegment
                    // use closes the stream even when reading throws.
                    val text = contentResolver.openInputStream(uri)!!.use { it.bufferedReader().readText() }
                    PuzzleFileParser.parse(text)
                }.getOrNull()
            }
            // A file with zero puzzles still counts as a result, not a failure; the screen then
            // disables save.
            if (parsed == null) failed = true else result = parsed
        }
    }

    /**
     * Reads the first row of the DISPLAY_NAME column, giving null when the cursor has no row or
     * the query returns null.
     */
    private fun displayName(contentResolver: ContentResolver, uri: Uri): String? =
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    /** Saves the read puzzles (a new folder is named after the file, or the date), then calls [onSaved] with the folder. */
    fun save(onSaved: (Long) -> Unit) {
        // Returns without saving while nothing has been read.
        val puzzles = result?.puzzles ?: return
        viewModelScope.launch {
            val now = ZonedDateTime.now()
            val folder = if (folderUid != -1L) folderUid else {
                // Worked example: "a/b/easy.sdk" gives "easy"; ".sdk" gives a blank name and falls
                // back to the ISO local date of now.
                val name = fileName?.substringAfterLast('/')?.substringBeforeLast('.')?.takeIf { it.isNotBlank() }
                    ?: now.format(DateTimeFormatter.ISO_LOCAL_DATE)
                // The new folder's uid is taken from the use case's result, cast to Long.
                insertFolderUseCase(Folder(0, name, now)) as Long
            }
            // Every puzzle becomes a board with GameDifficulty.Custom in the chosen folder, and
            // all of them are inserted as one list.
            boardRepository.insert(puzzles.map {
                SudokuBoard(0, it.initial, it.solved, GameDifficulty.Custom, it.type, folder)
            })
            // Runs after insert returns, within the same viewModelScope coroutine.
            onSaved(folder)
        }
    }
}
