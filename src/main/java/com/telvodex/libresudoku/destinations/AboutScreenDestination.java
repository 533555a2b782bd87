/*
 * Registers the about screen as a navigation destination. A stateless singleton gives a fixed
 * route, empty argument and deep-link lists and the AnimatedNavigation transition style. Its
 * Content composable renders AboutScreen with the scope's navigator.
 */
package com.telvodex.libresudoku.destinations;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.more.AboutScreenKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import okio._JvmPlatformKt;

public final class AboutScreenDestination implements DirectionDestination {
    /**
     * The only instance the class creates.
     */
    public static final AboutScreenDestination INSTANCE = new AboutScreenDestination();

    public final String getBaseRoute() {
        return "about_screen";
    }

    /**
     * Kept identical to getBaseRoute; no arguments are substituted into it.
     */
    public final String getRoute() {
        return "about_screen";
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
     * No arguments are declared, so the bundle is not read and Unit is returned.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(968260058);
        // Flags the caller already supplied in i & 14 are kept as they are; otherwise the
        // composer's changed check fills in 4 or 2.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // For example, i = 1 with an unchanged scope gives i2 = 3, and 3 & 11 is 3, not 2. A
        // forced call therefore renders even when skipping is possible.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            AboutScreenKt.AboutScreen(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // A restart lambda is attached only when endRestartGroup returns a scope, and it
            // re-invokes Content with the original i.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 11));
        }
    }
}
