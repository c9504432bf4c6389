/*
 * Builds the web or bundled-asset address of each legal document, in a chosen locale, for either
 * the regular or the China server environment. Each constant carries two format templates. getUrl
 * picks the locale-specific argument for the constant, uses the US value when the locale has none,
 * and substitutes it into the template chosen by getUrlTemplate.
 */
package com.garmin.android.lib.legal

/**
 * The legal documents available for use in this module.
 */
enum class LegalDocumentEnum constructor(private val urlTemplate: String, private val urlTemplateChina: String) {

    /**
     * In every template, "%1\$s" is a Kotlin escape for the literal format specifier %1$s, which
     * getUrl fills with the locale-specific segment.
     */
    ACTIVITY_TRACKING_ACCURACY_DISCLAIMER(urlTemplate = "https://www.vendor.example/%1\$s/legal/atdisclaimer",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/legal/atdisclaimer"),

    /**
     * This has no %1$s, so the empty argument passed by getUrl is ignored and every locale gets
     * the same asset.
     */
    APP_COPYRIGHT(urlTemplate = "file:///android_asset/copyrights.html",
        urlTemplateChina = "file:///android_asset/copyrights.html"),

    APP_EULA(urlTemplate = "file:///android_asset/eula/eula-%1\$s.html",
        urlTemplateChina = "file:///android_asset/eula/eula-%1\$s.html"),

    BETA_TERMS(urlTemplate = "file:///android_asset/beta/beta-terms-%1\$s.html",
        urlTemplateChina = "file:///android_asset/beta/beta-terms-%1\$s.html"),

    GARMIN_CONNECT_PRIVACY_POLICY(urlTemplate = "https://www.vendor.example/%1\$s/privacy/connect/",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/privacy/connect/"),

    GARMIN_DIVE_PRIVACY_POLICY(urlTemplate = "https://www.vendor.example/%1\$s/privacy/dive",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/privacy/dive"),

    GARMIN_GOLF_GDPR_PRIVACY_POLICY(urlTemplate = "https://www.vendor.example/%1\$s/privacy/golf",
        urlTemplateChina = "https://www.vendor.example/%1\$s/privacy/golf"),

    GARMIN_GOLF_PRIVACY_POLICY(urlTemplate = "https://www.vendor.example/%1\$s/embed/legal/golf-privacy-statement",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/embed/legal/golf-privacy-statement"),

    GARMIN_SECURITY_POLICY(urlTemplate = "https://www.vendor.example/%1\$s/embed/legal/security",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/embed/legal/security"),

    GARMIN_PRIVACY_POLICY(urlTemplate = "https://www.vendor.example/%1\$s/privacy/global/policy/",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/privacy/global/policy/"),

    GARMIN_PRIVACY_POLICY_GLOBAL(urlTemplate = "https://www.vendor.example/%1\$s/privacy/global/",
        urlTemplateChina = "https://wwwus.vendor-cn.example/%1\$s/privacy/global/"),

    LIVETRACK_EULA(urlTemplate = "https://static.vendorcdn.example/livetrack/%1\$s/LiveTrack_tou.htm",
        urlTemplateChina = "https://static.vendor-cn.example/livetrack/%1\$s/LiveTrack_tou.htm"),

    LIVETRACK_PRIVACY_POLICY(urlTemplate = "https://static.vendorcdn.example/livetrack/%1\$s/LiveTrack_privacy.htm",
        urlTemplateChina = "https://static.vendor-cn.example/livetrack/%1\$s/LiveTrack_privacy.htm");

    /**
     * Gets the URL for this document.
     * @param localeEnum                the [LegalLocaleEnum]
     * @param isChinaServerEnvironment  true iff the China server environment
     * @return  the formatted URL
     */
    fun getUrl(localeEnum: LegalLocaleEnum, isChinaServerEnvironment: Boolean): String {

        // The when is exhaustive over the constants, so adding a constant fails to compile until
        // it gets a case here.
        val arg = when (this) {
            APP_COPYRIGHT -> ""         // included in URL
            APP_EULA -> localeEnum.appEULA
            // This and the other "else LegalLocaleEnum.US..." branches require US to define the
            // value; if both values were null, !! would throw.
            BETA_TERMS -> if (localeEnum.betaTerms != null) localeEnum.betaTerms else LegalLocaleEnum.US.betaTerms!!
            ACTIVITY_TRACKING_ACCURACY_DISCLAIMER -> localeEnum.activityTrackingAccuracyDisclaimer
            GARMIN_CONNECT_PRIVACY_POLICY -> if (localeEnum.bicPrivacy != null) localeEnum.bicPrivacy else LegalLocaleEnum.US.bicPrivacy!!
            GARMIN_SECURITY_POLICY -> if (localeEnum.garminSecurity != null) localeEnum.garminSecurity else LegalLocaleEnum.US.garminSecurity!!
            // These five documents share the same locale segment and differ only in their
            // templates.
            GARMIN_PRIVACY_POLICY_GLOBAL, GARMIN_PRIVACY_POLICY, GARMIN_GOLF_PRIVACY_POLICY, GARMIN_GOLF_GDPR_PRIVACY_POLICY, GARMIN_DIVE_PRIVACY_POLICY -> localeEnum.garminPrivacy
            LIVETRACK_EULA -> if (localeEnum.livetrackEULA != null) localeEnum.livetrackEULA else LegalLocaleEnum.US.livetrackEULA!!
            LIVETRACK_PRIVACY_POLICY -> if (localeEnum.livetrackPrivacy != null) localeEnum.livetrackPrivacy else LegalLocaleEnum.US.livetrackPrivacy!!
        }

        // String.format only substitutes the argument; the template chosen by
        // isChinaServerEnvironment decides the host.
        return String.format(getUrlTemplate(isChinaServerEnvironment), arg)
    }

    /**
     * Gets the URL template for this document.
     *
     * @param isChinaServerEnvironment  true iff for the China environment
     */
    private fun getUrlTemplate(isChinaServerEnvironment: Boolean) = if (isChinaServerEnvironment) urlTemplateChina else urlTemplate
}
