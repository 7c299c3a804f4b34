package com.garbedor.pasalapagina.components.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.controllers.PublicationHistoryController
import com.garbedor.pasalapagina.databinding.PublicationHistoryItemBinding
import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.garbedor.pasalapagina.vos.Publication
import java.text.DateFormatSymbols

/**
 * One row per month of year that has at least one issue, latest month first. Each row holds a
 * nested list of that month's issues.
 */
public class PublicationHistoryAdapter(public val publication: Publication, private val controller: PublicationHistoryController, private val year: Int) : RecyclerView.Adapter<PublicationHistoryAdapter.PublicationHistoryViewHolder>()
{
    private val publicationMonths: IntArray
    private val issuesPerMonth: Map<Int, List<PLPPublicationIssue>>
    private val monthNames: List<String>

    inner class PublicationHistoryViewHolder(public val binding: PublicationHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
    {
        init
        {
            binding.executePendingBindings()
        }
    }

    init
    {
        // Distinct months of year, latest first. For issues in March, January and March this gives
        // [3, 1]. With no issue in year the array is empty and there are no rows.
        publicationMonths = publication.issues.filter { it.date.year == year }.map { it.date.monthOfYear }.distinct().sortedDescending().toIntArray()
        // Has a key for every month in publicationMonths, which the non-null assertion in
        // onBindViewHolder relies on.
        issuesPerMonth = publicationMonths.associateWith { month -> publication.issues.filter { it.date.monthOfYear == month && it.date.year == year }.toMutableList() }
        // month names keyed by their own month number, latest first, keeping only months that have issues
        monthNames = DateFormatSymbols().months.withIndex().reversed().associate { (index, name) -> index + 1 to name }.filterKeys { issuesPerMonth.containsKey(it) }.values.toList()
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationHistoryViewHolder
    {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val binding: PublicationHistoryItemBinding = DataBindingUtil.inflate(inflater, R.layout.publication_history_item, parent, false)

        return PublicationHistoryViewHolder(binding)
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: PublicationHistoryViewHolder, position: Int)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.binding.publicationHistoryMonthName.text = monthNames[position]
        // Never null, because issuesPerMonth was built from the same months array.
        val monthIssues = issuesPerMonth[publicationMonths[position]]!!
        // A new nested adapter is made on every bind, so a recycled row shows the issues of its
        // current month.
        holder.binding.publicationHistoryMonthIssues.adapter = PublicationHistoryIssueAdapter(monthIssues, controller)
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount() : Int
    {
        return publicationMonths.size
    }
}
