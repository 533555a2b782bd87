package com.telvodex.libresudoku.ui.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.MainActivity
import com.telvodex.libresudoku.appComponent
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintTechnique
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.saveScreenshot
import com.telvodex.libresudoku.ui.settings.components.formatDate
import com.telvodex.libresudoku.openFromMore
import com.telvodex.libresudoku.skipWelcome
import com.telvodex.libresudoku.waitForText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Each settings screen through MainActivity: a change is stored and shows where it is used. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Getters fetch the manager from the component on each use.
     */
    private val app get() = appComponent().provideAppSettingsManagerProvider.get() as AppSettingsManager
    private val theme get() = appComponent().provideThemeSettingsManagerProvider.get() as ThemeSettingsManager

    /** Starts the app past the welcome screen, opens More, then the row [row] on it. */
    private fun openFromMore(row: String, block: (ActivityScenario<MainActivity>) -> Unit) {
        // Must run before launch so that MainActivity opens past the welcome screen.
        skipWelcome()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openFromMore(row)
            block(scenario)
        }
    }

    private fun click(text: String) {
        compose.waitForText(text)
        compose.onNodeWithText(text).performClick()
    }

    private fun pickBlue() {
        compose.waitForText("Pick a colour")
        compose.onNodeWithContentDescription("#FF1E88E5").performClick()
        click("OK")
    }

    /** Waits until [flow] holds [expected]. */
    private fun <T> awaitStored(flow: Flow<T>, expected: T) {
        // Gives the stored value 10 s to arrive. After that, check throws with the expected value
        // in its message.
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { flow.first() } != expected) {
            check(System.currentTimeMillis() < deadline) { "$expected not stored" }
            Thread.sleep(20)
            // Lets Compose handle pending work between reads of the stored value.
            compose.waitForIdle()
        }
    }

    private fun pixel(scenario: ActivityScenario<MainActivity>, x: (Int) -> Int, y: (Int) -> Int): Color {
        var color = Color.Unspecified
        scenario.onActivity {
            val root = it.window.decorView
            // Draws the whole window into a bitmap. The x and y functions get its width and height
            // to pick a point.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { b -> root.draw(Canvas(b)) }
            color = Color(bitmap.getPixel(x(bitmap.width), y(bitmap.height)))
        }
        return color
    }

    @Test
    fun appearanceSetsDarkThemeColourAndValidatedDateFormat() = openFromMore("Appearance") { scenario ->
        click("Theme")
        click("Dark")
        // "Dark" is stored as 2.
        awaitStored(theme.darkTheme, 2)
        compose.waitForIdle()
        // A pixel at mid-width, 10 px above the bottom edge, must be dark once the dark theme is
        // applied.
        assertTrue(pixel(scenario, { it / 2 }, { it - 10 }).luminance() < 0.2f)
        click("Theme colour")
        pickBlue()
        awaitStored(theme.themeColor, 0xFF1E88E5.toInt())
        click("Date format")
        click("Custom")
        // Hours can't format a date, so the dialog must reject this pattern and disable OK.
        compose.onNode(hasSetTextAction()).performTextReplacement("dd HH")
        compose.waitForText("Not a valid date pattern")
        compose.onNodeWithText("OK").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("dd MMM yy")
        click("OK")
        awaitStored(app.dateFormat, "dd MMM yy")
        // The row shows a sample in the new pattern, the same text as formatDate's one-argument
        // form.
        compose.waitForText(formatDate("dd MMM yy")!!)
    }

    @Test
    fun gameplaySetsInputMethodAndTimer() = openFromMore("Gameplay") {
        click("Input method")
        click("Digit first")
        // "Digit first" is stored as 1.
        awaitStored(app.inputMethod, 1)
        compose.waitForText("Digit first")
        click("Show timer")
        // One click stores false, so the timer is on in a fresh install. The same holds for
        // auto-erase notes.
        awaitStored(app.timerEnabled, false)
    }

    @Test
    fun assistanceSetsMistakeHighlightAndNotes() = openFromMore("Assistance") {
        click("Highlight mistakes")
        click("Rule breaks")
        // "Rule breaks" is stored as 2.
        awaitStored(app.highlightMistakes, 2)
        click("Auto-erase notes")
        awaitStored(app.autoEraseNotes, false)
    }

    @Test
    fun boardThemeAccentColourShowsOnThePreviewBoard() = openFromMore("Board theme") { scenario ->
        click("Accent colour")
        pickBlue()
        awaitStored(theme.boardAccentColor, 0xFF1E88E5.toInt())
        compose.waitForIdle()
        scenario.onActivity { saveScreenshot(it, "board_theme") }
        // The sample point is 4 px inside the cell's top-left corner, so it lands on the cell fill
        // rather than its border.
        val cell = compose.onNodeWithTag("cell_4_4").fetchSemanticsNode().boundsInWindow
        val color = pixel(scenario, { cell.left.toInt() + 4 }, { cell.top.toInt() + 4 })
        // Blue has to beat red by 0.2 before the accent counts as drawn. The message shows the
        // colour read.
        assertTrue("$color", color.blue > color.red + 0.2f)
    }

    @Test
    fun advancedHintTechniqueSwitchedOff() = openFromMore("Advanced hint") {
        click("Naked pairs")
        // One switch removes only its own technique. All the others stay on.
        awaitStored(app.advancedHintTechniques, AdvancedHintTechnique.entries.toSet() - AdvancedHintTechnique.NakedPairs)
    }

    @Test
    fun languageIsAppliedAndKeptAfterRestart() {
        openFromMore("Language") { scenario ->
            click("English")
            awaitStored(app.language, "en")
            compose.waitForText("System default")
            compose.waitForIdle()
            scenario.onActivity { assertEquals("en", it.resources.configuration.locales[0].toLanguageTag()) }
        }
        // A second launch must take the language from storage.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("More")
            scenario.onActivity { assertEquals("en", it.resources.configuration.locales[0].toLanguageTag()) }
            // Several nodes read "More". The selectable one is the navigation tab.
            compose.onNode(hasText("More") and isSelectable()).performClick()
            compose.waitForText("English")
        }
    }

    @Test
    fun aboutShowsVersionAndLibraries() = openFromMore("About") {
        compose.waitForText("Version 1.0.0")
        click("Open-source libraries")
        compose.waitForText("Room")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Version 1.0.0")
    }
}
