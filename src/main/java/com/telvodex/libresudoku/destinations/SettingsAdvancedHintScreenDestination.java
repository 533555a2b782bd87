/*
 * Declares an argument-free destination for SettingsAdvancedHintScreen with a constant route, no
 * deep links, and the shared animated style. Content passes the scope's navigator as the screen's
 * second argument and leaves the first to its default. INSTANCE is stateless and shared, so the
 * getters can be called in any order.
 */
package com.telvodex.libresudoku.destinations;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintScreenKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class SettingsAdvancedHintScreenDestination implements DirectionDestination {

    public static final SettingsAdvancedHintScreenDestination INSTANCE = new SettingsAdvancedHintScreenDestination();

    @Override
    public final String getBaseRoute() {
        // Same as getRoute, since this destination carries no arguments.
        return "settings_advanced_hint_screen";
    }

    @Override
    public final String getRoute() {
        return "settings_advanced_hint_screen";
    }

    @Override
    public final Object argsFrom(Bundle bundle) {
        // The bundle is ignored, and Unit is the only possible result.
        return Unit.INSTANCE;
    }

    @Override
    public final List getArguments() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final List getDeepLinks() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final DestinationStyle getStyle() {
        return AnimatedNavigation.INSTANCE;
    }

    @Override
    public final void Content(DestinationScope receiver, Composer composer, int i) {
        // Rejects a null receiver before the composer is used.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a restartable group that must be closed by endRestartGroup below on both branches.
        composerImpl.startRestartGroup(-1260590582);
        // Example: i=0 and an unchanged receiver give i2=2, while a changed receiver gives 4; a
        // caller-supplied nonzero i&0xe is kept.
        int i2 = (i & 0xe) == 0 ? (composerImpl.changed(receiver) ? 4 : 2) | i : i;
        // Skips only for a known-unchanged receiver with the force bit (1) clear.
        if ((i2 & 0xb) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Under the Compose calling convention, the trailing 1 is the defaults mask: the first
            // parameter takes its declared default, so the null passed for it is not used.
            SettingsAdvancedHintScreenKt.SettingsAdvancedHintScreen(null, ((DestinationScopeImpl) receiver).getDestinationsNavigator(), composerImpl, 0, 1);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, receiver, i, 1));
        }
    }
}
