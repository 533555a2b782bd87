/*
 * Builds the activity-retained, activity and view-model components for the Hilt runtime. Each
 * builder passes on the parent component instances it was created with. The setters return the
 * builder itself, so calls chain. The holder, activity and lifecycle passed in are dropped; only
 * the view model's SavedStateHandle reaches the component that build makes.
 */
package com.telvodex.libresudoku

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.ActivityCImpl
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.ActivityRetainedCImpl
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.SingletonCImpl
import com.telvodex.libresudoku.DaggerLibreSudokuApp_HiltComponents_SingletonC.ViewModelCImpl

// The parts of the Hilt component that the code generator would write beside it.

interface MainActivity_GeneratedInjector

interface LibreSudokuApp_GeneratedInjector

internal class ActivityRetainedCBuilder(private val singletonCImpl: SingletonCImpl) : ActivityRetainedComponentBuilder {
    /**
     * The holder is not kept, so each retained component built here gets only the singleton
     * component.
     */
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
    /**
     * savedStateHandle must be called before build, or the !! throws a NullPointerException. Each
     * build makes a new component from the same two parents.
     */
    override fun build() = ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
}
