package com.telvodex.libresudoku.ui.settings.autoupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.SingletonCImpl
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The app's settings manager from the application's singleton component, as a Hilt entry point
 * reaches it: the update screen needs the release settings that its view model does not expose.
 */
@Composable
fun rememberAppSettingsManager(): AppSettingsManager {
    val application = LocalContext.current.applicationContext
    return remember(application) {
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as SingletonCImpl
        component.provideAppSettingsManagerProvider.get() as AppSettingsManager
    }
}
