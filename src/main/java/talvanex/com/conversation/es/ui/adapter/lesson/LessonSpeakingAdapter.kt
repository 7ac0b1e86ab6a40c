/*
 * Lays out a two-speaker dialogue as alternating bubbles, with even positions on the left and odd
 * positions on the right, and reveals text as the dialogue advances. When speakerType is 0, the
 * right column's English stays visible on every row, and the left column's English and speech
 * appear only for rows at or before currentPos. Any other value swaps the two sides. The owner
 * fills the list with addItem and then calls setCurrentPos, which stores speech on a row and
 * redraws the whole list.
 */
package talvanex.com.conversation.es.ui.adapter.lesson

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.model.Conversation

class LessonSpeakingAdapter(private val speakerType: Int) :
    RecyclerView.Adapter<LessonSpeakingAdapter.ViewHolder>() {
    private val conversationList = mutableListOf<Conversation>()
    /**
     * -1 keeps every row unrevealed until setCurrentPos is first called.
     */
    private var currentPos = -1

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSpeakerLeft: TextView = itemView.findViewById(R.id.speakerLeft)
        val tvSpeakerRight: TextView = itemView.findViewById(R.id.speakerRight)
        val llContentLeft: LinearLayout = itemView.findViewById(R.id.contentLeft)
        val llContentRight: LinearLayout = itemView.findViewById(R.id.contentRight)
        val tvEnglishLeft: TextView = itemView.findViewById(R.id.englishLeft)
        val tvSpeechLeft: TextView = itemView.findViewById(R.id.speechLeft)
        val tvOriginLeft: TextView = itemView.findViewById(R.id.orginLeft)
        val tvEnglishRight: TextView = itemView.findViewById(R.id.englishRight)
        val tvSpeechRight: TextView = itemView.findViewById(R.id.speechRight)
        val tvOriginRight: TextView = itemView.findViewById(R.id.originRight)
        val flActive: FrameLayout = itemView.findViewById(R.id.layoutActive)

        /**
         * Both columns get the same text, and onBindViewHolder decides which column and which
         * views are visible.
         */
        fun bind(conversation: Conversation) {

            tvSpeakerLeft.text = conversation.speaker
            tvSpeakerRight.text = conversation.speaker
            tvSpeechLeft.text = conversation.speech
            tvEnglishLeft.text = conversation.english
            tvOriginLeft.text = conversation.origin
            tvSpeechRight.text = conversation.speech
            tvEnglishRight.text = conversation.english
            tvOriginRight.text = conversation.origin
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lesson_speaking, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = conversationList[position]
        // This method only ever switches views to GONE or VISIBLE and never back, so holders are
        // kept out of reuse and each bind starts from freshly inflated views.
        holder.setIsRecyclable(false)
        holder.bind(conversation)

        // Even rows keep the left column and odd rows keep the right, so row 0 sits on the left
        // and row 1 on the right.
        if (position % 2 == 0) {
            holder.llContentRight.visibility = View.GONE
            holder.tvSpeakerRight.visibility = View.GONE
        } else {
            holder.llContentLeft.visibility = View.GONE
            holder.tvSpeakerLeft.visibility = View.GONE
        }

        if (speakerType == 0) {
            holder.tvEnglishRight.visibility = View.VISIBLE
        } else {
            holder.tvEnglishLeft.visibility = View.VISIBLE
        }


        // Rows up to and including currentPos are revealed; with currentPos 3, rows 0 to 3 show
        // the text and later rows do not.
        if (currentPos >= position) {
            if (speakerType == 0) {
                holder.tvEnglishLeft.visibility = View.VISIBLE
                holder.tvSpeechLeft.visibility = View.VISIBLE
            } else {
                holder.tvEnglishRight.visibility = View.VISIBLE
                holder.tvSpeechRight.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount() = conversationList.size

    fun addItem(item: Conversation) {
        conversationList.add(item)
    }

    /**
     * pos must index an existing row, or the list access throws. The speech is written into that
     * row's Conversation, and the whole list is redrawn because every row at or before pos may now
     * reveal its text.
     */
    fun setCurrentPos(pos: Int, speech: String) {
        currentPos = pos
        conversationList[pos].speech = speech
        notifyDataSetChanged()
    }
}
