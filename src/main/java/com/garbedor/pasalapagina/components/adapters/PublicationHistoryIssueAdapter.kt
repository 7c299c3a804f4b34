package com.garbedor.pasalapagina.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.PublicationHistoryController
import com.garbedor.pasalapagina.databinding.PublicationHistoryIssueThumbItemBinding
import com.garbedor.pasalapagina.vos.PLPPublicationIssue

/**
 * Lists the issues of one month; PublicationHistoryAdapter creates one for each month row it
 * binds. Every item shares the controller.
 */
public class PublicationHistoryIssueAdapter(public val issues: List<PLPPublicationIssue>, public val controller: PublicationHistoryController) : RecyclerView.Adapter<PublicationHistoryIssueAdapter.PublicationHistoryIssueViewHolder>()
{
    inner class PublicationHistoryIssueViewHolder(public val binding: PublicationHistoryIssueThumbItemBinding) : RecyclerView.ViewHolder(binding.root)
    {
        init
        {
            binding.executePendingBindings()
        }

    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationHistoryIssueViewHolder
    {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val binding: PublicationHistoryIssueThumbItemBinding = DataBindingUtil.inflate(inflater, R.layout.publication_history_issue_thumb_item, parent, false)

        return PublicationHistoryIssueViewHolder(binding)
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: PublicationHistoryIssueViewHolder, position: Int)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.binding.controller = controller
        // Throws IndexOutOfBoundsException if position is outside issues. The controller is set on
        // the binding along with the issue.
        holder.binding.issue = issues[position]
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount() : Int
    {
        // One item per issue; an empty list gives no items.
        return issues.size
    }
}
