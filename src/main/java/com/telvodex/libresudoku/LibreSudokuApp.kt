package com.telvodex.libresudoku

import android.app.Application
import com.telvodex.libresudoku.data.database.Converters
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The application; it holds the singleton component that the activities and view models use. */
class LibreSudokuApp : Hilt_LibreSudokuApp()

/** What Hilt's plugin would generate for the application: the singleton component's holder. */
abstract class Hilt_LibreSudokuApp : Application(), GeneratedComponentManagerHolder {
    /**
     * The manager builds the singleton component from this lambda on the first
     * generatedComponent() call and returns that same instance afterwards, so every activity
     * shares it.
     */
    private val componentManager = ApplicationComponentManager {
        DaggerLibreSudokuApp_HiltComponents_SingletonC.SingletonCImpl(Converters(0), ApplicationContextModule(this))
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
