/*
 * Seeds the database through the app's own repositories, launches MainActivity, and checks the
 * statistics screen, the games history list and the functions statisticsOf and filterGames behind
 * them. playedGames writes its rows before launch, so the screens read them on first composition.
 * It also turns off the welcome screen and fixes the date format, so shown dates can be compared
 * as strings. waitFor and shownEntry let a test poll datastore values and the navigation entry of
 * the screen on display.
 */
package com.telvodex.libresudoku

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavBackStackEntry
import androidx.test.core.app.ActivityScenario
import com.telvodex.libresudoku.core.qqwing.GameDifficulty.Easy
import com.telvodex.libresudoku.core.qqwing.GameDifficulty.Hard
import com.telvodex.libresudoku.core.qqwing.GameType.Default9x9
import com.telvodex.libresudoku.core.qqwing.GameType.Killer9x9
import com.telvodex.libresudoku.data.database.model.Record
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.TipCardsDataStore
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.ui.gameshistory.filterGames
import com.telvodex.libresudoku.ui.statistics.Statistics
import com.telvodex.libresudoku.ui.statistics.statisticsOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The history test picks rows by position, which needs all four rows composed at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // phone-sized: the lists fit
class StatisticsHistoryTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Its providers hand out the same repositories and datastores the screens use.
     */
    private val component = appComponent()
    private val records = component.provideRecordRepositoryProvider.get() as RecordRepository
    /**
     * Taken once, so the lastPlayed times and the date expected in a history row come from the
     * same instant.
     */
    private val now = ZonedDateTime.now()
    private val dates = DateTimeFormatter.ofPattern("yyyy/MM/dd")

    /** Easy 9x9 games won in 150 s and 90 s, one given up, then a Hard killer one in progress (its uid). */
    private fun playedGames(): Long = runBlocking {
        val boards = component.provideBoardRepositoryProvider.get() as BoardRepository
        val savedGames = component.provideSavedGameRepositoryProvider.get() as SavedGameRepository
        (component.provideAppSettingsManagerProvider.get() as AppSettingsManager).run { setFirstLaunch(false); setDateFormat("yyyy/MM/dd") }
        // The index sets each game's role: 0 and 1 are won and get records, 2 is given up, and 3
        // is the Hard killer game still in progress. lastPlayed is now minus 4, 3, 2 and 1 hours,
        // so the unfinished game is the newest.
        listOf(150L, 90, 40, 3725).mapIndexed { i, seconds ->
            val type = if (i < 3) Default9x9 else Killer9x9
            val uid = boards.insert(SudokuBoard(0, "0".repeat(81), "1".repeat(81), if (i < 3) Easy else Hard, type))
            val game = SavedGame(uid, "0".repeat(81), "", Duration.ofSeconds(seconds), i < 2, i == 2, lastPlayed = now.minusHours(4L - i))
            savedGames.insert(game)
            // Every record is filed as Easy with the game's type; for i 0 and 1 that is Classic
            // 9x9, the pair whose figures the statistics test checks.
            if (i < 2) records.insert(Record(uid, type, Easy, now, game.timer))
            // The last uid is the unfinished killer game's, which the history test later opens.
            uid
        }.last()
    }

    private fun openStatistics() {
        // Clicks the selectable bottom-bar item, then waits for the Best time label so the figures
        // are composed.
        compose.waitForText("Statistics")
        compose.onNode(hasText("Statistics") and isSelectable()).performClick()
        compose.waitForText("Best time")
    }

    /**
     * Both texts must sit on one merged node, so a label is paired with its own value, not with a
     * matching value elsewhere.
     */
    private fun figure(label: String, value: String) = compose.onNode(hasText(label) and hasText(value)).assertExists()

    @Test
    fun statisticsShowFiguresAndDeleteRecords() {
        playedGames()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openStatistics()
            scenario.onActivity { saveScreenshot(it, "statistics") }
            compose.onNodeWithText("Got it").performClick()
            val tipDismissed = (component.tipCardsDataStoreProvider.get() as TipCardsDataStore).statisticsTipDismissed
            // The dismissal is written to the datastore, so the test polls until the flag reads
            // true; takeIf turns false into null, and waitFor keeps trying. Only then is the
            // card's absence checked.
            waitFor("the tip dismissed") { runBlocking { tipDismissed.first() }.takeIf { it } }
            compose.onNodeWithText("Got it").assertDoesNotExist()
            // For Easy Classic: three games played, two of them won. The best time is 90 s, shown
            // as 01:30. The average is (150 + 90) / 2 = 120 s, shown as 02:00. The killer game is
            // a different type and is not counted.
            listOf("Games played" to "3", "Games won" to "2", "Best time" to "01:30", "Average time" to "02:00").forEach { figure(it.first, it.second) }

            // First the dialog is declined and the best time must survive. Then it is confirmed,
            // after which the screen shows no records, the best time falls back to -, and the
            // repository holds none.
            compose.onNode(hasContentDescription("Delete")).performClick()
            compose.waitForText("Delete the records of this difficulty and type?")
            compose.onNodeWithText("No").performClick()
            compose.waitForIdle()
            figure("Best time", "01:30")
            compose.onNode(hasContentDescription("Delete")).performClick()
            compose.waitForText("Yes")
            compose.onNodeWithText("Yes").performClick()
            compose.waitForText("No records yet")
            figure("Best time", "-")
            assertEquals(emptyList<Record>(), runBlocking { records.getAll().first() })

            // The history screen is reached from a button on the statistics screen.
            compose.onNode(hasContentDescription("Games history")).performClick()
            compose.waitForText("Games history")
        }
    }

    @Test
    fun historyListsFiltersAndContinuesGames() {
        val unfinished = playedGames()
        ActivityScenario.launch(MainActivity::class.java).use {
            openStatistics()
            compose.onNode(hasContentDescription("Games history")).performClick()
            compose.waitForText("In progress")
            val rows = { compose.onAllNodesWithTag("saved_game") }
            // Rows are ordered by lastPlayed, newest first: the killer game (1 h ago), the
            // given-up one (2 h), then the two won games (3 h and 4 h).
            listOf("In progress", "Gave up", "Finished", "Finished").forEachIndexed { i, state -> rows()[i].assert(hasText(state)) }
            // 3725 s reads as 1:02:05, and the date follows the yyyy/MM/dd format set in
            // playedGames.
            rows()[0].assert(hasText("Hard · Killer 9×9") and hasText("1:02:05") and hasText(now.minusHours(1).format(dates)))
            // Tapping the chosen chip again drops its filter.
            for ((chip, count) in listOf("Hard" to 1, "Hard" to 4, "Classic 9×9" to 3, "Killer 9×9" to 1)) {
                compose.onNodeWithText(chip).performClick()
                compose.waitForIdle()
                rows().assertCountEquals(count)
            }
            // With the Killer filter on, the only row is the unfinished game; opening it must
            // navigate to the game route with that uid and playedBefore set.
            rows()[0].performClick()
            val entry = waitFor("the game screen") { shownEntry("game_screen") }
            assertEquals(unfinished, entry.arguments!!.getLong("gameUid"))
            assertTrue(entry.arguments!!.getBoolean("playedBefore"))
        }
    }

    @Test
    fun aLostGameReadsAsLostInTheHistory() {
        // The game has three mistakes and cannot be continued; the history must label it Lost, not
        // In progress.
        runBlocking {
            val uid = (component.provideBoardRepositoryProvider.get() as BoardRepository).insert(SudokuBoard(0, "0".repeat(81), "1".repeat(81), Easy, Default9x9))
            (component.provideSavedGameRepositoryProvider.get() as SavedGameRepository)
                .insert(SavedGame(uid, "0".repeat(81), "", Duration.ZERO, mistakes = 3, canContinue = false))
        }
        // playedGames is not called here, so the welcome screen is skipped directly.
        skipWelcome()
        ActivityScenario.launch(MainActivity::class.java).use {
            openStatistics()
            compose.onNode(hasContentDescription("Games history")).performClick()
            compose.waitForText("Lost")
            compose.onNodeWithText("In progress").assertDoesNotExist()
        }
    }

    @Test
    fun figuresAndFiltersOfGamesAndRecords() {
        // Boards are keyed by uid only; empty strings are enough, because the functions under test
        // look only at difficulty, type and the completed flag.
        fun game(uid: Long, completed: Boolean = false) = SavedGame(uid, "", "", Duration.ZERO, completed = completed)
        // Insertion order is kept, so filterGames results compare as ordered uid lists. Game 3 has
        // no board.
        val games = linkedMapOf(
            game(1, true) to SudokuBoard(1, "", "", Easy, Default9x9),
            game(2) to SudokuBoard(2, "", "", Hard, Default9x9),
            game(3) to null,
            game(4, true) to SudokuBoard(4, "", "", Easy, Killer9x9),
            game(5) to SudokuBoard(5, "", "", Easy, Default9x9),
        )
        // Best 70 s; average (70 + 90 + 140) / 3 = 100 s.
        val times = listOf(70L, 90, 140).map { Record(1, Default9x9, Easy, now, Duration.ofSeconds(it)) }
        // Easy Classic games with a board are 1 and 5: two played, one won. Game 3 is skipped for
        // lacking a board.
        assertEquals(Statistics(times, 2, 1, Duration.ofSeconds(70), Duration.ofSeconds(100)), statisticsOf(times, games, Easy, Default9x9))
        // Hard Classic matches only game 2, which is not completed; with no records, best and
        // average are null.
        assertEquals(Statistics(emptyList(), 1, 0, null, null), statisticsOf(emptyList(), games, Hard, Default9x9))
        // Games without a board are left out; null filters match all.
        assertEquals(listOf(listOf(1L, 2, 4, 5), listOf(1L, 4, 5), listOf(1L, 2, 5), listOf(1L, 5)),
            listOf(null to null, Easy to null, null to Default9x9, Easy to Default9x9).map { (d, t) -> filterGames(games, d, t).map { it.first.uid } })
    }

    /** Waits, running the main looper, until [value] is not null. */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        // The value is tried before the deadline check, so a value that is ready at once returns
        // immediately. Between tries, the 20 ms sleep and waitForIdle let work posted to the main
        // looper run.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not reached in 10 s: $what" }
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }

    /** The back-stack entry of a shown node whose route starts with [route]. */
    private fun shownEntry(route: String): NavBackStackEntry? =
        compose.onAllNodes(SemanticsMatcher("not a root") { !it.isRoot }).fetchSemanticsNodes().firstNotNullOfOrNull { node ->
            val locals = node.layoutInfo.javaClass.getMethod("getCompositionLocalMap").invoke(node.layoutInfo) as CompositionLocalMap
            (locals[LocalSavedStateRegistryOwner] as? NavBackStackEntry)?.takeIf { it.destination.route!!.startsWith(route) }
        }
}
