/*
 * Describes the import screen as a typed destination whose three arguments travel as route query
 * parameters. invoke fills them into a Direction, and argsFrom reads them back from the Bundle
 * into ImportFromFileScreenNavArgs for Content. Argument names must stay identical across route,
 * arguments, argsFrom and invoke, because each looks them up by string.
 */
package com.telvodex.libresudoku.destinations

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.telvodex.libresudoku.ui.import_from_file.ImportFromFileScreen

import com.telvodex.libresudoku.ui.components.AnimatedNavigation
import com.telvodex.libresudoku.ui.import_from_file.ImportFromFileScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ImportFromFileScreenDestination : TypedDestination<ImportFromFileScreenNavArgs> {
    override val baseRoute = "import_from_file_screen"
    /**
     * Each placeholder must match a navArgument name below.
     */
    override val route =
        "import_from_file_screen?fileUri={fileUri}&folderUid={folderUid}&fromDeepLink={fromDeepLink}"
    override val arguments =
        listOf(
            navArgument(
                name = "fileUri",
            ) {
                type = NavType.StringType
                // Nullable, so argsFrom maps an absent value to null instead of throwing.
                nullable = true
            },
            navArgument(
                name = "folderUid",
            ) {
                type = DestinationsLongNavType
                // Matches invoke's default for folderUid.
                defaultValue = -1L
            },
            navArgument(
                name = "fromDeepLink",
            ) {
                type = DestinationsBooleanNavType
                defaultValue = false
            },
        )
    override val deepLinks = emptyList<NavDeepLink>()
    override val style =
        AnimatedNavigation

    @Composable
    override fun DestinationScope<ImportFromFileScreenNavArgs>.Content() {
        ImportFromFileScreen(
            destinationsNavigator = destinationsNavigator,
            navArgs = navArgs as ImportFromFileScreenNavArgs,
        )
    }

    /**
     * A null bundle, or one lacking folderUid or fromDeepLink, throws RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?) =
        ImportFromFileScreenNavArgs(
            fileUri = bundle?.let { NavType.StringType.get(bundle = it, key = "fileUri") },
            folderUid = bundle?.let { DestinationsLongNavType.get(bundle = it, key = "folderUid") }
                ?: throw RuntimeException("'folderUid' argument is not mandatory and not nullable but was not present!"),
            fromDeepLink = bundle?.let { DestinationsBooleanNavType.get(bundle = it, key = "fromDeepLink") }
                ?: throw RuntimeException("'fromDeepLink' argument is not mandatory and not nullable but was not present!"),
        )

    operator fun invoke(
        fileUri: String?,
        folderUid: Long = -1,
        fromDeepLink: Boolean = false,
    ): Direction =
        Direction(
            "import_from_file_screen?fileUri=${
                if ("{fileUri}" == fileUri) {
                    "%02def%03${
                        Uri.encode(fileUri)
                    }"
                } else if (fileUri == null) {
                    "%02null%03"
                } else if (fileUri.isEmpty()) {
                    "%02%03"
                } else {
                    Uri.encode(fileUri)
                }
            }&folderUid=$folderUid&fromDeepLink=$fromDeepLink"
        )
}
