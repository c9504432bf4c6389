/*
 * Lists the supported countries with the codes that pick localized legal documents. Each entry
 * derives a language-country tag, which the web-document properties use, while betaTerms uses the
 * asset language. fromOsLocale maps a device locale onto an entry, and getAllSorted orders entries
 * for display.
 */
package com.garmin.android.lib.legal

import java.text.Collator
import java.util.Locale

/**
 * The countries or regions a legal document can be shown for. [appEULA] and [betaTerms] name the
 * language of the bundled assets; the web documents take the language-country tag.
 */
enum class LegalLocaleEnum(val countryNativeName: String, private val language: String, private val country: String, val appEULA: String) {

    /**
     * Entry order matters to fromOsLocale: en-IE has no country match, so the first English entry,
     * US, is chosen, and nl-LU gives NL.
     */
    US("United States", "en", "US", "en"),
    GB("United Kingdom", "en", "GB", "en"),
    CA("Canada", "en", "CA", "en"),
    AU("Australia", "en", "AU", "en"),
    DE("Deutschland", "de", "DE", "de"),
    AT("Österreich", "de", "AT", "de"),
    FR("France", "fr", "FR", "fr"),
    NL("Nederland", "nl", "NL", "nl"),
    BE("België", "nl", "BE", "nl"),
    ES("España", "es", "ES", "es"),
    IT("Italia", "it", "IT", "it");

    /**
     * For example, BE yields "nl-BE" while its asset language is "nl".
     */
    private val tag = "$language-$country"
    val betaTerms: String? = appEULA
    val activityTrackingAccuracyDisclaimer = tag
    val bicPrivacy: String? = tag
    val garminSecurity: String? = tag
    val garminPrivacy = tag
    val livetrackEULA: String? = tag
    val livetrackPrivacy: String? = tag

    companion object {

        /**
         * The entry for the OS locale's country, else the first for its language, else [US].
         */
        fun fromOsLocale(locale: Locale): LegalLocaleEnum =
            entries.firstOrNull { it.country == locale.country }
                ?: entries.firstOrNull { it.language == locale.language } ?: US

        /**
         * All entries sorted by their native country name.
         */
        fun getAllSorted(): List<LegalLocaleEnum> = entries.sortedWith(compareBy(Collator.getInstance(), LegalLocaleEnum::countryNativeName))
    }
}
