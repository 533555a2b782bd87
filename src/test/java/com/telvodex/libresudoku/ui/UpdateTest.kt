package com.telvodex.libresudoku.ui

import ReleaseServer
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.ramcosta.composedestinations.DestinationsNavHost
import com.telvodex.libresudoku.FreshDatabaseRule
import com.telvodex.libresudoku.MainActivity
import com.telvodex.libresudoku.appComponent
import com.telvodex.libresudoku.core.update.Version
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.destinations.HomeScreenDestination
import com.telvodex.libresudoku.destinations.NavGraphs
import com.telvodex.libresudoku.saveScreenshot
import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import com.telvodex.libresudoku.ui.theme.LibreSudokuTheme
import com.telvodex.libresudoku.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts MainActivity showing [destination] of the app's navigation graph. */
fun launchOn(destination: HomeScreenDestination): ActivityScenario<MainActivity> =
    ActivityScenario.launch(MainActivity::class.java).onActivity {
        it.setContent { LibreSudokuTheme(0) { DestinationsNavHost(NavGraphs.root, startRoute = destination) } }
    }

/** Waits until no node shows [text]. */
fun ComposeTestRule.waitForNoText(text: String) {
    val deadline = System.currentTimeMillis() + 10_000
    while (onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) {
        check(System.currentTimeMillis() < deadline) { "\"$text\" still shown" }
        Thread.sleep(20)
        waitForIdle()
    }
}

class VersionTest {
    @Test
    fun versionsCompareNumerically() {
        assertTrue(Version("1.10.0") > Version("1.9.9"))
        assertEquals(0, Version("v1.2").compareTo(Version("1.2.0")))
        assertTrue(Version("1.3.0-beta.2") < Version("1.3.0"))
        assertTrue(Version("1.3.0-beta.2") > Version("1.3.0-beta.1"))
        assertTrue(Version("1.3.0-beta.1") > Version("1.2.9"))
        assertThrows(IllegalArgumentException::class.java) { Version("latest") }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateTest {
    @get:Rule
    val database = FreshDatabaseRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun updateScreenOffersTheNewerReleaseDownloadsItAndRetriesAfterAFailure() {
        val releases = folder.newFolder()
        File(releases, "app-1.1.0.apk").writeText("new app")
        File(releases, "1.1.0.txt").writeText("Faster hints")
        File(releases, "app-0.9.0.apk").writeText("old app")
        File(releases, "app-1.2.0-beta.1.apk").writeText("beta app")
        var server = ReleaseServer.start(releases, 0)
        val port = server.address.port
        val settings = appComponent().provideAppSettingsManagerProvider.get() as AppSettingsManager
        runBlocking {
            settings.setReleaseBaseUrl("http://localhost:$port")
            settings.setAutoUpdateChannel(UpdateChannel.Stable)
        }
        try {
            launchOn(HomeScreenDestination.AUTO_UPDATE_SCREEN).use { scenario ->
                compose.waitForText("1.0.0 → 1.1.0")
                scenario.onActivity { saveScreenshot(it, "auto_update") }
                compose.onNodeWithText("What's new").performClick()
                compose.waitForText("Faster hints")
                compose.onNodeWithText("OK").performClick()
                compose.onNodeWithText("Download").performClick()
                compose.waitForText("Downloaded: app-1.1.0.apk")
                scenario.onActivity { assertEquals("new app", File(it.cacheDir, "updates/app-1.1.0.apk").readText()) }

                compose.onNodeWithText("Beta").performClick()
                compose.waitForText("1.0.0 → 1.2.0-beta.1")
                compose.onNodeWithText("Off").performClick()
                compose.waitForNoText("→")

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
