/*
 * Shows a conversation as alternating dialogue rows, with each Conversation drawn on the left or
 * right side by its position. Items are appended one at a time with addItem and cleared with
 * reset. bind writes the speaker, English and origin text into both side layouts, and
 * onBindViewHolder then hides the side that does not apply.
 */
package talvanex.com.conversation.es.ui.adapter.lesson

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.model.Conversation

class ConversationAdapter : RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only through addItem and reset.
     */
    private val conversationList = mutableListOf<Conversation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(conversationList[position])

        Log.i("pos", position.toString())
        // Even rows are shown on the left side, odd rows on the right side
        if (position % 2 == 0) {
            holder.llContentLeft.visibility = View.VISIBLE
            holder.tvSpeakerLeft.visibility = View.VISIBLE
            holder.llContentRight.visibility = View.GONE
            holder.tvSpeakerRight.visibility = View.GONE
            holder.flActive.visibility = View.VISIBLE
        } else {
            holder.llContentRight.visibility = View.VISIBLE
            holder.tvSpeakerRight.visibility = View.VISIBLE
            holder.llContentLeft.visibility = View.GONE
            holder.tvSpeakerLeft.visibility = View.GONE
            holder.flActive.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return conversationList.count()
    }

    /**
     * No change notification is sent here, so the caller must notify the adapter after adding
     * items before the new rows appear.
     */
    fun addItem(item: Conversation) {
        this.conversationList.add(item)
    }

    fun reset() {
        this.conversationList.clear()
        this.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvSpeakerLeft: TextView = itemView.findViewById(R.id.speakerLeft)
        val tvSpeakerRight: TextView = itemView.findViewById(R.id.speakerRight)
        val llContentLeft: LinearLayout = itemView.findViewById(R.id.contentLeft)
        val llContentRight: LinearLayout = itemView.findViewById(R.id.contentRight)
        val tvEnglishLeft: TextView = itemView.findViewById(R.id.englishLeft)
        val tvOriginLeft: TextView = itemView.findViewById(R.id.orginLeft)
        val tvEnglishRight: TextView = itemView.findViewById(R.id.englishRight)
        val tvOriginRight: TextView = itemView.findViewById(R.id.originRight)
        val flActive: FrameLayout = itemView.findViewById(R.id.layoutActive)

        fun bind(item: Conversation) {
            // Both sides get the same text because the side is picked afterwards by visibility
            // alone. Every view is set on each bind, so recycled rows keep no stale text.
            tvSpeakerLeft.text = item.speaker
            tvSpeakerRight.text = item.speaker

            tvEnglishLeft.text = item.english
            tvOriginLeft.text = item.origin

            tvEnglishRight.text = item.english
            tvOriginRight.text = item.origin
        }

    }

}
