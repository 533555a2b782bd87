/*
 * Builds the app's object graph with Dagger and Hilt: one singleton component owns the database,
 * its data-access objects, the repositories and the settings stores, and hands out
 * activity-retained, activity and ViewModel components that reach back into it. Every dependency
 * is made by a SwitchingProvider whose integer id picks one branch of a when block, so objects are
 * created only when first asked for. Singleton providers are wrapped in DoubleCheck or SingleCheck
 * and keep the first instance, while ViewModel providers build a new object on each call. The
 * activity component publishes the set of injectable ViewModel class names, and the ViewModel
 * component maps the same names to their providers.
 */
package com.telvodex.libresudoku

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room

import com.telvodex.libresudoku.ui.app_crash.CrashActivity_GeneratedInjector
import com.telvodex.libresudoku.data.database.AppDatabase
import com.telvodex.libresudoku.data.database.Converters
import com.telvodex.libresudoku.data.database.dao.BoardDao_Impl
import com.telvodex.libresudoku.data.database.dao.FolderDao_Impl
import com.telvodex.libresudoku.data.database.dao.RecordDao_Impl
import com.telvodex.libresudoku.data.database.dao.SavedGameDao_Impl
import com.telvodex.libresudoku.data.database.repository.BoardRepositoryImpl
import com.telvodex.libresudoku.data.database.repository.DatabaseRepositoryImpl
import com.telvodex.libresudoku.data.database.repository.FolderRepositoryImpl
import com.telvodex.libresudoku.data.database.repository.RecordRepositoryImpl
import com.telvodex.libresudoku.data.database.repository.SavedGameRepositoryImpl
import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.data.datastore.ThemeSettingsManager
import com.telvodex.libresudoku.data.datastore.TipCardsDataStore
import com.telvodex.libresudoku.domain.repository.BoardRepository
import com.telvodex.libresudoku.domain.repository.FolderRepository
import com.telvodex.libresudoku.domain.repository.RecordRepository
import com.telvodex.libresudoku.domain.repository.SavedGameRepository
import com.telvodex.libresudoku.domain.usecase.board.GetBoardUseCase
import com.telvodex.libresudoku.domain.usecase.folder.GetFolderUseCase
import com.telvodex.libresudoku.domain.usecase.record.SaveRecordUseCase
import com.telvodex.libresudoku.ui.app_crash.CrashViewModel
import com.telvodex.libresudoku.ui.backup.BackupScreenViewModel
import com.telvodex.libresudoku.ui.create_edit_sudoku.CreateSudokuViewModel
import com.telvodex.libresudoku.ui.explore_folder.ExploreFolderViewModel
import com.telvodex.libresudoku.ui.folders.FoldersViewModel
import com.telvodex.libresudoku.ui.game.GameViewModel
import com.telvodex.libresudoku.ui.gameshistory.HistoryViewModel
import com.telvodex.libresudoku.ui.gameshistory.savedgame.SavedGameViewModel
import com.telvodex.libresudoku.ui.home.HomeViewModel
import com.telvodex.libresudoku.ui.import_from_file.ImportFromFileViewModel
import com.telvodex.libresudoku.ui.more.MoreViewModel
import com.telvodex.libresudoku.ui.onboarding.WelcomeViewModel
import com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintViewModel
import com.telvodex.libresudoku.ui.settings.appearance.SettingsAppearanceViewModel
import com.telvodex.libresudoku.ui.settings.assistance.SettingsAssistanceViewModel
import com.telvodex.libresudoku.ui.settings.autoupdate.AutoUpdateViewModel
import com.telvodex.libresudoku.ui.settings.boardtheme.SettingsBoardThemeViewModel
import com.telvodex.libresudoku.ui.settings.gameplay.SettingsGameplayViewModel
import com.telvodex.libresudoku.ui.settings.other.SettingsOtherViewModel
import com.telvodex.libresudoku.ui.statistics.StatisticsViewModel

import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint as ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck

import java.util.Collections

/**
 * Holds the nested component classes; lifetime goes from SingletonCImpl, through
 * ActivityRetainedCImpl, to ActivityCImpl, with ViewModelCImpl made beside them, and every inner
 * object keeps a reference to SingletonCImpl so its providers can reach shared singletons without
 * copying them.
 */
internal class DaggerLibreSudokuApp_HiltComponents_SingletonC {

    /**
     * Component for a single activity; it holds its parents and serves the entry points Hilt uses
     * to build ViewModels for MainActivity and CrashActivity.
     */
    class ActivityCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
    ) : MainActivity_GeneratedInjector, CrashActivity_GeneratedInjector, ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent {
        /**
         * Combines the ViewModel key set from getViewModelKeys() with a fresh ViewModel component
         * builder, so the default factory can tell Hilt ViewModels apart from others and create
         * them through ViewModelCImpl.
         */
        override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory =
            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())

        /**
         * Each call makes a new builder tied to this activity's singleton and retained components,
         * so every ViewModel component built from it shares those parents and their singletons.
         */
        override fun getViewModelComponentBuilder(): dagger.hilt.android.internal.builders.ViewModelComponentBuilder =
            ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

        /**
         * Lists the fully qualified names of every ViewModel class this graph can build; the value
         * is always true and only marks membership, and the names must match the keys in
         * ViewModelCImpl.getHiltViewModelMap() or the factory will find no provider for a listed
         * class.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            // Insertion order is kept by LinkedHashMap; the capacity is only a starting size and
            // the map grows to hold all entries.
            val values = LinkedHashMap<String, Boolean>(6)
            // One shared flag value for every entry, since only the presence of a name matters.
            val b = true
            values.put("com.telvodex.libresudoku.ui.settings.autoupdate.AutoUpdateViewModel", b)
            values.put("com.telvodex.libresudoku.ui.backup.BackupScreenViewModel", b)
            values.put("com.telvodex.libresudoku.ui.app_crash.CrashViewModel", b)
            values.put("com.telvodex.libresudoku.ui.create_edit_sudoku.CreateSudokuViewModel", b)
            values.put("com.telvodex.libresudoku.ui.explore_folder.ExploreFolderViewModel", b)
            values.put("com.telvodex.libresudoku.ui.folders.FoldersViewModel", b)
            values.put("com.telvodex.libresudoku.ui.game.GameViewModel", b)
            values.put("com.telvodex.libresudoku.ui.gameshistory.HistoryViewModel", b)
            values.put("com.telvodex.libresudoku.ui.home.HomeViewModel", b)
            values.put("com.telvodex.libresudoku.ui.import_from_file.ImportFromFileViewModel", b)
            values.put("com.telvodex.libresudoku.MainActivityViewModel", b)
            values.put("com.telvodex.libresudoku.ui.more.MoreViewModel", b)
            values.put("com.telvodex.libresudoku.ui.gameshistory.savedgame.SavedGameViewModel", b)
            values.put("com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintViewModel", b)
            values.put("com.telvodex.libresudoku.ui.settings.appearance.SettingsAppearanceViewModel", b)
            values.put("com.telvodex.libresudoku.ui.settings.assistance.SettingsAssistanceViewModel", b)
            values.put("com.telvodex.libresudoku.ui.settings.boardtheme.SettingsBoardThemeViewModel", b)
            values.put("com.telvodex.libresudoku.ui.settings.gameplay.SettingsGameplayViewModel", b)
            values.put("com.telvodex.libresudoku.ui.settings.other.SettingsOtherViewModel", b)
            values.put("com.telvodex.libresudoku.ui.statistics.StatisticsViewModel", b)
            values.put("com.telvodex.libresudoku.ui.onboarding.WelcomeViewModel", b)
            // The empty branch never runs with the entries above, but keeps the result read-only
            // in either case.
            val map: Map<String, Boolean> =
                if (values.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(values)
            // LazyClassKeyMap lets callers look entries up by Class while the map stores plain
            // names, so no ViewModel class has to be loaded just to build this map.
            return LazyClassKeyMap.of(map)
        }
    }

    /**
     * Component that outlives configuration changes of one activity; it owns the retained
     * lifecycle and builds activity components that share it.
     */
    class ActivityRetainedCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
    ) : ActivityComponentBuilderEntryPoint, ActivityRetainedLifecycleEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {
        /**
         * Passes this retained component in, so every activity component built here, for example
         * after a rotation, sees the same retained lifecycle.
         */
        override fun activityComponentBuilder(): dagger.hilt.android.internal.builders.ActivityComponentBuilder =
            ActivityCBuilder(singletonCImpl, this)

        /**
         * The provider is typed as Any, so the cast restores the lifecycle type; repeated calls
         * return the same object because of the DoubleCheck wrapper.
         */
        override fun getActivityRetainedLifecycle(): dagger.hilt.android.ActivityRetainedLifecycle =
            provideActivityRetainedLifecycleProvider.get() as dagger.hilt.android.ActivityRetainedLifecycle
        /**
         * Self reference kept under the name the other nested classes use for this component.
         */
        @JvmField val activityRetainedCImpl: ActivityRetainedCImpl = this

        /**
         * DoubleCheck stores the first result, so one RetainedLifecycleImpl exists per retained
         * component.
         */
        @JvmField val provideActivityRetainedLifecycleProvider: Provider<Any> =
            DoubleCheck.provider(SwitchingProvider())

        /**
         * Only one object is built here, so get() needs no id switch.
         */
        class SwitchingProvider : Provider<Any> {
            override fun get(): Any {
                return RetainedLifecycleImpl()
            }
        }
    }

    /**
     * Root component living as long as the application; it owns every shared singleton provider
     * and the modules they read the context from.
     */
    class SingletonCImpl(
        @JvmField val appModule: Converters,
        @JvmField val applicationContextModule: ApplicationContextModule,
    ) : LibreSudokuApp_GeneratedInjector, ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * Each call returns a new retained-component builder bound to this singleton component, so
         * all retained components share its providers.
         */
        override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
            ActivityRetainedCBuilder(this)
        /**
         * Self reference kept under the name the SwitchingProvider branches use for this
         * component.
         */
        @JvmField val singletonCImpl: SingletonCImpl = this

        /**
         * The fields below are assigned only in init, and each one is read by
         * SwitchingProvider.get() through singletonCImpl, so none may be read before construction
         * ends.
         */
        @JvmField val provideAppSettingsManagerProvider: Provider<Any>

        @JvmField val provideAppDatabaseProvider: Provider<Any>

        /**
         * Holds the board DAO taken from the database; the board repository branch reads it.
         */
        @JvmField val provideBoardDaoProvider: Provider<Any>

        @JvmField val provideBoardRepositoryProvider: Provider<Any>

        @JvmField val provideFolderDaoProvider: Provider<Any>

        @JvmField val provideFolderRepositoryProvider: Provider<Any>

        @JvmField val provideRecordDaoProvider: Provider<Any>

        @JvmField val provideRecordRepositoryProvider: Provider<Any>

        @JvmField val provideSavedGameDaoProvider: Provider<Any>

        @JvmField val provideSavedGameRepositoryProvider: Provider<Any>

        @JvmField val provideThemeSettingsManagerProvider: Provider<Any>

        /**
         * Wrapped in SingleCheck rather than DoubleCheck, unlike the other fields here.
         */
        @JvmField val backupWorker_AssistedFactoryProvider: Provider<Any>

        /**
         * Wraps the whole database for the backup screen, reusing the same database instance as
         * the DAOs.
         */
        @JvmField val provideDatabaseRepositoryProvider: Provider<Any>

        /**
         * Shared tip-card store, read by the Settings Other and Statistics ViewModels.
         */
        @JvmField val tipCardsDataStoreProvider: Provider<Any>

        init {
            // Each id selects the matching branch of SwitchingProvider.get()
            provideAppSettingsManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 1))
            // Ids do not follow field order: a repository uses a lower id than its DAO, and the
            // DAOs use a lower id than the database, so reading the branch for an id is the way to
            // find what a field yields.
            provideAppDatabaseProvider = DoubleCheck.provider(SwitchingProvider(this, 4))
            // Order of assignment has no effect on dependencies, because DoubleCheck.provider()
            // only wraps the provider; nothing is created until get() is called after init
            // finishes.
            provideBoardDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 3))
            provideBoardRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 2))
            provideFolderDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 6))
            provideFolderRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 5))
            provideRecordDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 8))
            provideRecordRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 7))
            provideSavedGameDaoProvider = DoubleCheck.provider(SwitchingProvider(this, 10))
            provideSavedGameRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 9))
            provideThemeSettingsManagerProvider = DoubleCheck.provider(SwitchingProvider(this, 11))
            val provider = SwitchingProvider(this, 0)
            // SingleCheck does not lock, so if two threads ask at the same moment before a value
            // is stored, both may run the wrapped provider.
            val check = SingleCheck.provider(provider)
            // The SingleCheck calls the wrapped provider on the first get() and stores the result.
            backupWorker_AssistedFactoryProvider = check
            // Reuses the database singleton through provideAppDatabaseProvider, so backup code and
            // the DAOs work on one database object.
            provideDatabaseRepositoryProvider = DoubleCheck.provider(SwitchingProvider(this, 12))
            tipCardsDataStoreProvider = DoubleCheck.provider(SwitchingProvider(this, 13))
        }

        /**
         * Builds a single singleton-scoped object chosen by id; the DoubleCheck or SingleCheck
         * around it makes sure later calls reuse the stored value instead of coming back here.
         */
        class SwitchingProvider(
            @JvmField val singletonCImpl: SingletonCImpl,
            @JvmField val id: Int,
        ) : Provider<Any> {
            /**
             * Dependencies are pulled from the other providers inside each branch, so a chain runs
             * only on first use. Example: the first get() for id 2 asks id 3 for the board DAO, id
             * 3 asks id 4 for the database, id 4 builds it, and the stored DAO and repository are
             * then reused.
             */
            override fun get(): Any {
                return when (id) {
                    0 -> {
                        // Assisted factory handed out by backupWorker_AssistedFactoryProvider
                        object {}
                    }
                    // Builds the app settings store from the application context held by
                    // ApplicationContextModule.
                    1 -> {
                        val app = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        // Throws if the context provider returned null, so a missing context fails
                        // here instead of later inside the settings store.
                        Preconditions.checkNotNullFromProvides(app)
                        AppSettingsManager(app)
                    }
                    // The DAO comes from its own provider, so the repository and any other reader
                    // share one DAO instance.
                    2 -> {
                        BoardRepositoryImpl(singletonCImpl.provideBoardDaoProvider.get() as BoardDao_Impl)
                    }
                    // Board DAO taken from the shared database, so all board access goes through
                    // that one database object.
                    3 -> {
                        val database = singletonCImpl.provideAppDatabaseProvider.get() as AppDatabase
                        val boardDao = database.boardDao()
                        Preconditions.checkNotNullFromProvides(boardDao)
                        boardDao
                    }
                    // Builds the Room database; it is reached from the DAO branches, id 12 and the
                    // Settings Other ViewModel.
                    4 -> {
                        // Contexts.getApplication turns the stored context into the Application,
                        // so the database is tied to the application context and not to any
                        // activity.
                        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
                        Preconditions.checkNotNullFromProvides(application)
                        // AppDatabase.INSTANCE is checked first, so a database already stored
                        // there is reused and Room builds a new one only when it is null; the file
                        // name stays main_database either way.
                        if (AppDatabase.INSTANCE == null) {
                            AppDatabase.INSTANCE = Room.databaseBuilder(application, AppDatabase::class.java,
                                "main_database").build()
                        }
                        // Returns whatever INSTANCE holds after the check, so this branch and any
                        // other reader of INSTANCE see the same object.
                        AppDatabase.INSTANCE as AppDatabase
                    }
                    // Folder repository built on the shared folder DAO from id 6.
                    5 -> {
                        FolderRepositoryImpl(singletonCImpl.provideFolderDaoProvider.get() as FolderDao_Impl)
                    }
                    // Folder DAO taken from the shared database, like ids 3, 8 and 10.
                    6 -> {
                        val database = singletonCImpl.provideAppDatabaseProvider.get() as AppDatabase
                        val folderDao = database.folderDao()
                        Preconditions.checkNotNullFromProvides(folderDao)
                        folderDao
                    }
                    // Record repository built on the shared record DAO from id 8.
                    7 -> {
                        RecordRepositoryImpl(singletonCImpl.provideRecordDaoProvider.get() as RecordDao_Impl)
                    }
                    8 -> {
                        val database = singletonCImpl.provideAppDatabaseProvider.get() as AppDatabase
                        val recordDao = database.recordDao()
                        Preconditions.checkNotNullFromProvides(recordDao)
                        recordDao
                    }
                    // Saved-game repository built on the shared saved-game DAO from id 10.
                    9 -> {
                        SavedGameRepositoryImpl(singletonCImpl.provideSavedGameDaoProvider.get() as SavedGameDao_Impl)
                    }
                    10 -> {
                        val database = singletonCImpl.provideAppDatabaseProvider.get() as AppDatabase
                        val savedGameDao = database.savedGameDao()
                        Preconditions.checkNotNullFromProvides(savedGameDao)
                        savedGameDao
                    }
                    // Theme settings store, made from the same application context as the app
                    // settings store in id 1.
                    11 -> {
                        val app = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(app)
                        ThemeSettingsManager(app)
                    }
                    // Gets the database from id 4, so backups act on the same instance the
                    // repositories use.
                    12 -> {
                        DatabaseRepositoryImpl(singletonCImpl.provideAppDatabaseProvider.get() as AppDatabase)
                    }
                    // Tip-card store made from the application context, the same way as ids 1 and
                    // 11.
                    13 -> {
                        val app = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                        Preconditions.checkNotNullFromProvides(app)
                        TipCardsDataStore(app)
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }

    /**
     * Component for one ViewModel; it carries the SavedStateHandle of that ViewModel, so
     * ViewModels that take a handle get the one Hilt created for them.
     */
    class ViewModelCImpl(
        @JvmField val singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl,
        @JvmField val savedStateHandle: SavedStateHandle,
    ) : ViewModelFactoriesEntryPoint, GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
        /** The provider fields below, keyed by the same class names as getViewModelKeys(). */
        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<androidx.lifecycle.ViewModel>> =
            LazyClassKeyMap.of(mapOf(
                "com.telvodex.libresudoku.ui.settings.autoupdate.AutoUpdateViewModel" to autoUpdateViewModelProvider,
                "com.telvodex.libresudoku.ui.backup.BackupScreenViewModel" to backupScreenViewModelProvider,
                "com.telvodex.libresudoku.ui.app_crash.CrashViewModel" to crashViewModelProvider,
                "com.telvodex.libresudoku.ui.create_edit_sudoku.CreateSudokuViewModel" to createSudokuViewModelProvider,
                "com.telvodex.libresudoku.ui.explore_folder.ExploreFolderViewModel" to exploreFolderViewModelProvider,
                "com.telvodex.libresudoku.ui.folders.FoldersViewModel" to foldersViewModelProvider,
                "com.telvodex.libresudoku.ui.game.GameViewModel" to gameViewModelProvider,
                "com.telvodex.libresudoku.ui.gameshistory.HistoryViewModel" to historyViewModelProvider,
                "com.telvodex.libresudoku.ui.home.HomeViewModel" to homeViewModelProvider,
                "com.telvodex.libresudoku.ui.import_from_file.ImportFromFileViewModel" to importFromFileViewModelProvider,
                "com.telvodex.libresudoku.MainActivityViewModel" to mainActivityViewModelProvider,
                "com.telvodex.libresudoku.ui.more.MoreViewModel" to moreViewModelProvider,
                "com.telvodex.libresudoku.ui.gameshistory.savedgame.SavedGameViewModel" to savedGameViewModelProvider,
                "com.telvodex.libresudoku.ui.settings.advanced_hint.SettingsAdvancedHintViewModel" to settingsAdvancedHintViewModelProvider,
                "com.telvodex.libresudoku.ui.settings.appearance.SettingsAppearanceViewModel" to settingsAppearanceViewModelProvider,
                "com.telvodex.libresudoku.ui.settings.assistance.SettingsAssistanceViewModel" to settingsAssistanceViewModelProvider,
                "com.telvodex.libresudoku.ui.settings.boardtheme.SettingsBoardThemeViewModel" to settingsBoardThemeViewModelProvider,
                "com.telvodex.libresudoku.ui.settings.gameplay.SettingsGameplayViewModel" to settingsGameplayViewModelProvider,
                "com.telvodex.libresudoku.ui.settings.other.SettingsOtherViewModel" to settingsOtherViewModelProvider,
                "com.telvodex.libresudoku.ui.statistics.StatisticsViewModel" to statisticsViewModelProvider,
                "com.telvodex.libresudoku.ui.onboarding.WelcomeViewModel" to welcomeViewModelProvider,
            )) as Map<Class<*>, javax.inject.Provider<androidx.lifecycle.ViewModel>>

        /**
         * No ViewModel here takes assisted arguments, so the assisted map is empty and every
         * ViewModel is built from getHiltViewModelMap().
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

        /**
         * Each ViewModel provider below is a plain SwitchingProvider with no caching wrapper, so
         * every get() builds a new ViewModel; the ids 0 to 20 follow the alphabetical order of the
         * map keys.
         */
        @JvmField val autoUpdateViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 0)

        @JvmField val backupScreenViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 1)

        @JvmField val crashViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 2)

        @JvmField val createSudokuViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 3)

        @JvmField val exploreFolderViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 4)

        @JvmField val foldersViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 5)

        @JvmField val gameViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 6)

        @JvmField val historyViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 7)

        @JvmField val homeViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 8)

        @JvmField val importFromFileViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 9)

        @JvmField val mainActivityViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 10)

        @JvmField val moreViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 11)

        @JvmField val savedGameViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 12)

        @JvmField val settingsAdvancedHintViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 13)

        @JvmField val settingsAppearanceViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 14)

        @JvmField val settingsAssistanceViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 15)

        @JvmField val settingsBoardThemeViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 16)

        @JvmField val settingsGameplayViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 17)

        @JvmField val settingsOtherViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 18)

        @JvmField val statisticsViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 19)

        @JvmField val welcomeViewModelProvider: SwitchingProvider = SwitchingProvider(singletonCImpl, this, 20)

        /**
         * Builds one ViewModel per call, chosen by id; shared dependencies come from
         * singletonCImpl providers, while use-case objects are made fresh on each call.
         */
        class SwitchingProvider(
            @JvmField val singletonCImpl: SingletonCImpl,
            @JvmField val viewModelCImpl: ViewModelCImpl,
            @JvmField val id: Int,
        ) : Provider<Any> {
            // All repositories and settings stores come from DoubleCheck providers, so two
            // ViewModels built here share the same instances, for example one AppSettingsManager
            // for every screen.
            override fun get(): Any {
                return when (id) {
                    0 -> {
                        // Needs only app settings; the first call here also creates the settings
                        // store through singleton id 1.
                        AutoUpdateViewModel(singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    1 -> {
                        // Takes every repository and both settings stores, so building it forces
                        // the database, all four DAOs and their repositories to exist.
                        BackupScreenViewModel(
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager,
                            singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager,
                            singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository,
                            singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository,
                            singletonCImpl.provideRecordRepositoryProvider.get() as RecordRepository,
                            singletonCImpl.provideSavedGameRepositoryProvider.get() as SavedGameRepository,
                            singletonCImpl.provideDatabaseRepositoryProvider.get() as DatabaseRepositoryImpl)
                    }
                    2 -> {
                        // Theme settings are fetched before app settings but passed in the
                        // opposite order; since both are stored singletons, the order of the two
                        // get() calls does not change which objects arrive.
                        val themeSettingsManager = singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager
                        val appSettingsManager = singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager
                        CrashViewModel(appSettingsManager, themeSettingsManager)
                    }
                    3 -> {
                        // Three GetBoardUseCase objects are made over the same board repository,
                        // each with its own integer second argument, passed as it stands.
                        CreateSudokuViewModel(
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager,
                            singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager,
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 0),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 7),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 6),
                            viewModelCImpl.savedStateHandle)
                    }
                    4 -> {
                        // Receives two GetFolderUseCase and six GetBoardUseCase objects, all new
                        // for this call but sharing the stored folder and board repositories.
                        ExploreFolderViewModel(
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 0),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 4),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 7),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 1),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 2),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 3),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 6),
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 3),
                            viewModelCImpl.savedStateHandle)
                    }
                    5 -> {
                        // Receives six GetFolderUseCase objects and one GetBoardUseCase, each
                        // built for this call over the stored repositories.
                        FoldersViewModel(
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 3),
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 5),
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 6),
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 2),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 5),
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 1),
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 4))
                    }
                    6 -> {
                        // Mixes stored singletons with objects made per call: the two board use
                        // cases and the SaveRecordUseCase are new, but the record repository
                        // inside SaveRecordUseCase is the same one passed third.
                        GameViewModel(
                            singletonCImpl.provideSavedGameRepositoryProvider.get() as SavedGameRepository,
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager,
                            singletonCImpl.provideRecordRepositoryProvider.get() as RecordRepository,
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 7),
                            GetBoardUseCase(viewModelCImpl.singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository, 0),
                            singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager,
                            viewModelCImpl.savedStateHandle,
                            SaveRecordUseCase(viewModelCImpl.singletonCImpl.provideRecordRepositoryProvider.get() as RecordRepository))
                    }
                    7 -> {
                        // Reads saved games and app settings only, both shared singletons.
                        HistoryViewModel(
                            singletonCImpl.provideSavedGameRepositoryProvider.get() as SavedGameRepository,
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    8 -> {
                        // Uses the board and saved-game repositories directly instead of through
                        // use cases.
                        HomeViewModel(
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager,
                            singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository,
                            singletonCImpl.provideSavedGameRepositoryProvider.get() as SavedGameRepository)
                    }
                    9 -> {
                        // Folder access goes through a use case, while boards go straight to the
                        // shared repository; the handle carries this screen's saved state.
                        ImportFromFileViewModel(
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 5),
                            singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository,
                            viewModelCImpl.savedStateHandle)
                    }
                    10 -> {
                        // Same two dependencies as the crash screen in id 2, fetched in the same
                        // order.
                        val themeSettingsManager = singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager
                        val appSettingsManager = singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager
                        MainActivityViewModel(appSettingsManager, themeSettingsManager)
                    }
                    11 -> {
                        // Only the shared app settings store.
                        MoreViewModel(singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    12 -> {
                        // Combines board and saved-game repositories, one new folder use case,
                        // both settings stores and the saved-state handle.
                        SavedGameViewModel(
                            singletonCImpl.provideBoardRepositoryProvider.get() as BoardRepository,
                            singletonCImpl.provideSavedGameRepositoryProvider.get() as SavedGameRepository,
                            GetFolderUseCase(viewModelCImpl.singletonCImpl.provideFolderRepositoryProvider.get() as FolderRepository, 0),
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager,
                            singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager,
                            viewModelCImpl.savedStateHandle)
                    }
                    13 -> {
                        // Only the shared app settings store, as in ids 0, 11, 15, 17 and 20.
                        SettingsAdvancedHintViewModel(singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    14 -> {
                        // Same theme-then-app fetch order as ids 2 and 10.
                        val themeSettingsManager = singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager
                        val appSettingsManager = singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager
                        SettingsAppearanceViewModel(appSettingsManager, themeSettingsManager)
                    }
                    15 -> {
                        SettingsAssistanceViewModel(singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    16 -> {
                        // Fetches the two settings stores like id 14; they are shared, so this
                        // screen and the appearance screen change the same objects.
                        val themeSettingsManager = singletonCImpl.provideThemeSettingsManagerProvider.get() as ThemeSettingsManager
                        val appSettingsManager = singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager
                        SettingsBoardThemeViewModel(appSettingsManager, themeSettingsManager)
                    }
                    17 -> {
                        SettingsGameplayViewModel(singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    18 -> {
                        // Takes the database object itself from id 4, not a repository, along with
                        // app settings and the tip-card store.
                        SettingsOtherViewModel(
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager,
                            singletonCImpl.tipCardsDataStoreProvider.get() as TipCardsDataStore,
                            singletonCImpl.provideAppDatabaseProvider.get() as AppDatabase)
                    }
                    19 -> {
                        // Uses the record and saved-game repositories with the tip-card store and
                        // app settings, all shared singletons.
                        StatisticsViewModel(
                            singletonCImpl.provideRecordRepositoryProvider.get() as RecordRepository,
                            singletonCImpl.tipCardsDataStoreProvider.get() as TipCardsDataStore,
                            singletonCImpl.provideSavedGameRepositoryProvider.get() as SavedGameRepository,
                            singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    20 -> {
                        // Only the shared app settings store; the first get() creates it if no
                        // other screen has.
                        WelcomeViewModel(singletonCImpl.provideAppSettingsManagerProvider.get() as AppSettingsManager)
                    }
                    else -> throw AssertionError(id)
                }
            }
        }
    }
}
