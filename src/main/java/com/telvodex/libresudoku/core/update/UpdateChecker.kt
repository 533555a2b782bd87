package com.telvodex.libresudoku.core.update

import com.telvodex.libresudoku.data.datastore.AppSettingsManager
import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The release server's client: `GET {baseUrl}/releases` gives `[{"tag", "channel": "stable" | "beta",
 * "notes", "page", "file"}]`. The stable channel sees stable releases only, the beta channel both.
 */
object UpdateChecker {
    /** The newest release of [channel] if newer than [currentVersion], else null; throws if the server fails. */
    suspend fun check(channel: UpdateChannel, baseUrl: String, currentVersion: Version): Version? {
        // Disabled returns null without touching the network.
        if (channel == UpdateChannel.Disabled) return null
        val releases = withContext(Dispatchers.IO) {
            // Trailing slashes are trimmed, so "host/" and "host" both give "host/releases". The
            // whole body is read into memory.
            JSONArray(open(baseUrl.trimEnd('/') + "/releases").inputStream.use { it.readBytes().decodeToString() })
        }
        // tag and file are required, and a missing one throws JSONException. notes and page
        // default to empty strings.
        return (0 until releases.length()).map { releases.getJSONObject(it) }
            .filter { channel == UpdateChannel.Beta || it.getString("channel") == "stable" }
            .map { Version(it.getString("tag"), it.optString("notes"), it.optString("page"), it.getString("file")) }
            .maxOrNull()
            ?.takeIf { it > currentVersion }
    }

    /** Downloads the file of [version] into [dir], telling each step to [onStatus]. */
    suspend fun download(version: Version, dir: File, onStatus: (DownloadStatus) -> Unit) = withContext(Dispatchers.IO) {
        // This status is sent before connecting, so progress shows at once.
        onStatus(DownloadStatus.Downloading(0f))
        try {
            // open throws IOException on a reply other than 200, which ends as Failed.
            val connection = open(version.file)
            // The length is -1 when the server sends none; progress then stays at 0 until Done.
            val size = connection.contentLengthLong
            // The file is named after the last segment of the URL and replaces an earlier file of
            // that name.
            val file = File(dir.apply { mkdirs() }, version.file.substringAfterLast('/'))
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var done = 0L
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        done += count
                        // For example, 2 MB done of 8 MB gives 0.25.
                        if (size > 0) onStatus(DownloadStatus.Downloading(done.toFloat() / size))
                    }
                }
            }
            onStatus(DownloadStatus.Done(file))
        } catch (e: IOException) {
            // Only IOException becomes Failed; other exceptions, cancellation included, propagate.
            onStatus(DownloadStatus.Failed)
        }
    }

    /**
     * Reading responseCode sends the request and waits, bounded by the timeouts below.
     */
    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        // These are milliseconds, i.e. 10 s to connect and 10 s between reads.
        connectTimeout = 10_000
        readTimeout = 10_000
        if (responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP $responseCode from $url")
    }
}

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
 * The update check of a screen or view model: checks when the channel or base URL setting changes
 * and on [retry]. With [hideDismissed] (home) a dismissed release counts as up to date.
 */
class UpdateState(private val settings: AppSettingsManager, private val scope: CoroutineScope, private val hideDismissed: Boolean = false) {
    /**
     * retry bumps this, so combine emits again with unchanged settings and the check reruns.
     */
    private val retries = MutableStateFlow(0)
    private val current = Version(settings.appVersion)
    val result = MutableStateFlow<UpdateResult>(UpdateResult.Checking)
    val downloadStatus = MutableStateFlow<DownloadStatus>(DownloadStatus.NotStarted)

    init {
        scope.launch {
            // distinctUntilChanged keeps repeated equal setting values from restarting a running
            // check.
            combine(settings.autoUpdateChannel.distinctUntilChanged(), settings.releaseBaseUrl.distinctUntilChanged(), retries) { channel, url, _ ->
                channel to url
            }.collectLatest { (channel, url) ->
                result.value = check(channel, url)
                // A new result resets the status of any earlier download.
                downloadStatus.value = DownloadStatus.NotStarted
            }
        }
    }

    private suspend fun check(channel: UpdateChannel, baseUrl: String): UpdateResult {
        // Off is returned without passing through Checking, so a disabled channel never shows as
        // checking.
        if (channel == UpdateChannel.Disabled) return UpdateResult.Off
        result.value = UpdateResult.Checking
        return try {
            val newest = UpdateChecker.check(channel, baseUrl, current)
            // && binds tighter than ||, so a dismissed release counts as up to date only with
            // hideDismissed. The dismissed name is read at check time.
            if (newest == null || hideDismissed && newest.name == settings.dismissedUpdate.first()) UpdateResult.UpToDate(current)
            else UpdateResult.Available(current, newest)
        } catch (e: CancellationException) {
            // Rethrown so that collectLatest and scope cancellation stop the check rather than
            // reporting Failed.
            throw e
        } catch (e: Exception) {
            // message may be null; then the exception's toString is shown.
            UpdateResult.Failed(e.message ?: e.toString())
        }
    }

    fun retry() {
        retries.value++
    }

    /** Downloads the available release into [dir], then hands the file to [install]. */
    fun download(dir: File, install: (File) -> Unit) {
        // Nothing happens unless a release is available.
        val available = result.value as? UpdateResult.Available ?: return
        // A call while a download is running starts nothing new.
        if (downloadStatus.value !is DownloadStatus.Downloading) {
            scope.launch {
                // download returns after its last status, so install runs only if that status is
                // Done.
                UpdateChecker.download(available.newVersion, dir) { downloadStatus.value = it }
                (downloadStatus.value as? DownloadStatus.Done)?.let { install(it.file) }
            }
        }
    }

    /** Hides the available release and remembers it, so that home does not offer it again. */
    fun dismiss() {
        val available = result.value as? UpdateResult.Available ?: return
        // The result changes at once, before the dismissed name is saved.
        result.value = UpdateResult.UpToDate(current)
        scope.launch { settings.setDismissedUpdate(available.newVersion.name) }
    }
}
