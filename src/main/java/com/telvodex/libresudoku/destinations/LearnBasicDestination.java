/*
 * Registers the basic-lesson screen as a navigation destination. The singleton reports a fixed
 * route, empty argument and deep-link lists and the AnimatedNavigation style. Its Content
 * composable renders LearnBasic with the scope's navigator.
 */
package com.telvodex.libresudoku.destinations;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.tracing.Trace;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.learn.LearnBasicKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class LearnBasicDestination implements DirectionDestination {
    public static final LearnBasicDestination INSTANCE = new LearnBasicDestination();

    public final String getBaseRoute() {
        return "learn_basic";
    }

    /**
     * Same string as getBaseRoute; nothing is substituted into it.
     */
    public final String getRoute() {
        return "learn_basic";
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
     * No arguments are read, so Unit is returned for any bundle.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1932883658);
        // The caller's change bits for the scope are kept when present. Otherwise
        // composerImpl.changed adds 4 (changed) or 2 (same).
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // A changed scope gives i2 = 4, and 4 & 11 = 0, so the lesson renders. Only the value 2
        // under a skipping composer is skipped.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The navigator is read through a cast to DestinationScopeImpl, so any other scope
            // type fails the cast.
            LearnBasicKt.LearnBasic(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda lets the composer re-run just this Content, with the first-call flags i.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 22));
        }
    }
}
