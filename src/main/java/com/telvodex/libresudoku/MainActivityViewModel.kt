package com.telvodex.libresudoku

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager

/** What the activity needs before it shows a screen: the theme and whether this is the first launch. */
class MainActivityViewModel(
    appSettingsManager: AppSettingsManager,
    themeSettingsManager: ThemeSettingsManager,
) : ViewModel() {
    /**
     * The flows are passed through unchanged; the activity collects them and supplies its own
     * initial values.
     */
    val firstLaunch = appSettingsManager.firstLaunch
    val darkTheme = themeSettingsManager.darkTheme
    val themeColor = themeSettingsManager.themeColor
}
