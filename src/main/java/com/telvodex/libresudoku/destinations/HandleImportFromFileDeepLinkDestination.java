/*
 * Declares the destination that handles importing a file through a deep link. getDeepLinks builds
 * a real NavDeepLink from ImportFromFileDeepLinkConfig. It checks that the link sets a URI
 * pattern, action or MIME type and that any action is non-empty. The style is
 * DestinationStyle.Default. Content takes no arguments and renders HandleImportFromFileDeepLink
 * with the scope's navigator.
 */
package com.telvodex.libresudoku.destinations;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavDeepLinkDslBuilder;

import com.telvodex.libresudoku.MainActivityKt;
import com.ramcosta.composedestinations.scope.DestinationScope;
import com.ramcosta.composedestinations.scope.DestinationScopeImpl;
import com.ramcosta.composedestinations.spec.DestinationStyle;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class HandleImportFromFileDeepLinkDestination implements DirectionDestination {
    public static final HandleImportFromFileDeepLinkDestination INSTANCE = new HandleImportFromFileDeepLinkDestination();

    public final String getBaseRoute() {
        return "handle_import_from_file_deep_link";
    }

    public final String getRoute() {
        // Same literal as getBaseRoute; the route carries no arguments.
        return "handle_import_from_file_deep_link";
    }

    public final List getArguments() {
        return EmptyList.INSTANCE;
    }

    // Builds the single file-import deep link from its DSL configuration on every call
    public final List getDeepLinks() {
        // Whatever the config sets on the fresh DSL builder is read back in the steps below.
        ImportFromFileDeepLinkConfig deepLinkConfig = ImportFromFileDeepLinkConfig.INSTANCE;
        NavDeepLinkDslBuilder navDeepLinkDslBuilder = new NavDeepLinkDslBuilder();
        deepLinkConfig.invoke(navDeepLinkDslBuilder);
        String uriPattern = navDeepLinkDslBuilder.getUriPattern();
        // A link needs at least one of the three parts. For example, a config that sets only a
        // MIME type passes, while one that sets none throws IllegalStateException.
        if (uriPattern == null && navDeepLinkDslBuilder.getAction() == null && navDeepLinkDslBuilder.getMimeType() == null) {
            throw new IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.".toString());
        }
        // Each part is copied onto the NavDeepLink.Builder only when it is non-null, so unset
        // parts stay absent from the link.
        NavDeepLink.Builder builder = new NavDeepLink.Builder();
        if (uriPattern != null) {
            builder.setUriPattern(uriPattern);
        }
        String action = navDeepLinkDslBuilder.getAction();
        if (action != null) {
            builder.getClass();
            // An empty action string is rejected with IllegalArgumentException, while a null
            // action is simply left out.
            if (action.length() <= 0) {
                throw new IllegalArgumentException("The NavDeepLink cannot have an empty action.".toString());
            }
            builder.setAction(action);
        }
        String mimeType = navDeepLinkDslBuilder.getMimeType();
        // The MIME type is copied without any length check.
        if (mimeType != null) {
            builder.getClass();
            builder.setMimeType(mimeType);
        }
        builder.getClass();
        NavDeepLink navDeepLink = builder.build();
        // The result is always a one-element list holding the built link.
        return kotlin.collections.CollectionsKt.listOf(navDeepLink);
    }

    public final DestinationStyle getStyle() {
        // Uses the default style rather than AnimatedNavigation.
        return DestinationStyle.Default.INSTANCE;
    }

    /**
     * No arguments are read, and Unit is returned for any bundle.
     */
    public final Object argsFrom(Bundle bundle) {
        return Unit.INSTANCE;
    }

    public final void Content(DestinationScope destinationScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationScope, "<this>");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1860703638);
        // i2 takes the caller's change bits for the scope, or 4 or 2 from the composer's changed
        // check.
        int i2 = (i & 14) == 0 ? i | (composerImpl.changed(destinationScope) ? 4 : 2) : i;
        // The body is skipped only when i2 & 11 is 2, the unforced same-scope case, and the
        // composer reports skipping.
        if ((i2 & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The import handler receives only the navigator taken from the cast scope.
            MainActivityKt.HandleImportFromFileDeepLink(((DestinationScopeImpl) destinationScope).getDestinationsNavigator(), composerImpl, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda replays this Content with the original i when its group is
            // recomposed.
            endRestartGroup.updateScope(new DestinationContentRestartLambda(this, destinationScope, i, 18));
        }
    }
}
