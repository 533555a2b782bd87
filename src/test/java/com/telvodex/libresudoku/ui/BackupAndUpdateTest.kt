/*
 * Tests version ordering, the update screen against a local release server, and backup and restore
 * round trips. VersionTest checks Version comparisons on their own. ScreenTest gives its
 * subclasses three rules (a database rule, an empty Compose rule and a temporary folder) and a
 * launch helper that skips the welcome screen. UpdateTest serves a folder of release files through
 * ReleaseServer and points the app settings at it before launching. It then drives the update
 * banner and the Updates screen through download, channel switches and a server outage. BackupTest
 * fills the repositories, writes a backup through a faked file picker, wipes the data and restores
 * it, comparing repository snapshots taken before and after.
 */
package com.telvodex.libresudoku.ui

import ReleaseServer
import android.app.Activity
import android.content.Intent
import android.database.SQLException
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.MainActivity
import com.telvodex.libresudoku.appComponent
import com.telvodex.libresudoku.core.qqwing.GameDifficulty.Custom
import com.telvodex.libresudoku.core.qqwing.GameDifficulty.Easy
import com.telvodex.libresudoku.core.qqwing.GameType.Default9x9
import com.telvodex.libresudoku.core.qqwing.GameType.Killer6x6
import com.telvodex.libresudoku.core.update.Version
import com.telvodex.libresudoku.data.database.model.*
import com.telvodex.libresudoku.data.database.repository.DatabaseRepositoryImpl
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.domain.repository.*
import com.telvodex.libresudoku.ui.backup.Backup
import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import com.telvodex.libresudoku.openFromMore
import com.telvodex.libresudoku.skipWelcome
import com.telvodex.libresudoku.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.time.ZonedDateTime

class VersionTest {
    @Test
    fun versionsCompareNumerically() {
        // Components compare as numbers, so 10 in the minor place beats 9 even though "1.10.0"
        // sorts first as text.
        assertTrue(Version("1.10.0") > Version("1.9.9"))
        // A leading "v" and a missing patch component make no difference: "v1.2" compares equal to
        // "1.2.0".
        assertEquals(0, Version("v1.2").compareTo(Version("1.2.0")))
        // A pre-release sorts after the previous release and before its own final release, and
        // beta.1 comes before beta.2.
        assertEquals(listOf("1.2.9", "1.3.0-beta.1", "1.3.0-beta.2", "1.3.0"),
            listOf("1.3.0", "1.3.0-beta.2", "1.2.9", "1.3.0-beta.1").map { Version(it) }.sorted().map { it.name })
        // A name with no version numbers in it is rejected when the Version is built.
        assertThrows(IllegalArgumentException::class.java) { Version("latest") }
    }
}

/** Starts MainActivity past the welcome screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ScreenTest {
    @get:Rule val database = FreshDatabaseRule()
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Deleted after each test; UpdateTest keeps release files in it and BackupTest keeps backup
     * files.
     */
    @get:Rule val folder = TemporaryFolder()

    /**
     * The `let` receiver is evaluated first, so skipWelcome always runs before the activity
     * starts; its result is discarded. Callers close the returned scenario, here always through
     * `use`.
     */
    fun launch(): ActivityScenario<MainActivity> = skipWelcome().let { ActivityScenario.launch(MainActivity::class.java) }
}

class UpdateTest : ScreenTest() {
    @Test
    fun updateScreenOffersTheNewerReleaseDownloadsItAndRetriesAfterAFailure() {
        val releases = folder.newFolder()
        // Each apk is a release named by its version, and a .txt with the same version holds its
        // notes. With the app at 1.0.0, 1.1.0 is the newest stable release, 0.9.0 is older and
        // must not be offered, and 1.2.0-beta.1 belongs only to the beta channel.
        for ((name, text) in listOf("app-1.1.0.apk" to "new app", "1.1.0.txt" to "Faster hints", "app-0.9.0.apk" to "", "app-1.2.0-beta.1.apk" to "")) {
            File(releases, name).writeText(text)
        }
        // Notes saved in Latin-1 ("Café"): they must not break the release list.
        File(releases, "1.2.0-beta.1.txt").writeBytes(byteArrayOf(0x43, 0x61, 0x66, 0xE9.toByte()))
        // Port 0 lets the system choose a free port. The chosen port is kept so the server can be
        // restarted later on the same address the settings point at.
        var server = ReleaseServer.start(releases, 0)
        val port = server.address.port
        // Cast to the concrete manager to reach the setters for the base URL and the channel.
        val settings = appComponent().provideAppSettingsManagerProvider.get() as AppSettingsManager
        // Written before launch so the first update check already goes to the local server on the
        // Stable channel.
        runBlocking {
            settings.setReleaseBaseUrl("http://localhost:$port")
            settings.setAutoUpdateChannel(UpdateChannel.Stable)
        }
        // `server` is reassigned when it is restarted, so the finally block stops whichever
        // instance is running, even when an assertion fails.
        try {
            launch().use { scenario ->
                compose.waitForText("1.0.0 → 1.1.0")
                compose.openFromMore("Updates")
                compose.waitForText("1.0.0 → 1.1.0")
                // The notes dialog shows the text of 1.1.0.txt.
                compose.onNodeWithText("What's new").performClick()
                compose.waitForText("Faster hints")
                compose.onNodeWithText("OK").performClick()
                compose.onNodeWithText("Download").performClick()
                // The download lands in the cache under updates/. The app then starts an
                // ACTION_VIEW intent with the apk MIME type, and the file is exposed through the
                // app's FileProvider authority instead of a file path.
                compose.waitForText("Downloaded: app-1.1.0.apk")
                scenario.onActivity {
                    assertEquals("new app", File(it.cacheDir, "updates/app-1.1.0.apk").readText())
                    val install = shadowOf(it).nextStartedActivity
                    assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
                    assertEquals("content://com.telvodex.libresudoku.fileprovider/updates/app-1.1.0.apk", install.data.toString())
                }

                // On Beta the offer moves to 1.2.0-beta.1, even though its notes file is not valid
                // UTF-8.
                compose.onNodeWithText("Beta").performClick()
                compose.waitForText("1.0.0 → 1.2.0-beta.1")
                compose.onNodeWithText("Download").assertExists()
                compose.onNodeWithText("Off").performClick()
                // After switching to Off, the test polls until no text containing the arrow is
                // left anywhere. It fails after 10 seconds, and waitForIdle between checks lets
                // Compose recompose.
                val deadline = System.currentTimeMillis() + 10_000
                while (compose.onAllNodesWithText("→", substring = true).fetchSemanticsNodes().isNotEmpty()) {
                    check(System.currentTimeMillis() < deadline) { "banner still shown" }
                    compose.waitForIdle()
                }

                // Stopping the server makes the next check, triggered by choosing Stable again,
                // fail. The restart on the same port then lets Retry succeed with the stored base
                // URL.
                server.stop(0)
                compose.onNodeWithText("Stable").performClick()
                compose.waitForText("The update check failed", substring = true)
                server = ReleaseServer.start(releases, port)
                compose.onNodeWithText("Retry").performClick()
                compose.waitForText("1.0.0 → 1.1.0")
            }
        } finally {
            server.stop(0)
        }
    }
}

class BackupTest : ScreenTest() {
    /**
     * Each getter looks the repository up through appComponent on every access instead of once
     * when the test is built.
     */
    private val boards get() = appComponent().provideBoardRepositoryProvider.get() as BoardRepository
    private val folders get() = appComponent().provideFolderRepositoryProvider.get() as FolderRepository
    private val games get() = appComponent().provideSavedGameRepositoryProvider.get() as SavedGameRepository
    private val records get() = appComponent().provideRecordRepositoryProvider.get() as RecordRepository
    private val theme get() = appComponent().provideThemeSettingsManagerProvider.get() as ThemeSettingsManager
    /**
     * Four empty lists, which is what snapshot returns when every table is empty.
     */
    private val nothing = List(4) { emptyList<Any>() }

    /**
     * Takes the first emission of each getAll flow, in the order folders, boards, saved games,
     * records. Comparisons therefore rely on the model classes' equality.
     */
    private fun snapshot() =
        runBlocking { listOf(folders.getAll().first(), boards.getAll().first(), games.getAll().first(), records.getAll().first()) }

    /** A solved game, a folder with a puzzle, a setting. */
    private fun playAndMakeAFolder() = runBlocking {
        val now = ZonedDateTime.now()
        // The played board has no folder. Its saved game is completed and has a matching 95-second
        // record.
        val played = boards.insert(SudokuBoard(0, "1".repeat(81), "2".repeat(81), Easy, Default9x9))
        games.insert(SavedGame(played, "2".repeat(81), "", Duration.ofSeconds(95), completed = true, lastPlayed = now))
        records.insert(Record(played, Default9x9, Easy, now, Duration.ofSeconds(95)))
        val mine = folders.insert(Folder(0, "Mine", now))
        // A 6x6 Killer board, 36 cells per string, placed inside the "Mine" folder and carrying a
        // cage string, so folder links and cages must survive the round trip.
        boards.insert(SudokuBoard(0, "3".repeat(36), "4".repeat(36), Custom, Killer6x6, mine, "7:0,0 0,1"))
        // A non-default dark theme value, so the restore can be shown to bring settings back too.
        theme.setDarkTheme(2)
    }

    /** Clicks [item] and answers its file picker with [file]. */
    private fun pickFile(scenario: ActivityScenario<*>, item: String, file: File) {
        compose.onNodeWithText(item).performClick()
        // Lets the activity launch its picker request before the test reads it with
        // nextStartedActivityForResult.
        compose.waitForIdle()
        scenario.onActivity {
            val uri = Uri.parse("content://documents.test/${file.name}")
            // Both streams are registered on one fake URI backed by the same file, so a backup
            // writes into it and a restore reads from it. They must be registered before the
            // result is delivered, because the app opens the URI when it gets the result.
            shadowOf(it.contentResolver).registerOutputStreamSupplier(uri) { file.outputStream() }
            shadowOf(it.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    @Test
    fun backupDeleteEverythingAndRestoreBringsTheDataBack() {
        playAndMakeAFolder()
        val before = snapshot()
        val backup = File(folder.root, "backup.json")
        launch().use { scenario ->
            compose.openFromMore("Backup and restore")
            pickFile(scenario, "Back up", backup)
            compose.waitForText("Backup saved")
            runBlocking {
                // Only boards and folders are deleted, yet the snapshot must then be fully empty,
                // so saved games and records have to go with their boards.
                boards.delete(boards.getAll().first())
                folders.getAll().first().forEach { folders.delete(it) }
                // Reset so that reading 2 after the restore proves the setting came from the
                // backup.
                theme.setDarkTheme(0)
            }
            assertEquals(nothing, snapshot())

            pickFile(scenario, "Restore", backup)
            // A restore asks for confirmation first, and data is replaced only after Replace is
            // tapped.
            compose.waitForText("Restore this backup?")
            compose.onNodeWithText("Replace").performClick()
            compose.waitForText("Backup restored")
            assertEquals(before, snapshot())
            assertEquals(2, runBlocking { theme.darkTheme.first() })

            // A plain text file is refused with a message, and the data restored just before stays
            // as it was.
            pickFile(scenario, "Restore", folder.newFile("list.txt").apply { writeText("eggs, milk") })
            compose.waitForText("This file is not a backup", substring = true)
            assertEquals(before, snapshot())
        }
    }

    /**
     * The casts of snapshot entries, which are typed as List<Any>, are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun emptyBackupsRestoreAndBrokenOnesChangeNothing() = runBlocking {
        val replace = appComponent().provideDatabaseRepositoryProvider.get() as DatabaseRepositoryImpl
        // An empty backup goes through toJson and parse, checking that empty lists and the
        // exported theme settings round-trip.
        val empty = Backup.parse(Backup(listOf(), listOf(), listOf(), listOf(), theme.exportAll(), mapOf()).toJson())
        playAndMakeAFolder()
        // Replacing with empty lists clears data that was inserted after the backup was made.
        replace.replaceAll(empty.folders, empty.boards, empty.savedGames, empty.records)
        assertEquals(nothing, snapshot())

        playAndMakeAFolder()
        val before = snapshot()
        // The JSON holds the real folders and boards, so each broken variant below differs from a
        // valid backup by one change.
        val json = Backup(before[0] as List<Folder>, before[1] as List<SudokuBoard>, listOf(), listOf(), mapOf(), mapOf()).toJson()
        // The variants are: truncated JSON, a changed format marker, a renamed required key, and a
        // JSON array instead of an object. Every one must make parse throw.
        for (broken in listOf(json.dropLast(5), json.replace("libresudoku-backup", "other"), json.replace("\"solvedBoard\"", "\"x\""), "[]")) {
            assertThrows(Exception::class.java) { Backup.parse(broken) }
        }
        // A board in a folder that the backup lacks: the transaction rolls back.
        assertThrows(SQLException::class.java) {
            // The boards still carry the folder uid of "Mine", but no folders are passed in, so
            // the insert fails inside the transaction.
            runBlocking { replace.replaceAll(listOf(), before[1] as List<SudokuBoard>, listOf(), listOf()) }
        }
        // Taken after the failed replace, this shows the data before the call is still there in
        // full.
        assertEquals(before, snapshot())
    }
}
