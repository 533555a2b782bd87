package com.telvodex.libresudoku.destinations

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction

/**
 * A destination of any argument type, for code that handles destinations without reading their
 * arguments.
 */
typealias Destination = TypedDestination<*>

/** The scope the argument-free destinations' content runs in. */
typealias AnimatedDestinationScopeImpl = DestinationScope<Any>

/** A destination of the app whose navigation arguments are of type [T]. */
interface TypedDestination<T> : DestinationSpec<T> {
    /** The route with each `{name}` placeholder filled from the navArgs property of that name. */
    override operator fun invoke(navArgs: T): Direction = Direction(
        Regex("\\{(\\w+)\\}").replace(route) { match ->
            val getter = "get" + match.groupValues[1].replaceFirstChar { it.uppercase() }
            // The property is read through its Java getter, so `{boardUid}` needs a public
            // `getBoardUid()` on navArgs, or this throws NoSuchMethodException. Values are
            // URI-encoded. A null value becomes a fixed marker string rather than an empty
            // segment.
            navArgs!!::class.java.getMethod(getter).invoke(navArgs)?.let { Uri.encode(it.toString()) } ?: "%02null%03"
        }
    )

    // The entry's arguments may be null; they go to the Bundle overload as they are.
    override fun argsFrom(navBackStackEntry: NavBackStackEntry): T = argsFrom(navBackStackEntry.arguments)

    // Copies the saved state key by key into a Bundle, so both sources are read by the same Bundle
    // overload.
    override fun argsFrom(savedStateHandle: SavedStateHandle): T =
        argsFrom(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))
}

/** A destination without arguments: it is its own direction. */
interface DirectionDestination : TypedDestination<Any>, Direction {
    /**
     * Any argument leads to the same route, since the destination is its own direction.
     */
    override fun invoke(navArgs: Any): Direction = this
}
