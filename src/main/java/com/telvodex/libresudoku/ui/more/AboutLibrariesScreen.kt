package com.telvodex.libresudoku.ui.more

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import org.json.JSONArray

/** A library the app is built with, as listed in res/raw/libraries.json. */
private data class Library(val name: String, val version: String, val license: String)

/** The libraries in [json], an array of objects with name, version and license. */
private fun parseLibraries(json: String): List<Library> {
    /**
     * This throws if [json] is not an array, and an empty array gives an empty list.
     */
    val array = JSONArray(json)
    /**
     * getString throws when a key is absent, so every entry needs name, version and license.
     */
    return List(array.length()) { i -> array.getJSONObject(i).run { Library(getString("name"), getString("version"), getString("license")) } }
}

/** The libraries the app is built with: name, version and licence of each. */
@Composable
fun AboutLibrariesScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    val resources = LocalContext.current.resources
    // remember keeps the read and parse out of recompositions, and use closes the resource stream
    // even if reading fails.
    val libraries = remember { parseLibraries(resources.openRawResource(R.raw.libraries).bufferedReader().use { it.readText() }) }
    ScreenScaffold(stringResource(R.string.about_libraries_title), onBack = { destinationsNavigator.popBackStack() }) {
        LazyColumn {
            items(libraries) { library ->
                ListItem(
                    headlineContent = { Text(library.name) },
                    supportingContent = { Text(stringResource(R.string.about_library_line, library.version, library.license)) },
                )
            }
        }
    }
}
