/*
 * Exposes the games-history screen as a navigation destination. The singleton supplies a fixed
 * route, no arguments or deep links and the AnimatedNavigation style. Its Content composable calls
 * GamesHistoryScreen with null first and the scope's navigator second.
 */
package com.telvodex.libresudoku.destinations;


import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.gameshistory.GamesHistoryScreenKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class GamesHistoryScreenDestination implements DirectionDestination {
    public static final GamesHistoryScreenDestination INSTANCE = new GamesHistoryScreenDestination();

    public final String getBaseRoute() {
        return "games_history_screen";
    }

    /**
     * Matches getBaseRoute exactly because the route takes no placeholders.
     */
    public final String getRoute() {
        return "games_history_screen";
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
     * No arguments exist, so the bundle is never read.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-432492374);
        // Caller-supplied bits win. For i = 4 (scope already known as changed), i2 stays 4 and
        // changed is not called.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // 4 & 11 is 0, so that call renders. Only i2 & 11 == 2, together with a skipping composer,
        // reaches skipToGroupEnd.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The null first argument is passed through unchanged, and the navigator is read from
            // the cast scope.
            GamesHistoryScreenKt.GamesHistoryScreen(null, ((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0, 1);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Attached only when a restart scope exists, so the composer can later replay this
            // Content with the original flags.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 17));
        }
    }
}
