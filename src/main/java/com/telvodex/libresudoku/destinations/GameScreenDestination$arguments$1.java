package com.telvodex.libresudoku.destinations;

import android.content.Intent;

import androidx.navigation.NavDeepLinkDslBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The deep-link configuration of the file-import entry: an ACTION_VIEW intent with a content://
 * uri of any MIME type.
 */
public final class GameScreenDestination$arguments$1 implements Function1<NavDeepLinkDslBuilder, Unit> {
    public static final GameScreenDestination$arguments$1 INSTANCE$5 = new GameScreenDestination$arguments$1();

    @Override
    public Unit invoke(NavDeepLinkDslBuilder builder) {
        builder.setAction(Intent.ACTION_VIEW);
        builder.setMimeType("*/*");
        builder.setUriPattern("content://");
        return Unit.INSTANCE;
    }
}
