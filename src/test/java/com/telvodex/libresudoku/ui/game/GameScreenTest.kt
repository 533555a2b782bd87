/*
 * Runs game-screen flows on Robolectric against puzzles written straight into the repositories.
 * Most tests save one fixed 6x6 puzzle with a player board, continue it from Home, act on tagged
 * cells and digit buttons, and then read the repositories. Database writes can land after the UI
 * has moved on, so results are read through a polling helper that waits up to 10 seconds.
 * Screenshots are saved along the way from the activity.
 */
package com.telvodex.libresudoku.ui.game

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.MainActivity
import com.telvodex.libresudoku.appComponent
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.saveScreenshot
import com.telvodex.libresudoku.skipWelcome
import com.telvodex.libresudoku.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameScreenTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Looked up once when the test is built and shared by all its methods.
     */
    private val boards = appComponent().provideBoardRepositoryProvider.get() as BoardRepository
    private val savedGames = appComponent().provideSavedGameRepositoryProvider.get() as SavedGameRepository
    private val records = appComponent().provideRecordRepositoryProvider.get() as RecordRepository

    /** A 6×6 solution; the puzzle's givens are all but (0,0), (0,1) and (5,5). */
    private val solved = "123456456123231564564231312645645312"
    /**
     * The same grid with 0 at the three empty cells. (0,0) should hold 1, (0,1) 2 and (5,5) 2.
     */
    private val initial = "003456456123231564564231312645645310"

    @Before
    fun startOnHome() = skipWelcome()

    /** Saves the puzzle with [current] as the player's board and returns its uid. */
    private fun savePuzzle(current: String) = runBlocking {
        // A Hard 6x6 board with 65 seconds played, which Home shows as 01:05.
        val uid = boards.insert(SudokuBoard(0, initial, solved, GameDifficulty.Hard, GameType.Default6x6))
        savedGames.insert(SavedGame(uid, current, "", Duration.ofSeconds(65)))
        uid
    }

    /**
     * Reads every 20 ms until done accepts a value, then reads once more and returns that last
     * value. It throws when 10 seconds pass.
     */
    private fun <T> eventually(read: suspend () -> T, done: (T) -> Boolean): T =
        runBlocking { withTimeout(10_000) { while (!done(read())) kotlinx.coroutines.delay(20); read() } }

    @Test
    fun newGameOpensTheGameOfTheChosenType() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("Play")
            // The second and then the first "Next" arrow step the new-game choices until "Classic
            // 6×6" is shown.
            compose.onAllNodesWithContentDescription("Next")[1].performClick()
            compose.onAllNodesWithContentDescription("Next")[0].performClick()
            compose.waitForText("Classic 6×6")
            compose.onNodeWithText("Moderate").performClick()
            compose.onNodeWithText("Play").performClick()
            compose.waitForText("Mistakes: 0/3")
            compose.onNodeWithText("Classic 6×6").assertExists()
            scenario.onActivity { saveScreenshot(it, "game") }
            val board = runBlocking { boards.getAll().first().single() }
            assertEquals(GameType.Default6x6 to GameDifficulty.Moderate, board.type to board.difficulty)
            // A new game is saved at once, with its current board equal to the givens.
            assertEquals(board.initialBoard, runBlocking { savedGames.get(board.uid) }?.currentBoard)
        }
    }

    @Test
    fun homeContinuesTheLastGameAndTheMovesAreSaved() {
        // The player has already placed the correct 1 at (0,0).
        val uid = savePuzzle("103456456123231564564231312645645310")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("01:05")
            scenario.onActivity { saveScreenshot(it, "home") }
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Mistakes: 0/3")
            compose.onNodeWithTag("cell_0_0").assertTextEquals("1")
            compose.onNodeWithTag("cell_0_1").performClick()
            // The solution at (0,1) is 2, so entering 4 counts one mistake.
            compose.onNodeWithTag("digit_4").performClick()
            compose.waitForText("Mistakes: 1/3")
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForText("Continue")
        }
        // The move is saved after leaving the game, so the test waits for the mistake count. The
        // wrong 4 stays on the saved board.
        val saved = eventually({ savedGames.get(uid)!! }) { it.mistakes == 1 }
        assertEquals("143456456123231564564231312645645310", saved.currentBoard)
    }

    @Test
    fun restartClosesTheAdvancedHintPanel() {
        // Same starting board as the test above, so Continue opens a game with one correct entry.
        savePuzzle("103456456123231564564231312645645310")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Continue")
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Mistakes: 0/3")
            compose.onNodeWithContentDescription("Advanced hint").performClick()
            compose.waitForText("Apply")
            // Restarting while the advanced hint panel is open must close the panel.
            compose.onNodeWithContentDescription("Restart").performClick()
            compose.onNodeWithText("Yes").performClick()
            compose.waitForText("Undo")
            compose.onNodeWithText("Apply").assertDoesNotExist()
        }
    }

    @Test
    fun solvingTheBoardCompletesTheGameAndWritesTheRecord() {
        // Here (0,1) holds the correct 2, while (0,0) and (5,5) are still empty.
        val uid = savePuzzle("023456456123231564564231312645645310")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("Continue")
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Mistakes: 0/3")
            compose.onNodeWithTag("cell_0_2").performClick()
            // (0,2) is a given, so Erase leaves its 3 in place.
            compose.onNodeWithText("Erase").performClick()
            compose.onNodeWithTag("cell_0_2").assertTextEquals("3")
            compose.onNodeWithTag("cell_0_0").performClick()
            // Hint fills the selected (0,0) with its solution, 1.
            compose.onNodeWithText("Hint").performClick()
            compose.onNodeWithTag("cell_0_0").assertTextEquals("1")
            compose.onNodeWithContentDescription("Advanced hint").performClick()
            compose.waitForText("Apply")
            scenario.onActivity { saveScreenshot(it, "advanced_hint") }
            // Applying the advanced hint fills the last empty cell, (5,5), which completes the
            // board.
            compose.onNodeWithText("Apply").performClick()
            compose.waitForText("Solved!")
        }
        // The record is written on completion, with the board's type and difficulty.
        val record = eventually({ records.get(uid).first() }) { it.isNotEmpty() }.single()
        assertEquals(GameType.Default6x6 to GameDifficulty.Hard, record.type to record.difficulty)
        val saved = eventually({ savedGames.get(uid)!! }) { it.completed }
        // A completed game can no longer be continued, and its board equals the solution.
        assertFalse(saved.canContinue)
        assertEquals(solved, saved.currentBoard)
    }
}
