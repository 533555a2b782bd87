/*
 * Declares the game screen as a typed navigation destination with two arguments: gameUid as a path
 * segment and playedBefore as a query parameter. invoke composes a concrete route from both
 * values, argsFrom reads them back from a Bundle into GameScreenNavArgs, and Content shows
 * GameScreen with the navigator. The argument names must match across the route template, the
 * arguments list and the keys argsFrom reads.
 */
package com.telvodex.libresudoku.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument

import com.telvodex.libresudoku.ui.components.AnimatedNavigation
import com.telvodex.libresudoku.ui.game.GameScreen
import com.telvodex.libresudoku.ui.game.GameScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

public object GameScreenDestination : TypedDestination<GameScreenNavArgs> {

    override val route: String = "game_screen/{gameUid}?playedBefore={playedBefore}"

    override val baseRoute: String = "game_screen"

    /**
     * gameUid is typed Long and playedBefore Boolean, and neither argument is marked nullable.
     */
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(name = "gameUid",builder = {
            type = DestinationsLongNavType
        }), navArgument(name = "playedBefore",builder = {
            type = DestinationsBooleanNavType
        })
    )

    override val deepLinks: List<NavDeepLink> = listOf(    )

    override val style: DestinationStyle = AnimatedNavigation


    @Composable
    override fun DestinationScope<GameScreenNavArgs>.Content() {
        // Only the navigator is handed over here, so the screen receives no arguments through this
        // call.
        GameScreen(
            navigator = this.destinationsNavigator
        )
    }

    /**
     * If either value cannot be read from the Bundle, a RuntimeException is thrown, so both must
     * be present.
     */
    override fun argsFrom(bundle: Bundle?): GameScreenNavArgs {
        return GameScreenNavArgs(
        gameUid = DestinationsLongNavType.safeGet(bundle, "gameUid") ?: throw
            RuntimeException("'gameUid' argument is mandatory, but was not present!"),
        playedBefore = DestinationsBooleanNavType.safeGet(bundle, "playedBefore") ?: throw
            RuntimeException("'playedBefore' argument is not mandatory and not nullable but was not present!")
        )
    }

    // "%02null%03" stands for a null argument in the route
    public operator
    /**
     * For example, invoke(42, true) yields "game_screen/42?playedBefore=true".
     */
    fun invoke(gameUid: Long, playedBefore: Boolean): Direction =
            Direction("game_screen/${
            gameUid.toString() ?: "%02null%03"}?playedBefore=${playedBefore.toString() ?: "%02null%03"}")

}
