/*
 * Shows a fixed list of exclusive publication issues as thumbnails using data binding. Each row's
 * binding gets its issue and the one controller passed to the constructor, so any action in the
 * layout goes to that shared controller. The item count is the list size, and this adapter sends
 * no change notifications for that list.
 */
package com.garbedor.pasalapagina.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.ExclusivePublicationIssuesController
import com.garbedor.pasalapagina.databinding.ExclusivePublicationIssueThumbItemBinding
import com.garbedor.pasalapagina.vos.PLPPublicationIssue

class ExclusivePublicationIssueAdapter(
        val issues: List<PLPPublicationIssue>,
        private val controller: ExclusivePublicationIssuesController):
        RecyclerView.Adapter<ExclusivePublicationIssueAdapter.ExclusivePublicationIssueViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExclusivePublicationIssueViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        val thumbBinding: ExclusivePublicationIssueThumbItemBinding = DataBindingUtil
                .inflate(layoutInflater, R.layout.exclusive_publication_issue_thumb_item, parent, false)
        return ExclusivePublicationIssueViewHolder(thumbBinding)
    }

    override fun getItemCount(): Int {
        return issues.size
    }

    override fun onBindViewHolder(holder: ExclusivePublicationIssueViewHolder, position: Int) {
        val currentIssue = issues[position]
        // RecyclerView reuses holders, so issue and controller are reassigned on every bind; the
        // controller is the same on every row.
        holder.binding.issue = currentIssue
        holder.binding.controller = controller
    }

    /**
     * Clase contenedor de la vista.
     */
    inner class ExclusivePublicationIssueViewHolder(val binding: ExclusivePublicationIssueThumbItemBinding):
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once when the holder is built, before any issue or controller has been assigned, so
         * it only flushes the binding's initial state.
         */
        init {
            binding.executePendingBindings()
        }
    }
}
