/*
 * Shows a numbered list of words with their English and origin text, and narrows it by a
 * case-insensitive substring search on the origin. The adapter holds two lists: wordList is the
 * full set and wordFilterList is what the rows display. The Filter from getFilter builds a new
 * shown list from wordList, and publishResults swaps it in and refreshes every row. Row numbers
 * and binding follow the shown list, while speak clicks are mapped back to the full list.
 */
package talvanex.com.conversation.es.ui.adapter.word

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.model.Word

class WordAdapter (private var wordList: ArrayList<Word>, private var onSpeakClick: (position: Int) -> Unit) : RecyclerView.Adapter<WordAdapter.ViewHolder>(), Filterable {

    /**
     * Starts as the very same list object as wordList. After a search it is either a new list of
     * matches or wordList again.
     */
    var wordFilterList: ArrayList<Word> = wordList

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val tvOrder: TextView = itemView.findViewById(R.id.tv_order)
        private val tvEnglish: TextView = itemView.findViewById(R.id.tv_english)
        private val tvOrigin: TextView = itemView.findViewById(R.id.tv_origin)
        val ivListen: ImageView = itemView.findViewById(R.id.iv_listen)

        fun bind(position: Int, word: Word) {
            // The number is the row's place in the shown list, so matches are numbered again from
            // 1; the second match shows "2".
            tvOrder.text = String.format("%d", position + 1)
            tvEnglish.text = word.english
            tvOrigin.text = word.origin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_view, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position, wordFilterList[position])
        // onSpeakClick gets the word's index in wordList, which the audio list follows, also
        // after filtering.
        holder.ivListen.setOnClickListener { onSpeakClick(wordList.indexOf(wordFilterList[position])) }
    }

    override fun getItemCount() = wordFilterList.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSearch: CharSequence?): FilterResults? {

                val query = charSearch.toString()
                // An empty query shows the full list again. The shown list is swapped only in
                // publishResults, on the UI thread.
                val filtered: ArrayList<Word>
                if (query.isEmpty())
                    filtered = wordList
                else {
                    val resultList = ArrayList<Word>()
                    for (row in wordList) {
                        // Both sides are lowercased with Locale.ROOT, so the query "CA" matches
                        // origin "Casa". A null origin throws here when the query is not empty.
                        if (row.origin!!.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            resultList.add(row)
                        }
                    }
                    filtered = resultList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults

            }

            override fun publishResults(charSearch: CharSequence?, results: FilterResults?) {
                wordFilterList = results?.values as ArrayList<Word>
                // The whole list is refreshed because a search can add or drop rows anywhere.
                notifyDataSetChanged()
            }

        }
    }
}
