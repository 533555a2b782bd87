package coil;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.telvodex.libresudoku.core.update.DownloadStatus;
import com.telvodex.libresudoku.core.update.Version;
import com.telvodex.libresudoku.ui.components.NewUpdateContainerKt;
import com.telvodex.libresudoku.ui.home.HomeScreenLambda6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The new-version banner called with an explicit composer; HomeScreenLambda6 is its restart lambda. */
public final class ImageLoaders {
    private ImageLoaders() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void NewUpdateContainer(Function0<Unit> onDismiss, Function0<Unit> onDownload, Version currentVersion,
                                          Version newVersion, DownloadStatus downloadStatus, Modifier modifier,
                                          Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-2091338414);
        NewUpdateContainerKt.NewUpdateContainer(onDismiss, onDownload, currentVersion, newVersion, downloadStatus, modifier, c, changed);
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2) new HomeScreenLambda6(onDismiss, onDownload, currentVersion, newVersion, downloadStatus,
                    modifier, changed));
        }
    }
}
