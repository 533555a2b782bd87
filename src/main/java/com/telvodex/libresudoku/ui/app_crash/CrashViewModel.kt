/*
 * A member-less ViewModel that keeps the app and theme settings managers as private constructor
 * properties.
 */
package com.telvodex.libresudoku.ui.app_crash

import androidx.lifecycle.ViewModel
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager

class CrashViewModel(
    private val appSettingsManager: AppSettingsManager,
    private val themeSettingsManager: ThemeSettingsManager,
) : ViewModel()
