package com.garbedor.pasalapagina.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.BasePublicationsController
import com.garbedor.pasalapagina.databinding.PublicationThumbItemBinding
import com.garbedor.pasalapagina.vos.PLPPublication

/**
 * Generic over T so a list of any PLPPublication subtype can use the same thumbnail layout; every
 * row shares the one controller.
 */
public class PLPPublicationsAdapter<T : PLPPublication>(public val publications: List<T>, public val controller: BasePublicationsController) : RecyclerView.Adapter<PLPPublicationsAdapter<T>.PLPPublicationViewHolder>()
{
    inner class PLPPublicationViewHolder(public val publicationThumbItemBinding: PublicationThumbItemBinding) :
        RecyclerView.ViewHolder(publicationThumbItemBinding.root)
    {
        init
        {
            publicationThumbItemBinding.executePendingBindings()
        }
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PLPPublicationViewHolder
    {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val binding: PublicationThumbItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.publication_thumb_item, parent, false)

        return PLPPublicationViewHolder(binding)
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: PLPPublicationViewHolder, position: Int)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.publicationThumbItemBinding.controller = controller
        // Reads the list held by this adapter at bind time, so rows show whatever the list holds
        // when they are bound.
        holder.publicationThumbItemBinding.publication = publications[position]
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount() : Int
    {
        // One row per publication; an empty list gives no rows.
        return publications.size
    }
}
