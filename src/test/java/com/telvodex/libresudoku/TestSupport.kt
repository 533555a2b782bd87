package com.telvodex.libresudoku

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.SingletonCImpl
import com.telvodex.libresudoku.data.database.AppDatabase
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import java.io.File

/**
 * Gives each test a fresh database: the component keeps the database in a static field, which
 * outlives the application Robolectric makes for each test.
 */
class FreshDatabaseRule : ExternalResource() {
    /**
     * Reset before each test so it never opens a database left by an earlier test.
     */
    override fun before() = reset()
    /**
     * Reset after each test as well, so a closed database is not left in the static field.
     */
    override fun after() = reset()

    private fun reset() {
        // Close the database before dropping the reference, so its connection is released rather
        // than abandoned.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }
}

/** The application's singleton component, as the activities and view models reach it. */
fun appComponent(): SingletonCImpl =
    ApplicationProvider.getApplicationContext<LibreSudokuApp>().generatedComponent() as SingletonCImpl

/** Waits until [text] is shown, letting the main looper run the work that the app posts to it. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    // Poll the semantics tree. A node may appear only after background work posts its result to
    // the main looper.
    while (onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isEmpty()) {
        // Check the deadline before sleeping, so a timeout fails with the missing text instead of
        // looping forever.
        check(System.currentTimeMillis() < deadline) { "\"$text\" not shown in $timeoutMillis ms" }
        Thread.sleep(20)
        // The sleep gives other threads time to post their results, and waitForIdle then runs that
        // work on the main looper.
        waitForIdle()
    }
}

/** Marks the welcome screen as passed, so the app starts on home. */
fun skipWelcome() = runBlocking {
    (appComponent().provideAppSettingsManagerProvider.get() as AppSettingsManager).setFirstLaunch(false)
}

/** Opens the More tab of the bottom bar, then its row [row]. */
fun ComposeTestRule.openFromMore(row: String) {
    waitForText("More")
    // Requiring a selectable node picks the bottom-bar item, not another node with the text
    // "More".
    onNode(hasText("More") and isSelectable()).performClick()
    waitForText(row)
    // Scroll first, because the row may sit below the visible part of the list.
    onNodeWithText(row).performScrollTo().performClick()
}

/** Draws the activity's window into target/screenshots/[name].png. */
fun saveScreenshot(activity: android.app.Activity, name: String): File {
    val root = activity.window.decorView
    // Sized from the laid-out decor view. Before layout the width is 0, and createBitmap throws on
    // that.
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // The screenshot.dir system property overrides the default folder. mkdirs does nothing if the
    // folder exists.
    val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
    // PNG is lossless, so the quality argument has no effect. The use block closes the file even
    // if compress throws.
    return File(dir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}
