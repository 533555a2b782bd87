/*
 * Stores the arguments of one of four composables so that the composable can be called again with
 * the same values when it is invoked with a Composer. Each secondary constructor sets a fixed
 * classId from 0 to 3. It packs its parameters into the five generic slots and callback, sometimes
 * in a different order. invoke switches on classId and unpacks the slots back into the parameter
 * order of the matching ComposeRuntimeBridge call. The packing in a constructor and the unpacking
 * in invoke must therefore change together.
 */
package com.telvodex.libresudoku.ui.home

import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telvodex.libresudoku.core.update.DownloadStatus
import com.telvodex.libresudoku.core.update.Version
import com.telvodex.libresudoku.data.database.model.SavedGame

/**
 * Recomposition callback holding the captured arguments of a six-argument composable;
 * [classId] selects which composable is invoked again.
 */
class SixArgumentRestartLambda private constructor(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val callback: Function0<Unit>?,
    private val changedFlags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Slot 1 stores text in first and number in second, the reverse of the parameter order; invoke
     * reads them crosswise to undo this.
     */
    constructor(
        number: Number?,
        text: String?,
        callback: Function0<Unit>?,
        map: Map<*, *>?,
        function: Function2<*, *, *>?,
        consumer: Function1<*, *>?,
        changedFlags: Int,
    ) : this(
        1,
        text,
        number,
        map,
        function,
        consumer,
        callback,
        changedFlags,
    )

    /**
     * Slot 0 keeps the parameter order as it is: the three strings, the game and the modifier fill
     * first to fifth.
     */
    constructor(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        game: SavedGame?,
        modifier: Modifier?,
        callback: Function0<Unit>?,
        changedFlags: Int,
    ) : this(
        0,
        firstText,
        secondText,
        thirdText,
        game,
        modifier,
        callback,
        changedFlags
    )

    /**
     * The three strings fill first to third in their order and the consumer goes into fifth,
     * behind the map.
     */
    constructor(
        firstText: String?,
        map: LinkedHashMap<*, *>?,
        secondText: String?,
        thirdText: String?,
        consumer: Function1<*, *>?,
        callback: Function0<Unit>?,
        changedFlags: Int,
    ) : this(
        2,
        firstText,
        secondText,
        thirdText,
        map,
        consumer,
        callback,
        changedFlags,
    )

    /**
     * Slot 3 stores secondCallback in first and firstCallback in callback, so invoke passes
     * callback before first to restore the firstCallback, secondCallback order.
     */
    constructor(
        firstCallback: Function0<Unit>?,
        secondCallback: Function0<Unit>?,
        firstVersion: Version?,
        secondVersion: Version?,
        status: DownloadStatus?,
        modifier: Modifier?,
        changedFlags: Int,
    ) : this(
        3,
        secondCallback,
        firstVersion,
        secondVersion,
        status,
        modifier,
        firstCallback,
        changedFlags
    )

    /**
     * Unlike FourArgumentRestartLambda, the flags are computed once before dispatch, because every branch
     * needs the same value.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // `or 1` always sets the lowest bit of the stored flags, e.g. 4 becomes 5 and 5 stays 5;
        // the single result feeds the last argument of each branch.
        val updateChangedFlags = ComposeRuntimeBridge.updateChangedFlags(changedFlags or 1)
        // Every branch casts composer to Composer, so invoking with any other object throws
        // ClassCastException before the composable is called.
        return when (classId) {
            0 -> {
                ComposeRuntimeBridge.SavedSudokuPreview(
                    first.castTo<String>(),
                    second.castTo<String>(),
                    third.castTo<String>(),
                    fourth.castTo<SavedGame>(),
                    fifth.castTo<Modifier>(),
                    callback,
                    composer as Composer,
                    updateChangedFlags
                )
            }

            1 -> {
                // Number comes from second and text from first, undoing the crossed storage of the
                // slot 1 constructor; third to fifth hold the map, the function and the consumer.
                ComposeRuntimeBridge.SelectionDialog(
                    second.castTo<Number>(),
                    first.castTo<String>(),
                    callback,
                    third.castTo(),
                    fourth.castTo(),
                    fifth.castTo(),
                    composer as Composer,
                    updateChangedFlags
                )
            }

            // The map stored in fourth must be the second argument. Reordering this list breaks
            // the pairing with the slot 2 constructor.
            2 -> {
                // callback goes sixth, after the consumer, which matches where the slot 2
                // constructor takes it.
                ComposeRuntimeBridge.DateFormatDialog(
                    first.castTo<String>(),
                    fourth.castTo(),
                    second.castTo<String>(),
                    third.castTo<String>(),
                    fifth.castTo(),
                    callback,
                    composer as Composer,
                    updateChangedFlags
                )
            }

            else -> {
                // Any classId other than 0 to 2 lands here. Only the slot 3 constructor creates
                // slot 3.
                ComposeRuntimeBridge.NewUpdateContainer(
                    callback,
                    first.castTo(),
                    second.castTo<Version>(),
                    third.castTo<Version>(),
                    fourth.castTo<DownloadStatus>(),
                    fifth.castTo<Modifier>(),
                    composer as Composer,
                    updateChangedFlags
                )
            }
        }
    }
}

/** Casts a captured value to the type expected by the receiving call. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
