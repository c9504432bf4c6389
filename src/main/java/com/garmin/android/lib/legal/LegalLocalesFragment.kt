package com.garmin.android.lib.legal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A fragment representing a list of locales.
 *
 * Activities containing this fragment should implement the [LegalLocalesFragmentInteractionListener]
 * interface to be notified of the chosen locale.
 */
class LegalLocalesFragment : Fragment() {

    /**
     * Communicates with the host [android.app.Activity].
     */
    interface LegalLocalesFragmentInteractionListener {
        fun onLocaleChosen(item: LegalLocaleEnum)
    }

    private var listener: LegalLocalesFragmentInteractionListener? = null

    //::region Fragment lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null; the adapter then gets
        // null and choices reach no one.
        if (context is LegalLocalesFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a destroyed activity.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.legal_locale_fragment_item_list, container, false).apply {
            // The adapter is set only if the layout root is a RecyclerView; otherwise the list
            // stays empty.
            if (this is RecyclerView) {
                layoutManager = LinearLayoutManager(context)
                // The listener is read when the view is built, which happens after onAttach set
                // it.
                adapter = LegalLocalesRecyclerViewAdapter(listener)
            }
        }
    }

    //::endregion

    companion object {

        const val FRAG_TAG = "LegalLocalesFragment"

        /**
         * Creates a new fragment.
         */
        fun newInstance() = LegalLocalesFragment()
    }
}
