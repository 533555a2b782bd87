/*
 * Exposes the board accent and line colours from ThemeSettingsManager as flows. Changes are stored
 * through setters that launch in viewModelScope.
 */
package com.telvodex.libresudoku.ui.settings.boardtheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import kotlinx.coroutines.launch

/** The board colours: accent (selection and highlights) and lines. */
class SettingsBoardThemeViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
) : ViewModel() {
    val accentColor = themeSettingsManager.boardAccentColor
    val lineColor = themeSettingsManager.boardLineColor

    /**
     * Writes run in the background, so the swatches and preview update only when the flows emit
     * the new value.
     */
    fun setAccentColor(value: Int) { viewModelScope.launch { themeSettingsManager.setBoardAccentColor(value) } }
    fun setLineColor(value: Int) { viewModelScope.launch { themeSettingsManager.setBoardLineColor(value) } }
}
