/*
 * Declares the explore-folder screen as a typed navigation destination with one Long argument,
 * folderUid, carried as a path segment. argsFrom turns the Bundle back into
 * ExploreFolderScreenNavArgs, and Content shows ExploreFolderScreen.
 */
package com.telvodex.libresudoku.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument

import com.telvodex.libresudoku.ui.components.AnimatedNavigation
import com.telvodex.libresudoku.ui.explore_folder.ExploreFolderScreen
import com.telvodex.libresudoku.ui.explore_folder.ExploreFolderScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle

public object ExploreFolderScreenDestination : TypedDestination<ExploreFolderScreenNavArgs> {

    /**
     * The {folderUid} placeholder name must equal the argument name declared below and the key
     * read in argsFrom.
     */
    override val route: String = "explore_folder_screen/{folderUid}"

    override val baseRoute: String = "explore_folder_screen"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(name = "folderUid",builder = {
            type = DestinationsLongNavType
        })
    )

    override val deepLinks: List<NavDeepLink> = listOf(    )

    override val style: DestinationStyle = AnimatedNavigation


    @Composable
    override fun DestinationScope<ExploreFolderScreenNavArgs>.Content() {
        // Only the navigator is passed, so the screen receives no arguments through this call.
        ExploreFolderScreen(
            navigator = this.destinationsNavigator
        )
    }

    /**
     * Throws RuntimeException when no folderUid can be read, so every navigation here must carry a
     * folder id.
     */
    override fun argsFrom(bundle: Bundle?): ExploreFolderScreenNavArgs {
        return ExploreFolderScreenNavArgs(
        folderUid = DestinationsLongNavType.safeGet(bundle, "folderUid") ?: throw
            RuntimeException("'folderUid' argument is mandatory, but was not present!")
        )
    }

}
