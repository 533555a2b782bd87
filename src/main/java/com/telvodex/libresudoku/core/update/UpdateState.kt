package com.telvodex.libresudoku.core.update

import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File

/** The outcome of an update check. */
sealed interface UpdateResult {
    /** The update channel is off. */
    data object Off : UpdateResult
    data object Checking : UpdateResult
    data class UpToDate(val current: Version) : UpdateResult
    data class Available(val current: Version, val newVersion: Version) : UpdateResult
    data class Failed(val reason: String) : UpdateResult
}

/**
 * The update check as a screen or view model holds it: checks whenever the channel or the release
 * base URL setting changes and on [retry], and downloads the release found. With [hideDismissed]
 * (home's banner) a release the user dismissed counts as up to date.
 */
class UpdateState(
    private val settings: AppSettingsManager,
    private val scope: CoroutineScope,
    private val hideDismissed: Boolean = false,
) {
    private val retries = MutableStateFlow(0)
    private val _result = MutableStateFlow<UpdateResult>(UpdateResult.Checking)
    private val _downloadStatus = MutableStateFlow<DownloadStatus>(DownloadStatus.NotStarted)
    val result: StateFlow<UpdateResult> = _result
    val downloadStatus: StateFlow<DownloadStatus> = _downloadStatus
    private val current = Version(settings.appVersion)

    init {
        scope.launch {
            combine(
                settings.autoUpdateChannel.distinctUntilChanged(),
                settings.releaseBaseUrl.distinctUntilChanged(),
                retries,
            ) { channel, baseUrl, _ -> channel to baseUrl }
                .collectLatest { (channel, baseUrl) -> _result.value = check(channel, baseUrl) }
        }
    }

    private suspend fun check(channel: UpdateChannel, baseUrl: String): UpdateResult {
        if (channel == UpdateChannel.Disabled) return UpdateResult.Off
        _result.value = UpdateResult.Checking
        return try {
            val newest = UpdateChecker.check(channel, baseUrl, current)
            if (newest == null || hideDismissed && newest.name == settings.dismissedUpdate.first()) {
                UpdateResult.UpToDate(current)
            } else {
                UpdateResult.Available(current, newest)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UpdateResult.Failed(e.message ?: e.toString())
        }
    }

    /** Checks again (after a failure). */
    fun retry() {
        retries.value++
    }

    /** Downloads the available release into [dir] (e.g. the cache directory); installing it is the device's work. */
    fun download(dir: File) {
        val available = _result.value as? UpdateResult.Available ?: return
        if (_downloadStatus.value is DownloadStatus.Downloading) return
        scope.launch { UpdateChecker.download(available.newVersion, dir) { _downloadStatus.value = it } }
    }

    /** Hides the available release and remembers it, so the home banner does not offer it again. */
    fun dismiss() {
        val available = _result.value as? UpdateResult.Available ?: return
        _result.value = UpdateResult.UpToDate(current)
        scope.launch { settings.setDismissedUpdate(available.newVersion.name) }
    }
}
