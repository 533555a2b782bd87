package com.telvodex.libresudoku.destinations;

import android.content.Intent;

import androidx.navigation.NavDeepLinkDslBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The deep-link configuration of the file-import entry: an ACTION_VIEW intent with a content://
 * uri of any MIME type.
 */
public final class ImportFromFileDeepLinkConfig implements Function1<NavDeepLinkDslBuilder, Unit> {
    /**
     * Holds no state, so a single shared instance serves every registration.
     */
    public static final ImportFromFileDeepLinkConfig INSTANCE = new ImportFromFileDeepLinkConfig();

    @Override
    public Unit invoke(NavDeepLinkDslBuilder builder) {
        builder.setAction(Intent.ACTION_VIEW);
        builder.setMimeType("*/*");
        builder.setUriPattern("content://");
        return Unit.INSTANCE;
    }
}
