package com.telvodex.libresudoku.ui.settings.language

import android.app.Activity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.telvodex.libresudoku.R
import com.telvodex.libresudoku.ui.components.ScreenScaffold
import com.telvodex.libresudoku.ui.more.MoreViewModel
import java.util.Locale

/** The languages the app has strings in, as tags; empty follows the system. */
val appLanguages = listOf("", "en")

/** The name of the language [tag] in that language, or "System default" for an empty tag. */
@Composable
fun languageName(tag: String): String =
    if (tag.isEmpty()) stringResource(R.string.language_system)
    else Locale.forLanguageTag(tag).let { it.getDisplayName(it).replaceFirstChar { c -> c.titlecase(it) } }

/** The app's languages; choosing one stores it and recreates the activity, which applies it. */
@Composable
fun SettingsLanguageScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // The language setting is read and written through MoreViewModel.
    val viewModel: MoreViewModel = hiltViewModel()
    // language is null until loaded, so no row is checked at first. Its value is then an
    // appLanguages tag.
    val language by viewModel.language.collectAsState(null)
    // This screen must be hosted in an Activity context, because the cast throws otherwise.
    val activity = LocalContext.current as Activity
    ScreenScaffold(stringResource(R.string.settings_language_title), onBack = { destinationsNavigator.popBackStack() }) {
        LazyColumn {
            // Tapping the current language does nothing. Any other tag is stored first, and the
            // activity is recreated from the callback.
            items(appLanguages, contentType = LanguageItemsContentType) { tag ->
                LanguageItem(
                    languageName(tag), tag == language, { if (tag != language) viewModel.setLanguage(tag) { activity.recreate() } },
                    Modifier, currentComposer, 0, 0,
                )
            }
        }
    }
}
