/*
 * Holds a destination together with the scope and changed flags its Content was called with, so
 * that Content can be run again later. On each call it casts the stored destination to
 * DestinationSpec and passes the stored scope and the adjusted flags.
 */
package com.telvodex.libresudoku.destinations;

import androidx.compose.runtime.Composer;

import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.spec.DestinationSpec;
import com.telvodex.libresudoku.ui.util.ComposeRuntimeBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of a destination's Content: runs it again with the same scope. classId tells
 * which destination made it.
 */
public final class DestinationContentRestartLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Typed as Object; invoke casts it to DestinationSpec, so any other object fails there with
     * ClassCastException.
     */
    public final Object destination;
    public final DestinationScope scope;
    public final int changed;
    public final int classId;

    public DestinationContentRestartLambda(Object destination, DestinationScope scope, int changed, int classId) {
        this.destination = destination;
        this.scope = scope;
        this.changed = changed;
        this.classId = classId;
    }

    /**
     * The Integer argument is ignored. Bit 1 is ORed into changed before the bridge adjusts the
     * flags, so a stored 4 reaches updateChangedFlags as 5.
     */
    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ((DestinationSpec<?>) destination).Content(scope, composer, ComposeRuntimeBridge.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
