/*
 * Shows phrases in a RecyclerView list and narrows them by a case-insensitive substring search on
 * each phrase's origin text. Rows are drawn from phraseFilterList, which starts as the same list
 * object as phraseList. The Filter builds a new subset in performFiltering and swaps it in within
 * publishResults, after which the whole list is redrawn. Speak taps are reported as indexes into
 * the unfiltered phraseList.
 */
package talvanex.com.conversation.es.ui.adapter.phrase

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
import talvanex.com.conversation.es.data.model.Phrase

class PhraseAdapter(
    private var phraseList: ArrayList<Phrase>,
    private val onSpeakClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<PhraseAdapter.ViewHolder>(), Filterable {
    /**
     * Rows currently shown; getItemCount and onBindViewHolder take their count and their items
     * from this list.
     */
    var phraseFilterList = ArrayList<Phrase>()

    init {
        phraseFilterList = phraseList
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvOrder: TextView = itemView.findViewById(R.id.tv_order)
        private val tvEnglish: TextView = itemView.findViewById(R.id.tv_english)
        private val tvOrigin: TextView = itemView.findViewById(R.id.tv_origin)
        val ivListen: ImageView = itemView.findViewById(R.id.iv_listen)

        fun bind(position: Int, phrase: Phrase) {
            // Numbers count the shown rows from 1, so after a filter that leaves two phrases they
            // read 1 and 2, whatever their place in phraseList.
            tvOrder.text = String.format("%d", position + 1)
            tvEnglish.text = phrase.english
            tvOrigin.text = phrase.origin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val phrase = phraseFilterList[position]
        holder.bind(position, phrase)
        // The listener is set again on every bind, so a recycled row's icon refers to the phrase
        // that row now shows.
        holder.ivListen.setOnClickListener {
            // The callback gets the phrase's index in phraseList, which the audio list follows,
            // also after filtering.
            onSpeakClick(phraseList.indexOf(phrase))
        }
    }

    override fun getItemCount(): Int = phraseFilterList.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charSearch = constraint.toString()
                // An empty query restores the full phraseList. The shown list is swapped only in
                // publishResults, on the UI thread.
                val filtered = if (charSearch.isEmpty()) {
                    phraseList
                } else {
                    val resultList = ArrayList<Phrase>()
                    for (phrase in phraseList)
                        // The match is a lowercase substring test on origin only: the query "Ola"
                        // matches an origin of "Hola amigo", and the English text is not searched.
                        if (phrase.origin!!.lowercase(Locale.ROOT).contains(charSearch.lowercase(Locale.ROOT)))
                            resultList.add(phrase)
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
                // notifyDataSetChanged is used because a filtered list can differ from the old one
                // anywhere, so no single-item update fits.
                phraseFilterList = filterResults?.values as ArrayList<Phrase>
                notifyDataSetChanged()
            }
        }
    }
}
