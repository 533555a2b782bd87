/*
 * Static helpers that let Kotlin code and restart lambdas call composables with an explicit
 * Composer and changed flags. Each wrapper opens a restart group with its own fixed key, calls the
 * composable inside it, and closes the group. If the runtime returns a scope, the wrapper
 * registers a restart lambda that holds the same arguments, so the runtime can repeat the call
 * when that scope recomposes. For the settings rows this is a loop: SettingsItemRestartLambda
 * calls LanguageItem or TechniqueItem, which call settingsItem again, and that registers a new
 * lambda.
 */
package com.telvodex.libresudoku.ui.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.telvodex.libresudoku.core.qqwing.GameDifficulty;
import com.telvodex.libresudoku.core.qqwing.GameType;
import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData;
import com.telvodex.libresudoku.core.update.DownloadStatus;
import com.telvodex.libresudoku.core.update.Version;
import com.telvodex.libresudoku.data.database.model.Folder;
import com.telvodex.libresudoku.data.database.model.SavedGame;
import com.telvodex.libresudoku.ui.components.ChipRowsKt;
import com.telvodex.libresudoku.ui.components.NewUpdateContainerKt;
import com.telvodex.libresudoku.ui.explore_folder.MoveSudokuToFolderDialogKt;
import com.telvodex.libresudoku.ui.game.components.AdvancedHintContainerKt;
import com.telvodex.libresudoku.ui.home.FourArgumentRestartLambda;
import com.telvodex.libresudoku.ui.home.HomeComponentsKt;
import com.telvodex.libresudoku.ui.home.SixArgumentRestartLambda;
import com.telvodex.libresudoku.ui.settings.components.SettingsDialogsKt;
import com.telvodex.libresudoku.ui.settings.components.SettingsItemsKt;
import com.telvodex.libresudoku.ui.settings.language.SettingsItemRestartLambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose runtime helpers that the compiled-form restart lambdas call, and the composables they
 * call again with an explicit composer; each registers its FourArgumentRestartLambda /
 * SixArgumentRestartLambda / SettingsItemRestartLambda slot as its restart lambda.
 */
public final class ComposeRuntimeBridge {
    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ComposeRuntimeBridge() {
    }

    /** The changed flags a restarted call passes on (the runtime's own rule). */
    public static int updateChangedFlags(int flags) {
        // Restarted calls run their stored flags through the runtime's own rule before they pass
        // them on.
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /**
     * A language row (classId 0) or a hint technique row (any other classId) called with an
     * explicit composer; SettingsItemRestartLambda is its restart lambda.
     */
    public static void settingsItem(int classId, String title, boolean selected, Function0<Unit> onClick, Modifier modifier,
                                    Composer composer, int changed, int defaults) {
        // The key depends on classId, so language rows and technique rows get different groups.
        // The restart lambda keeps classId, so a restarted call opens the same group as the first
        // one.
        Composer c = composer.startRestartGroup(classId == 0 ? 1932585215 : -1279093514);
        if (classId == 0) {
            SettingsItemsKt.LanguageRow(title, selected, onClick, modifier, c, changed, defaults);
        } else {
            SettingsItemsKt.TechniqueRow(title, selected, onClick, modifier, c, changed, defaults);
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it; then no
        // restart lambda is registered.
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // The lambda keeps changed and defaults exactly as this call received them.
            scope.updateScope(new SettingsItemRestartLambda(title, selected, onClick, modifier, changed, defaults, classId));
        }
    }

    /**
     * The raw Function2 cast, with unchecked warnings suppressed, lets the restart lambda go to
     * updateScope whatever generic types it declares.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void HorizontalPicker(Modifier modifier, String text, Function0<Unit> onLeftClick, Function0<Unit> onRightClick,
                                        Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1537268042);
        HomeComponentsKt.HorizontalPicker(modifier, text, onLeftClick, onRightClick, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives the arguments in the composable's own order, so a
            // restart repeats the same call.
            scope.updateScope((Function2) new FourArgumentRestartLambda(modifier, text, onLeftClick, onRightClick, changed, 0));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void SavedSudokuPreview(String board, String difficulty, String type, SavedGame savedGame, Modifier modifier,
                                          Function0<Unit> onClick, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1710362934);
        HomeComponentsKt.SavedSudokuPreview(board, difficulty, type, savedGame, modifier, onClick, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // Six arguments plus the changed flags are kept here, the same shape that
            // SelectionDialog, DateFormatDialog and NewUpdateContainer use below.
            scope.updateScope((Function2) new SixArgumentRestartLambda(board, difficulty, type, savedGame, modifier, onClick, changed));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void ChipRowType(Modifier modifier, List<GameType> types, GameType selected, Function1<GameType, Unit> onSelect,
                                   Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1165624455);
        ChipRowsKt.ChipRowType(modifier, types, selected, onSelect, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // ChipRowType takes its modifier first and ChipRowDifficulty takes it after the
            // callback; each wrapper mirrors its own composable.
            scope.updateScope((Function2) new FourArgumentRestartLambda(modifier, types, selected, onSelect, changed, 3));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void ChipRowDifficulty(List<GameDifficulty> difficulties, GameDifficulty selected,
                                         Function1<GameDifficulty, Unit> onSelect, Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1459238170);
        ChipRowsKt.ChipRowDifficulty(difficulties, selected, onSelect, modifier, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new FourArgumentRestartLambda(difficulties, selected, onSelect, modifier, changed, 4));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void MoveSudokuToFolderDialog(List<Folder> folders, Function0<Unit> onDismiss, Function1<Long, Unit> onMove,
                                                Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1874712376);
        MoveSudokuToFolderDialogKt.MoveSudokuToFolderDialog(folders, onDismiss, onMove, modifier, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new FourArgumentRestartLambda(folders, onDismiss, onMove, modifier, changed, 2));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void SelectionDialog(Number selected, String title, Function0<Unit> onDismiss, Map<Integer, String> options,
                                       Function2<Integer, String, Unit> onSelect, Function1<Integer, String> summary,
                                       Composer composer, int changed) {
        // selected is typed as a Number here; SettingsGameplayScreen passes its stored Int input
        // method.
        Composer c = composer.startRestartGroup(1295404371);
        SettingsDialogsKt.SelectionDialog(selected, title, onDismiss, options, onSelect, summary, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new SixArgumentRestartLambda(selected, title, onDismiss, options, onSelect, summary, changed));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void AdvancedHintContainer(AdvancedHintData hint, Function0<Unit> onApply, Function0<Unit> onBack,
                                             Function0<Unit> onSettings, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-640470418);
        AdvancedHintContainerKt.AdvancedHintContainer(hint, onApply, onBack, onSettings, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new FourArgumentRestartLambda(hint, onApply, onBack, onSettings, changed));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void DateFormatDialog(String title, Map<String, String> entries, String selected, String custom,
                                        Function1<String, Unit> onSelect, Function0<Unit> onDismiss, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(853719862);
        SettingsDialogsKt.DateFormatDialog(title, entries, selected, custom, onSelect, onDismiss, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // The entries are copied into a new LinkedHashMap that keeps their order, so the
            // restart lambda holds its own map and later changes to the caller's map do not reach
            // it; the first call still receives the caller's map itself.
            scope.updateScope((Function2) new SixArgumentRestartLambda(title, new LinkedHashMap<>(entries), selected, custom, onSelect,
                    onDismiss, changed));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void NewUpdateContainer(Function0<Unit> onDismiss, Function0<Unit> onDownload, Version currentVersion,
                                          Version newVersion, DownloadStatus downloadStatus, Modifier modifier,
                                          Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-2091338414);
        // The versions and the download status are passed through as given, and the restart lambda
        // keeps the same values for a restarted call.
        NewUpdateContainerKt.NewUpdateContainer(onDismiss, onDownload, currentVersion, newVersion, downloadStatus, modifier, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new SixArgumentRestartLambda(onDismiss, onDownload, currentVersion, newVersion, downloadStatus,
                    modifier, changed));
        }
    }
}
