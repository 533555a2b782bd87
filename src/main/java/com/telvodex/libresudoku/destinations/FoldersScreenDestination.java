/*
 * Wires the folders screen into navigation as a stateless destination singleton. It reports a
 * fixed route, empty argument and deep-link lists and the AnimatedNavigation style. Its Content
 * composable passes null as the first argument of FoldersScreen and the scope's navigator as the
 * second.
 */
package com.telvodex.libresudoku.destinations;


import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.folders.FoldersScreenKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class FoldersScreenDestination implements DirectionDestination {
    public static final FoldersScreenDestination INSTANCE = new FoldersScreenDestination();

    public final String getBaseRoute() {
        return "folders_screen";
    }

    /**
     * Same string as getBaseRoute, with nothing to fill in.
     */
    public final String getRoute() {
        return "folders_screen";
    }

    public final List getArguments() {
        return EmptyList.INSTANCE;
    }

    public final List getDeepLinks() {
        return EmptyList.INSTANCE;
    }

    public final DestinationStyle getStyle() {
        return AnimatedNavigation.INSTANCE;
    }

    /**
     * The bundle is ignored, and callers always get Unit.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1106933322);
        // Bits 1 to 3 of i (mask 14) describe the scope. When they are empty, composerImpl.changed
        // decides between 4 (changed) and 2 (same).
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // Mask 11 also covers bit 0, so a forced call is never skipped, even when the scope is the
        // same.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The navigator comes through a cast to DestinationScopeImpl, so a scope of any other
            // type would fail the cast.
            FoldersScreenKt.FoldersScreen(null, ((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0, 1);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda re-invokes Content with this scope and the original i when the composer
            // restarts the group.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 15));
        }
    }
}
