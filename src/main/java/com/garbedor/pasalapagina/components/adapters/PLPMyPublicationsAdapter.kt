/*
 * Shows the user's downloaded publication issues, each with a thumbnail, a delete button and a
 * download overlay. onBindViewHolder styles each row from the issue's download status, and it
 * removes ERROR or CANCELED issues from the list during that bind. List changes go through
 * removeIssue and updateFromDownloadMessage, and both post their RecyclerView notifications
 * through a Handler, so they run after the current call returns. The issues list is shared and
 * mutable, and rows read it by position.
 */
package com.garbedor.pasalapagina.components.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.MyPublicationsController
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.garbedor.pasalapagina.database.models.enums.PLPDownloadStatus
import com.garbedor.pasalapagina.databinding.MyPublicationThumbItemBinding
import com.garbedor.pasalapagina.services.PLPDownloadMessage
import com.garbedor.pasalapagina.utils.extensions.loadImage

/**
 * Adaptador de ediciones de la serie de publicaciones.
 */
class PLPMyPublicationsAdapter(
        val controller: MyPublicationsController,
        val issues: MutableList<DownloadedPublicationIssue>,
        private val bargain: Boolean):
        RecyclerView.Adapter<PLPMyPublicationsAdapter.PLPMyPublicationsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PLPMyPublicationsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val thumbBinding = DataBindingUtil.inflate<MyPublicationThumbItemBinding>(
            layoutInflater,
            R.layout.my_publication_thumb_item,
            parent,
            false)
        return PLPMyPublicationsViewHolder(thumbBinding)
    }

    override fun getItemCount(): Int {
        return issues.size
    }

    override fun onBindViewHolder(holder: PLPMyPublicationsViewHolder, position: Int) {
        val binding = holder.binding

        // removeIssue shrinks issues before its posted notifications run, so a bound position can
        // be at or past the end; such rows get the placeholder image with no delete button and no
        // overlay.
        if (position < issues.size) {
            val currentIssue = issues[position]
            binding.controller = controller
            binding.issue = currentIssue
            val issue = binding.issue

            if (issue != null) {
                // Petición de imagen.
                binding.deletePublicationButton.visibility = View.VISIBLE
                binding.thumb.loadImage(issue.thumb, R.drawable.publication_thumb_placeholder)

                // An unhandled status leaves the overlay as the recycled view last had it. For
                // DOWNLOADING, a download of 1,000,000 bytes out of a 4,000,000 byte file fills a
                // quarter of the bar.
                when (issue.status) {
                    PLPDownloadStatus.DOWNLOADING -> {
                        binding.overlay.visibility = View.VISIBLE
                        binding.progressBar.isIndeterminate = false
                        binding.progressBar.max = issue.sizeBytes
                        binding.progressBar.progress = issue.currentDownloadedBytes
                    }
                    PLPDownloadStatus.ERROR -> {
                        binding.overlay.visibility = View.GONE
                        // This removes the issue from the list while it is being bound, so the row
                        // disappears once the posted removal notification runs.
                        removeIssue(issue)
                    }
                    PLPDownloadStatus.CANCELED -> {
                        binding.overlay.visibility = View.GONE
                        removeIssue(issue)
                    }
                    PLPDownloadStatus.DOWNLOADED -> {
                        binding.overlay.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
        else {
            // Vista por defecto.
            binding.deletePublicationButton.visibility = View.GONE
            binding.overlay.visibility = View.GONE
            binding.thumb.setImageResource(R.drawable.publication_thumb_placeholder)
        }
    }

    /**
     * Método para notificar la remoción de un item de la lista.
     */
    fun removeIssue(issue: DownloadedPublicationIssue){
        // Finds the first issue with the same id by a linear scan, so it does not need the same
        // object instance.
        var position = -1
        for ((index, value) in this.issues.withIndex()) {
            if (value.id == issue.id) {
                position = index
                break
            }
        }

        this.issues.removeAt(position)
        // Handler() uses the calling thread's looper, so the notifications run after the current
        // bind pass instead of inside it. For example, removing index 2 from five items sends
        // notifyItemRemoved(2) and then notifyItemRangeChanged(2, 4).
        Handler().post {
            notifyItemRemoved(position)
            notifyItemRangeChanged(position,this.issues.size)
        }
    }

    /**
     * Verifica si la lista de ediciones está vacía.
     *
     * @return Booleano que indica estado.
     */
    fun isEmpty(): Boolean {
        return this.issues.isEmpty()
    }

    /**
     * Clase contenedor.
     */
    inner class PLPMyPublicationsViewHolder(val binding: MyPublicationThumbItemBinding):
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once at construction, before onBindViewHolder assigns controller and issue.
         */
        init {
            binding.executePendingBindings()
        }
    }

    /**
     * Método para actualizar la vista de una publicación desde su informer de descarga.
     *
     * @param [message] Mensaje de descarga.
     */
    fun updateFromDownloadMessage(message: PLPDownloadMessage) {
        // Matches by id against the first issue in the list with that id; if none matches, nothing
        // is updated, but the full refresh is still posted.
        var issue: DownloadedPublicationIssue? = null

        for (candidate in this.issues) {
            if (candidate.id == message.issue.id) {
                issue = candidate
                break
            }
        }

        issue?.updateFromDownloadMessage(message)
        Handler().post {
            // The full rebind runs onBindViewHolder again for every row, and that rebind applies
            // the new status, including removing ERROR or CANCELED issues.
            notifyDataSetChanged()
        }
    }
}
