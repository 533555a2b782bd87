/*
 * Launches MainActivity under Robolectric with native graphics and checks the first-launch welcome
 * screen and the bottom bar. FreshDatabaseRule resets the database around each test. The empty
 * compose rule only attaches to activities that ActivityScenario starts inside the test.
 * waitForText polls while letting the main looper run, because each screen appears only after
 * posted work finishes.
 */
package com.telvodex.libresudoku

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstLaunchShowsWelcomeThenHomeAfterwards() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("Welcome to LibreSudoku")
            // A non-empty PNG shows the window was laid out and drawn.
            scenario.onActivity { assertTrue(saveScreenshot(it, "start").length() > 0) }
            compose.onNodeWithText("Start").performClick()
            compose.waitForText("Statistics")
        }
        // The second launch shares the first one's stored settings, so pressing Start must have
        // made the app go straight to home this time.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("More")
            compose.onNodeWithText("Welcome to LibreSudoku").assertDoesNotExist()
        }
    }

    @Test
    fun bottomBarReachesStatisticsAndMore() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Start")
            compose.onNodeWithText("Start").performClick()
            // Matching on text and selectability clicks the bottom-bar item rather than a heading
            // with the same text. Home comes last, returning to the first tab.
            for (tab in listOf("Statistics", "More", "Home")) {
                compose.waitForText(tab)
                compose.onNode(hasText(tab) and isSelectable()).performClick().assertIsSelected()
            }
        }
    }
}
