package coil.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.telvodex.libresudoku.data.database.model.Folder;
import com.telvodex.libresudoku.ui.explore_folder.MoveSudokuToFolderDialogKt;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda4;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda6;
import com.telvodex.libresudoku.ui.settings.components.SettingsDialogsKt;

import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The null check of the component's providers, and two dialogs called with an explicit composer;
 * each registers its HomeScreenLambda4 / HomeScreenLambda6 slot as its restart lambda.
 */
public final class _Bitmaps {
    private _Bitmaps() {
    }

    public static <T> T checkNotNullFromProvides(T instance) {
        return Preconditions.checkNotNullFromProvides(instance);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void MoveSudokuToFolderDialog(List<Folder> folders, Function0<Unit> onDismiss, Function1<Long, Unit> onMove,
                                                Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1874712376);
        MoveSudokuToFolderDialogKt.MoveSudokuToFolderDialog(folders, onDismiss, onMove, modifier, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda4(folders, onDismiss, onMove, modifier, changed, 2));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void SelectionDialog(Number selected, String title, Function0<Unit> onDismiss, Map<Integer, String> options,
                                       Function2<Integer, String, Unit> onSelect, Function1<Integer, String> summary,
                                       Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1295404371);
        SettingsDialogsKt.SelectionDialog(selected, title, onDismiss, options, onSelect, summary, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda6(selected, title, onDismiss, options, onSelect, summary, changed));
        }
    }
}
