/*
 * Makes the backup screen reachable through navigation. The singleton reports a fixed route with
 * no arguments or deep links and uses the shared AnimatedNavigation style. Its Content composable
 * calls BackupScreen with the scope's navigator and a null second argument.
 */
package com.telvodex.libresudoku.destinations;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import com.telvodex.libresudoku.ui.backup.BackupScreenKt;
import com.telvodex.libresudoku.ui.components.AnimatedNavigation;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class BackupScreenDestination implements DirectionDestination {
    public static final BackupScreenDestination INSTANCE = new BackupScreenDestination();

    public final String getBaseRoute() {
        return "backup_screen";
    }

    /**
     * Identical to getBaseRoute; the route holds no argument placeholders.
     */
    public final String getRoute() {
        return "backup_screen";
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
     * Returns Unit whatever the bundle holds, since no arguments are declared.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(992147338);
        // i2 keeps the caller's bits for the scope, or adds 4 when the composer sees a changed
        // scope and 2 when it does not.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // Only the unchanged, non-forced case (i2 & 11 == 2) can skip, and only while the composer
        // is skipping. A changed scope gives i2 = 4, and 4 & 11 = 0, so it always renders.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Only the navigator is taken from the scope; the second argument is passed as null.
            BackupScreenKt.BackupScreen(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), null, composerImpl, 0, 2);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Registering the restart lambda lets recomposition re-run just this Content with the
            // first-call flags i.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 12));
        }
    }
}
