/*
 * Shows every value from LegalLocaleEnum.getAllSorted() as a list row with its native country
 * name, and reports a tapped row's locale to the optional listener. Binding stores each row's
 * locale in the row view's tag, and the single shared click listener reads it back from there.
 */
package com.garmin.android.lib.legal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class LegalLocalesRecyclerViewAdapter(private val listener: LegalLocalesFragment.LegalLocalesFragmentInteractionListener?) :
        RecyclerView.Adapter<LegalLocalesRecyclerViewAdapter.ViewHolder>() {

    /**
     * Loaded once at construction, and adapter positions index straight into it.
     */
    private val values = LegalLocaleEnum.getAllSorted()

    /**
     * Notifies the listener about the locale stored in the clicked view's tag.
     */
    private val onClickListener = View.OnClickListener { v ->
        val lle = v.tag as LegalLocaleEnum
        listener?.onLocaleChosen(lle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.legal_locale_fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lle = values[position]

        holder.countryName.setText(lle.countryNativeName)

        with(holder.view) {
            // The tag must be set before any click, because onClickListener casts it back to
            // LegalLocaleEnum.
            tag = lle
            setOnClickListener(onClickListener)
        }
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val countryName: TextView = view.findViewById(R.id.country_name)
    }

}
