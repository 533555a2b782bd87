package com.telvodex.libresudoku

import android.app.Activity
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.LazyClassKeyMap
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.ActivityCImpl
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.ActivityRetainedCImpl
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.SingletonCImpl
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.ViewModelCImpl

// The parts of the Hilt component that the code generator would write beside it.

interface MainActivity_GeneratedInjector

interface LibreSudokuApp_GeneratedInjector

/** The application context module: holds the application the singleton component builds with. */
class `Hilt_LibreSudokuApp$1`(@JvmField val `this$0`: Context)

internal class ActivityRetainedCBuilder(private val singletonCImpl: SingletonCImpl) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
    override fun build() = ActivityRetainedCImpl(singletonCImpl)
}

internal class ActivityCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
) : ActivityComponentBuilder {
    override fun activity(activity: Activity) = this
    override fun build() = ActivityCImpl(singletonCImpl, activityRetainedCImpl)
}

internal class ViewModelCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
    override fun build() = ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
}

/** The view model classes in the order of the view model component's provider ids. */
internal val HILT_VIEW_MODEL_NAMES = listOf(
    "com.telvodex.libresudoku.ui.settings.autoupdate.AutoUpdateViewModel",
    "com.telvodex.libresudoku.ui.backup.BackupScreenViewModel",
    "com.telvodex.libresudoku.ui.app_crash.CrashViewModel",
    "com.telvodex.libresudoku.ui.create_edit_sudoku.CreateSudokuViewModel",
    "com.telvodex.libresudoku.ui.explore_folder.ExploreFolderViewModel",
    "com.telvodex.libresudoku.ui.folders.FoldersViewModel",
    "com.telvodex.libresudoku.ui.game.GameViewModel",
    "com.telvodex.libresudoku.ui.gameshistory.HistoryViewModel",
    "com.telvodex.libresudoku.ui.home.HomeViewModel",
    "com.telvodex.libresudoku.ui.import_from_file.ImportFromFileViewModel",
    "com.telvodex.libresudoku.MainActivityViewModel",
    "com.telvodex.libresudoku.ui.more.MoreViewModel",
    "com.telvodex.libresudoku.ui.gameshistory.savedgame.SavedGameViewModel",
    "com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintViewModel",
    "com.telvodex.libresudoku.ui.settings.appearance.SettingsAppearanceViewModel",
    "com.telvodex.libresudoku.ui.settings.assistance.SettingsAssistanceViewModel",
    "com.telvodex.libresudoku.ui.settings.boardtheme.SettingsBoardThemeViewModel",
    "com.telvodex.libresudoku.ui.settings.gameplay.SettingsGameplayViewModel",
    "com.telvodex.libresudoku.ui.settings.other.SettingsOtherViewModel",
    "com.telvodex.libresudoku.ui.statistics.StatisticsViewModel",
    "com.telvodex.libresudoku.ui.onboarding.WelcomeViewModel",
)

@Suppress("UNCHECKED_CAST")
internal fun hiltViewModelMap(component: ViewModelCImpl): Map<Class<*>, javax.inject.Provider<ViewModel>> =
    LazyClassKeyMap.of(
        HILT_VIEW_MODEL_NAMES.withIndex().associate { (id, name) ->
            name to (ViewModelCImpl.SwitchingProvider(component.singletonCImpl, component, id) as javax.inject.Provider<ViewModel>)
        }
    )
