/*
 * Declares the hidden-pairs lesson as a navigation destination. A stateless singleton reports a
 * fixed route, no arguments or deep links and the AnimatedNavigation style. Its Content composable
 * renders LearnHiddenPairs with the scope's navigator.
 */
package com.telvodex.libresudoku.destinations;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.learn.LearnHiddenPairsKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class LearnHiddenPairsDestination implements DirectionDestination {
    public static final LearnHiddenPairsDestination INSTANCE = new LearnHiddenPairsDestination();

    public final String getBaseRoute() {
        return "learn_hidden_pairs";
    }

    /**
     * Identical to getBaseRoute; the route has no argument placeholders.
     */
    public final String getRoute() {
        return "learn_hidden_pairs";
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
     * The bundle is not read, and the result is always Unit.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1646335658);
        // Mask 14 selects the caller's change bits for the scope. If they are zero, the composer's
        // changed check sets 4 or 2.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // Mask 11 also tests bit 0: i = 1 with an unchanged scope gives i2 = 3, which is not 2, so
        // a forced call renders.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Only the navigator, taken from the cast scope, reaches LearnHiddenPairs.
            LearnHiddenPairsKt.LearnHiddenPairs(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Attached only when a restart scope exists, so the group can be recomposed alone with
            // the original i.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 23));
        }
    }
}
