package com.telvodex.libresudoku.ui.learn

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.MainActivity
import com.telvodex.libresudoku.openFromMore
import com.telvodex.libresudoku.skipWelcome
import com.telvodex.libresudoku.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LearnTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits for the row before clicking so that a screen still in transition doesn't fail the
     * click.
     */
    private fun open(text: String) {
        compose.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun everyLessonAndTheToolbarTutorialOpenFromLearn() {
        skipWelcome()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openFromMore("Learn")
            open("Learn sudoku")
            // Captions are longer sentences, so each is matched by a substring.
            mapOf(
                "Sudoku rules" to "A solved board: the top-left box",
                "Basics" to "so its last cell can only be 9.",
                "Naked pairs" to "4 and 7 leave the selected cell",
                "Hidden pairs" to "1 and 6 fit only in the marked cells",
            ).forEach { (lesson, caption) ->
                open(lesson)
                compose.waitForText(caption, substring = true)
                // Back returns to the lesson list so the next lesson row can be found.
                compose.onNodeWithContentDescription("Back").performClick()
            }
            // This Back leaves the lesson list for the Learn screen, where "Learn the app" is
            // shown.
            compose.onNodeWithContentDescription("Back").performClick()
            open("Learn the app")
            open("Toolbar tutorial")
            compose.waitForText("Takes back the last move", substring = true)
        }
    }
}
