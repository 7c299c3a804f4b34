/*
 * Shows a list of upcoming publications as data-bound thumbnails. onBindViewHolder only assigns
 * the publication at that position to the row's binding, and the row count is the list size. The
 * list is held as given, and this adapter sends no change notifications.
 */
package com.garbedor.pasalapagina.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.databinding.NextPublicationThumbItemBinding
import com.garbedor.pasalapagina.vos.Publication

class NextPublicationsAdapter(val publications: List<Publication>):
        RecyclerView.Adapter<NextPublicationsAdapter.NextPublicationsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextPublicationsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val nextPublicationThumbItemBinding : NextPublicationThumbItemBinding = DataBindingUtil
                .inflate(layoutInflater, R.layout.next_publication_thumb_item, parent,false)
        return NextPublicationsViewHolder(nextPublicationThumbItemBinding)
    }

    override fun onBindViewHolder(holder: NextPublicationsViewHolder, position: Int) {
        holder.nextPublicationThumbItemBinding.publication = publications[position]
    }

    override fun getItemCount(): Int {
        return publications.size
    }

    /**
     * Clase contenedor de la vista.
     */
    inner class NextPublicationsViewHolder(val nextPublicationThumbItemBinding: NextPublicationThumbItemBinding):
            RecyclerView.ViewHolder(nextPublicationThumbItemBinding.root) {
        /**
         * Runs when the holder is created, before the first publication is assigned in
         * onBindViewHolder.
         */
        init {
            nextPublicationThumbItemBinding.executePendingBindings()
        }
    }
}
