package coil.util;

import android.database.Cursor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.room.util.CursorUtil;

import com.telvodex.libresudoku.core.qqwing.advanced_hint.AdvancedHintData;
import com.telvodex.libresudoku.ui.game.components.AdvancedHintContainerKt;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda4;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda6;
import com.telvodex.libresudoku.ui.settings.components.SettingsDialogsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The cursor column lookup of the DAO readers, and the advanced-hint panel and the date-format
 * dialog called with an explicit composer; each registers its HomeScreenLambda4 /
 * HomeScreenLambda6 slot as its restart lambda.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void AdvancedHintContainer(AdvancedHintData hint, Function0<Unit> onApply, Function0<Unit> onBack,
                                             Function0<Unit> onSettings, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-640470418);
        AdvancedHintContainerKt.AdvancedHintContainer(hint, onApply, onBack, onSettings, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda4(hint, onApply, onBack, onSettings, changed));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void DateFormatDialog(String title, Map<String, String> entries, String selected, String custom,
                                        Function1<String, Unit> onSelect, Function0<Unit> onDismiss, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(853719862);
        SettingsDialogsKt.DateFormatDialog(title, entries, selected, custom, onSelect, onDismiss, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda6(title, new LinkedHashMap<>(entries), selected, custom, onSelect,
                    onDismiss, changed));
        }
    }
}
