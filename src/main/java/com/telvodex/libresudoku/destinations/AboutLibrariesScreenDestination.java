/*
 * Declares the about-libraries screen as a navigation destination. One shared instance reports a
 * fixed route, no arguments, no deep links and the shared AnimatedNavigation style. Its Content
 * composable hands the scope's navigator to AboutLibrariesScreen.
 */
package com.telvodex.libresudoku.destinations;


import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.more.AboutLibrariesScreenKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class AboutLibrariesScreenDestination implements DirectionDestination {
    /**
     * Single shared instance; the class keeps no state of its own.
     */
    public static final AboutLibrariesScreenDestination INSTANCE = new AboutLibrariesScreenDestination();

    public final String getBaseRoute() {
        return "about_libraries_screen";
    }

    /**
     * Same literal as getBaseRoute, and it holds no argument placeholders.
     */
    public final String getRoute() {
        return "about_libraries_screen";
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
     * Nothing is read from the bundle, so Unit is returned for any input.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1446378698);
        // If the caller sent no change bits for the scope (i & 14 is 0), the composer is asked: 4
        // marks the scope changed and 2 unchanged. For example, i = 0 with an unchanged scope
        // gives i2 = 2.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // 2 & 11 equals 2, so the body is skipped only when the scope is unchanged, bit 0 is clear
        // and the composer allows skipping.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            AboutLibrariesScreenKt.AboutLibrariesScreen(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Lets the composer re-run this Content on its own, with the original flags i, when
            // its scope is invalidated.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 10));
        }
    }
}
