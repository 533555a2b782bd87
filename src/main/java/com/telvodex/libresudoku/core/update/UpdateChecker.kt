package com.telvodex.libresudoku.core.update

import com.telvodex.libresudoku.ui.settings.autoupdate.UpdateChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The client of the release server. `GET {baseUrl}/releases` answers a JSON array of
 * `{"tag": "1.2.0", "channel": "stable" | "beta", "notes": "…", "page": "<url>", "file": "<url>"}`;
 * the file address serves the release's bytes. The stable channel sees stable releases only, the
 * beta channel both.
 */
object UpdateChecker {
    /**
     * The newest release of [channel] when it is newer than [currentVersion], else null (always
     * null when the channel is off). Throws an [IOException] or a JSON error when the server
     * cannot be read.
     */
    suspend fun check(channel: UpdateChannel, baseUrl: String, currentVersion: Version): Version? {
        if (channel == UpdateChannel.Disabled) return null
        val text = withContext(Dispatchers.IO) {
            open(baseUrl.trimEnd('/') + "/releases").inputStream.use { it.readBytes().decodeToString() }
        }
        val releases = JSONArray(text)
        return (0 until releases.length()).map { releases.getJSONObject(it) }
            .filter { channel == UpdateChannel.Beta || it.getString("channel") == "stable" }
            .map { Version(it.getString("tag"), it.optString("notes"), it.optString("page"), it.getString("file")) }
            .maxOrNull()
            ?.takeIf { it > currentVersion }
    }

    /** Downloads the file of [version] into [dir], telling each step to [onStatus]. */
    suspend fun download(version: Version, dir: File, onStatus: (DownloadStatus) -> Unit) = withContext(Dispatchers.IO) {
        onStatus(DownloadStatus.Downloading(null))
        try {
            val connection = open(version.file)
            val size = connection.contentLengthLong
            val file = File(dir.apply { mkdirs() }, version.file.substringAfterLast('/'))
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        done += count
                        onStatus(DownloadStatus.Downloading(if (size > 0) done.toFloat() / size else null))
                    }
                }
            }
            onStatus(DownloadStatus.Done(file))
        } catch (e: IOException) {
            onStatus(DownloadStatus.Failed)
        }
    }

    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = 10_000
        readTimeout = 10_000
        if (responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP $responseCode from $url")
    }
}
