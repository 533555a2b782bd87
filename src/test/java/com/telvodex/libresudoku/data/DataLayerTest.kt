/*
 * Writes rows through the app's repositories onto a fresh Robolectric database, reads them back
 * through each repository query, then checks that deleting a folder removes what hangs from it. A
 * second test round-trips every value through the Room Converters. The repositories come from the
 * application's singleton component, like the ones the screens use.
 */
package com.telvodex.libresudoku.data

import com.telvodex.libresudoku.data.database.Converters
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.appComponent
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.FolderRepository
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val database = FreshDatabaseRule()

    private val component = appComponent()
    private val boards = component.provideBoardRepositoryProvider.get() as BoardRepository
    private val folders = component.provideFolderRepositoryProvider.get() as FolderRepository
    private val records = component.provideRecordRepositoryProvider.get() as RecordRepository
    private val savedGames = component.provideSavedGameRepositoryProvider.get() as SavedGameRepository
    /**
     * Cut to milliseconds, so the time read back from the database or the converters must equal
     * it.
     */
    private val now = ZonedDateTime.now().truncatedTo(ChronoUnit.MILLIS)

    @Test
    fun rowsWrittenThroughRepositoriesComeBackThroughTheDaoReaders() = runBlocking {
        val folderUid = folders.insert(Folder(0, "Mine", now))
        assertEquals(listOf(Folder(folderUid, "Mine", now)), folders.getAll().first())
        // A killer board in the folder with one two-cell cage; the copy below is a 6x6 board
        // outside any folder and without cages.
        val board = SudokuBoard(0, "1".repeat(81), "2".repeat(81), GameDifficulty.Hard, GameType.Killer9x9, folderUid, "10:0,0 0,1")
        val uid = boards.insert(board)
        val other = boards.insert(board.copy(folderId = null, killerCages = null, type = GameType.Default6x6))
        val game = SavedGame(uid, "3".repeat(81), "0,0,1", Duration.ofSeconds(95), mistakes = 2, lastPlayed = now, startedAt = now)
        savedGames.insert(game)
        records.insert(Record(uid, GameType.Killer9x9, GameDifficulty.Hard, now, Duration.ofSeconds(95)))

        // Reading back fills in the generated uid and leaves every other field as written.
        assertEquals(board.copy(uid = uid), boards.get(uid))
        assertEquals(listOf(board.copy(uid = uid)), boards.getAllInFolder(folderUid).first())
        assertEquals(mapOf(board.copy(uid = uid) to game), boards.getInFolderWithSaved(folderUid).first())
        // The board without a saved game maps to null.
        assertEquals(null, boards.getWithSavedGames().first()[boards.get(other)])
        // The same join, keyed from the saved game's side.
        assertEquals(mapOf(game to board.copy(uid = uid)), savedGames.getWithBoards().first())
        assertEquals(game, savedGames.get(uid))
        assertEquals(listOf(game), folders.getSavedGamesInFolder(folderUid).first())
        assertEquals(GameType.Killer9x9, records.getAll(GameDifficulty.Hard, GameType.Killer9x9).first().single().type)

        // After the game is marked finished and not continuable, getLastPlayable returns nothing,
        // since this is the only saved game.
        val finished = game.copy(completed = true, canContinue = false, finishedAt = now)
        savedGames.update(finished)
        assertEquals(finished, savedGames.getFlow(uid).first())
        assertEquals(emptyMap<SavedGame, SudokuBoard?>(), savedGames.getLastPlayable().first())

        // Deleting a folder takes its puzzles, their games and records with it.
        folders.delete(Folder(folderUid, "Mine", now))
        // The killer board and its record are gone, and only the folderless 6x6 board remains.
        assertNull(boards.get(uid))
        assertEquals(emptyList<Record>(), records.getAll().first())
        assertEquals(listOf(other), boards.getAll().first().map { it.uid })
    }

    @Test
    fun convertersRoundTripEveryValue() {
        // Every enum value must survive the trip through its stored form.
        GameType.entries.forEach { assertEquals(it, Converters.toType(Converters.fromType(it))) }
        GameDifficulty.entries.forEach {
            assertEquals(it, Converters.toDifficulty(Converters.fromDifficulty(it)))
        }
        assertEquals(now, Converters.toZonedDateTime(Converters.fromZonedDateTime(now)))
        // A null time stays null both ways.
        assertNull(Converters.toZonedDateTime(Converters.fromZonedDateTime(null)))
        // The stored number is read as seconds: 3723 is 1 h 2 min 3 s.
        assertEquals(Duration.ofSeconds(3723), Converters.toDuration(3723))
    }
}
