/*
 * Describes the create-sudoku screen as a typed navigation destination with two Long arguments,
 * gameUid and folderUid. invoke builds a concrete route string from values, argsFrom reads those
 * values back out of a Bundle into CreateSudokuScreenNavArgs, and Content renders the screen. The
 * placeholder names in route must match the names declared in arguments and the keys read in
 * argsFrom, or argsFrom will not find them.
 */
package com.telvodex.libresudoku.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument

import com.telvodex.libresudoku.ui.components.AnimatedNavigation
import com.telvodex.libresudoku.ui.create_edit_sudoku.CreateSudokuScreen
import com.telvodex.libresudoku.ui.create_edit_sudoku.CreateSudokuScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

public object CreateSudokuScreenDestination : TypedDestination<CreateSudokuScreenNavArgs> {

    /**
     * Both arguments are query parameters, and the template lists gameUid before folderUid, the
     * same order invoke writes them.
     */
    override val route: String =
        "create_sudoku_screen?gameUid={gameUid}&folderUid={folderUid}"

    override val baseRoute: String = "create_sudoku_screen"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(name = "gameUid",builder = {
            type = DestinationsLongNavType
        }),
        navArgument(name = "folderUid",builder = {
            type = DestinationsLongNavType
            nullable = true
        })
    )

    override val deepLinks: List<NavDeepLink> = listOf(    )

    override val style: DestinationStyle = AnimatedNavigation


    @Composable
    override fun DestinationScope<CreateSudokuScreenNavArgs>.Content() {
        CreateSudokuScreen(
            navigator = this.destinationsNavigator
        )
    }

    /**
     * A missing gameUid raises RuntimeException, while folderUid is simply left null when it
     * cannot be read.
     */
    override fun argsFrom(bundle: Bundle?): CreateSudokuScreenNavArgs {
        return CreateSudokuScreenNavArgs(
        gameUid = DestinationsLongNavType.safeGet(bundle, "gameUid") ?: throw
            RuntimeException("'gameUid' argument is not mandatory and not nullable but was not present!"),
        folderUid = DestinationsLongNavType.safeGet(bundle, "folderUid")
        )
    }

    // "%02null%03" stands for a null argument in the route
    public operator
    /**
     * For example, invoke(7, null) yields "create_sudoku_screen?gameUid=7&folderUid=%02null%03".
     */
    fun invoke(gameUid: Long, folderUid: Long?): Direction = Direction("create_sudoku_screen?gameUid=${
        gameUid.toString() ?: "%02null%03"}&folderUid=${folderUid?.toString() ?: "%02null%03"}")

}
