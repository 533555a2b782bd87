/*
 * Re-runs one of five ComposeRuntimeBridge composables with arguments stored when the object was
 * built, acting as a two-argument function that receives the composer. Three secondary
 * constructors take the parameters of each call shape and map them onto the shared fields first,
 * second, third and function. invoke picks the target by classId and hands those fields back in
 * the order that target takes.
 */
package com.telvodex.libresudoku.ui.home

import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.core.qqwing.GameDifficulty
import com.telvodex.libresudoku.core.qqwing.GameType
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData

/**
 * Recomposition callback holding the captured arguments of a four-argument composable;
 * [classId] selects which composable is invoked again.
 */
class FourArgumentRestartLambda private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val function: Function<*>?,
    private val changedFlags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores the modifier in first and takes classId last; this shape fits cases 0 and 3, which
     * read first as the Modifier and then second, third and function in order.
     */
    constructor(
        modifier: Modifier?,
        second: Any?,
        third: Any?,
        function: Function<*>?,
        changedFlags: Int,
        classId: Int,
    ) : this(
        classId,
        modifier,
        second,
        third,
        function,
        changedFlags,
    )

    /**
     * Always sets classId to 1 and shuffles the fields so that invoke restores the order: built
     * from (h, a, b, c), it stores first = h, second = c, third = a, function = b, and case 1
     * passes first, third, function, second, which is h, a, b, c again.
     */
    constructor(
        hintData: AdvancedHintData?,
        firstCallback: Function0<Unit>?,
        secondCallback: Function0<Unit>?,
        thirdCallback: Function0<Unit>?,
        changedFlags: Int,
    ) : this(
        1,
        hintData,
        thirdCallback,
        firstCallback,
        secondCallback,
        changedFlags,
    )

    /**
     * Here the list goes to second, the following value to third and the modifier to first, which
     * matches the reads of cases 2, 3 and the default branch.
     */
    constructor(
        list: List<*>?,
        second: Any?,
        function: Function1<*, *>?,
        modifier: Modifier?,
        changedFlags: Int,
        classId: Int,
    ) : this(
        classId,
        modifier,
        list,
        second,
        function,
        changedFlags,
    )

    /**
     * The changed argument is not read; the flags come from the stored changedFlags.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Any classId other than 0 to 3, negative ones included, falls through to
        // ChipRowDifficulty.
        return when (classId) {
            0 -> {
                val composerImpl = composer as Composer
                // Every branch ORs in the lowest bit before updateChangedFlags, so stored flags of
                // 0 go in as 1; the composer must be a Composer, or the cast throws
                // ClassCastException.
                val updateChangedFlags = ComposeRuntimeBridge.updateChangedFlags(changedFlags or 1)
                ComposeRuntimeBridge.HorizontalPicker(
                    first.castTo<Modifier>(),
                    second.castTo<String>(),
                    third.castTo(),
                    function.castTo(),
                    composerImpl,
                    updateChangedFlags
                )
            }

            1 -> {
                val composerImpl = composer as Composer
                val updateChangedFlags = ComposeRuntimeBridge.updateChangedFlags(changedFlags or 1)
                ComposeRuntimeBridge.AdvancedHintContainer(
                    first.castTo<AdvancedHintData>(),
                    third.castTo(),
                    function.castTo(),
                    second.castTo(),
                    composerImpl,
                    updateChangedFlags
                )
            }

            2 -> {
                val composerImpl = composer as Composer
                val updateChangedFlags = ComposeRuntimeBridge.updateChangedFlags(changedFlags or 1)
                ComposeRuntimeBridge.MoveSudokuToFolderDialog(
                    second.castTo(),
                    third.castTo(),
                    function.castTo(),
                    first.castTo<Modifier>(),
                    composerImpl,
                    updateChangedFlags
                )
            }

            3 -> {
                val composerImpl = composer as Composer
                val updateChangedFlags = ComposeRuntimeBridge.updateChangedFlags(changedFlags or 1)
                ComposeRuntimeBridge.ChipRowType(
                    first.castTo<Modifier>(),
                    second.castTo(),
                    third.castTo<GameType>(),
                    function.castTo(),
                    composerImpl,
                    updateChangedFlags
                )
            }

            else -> {
                val composerImpl = composer as Composer
                val updateChangedFlags = ComposeRuntimeBridge.updateChangedFlags(changedFlags or 1)
                ComposeRuntimeBridge.ChipRowDifficulty(
                    second.castTo(),
                    third.castTo<GameDifficulty>(),
                    function.castTo(),
                    first.castTo<Modifier>(),
                    composerImpl,
                    updateChangedFlags
                )
            }
        }
    }
}

/** Casts a captured value to the type expected by the receiving call. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
