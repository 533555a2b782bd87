package coil.util;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.telvodex.libresudoku.data.database.model.SavedGame;
import com.telvodex.libresudoku.ui.home.HomeComponentsKt;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda4;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda6;

import dagger.hilt.android.internal.Contexts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The application of a context, and two home components called with an explicit composer; each
 * registers its HomeScreenLambda4 / HomeScreenLambda6 slot as its restart lambda.
 */
public final class _Lifecycles {
    private _Lifecycles() {
    }

    public static Application getApplication(Context context) {
        return Contexts.getApplication(context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void HorizontalPicker(Modifier modifier, String text, Function0<Unit> onLeftClick, Function0<Unit> onRightClick,
                                        Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1537268042);
        HomeComponentsKt.HorizontalPicker(modifier, text, onLeftClick, onRightClick, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda4(modifier, text, onLeftClick, onRightClick, changed, 0));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void SavedSudokuPreview(String board, String difficulty, String type, SavedGame savedGame, Modifier modifier,
                                          Function0<Unit> onClick, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1710362934);
        HomeComponentsKt.SavedSudokuPreview(board, difficulty, type, savedGame, modifier, onClick, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda6(board, difficulty, type, savedGame, modifier, onClick, changed));
        }
    }
}
