/*
 * Shows a filterable list of categories and opens the phrase or word detail screen for the tapped
 * one, chosen by the CategoryType given at construction. categoryList holds every item, while
 * categoryFilterList is what the RecyclerView shows, and both start as the same instance.
 * getFilter narrows categoryList by a case-insensitive substring match and swaps the result into
 * categoryFilterList. After that, binding, counting and click handling all read the filtered list.
 */
package talvanex.com.conversation.es.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.ui.page.phrase.PhraseDetailActivity
import talvanex.com.conversation.es.ui.page.word.WordDetailActivity
import talvanex.com.conversation.es.util.CategoryType

class CategoryAdapter(var mContext: Context,
                      var categoryList: ArrayList<Category>,
                      catType: CategoryType) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>(), Filterable {

    var categoryFilterList: ArrayList<Category> = categoryList

    private val categoryType: CategoryType = catType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions index the filtered list, not categoryList, so data matches the row on screen.
        val data = categoryFilterList[position]
        holder.bind(position, data)

        holder.itemView.setOnClickListener {
            try {
                // putExtra returns the same Intent, so each branch yields the Intent to start,
                // carrying the category id under category_id.
                val i = when (categoryType) {
                    CategoryType.PHRASE -> {
                        val intent = Intent(mContext, PhraseDetailActivity::class.java)
                        intent.putExtra("category_id", data.id)
                    }
                    else -> {
                        val intent = Intent(mContext, WordDetailActivity::class.java)
                        intent.putExtra("category_id", data.id)
                    }
                }
                mContext.startActivity(i)
            } catch (e: Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        return categoryFilterList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrder: TextView = itemView.findViewById(R.id.tv_category_order)
        val tvOrigin: TextView = itemView.findViewById(R.id.tv_category_name)

        fun bind(position: Int, data: Category) {

            // The number is the row position plus one in the shown list, so filtering renumbers
            // rows: a match at filtered position 1 reads as label 2, whatever its place in the
            // full list.
            tvOrder.text = String.format("%s %d", itemView.context.getString(R.string.label_category), position + 1)
            tvOrigin.text = data.name
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query = constraint.toString()
                // An empty query restores the full list instance. The shown list is swapped only in
                // publishResults, on the UI thread.
                val filtered = if (query.isEmpty()) {
                    categoryList
                } else {
                    categoryList
                        .filter {
                            // Case is folded on both sides, so the query "ho" matches "Hotel".
                            // Every category must have a non-null name here, since !! throws
                            // otherwise.
                            it.name!!.lowercase().contains(query.lowercase())
                        } as ArrayList<Category>
                }

                val filterResult = FilterResults()
                filterResult.values = filtered
                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                categoryFilterList = results?.values as ArrayList<Category>
                notifyDataSetChanged()
            }

        }
    }
}
