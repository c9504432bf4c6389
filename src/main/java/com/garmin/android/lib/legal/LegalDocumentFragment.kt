/*
 * Builds a fragment whose arguments carry a document, a locale and a server flag, then turns them
 * back into a URL when the view is created. newInstance stores the enum names as strings under the
 * private keys, and onCreateView reads them back with valueOf, so both must use the same keys.
 */
package com.garmin.android.lib.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

/**
 * Shows one legal document for one locale in a [WebView].
 */
class LegalDocumentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws when the fragment was not made through newInstance, because arguments would then
        // be null.
        val args = arguments!!
        // valueOf turns the stored names back into entries; a saved name that no longer matches an
        // entry throws IllegalArgumentException.
        val url = LegalDocumentEnum.valueOf(args.getString(DOC_ENUM_NAME)!!)
            .getUrl(LegalLocaleEnum.valueOf(args.getString(LOCALE_ENUM_NAME)!!), args.getBoolean(IS_CHINA_SERVER_ENV))
        return inflater.context.whenWebViewAvailable({ WebView(inflater.context).apply { loadUrl(url) } })
    }

    companion object {

        const val FRAG_TAG = "LegalDocumentFragment"

        private const val DOC_ENUM_NAME = "doc"
        private const val LOCALE_ENUM_NAME = "locale"
        private const val IS_CHINA_SERVER_ENV = "china"

        /**
         * Creates a new fragment for [document] in [locale].
         */
        fun newInstance(document: LegalDocumentEnum, locale: LegalLocaleEnum, isChinaServerEnvironment: Boolean) = LegalDocumentFragment().apply {
            arguments = Bundle().apply {
                putString(DOC_ENUM_NAME, document.name)
                putString(LOCALE_ENUM_NAME, locale.name)
                putBoolean(IS_CHINA_SERVER_ENV, isChinaServerEnvironment)
            }
        }
    }
}
