package com.telvodex.libresudoku.ui.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.telvodex.libresudoku.ui.settings.components.SettingsItemsKt;
import com.telvodex.libresudoku.ui.settings.language.LanguageItemContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Compose runtime helpers that the compiled-form restart lambdas call. */
public final class ComposeRuntimeBridge {
    private ComposeRuntimeBridge() {
    }

    /** The changed flags a restarted call passes on (the runtime's own rule). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /**
     * A language row (classId 0) or a hint technique row (any other classId) called with an
     * explicit composer; LanguageItemContent is its restart lambda.
     */
    public static void settingsItem(int classId, String title, boolean selected, Function0<Unit> onClick, Modifier modifier,
                                    Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(classId == 0 ? 1932585215 : -1279093514);
        if (classId == 0) {
            SettingsItemsKt.LanguageRow(title, selected, onClick, modifier, c, changed, defaults);
        } else {
            SettingsItemsKt.TechniqueRow(title, selected, onClick, modifier, c, changed, defaults);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LanguageItemContent(title, selected, onClick, modifier, changed, defaults, classId));
        }
    }
}
