package com.telvodex.libresudoku.ui.settings

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.telvodex.libresudoku.ui.settings.components.colorOf
import com.telvodex.libresudoku.ui.settings.components.colorPalette
import com.telvodex.libresudoku.ui.settings.components.datePatterns
import com.telvodex.libresudoku.ui.settings.components.formatDate
import com.telvodex.libresudoku.ui.theme.colorScheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDate

class SettingsRulesTest {
    private val date = LocalDate.of(2024, 3, 7)

    @Test
    fun dateFormatAcceptsOnlyValidDatePatterns() {
        assertEquals("07.03.2024", formatDate("dd.MM.yyyy", date))
        assertEquals("2024-03-07", formatDate("yyyy-MM-dd", date))
        // The pattern is the failure message, so a failing pattern names itself.
        datePatterns.forEach { assertNotNull(it, formatDate(it, date)) }
        assertNull(formatDate("bbb", date)) // unknown letter
        // A pattern that fails on a LocalDate gives null instead of throwing.
        assertNull(formatDate("dd HH:mm", date)) // a date has no hours
        assertNull(formatDate("yyyy'", date)) // unclosed quote
    }

    @Test
    fun colourValuesZeroIsTheDefault() {
        // 0 stores no colour and falls back to the given default.
        assertEquals(Color.Red, colorOf(0, Color.Red))
        // Every palette entry round-trips through colorOf unchanged.
        colorPalette.forEach { assertEquals(it, colorOf(it, Color.Red).toArgb()) }
        val blue = 0xFF1E88E5.toInt()
        // Colour 0 keeps the Material light primary.
        assertEquals(lightColorScheme().primary, colorScheme(false, 0).primary)
        assertEquals(Color(blue), colorScheme(false, blue).primary)
        assertNotEquals(Color(blue), colorScheme(true, blue).primary) // lightened on dark
        // In dark mode the chosen colour is lightened for primary, but the background stays the
        // default dark one.
        assertEquals(darkColorScheme().background, colorScheme(true, blue).background)
    }
}
