/*
 * Exposes three appearance settings as flows: the theme mode and theme colour from
 * ThemeSettingsManager, and the date format from AppSettingsManager. Each setter launches its
 * write in viewModelScope and returns at once.
 */
package com.telvodex.libresudoku.ui.settings.appearance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import kotlinx.coroutines.launch

/** The appearance settings: light / dark theme, the theme colour and the date format. */
class SettingsAppearanceViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
) : ViewModel() {
    val darkTheme = themeSettingsManager.darkTheme
    val themeColor = themeSettingsManager.themeColor
    val dateFormat = appSettingsManager.dateFormat

    /**
     * A write is cancelled if the view model is cleared before it finishes. The new value reaches
     * the screen only through the flows above, not from the setter.
     */
    fun setDarkTheme(value: Int) { viewModelScope.launch { themeSettingsManager.setDarkTheme(value) } }
    fun setThemeColor(value: Int) { viewModelScope.launch { themeSettingsManager.setThemeColor(value) } }
    fun setDateFormat(value: String) { viewModelScope.launch { appSettingsManager.setDateFormat(value) } }
}
