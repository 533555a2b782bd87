/*
 * Drives the folders feature end to end on Robolectric: creating, renaming and deleting folders,
 * importing puzzle text files, and browsing, playing, moving, deleting and editing puzzles. Most
 * tests place folders and boards straight into the repositories, then check that the UI shows them
 * and that UI actions reach the database. The import tests share one text of three generated 9x9
 * lines plus a broken line, fed in through a shadowed content resolver either from the picker or
 * from a VIEW intent. Effects with no visible text are awaited by polling the repositories. The
 * editing tests build grids with a unique solution, so the editor's checks for no solution or
 * several solutions can be triggered on purpose.
 */
package com.telvodex.libresudoku.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.MainActivity
import com.telvodex.libresudoku.appComponent
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.SudokuGenerator
import com.telvodex.libresudoku.core.qqwing.SudokuParser
import com.telvodex.libresudoku.core.qqwing.SudokuSolver
import com.telvodex.libresudoku.data.database.model.Folder
import com.telvodex.libresudoku.data.database.model.SavedGame
import com.telvodex.libresudoku.data.database.model.SudokuBoard
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.FolderRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.openFromMore
import com.telvodex.libresudoku.skipWelcome
import com.telvodex.libresudoku.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FoldersFlowTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Content URIs are registered on this context's resolver, which the activity under test also
     * reads from.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val boards get() = appComponent().provideBoardRepositoryProvider.get() as BoardRepository
    private val folders get() = appComponent().provideFolderRepositoryProvider.get() as FolderRepository
    private val savedGames get() = appComponent().provideSavedGameRepositoryProvider.get() as SavedGameRepository

    /** Three valid 9x9 lines and a broken one. */
    private val file = List(3) { SudokuParser.boardToString(newPuzzle().initial) }.plus("12345").joinToString("\n")

    /**
     * Each call generates a new puzzle, so every board inserted with the default initial grid
     * differs.
     */
    private fun newPuzzle() = SudokuGenerator(GameType.Default9x9, GameDifficulty.Easy).generate()

    private fun folder(name: String) = runBlocking { folders.insert(Folder(0, name, ZonedDateTime.now())) }

    /**
     * The solution is computed here rather than taken from the generator, so a custom grid gets a
     * matching one. The `!!` requires the grid to be solvable.
     */
    private fun board(folderUid: Long, initial: List<List<Int>> = newPuzzle().initial) = runBlocking {
        val solved = SudokuParser.boardToString(SudokuSolver(GameType.Default9x9).solve(initial)!!)
        boards.insert(SudokuBoard(0, SudokuParser.boardToString(initial), solved, GameDifficulty.Easy, GameType.Default9x9, folderUid))
    }

    /**
     * Returns a copy with one cell replaced and the other rows shared. For example, grid.with(0,
     * 2, 0) clears row 0, column 2.
     */
    private fun List<List<Int>>.with(r: Int, c: Int, v: Int) = mapIndexed { i, row -> if (i == r) row.toMutableList().also { it[c] = v } else row }

    private fun inFolder(uid: Long) = runBlocking { boards.getAllInFolder(uid).first() }

    private fun waitUntil(check: () -> Boolean) {
        // Checks up to 500 times, 20 ms apart, letting Compose settle in between, so it gives up
        // after roughly 10 seconds.
        repeat(500) { if (check()) return else Thread.sleep(20).also { compose.waitForIdle() } }
        error("Condition not met")
    }

    /**
     * Scrolls first because tagged cells, digits and selection boxes may sit off screen.
     */
    private fun tap(tag: String) = compose.onNodeWithTag(tag).performScrollTo().performClick()
    /**
     * Searches the unmerged tree, so text inside a merged clickable row can still be found and
     * clicked.
     */
    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()
    private fun clickIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()

    /** Opens the app past the welcome screen, then the folders screen from More. */
    private fun launchFolders(): ActivityScenario<MainActivity> {
        skipWelcome()
        // The More menu is opened only after the activity has launched.
        return ActivityScenario.launch(MainActivity::class.java).also { compose.openFromMore("Folders") }
    }

    @Test
    fun foldersAreCreatedRenamedAndDeletedWithTheirPuzzles() = launchFolders().use {
        compose.waitForText("No folders yet")
        clickIcon("New folder")
        compose.onNode(hasSetTextAction()).performTextInput("Classics")
        click("OK")
        compose.waitForText("0 puzzles, 0 completed")
        // The folder made through the dialog is the only one, so its uid can be read with
        // single().
        val uid = runBlocking { folders.getAll().first().single().uid }
        val puzzle = board(uid)
        // A completed saved game for the new board changes the folder's summary to "1 puzzle, 1
        // completed".
        runBlocking { savedGames.insert(SavedGame(puzzle, "", "", Duration.ZERO, completed = true)) }
        compose.waitForText("1 puzzle, 1 completed")
        clickIcon("Rename")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Mine")
        click("OK")
        compose.waitForText("Mine")
        clickIcon("Delete")
        click("Delete")
        compose.waitForText("No folders yet")
        // Deleting the folder also removed the board that was in it.
        assertEquals(emptyList<SudokuBoard>(), runBlocking { boards.getAll().first() })
    }

    @Test
    fun aFileIsImportedIntoAFolder() = launchFolders().use { scenario ->
        val uid = folder("Mine")
        val uri = Uri.parse("content://files.test/document/42")
        // Registered before the picker result is delivered, since the import reads the URI as soon
        // as the result arrives.
        shadowOf(context.contentResolver).registerInputStream(uri, file.byteInputStream())
        compose.waitForText("Mine")
        clickIcon("Import file")
        scenario.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // The three valid lines are read and the "12345" line is counted as skipped.
        compose.waitForText("Read 3 puzzles, skipped 1 lines")
        click("Save")
        compose.waitForText("Puzzle 1")
        // The saved boards match the file's first three lines, in order.
        assertEquals(file.lines().take(3), inFolder(uid).map { it.initialBoard })
    }

    @Test
    fun aFolderIsExploredPlayedMovedAndEmptied() = launchFolders().use { scenario ->
        val first = folder("First")
        val second = folder("Second")
        val uids = List(3) { board(first) }
        // The third board gets a saved game that was given up, so the list shows "Gave up".
        runBlocking { savedGames.insert(SavedGame(uids[2], "", "", Duration.ZERO, giveUp = true)) }
        compose.waitForText("First")
        click("First")
        compose.waitForText("Gave up")
        click("Puzzle 1")
        compose.waitForText("Mistakes", substring = true)
        // Going back from the game returns to the folder's puzzle list.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Puzzle 2")
        // select_1 is the second puzzle, uids[1], which is moved to "Second".
        tap("select_1")
        clickIcon("Move")
        click("Second")
        // Moving has no confirmation text, so the test polls until "Second" holds exactly that one
        // board.
        waitUntil { inFolder(second).map { it.uid } == listOf(uids[1]) }
        // After the move, the two puzzles left in "First" sit at indexes 0 and 1.
        tap("select_0")
        tap("select_1")
        clickIcon("Delete")
        compose.waitForText("No puzzles in this folder")
        assertEquals(emptyList<SudokuBoard>(), inFolder(first))
    }

    @Test
    fun onlyPuzzlesWithOneSolutionAreSaved() = launchFolders().use {
        // A minimal puzzle: without any one of its givens it has several solutions.
        val solver = SudokuSolver(GameType.Default9x9)
        var grid = newPuzzle().initial
        // Each cell is cleared in turn, and the clearing is kept only when the grid still has
        // exactly one solution. Clearing more givens never reduces the solution count, so a given
        // kept earlier in the pass stays needed at the end.
        for (i in 0 until 81) grid.with(i / 9, i % 9, 0).takeIf { solver.countSolutions(it) == 1 }?.let { grid = it }
        val uid = folder("Mine")
        val boardUid = board(uid, grid)
        // The first row with at least two givens. `c` is its first given and `other` is a
        // different given from the same row, so writing `other` at (r, c) repeats a digit in the
        // row and leaves no solution. Clearing (r, c) leaves several solutions because the grid is
        // minimal.
        val r = grid.indices.first { row -> grid[row].count { it != 0 } >= 2 }
        val c = grid[r].indexOfFirst { it != 0 }
        val other = grid[r].last { it != 0 }

        compose.waitForText("Mine")
        click("Mine")
        compose.waitForText("Puzzle 1")
        clickIcon("Edit")
        // Waits until the editor has loaded the board and shows the given.
        waitUntil { compose.onAllNodes(hasTestTag("cell_${r}_$c") and hasText("${grid[r][c]}")).fetchSemanticsNodes().any() }
        tap("cell_${r}_$c")
        for ((digit, reason) in listOf(0 to "more than one solution", other to "no solution")) {
            tap("digit_$digit")
            clickIcon("Save")
            compose.waitForText("This puzzle has $reason")
        }
        // Putting the original digit back makes the grid valid again, so the save succeeds.
        tap("digit_${grid[r][c]}")
        clickIcon("Save")
        compose.waitForText("Puzzle 1")
        val saved = runBlocking { boards.get(boardUid)!! }
        // Saving from the editor marks the board as Custom and stores the new solution.
        assertEquals(SudokuParser.boardToString(grid) to GameDifficulty.Custom, saved.initialBoard to saved.difficulty)
        assertEquals(SudokuParser.boardToString(solver.solve(grid)!!), saved.solvedBoard)

        // A new puzzle, typed in on the empty board.
        clickIcon("Add sudoku")
        compose.waitForText("Erase")
        // The new puzzle is typed cell by cell on the empty editor, skipping cells that are 0.
        grid.forEachIndexed { row, cells ->
            cells.forEachIndexed { col, v ->
                if (v != 0) tap("cell_${row}_$col").also { tap("digit_$v") }
            }
        }
        clickIcon("Save")
        compose.waitForText("Puzzle 2")
        // Both boards in the folder now hold the same givens, in insertion order.
        assertEquals(List(2) { SudokuParser.boardToString(grid) }, inFolder(uid).map { it.initialBoard })
    }

    @Test
    fun anEditedPuzzleStartsAgainFromItsNewGivens() = launchFolders().use {
        val grid = newPuzzle().initial
        val solver = SudokuSolver(GameType.Default9x9)
        // The first given whose removal still leaves exactly one solution, so the edited puzzle
        // can be saved.
        val (r, c) = (0 until 81).map { it / 9 to it % 9 }.first { (r, c) -> grid[r][c] != 0 && solver.countSolutions(grid.with(r, c, 0)) == 1 }
        val shows = { digit: Int -> compose.onAllNodes(hasTestTag("cell_${r}_$c") and hasText("$digit")).fetchSemanticsNodes().any() }
        val boardUid = board(folder("Mine"), grid)
        // The saved game holds the untouched grid as progress, which shows the puzzle as "In
        // progress".
        runBlocking { savedGames.insert(SavedGame(boardUid, SudokuParser.boardToString(grid), "", Duration.ofSeconds(30))) }
        compose.waitForText("Mine")
        click("Mine")
        compose.waitForText("In progress")
        clickIcon("Edit")
        waitUntil { shows(grid[r][c]) }
        tap("cell_${r}_$c")
        tap("digit_0")
        clickIcon("Save")
        // Changing the givens resets the saved progress, so the puzzle shows as not started.
        compose.waitForText("Not started")
        click("Puzzle 1")
        compose.waitForText("Mistakes: 0/3")
        // The game opens on the new givens, with no mistakes and the removed given no longer
        // shown.
        waitUntil { !shows(grid[r][c]) }
    }

    @Test
    fun aViewIntentOnAContentFileImportsItIntoANewFolder() {
        skipWelcome()
        val uri = Uri.parse("content://some.provider/puzzles.txt")
        shadowOf(context.contentResolver).registerInputStream(uri, file.byteInputStream())
        // The explicit class makes the VIEW intent start MainActivity directly, with a content URI
        // and a text MIME type.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/plain").setClass(context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.waitForText("Read 3 puzzles, skipped 1 lines")
            click("Save")
            compose.waitForText("Puzzle 1")
            val folder = runBlocking { folders.getAll().first().single() }
            // The new folder is named after the file name without its extension.
            assertEquals("puzzles", folder.name)
            assertEquals(file.lines().take(3), inFolder(folder.uid).map { it.initialBoard })
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Back from the folder opened by the intent leads to Home.
            compose.waitForText("Home")
        }
    }
}
