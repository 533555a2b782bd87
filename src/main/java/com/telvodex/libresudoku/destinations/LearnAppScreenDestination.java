/*
 * Registers the learn-app screen for navigation. A stateless singleton reports a fixed route, no
 * arguments or deep links and the AnimatedNavigation style. Its Content composable renders
 * LearnAppScreen with the scope's navigator.
 */
package com.telvodex.libresudoku.destinations;


import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.learn.LearnAppScreenKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class LearnAppScreenDestination implements DirectionDestination {
    public static final LearnAppScreenDestination INSTANCE = new LearnAppScreenDestination();

    public final String getBaseRoute() {
        return "learn_app_screen";
    }

    /**
     * Kept equal to getBaseRoute, with no argument placeholders.
     */
    public final String getRoute() {
        return "learn_app_screen";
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
     * The bundle is ignored, since the screen declares no arguments.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1724375446);
        // When i & 14 is 0, the caller gave no change state, so the composer supplies 4 for a
        // changed scope or 2 for an unchanged one.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // Example: an unchanged scope and i = 0 give i2 = 2, which matches, so a skipping composer
        // jumps to the group end.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Only the navigator is passed to LearnAppScreen.
            LearnAppScreenKt.LearnAppScreen(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // A restart lambda is registered only if endRestartGroup returned a scope; it calls
            // Content again with the original i.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 21));
        }
    }
}
