/*
 * Binds a list of Conversation flash cards, and each card's listen and speak buttons report its
 * row position back to the owner through the two callbacks. The owner scores a spoken attempt and
 * passes it to showResult. showResult records the one row whose result section is shown and asks
 * RecyclerView to rebind the old and new rows. bind then reads currentPos and speakingResult,
 * which all holders share, to decide whether its card shows the result, so only one card displays
 * a score at a time.
 */
package talvanex.com.conversation.es.ui.adapter.lesson

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.entity.SpeakingResult
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.ui.listener.IPlayListener

class ConversationFlashCardAdapter(
    private val conversationList: ArrayList<Conversation>,
    private val onListenClick: (pos: Int) -> Unit,
    private val onSpeakClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<ConversationFlashCardAdapter.ViewHolder>() {

    /**
     * Holds only the latest result, so a new call to showResult replaces the old one rather than
     * keeping one per row.
     */
    var speakingResult: SpeakingResult? = null
    /**
     * -1 means no row shows a result yet, and in that case showResult has no old row to rebind.
     */
    var currentPos = -1
    var playListener: IPlayListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_flash_card, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = conversationList[position]
        holder.bind(conversation, position)
    }

    override fun getItemCount() = conversationList.size

    /**
     * Stores the result against pos and rebinds that row and the row that showed the last result,
     * which hides it there.
     */
    fun showResult(pos: Int, speakingResult: SpeakingResult) {
        // The previous row is rebound so its bind sees that currentPos has moved and hides its
        // result section; with currentPos 2 and pos 5, rows 2 and 5 are both rebound.
        if (currentPos >= 0) notifyItemChanged(currentPos)
        this.currentPos = pos
        this.speakingResult = speakingResult
        notifyItemChanged(pos)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llResult: LinearLayout
        private val ivStatus: ImageView
        private val tvEnglish: TextView
        private val tvOrigin: TextView
        private val tvText: TextView
        private val tvPercentage: TextView
        private val ivListen: ImageView
        private val ivSpeak: ImageView
        private var playListener: IPlayListener? = null

        init {
            this.playListener = playListener
            llResult = itemView.findViewById(R.id.ll_result)
            ivStatus = itemView.findViewById(R.id.iv_status)
            tvEnglish = itemView.findViewById(R.id.tv_english)
            tvOrigin = itemView.findViewById(R.id.tv_origin)
            tvText = itemView.findViewById(R.id.tv_text)
            tvPercentage = itemView.findViewById(R.id.tv_percentage)
            ivListen = itemView.findViewById(R.id.iv_listen)
            ivSpeak = itemView.findViewById(R.id.iv_speak)
        }

        fun bind(conversation: Conversation, pos: Int) {
            tvEnglish.text = conversation.english
            tvOrigin.text = conversation.origin
            // Each listener captures the position this card was bound to, so a click reports that
            // row's index.
            ivListen.setOnClickListener {
                onListenClick(pos)
            }

            ivSpeak.setOnClickListener {
                onSpeakClick(pos)
            }

            // The result section is filled only for the row that matches currentPos and only once
            // a result exists. Other rows hide it, since a reused card view may still show one.
            if (currentPos == pos && speakingResult != null) {
                llResult.visibility = View.VISIBLE
                tvText.text = speakingResult?.text
                // %% prints a literal percent sign, so a percentage of 72 shows as "Result: 72%".
                tvPercentage.text = String.format("Result: %d%%", speakingResult?.percentage)
                // Below 50% the spoken text is shown struck through in red
                if (speakingResult?.percentage != null && speakingResult!!.percentage < 50) {
                    ivStatus.setImageResource(R.drawable.ic_missed)
                    // Sets the paint flags to the strike-through bit alone.
                    tvText.paintFlags = STRIKE_THRU_TEXT_FLAG
                    tvText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.red
                        )
                    )
                } else {
                    ivStatus.setImageResource(R.drawable.ic_passed)
                    // Clears only the strike-through bit, so a reused card that showed a failed
                    // result loses the line while its other paint flags stay.
                    tvText.paintFlags = tvText.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                    tvText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                }
            } else {
                llResult.visibility = View.GONE
            }
        }
    }
}
