/*
 * Shows phrases as flash cards, each with listen and speak buttons that pass the card's position
 * to the two callbacks. The adapter keeps one speaking result at a time, together with currentPos,
 * the card that result belongs to. Binding a card compares its position with currentPos to decide
 * whether the result block is drawn. showResult updates that shared state and asks RecyclerView to
 * rebind only the old and new cards.
 */
package talvanex.com.conversation.es.ui.adapter.phrase

import android.graphics.Paint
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
import talvanex.com.conversation.es.data.model.Phrase
import talvanex.com.conversation.es.ui.listener.IPlayListener

class PhraseFlashCardAdapter(
    private val phraseList: ArrayList<Phrase>,
    private val onListenClick: (pos: Int) -> Unit,
    private val onSpeakClick: (pos: Int) -> Unit
) : RecyclerView.Adapter<PhraseFlashCardAdapter.ViewHolder>() {
    var playListener: IPlayListener? = null
    /**
     * -1 means no card has a result yet, so showResult skips rebinding an old card.
     */
    var currentPos = -1
    var speakingResult: SpeakingResult? = null

    /**
     * Declared inner so bind can read the adapter's callbacks, currentPos and speakingResult.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var playListener: IPlayListener? = null
        private val llResult: LinearLayout = itemView.findViewById(R.id.ll_result)
        private val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)
        private val tvEnglish: TextView = itemView.findViewById(R.id.tv_english)
        private val tvOrigin: TextView = itemView.findViewById(R.id.tv_origin)
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)
        private val tvPercentage: TextView = itemView.findViewById(R.id.tv_percentage)
        private val ivListen: ImageView = itemView.findViewById(R.id.iv_listen)
        private val ivSpeak: ImageView = itemView.findViewById(R.id.iv_speak)

        fun bind(phrase: Phrase, pos: Int) {
            tvEnglish.text = phrase.english
            tvOrigin.text = phrase.origin
            // Each bind replaces both click listeners, so a recycled card reports its current
            // position.
            ivListen.setOnClickListener {
                onListenClick(pos)
            }

            ivSpeak.setOnClickListener {
                onSpeakClick(pos)
            }

            // Only the card at currentPos shows the result block, and only once a result has been
            // stored; a reused card view hides the block it showed for another row.
            if (currentPos == pos && speakingResult != null) {
                llResult.visibility = View.VISIBLE
                tvText.text = speakingResult!!.text
                // A percentage of 87 reads "Result: 87%"; the %% writes a literal percent sign.
                tvPercentage.text = String.format("Result: %d%%", speakingResult!!.percentage)

                // Below 50 counts as missed: a score of 49 gets the missed icon and red
                // struck-through text, while 50 and above get the passed icon and black text.
                if (speakingResult!!.percentage < 50) {
                    ivStatus.setImageResource(R.drawable.ic_missed)
                    tvText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                } else {
                    ivStatus.setImageResource(R.drawable.ic_passed)
                    // Clears only the strike-through bit, so a card rebound after a missed result
                    // loses the line while its other paint flags stay.
                    tvText.paintFlags = tvText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    tvText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                }
            } else {
                llResult.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_flash_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(phraseList[position], position)
    }

    override fun getItemCount(): Int = phraseList.size

    /**
     * Stores the result, then rebinds the row that showed the last result, which hides its block,
     * and the row at pos so its card shows the result block.
     */
    fun showResult(pos: Int, speakingResult: SpeakingResult) {
        // notifyItemChanged only schedules a rebind, so by the time the old card is rebound,
        // currentPos already points at pos and its block is hidden. If pos equals the old
        // position, the same card is simply shown again with the new result.
        if (currentPos >= 0) notifyItemChanged(currentPos)
        currentPos = pos
        this.speakingResult = speakingResult
        notifyItemChanged(pos)
    }
}
