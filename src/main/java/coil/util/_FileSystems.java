package coil.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.telvodex.libresudoku.core.qqwing.GameDifficulty;
import com.telvodex.libresudoku.core.qqwing.GameType;
import com.telvodex.libresudoku.ui.components.ChipRowsKt;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The type and difficulty chip rows called with an explicit composer; each registers its
 * HomeScreenLambda4 slot as its restart lambda.
 */
public final class _FileSystems {
    private _FileSystems() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void ChipRowType(Modifier modifier, List<GameType> types, GameType selected, Function1<GameType, Unit> onSelect,
                                   Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1165624455);
        ChipRowsKt.ChipRowType(modifier, types, selected, onSelect, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda4(modifier, types, selected, onSelect, changed, 3));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void ChipRowDifficulty(List<GameDifficulty> difficulties, GameDifficulty selected,
                                         Function1<GameDifficulty, Unit> onSelect, Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1459238170);
        ChipRowsKt.ChipRowDifficulty(difficulties, selected, onSelect, modifier, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda4(difficulties, selected, onSelect, modifier, changed, 4));
        }
    }
}
