package com.garbedor.pasalapagina.components.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.PLPPDFThumbnailsController
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.PublicationIssueBookmark
import com.garbedor.pasalapagina.databinding.PlpPdfThumbItemBinding
import com.garbedor.pasalapagina.utils.extensions.loadPDFImage
import com.radaee.pdf.Document

/**
 * Shows one thumbnail row per entry in pages; each entry is a zero-based page index into document,
 * shared by every row of the issue.
 */
public class PLPPDFThumbnailsAdapter(val context: Context, val issue: DownloadedPublicationIssue, val document: Document, private val pages: List<Int>, public val controller: PLPPDFThumbnailsController) : RecyclerView.Adapter<PLPPDFThumbnailsAdapter.PLPPDFThumbnailsViewHolder>()
{
    public inner class PLPPDFThumbnailsViewHolder(public val binding: PlpPdfThumbItemBinding) : RecyclerView.ViewHolder(binding.root)
    {
        init
        {
            binding.executePendingBindings()
        }
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PLPPDFThumbnailsViewHolder
    {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val binding: PlpPdfThumbItemBinding = DataBindingUtil.inflate(inflater, R.layout.plp_pdf_thumb_item, parent, false)

        return PLPPDFThumbnailsViewHolder(binding)
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: PLPPDFThumbnailsViewHolder, position: Int)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.binding.controller = controller
        // Throws IndexOutOfBoundsException if position is outside pages. The value is stored in
        // the binding so the layout can hand it to the controller.
        holder.binding.pageID = pages[position]

        // pageID is read back from the binding, so this block runs only when it is non-null.
        holder.binding.pageID?.let {
            holder.binding.thumb.loadPDFImage(issue, document, it, 200, R.drawable.publication_thumb_placeholder)
            // Page indices are zero-based, so index 0 is shown as page 1.
            holder.binding.pageNumber.text = context.getString(R.string.plp_pdf_thumb_page, it + 1)

            // Both branches set the visibility because rows are recycled; otherwise a row could
            // keep the bookmark mark of the page it showed before.
            if (PublicationIssueBookmark.hasBookmark(it, issue))
            {
                holder.binding.isBookmarked.visibility = View.VISIBLE
            }
            else
            {
                holder.binding.isBookmarked.visibility = View.GONE
            }
        }
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount() : Int
    {
        // An empty pages list gives no rows.
        return pages.size
    }
}
