/*
 * Shows one flash card per word, with listen and speak buttons that report the card's position
 * through the two callbacks. It can also show a pronunciation result panel on one card at a time.
 * The adapter-level fields currentPos and speakingResult are shared by every holder. showResult
 * writes both fields and asks for the old and new rows to be rebound, and bind reads them to
 * decide whether a card shows the panel. ViewHolder is an inner class so that bind can reach the
 * callbacks and these fields.
 */
package talvanex.com.conversation.es.ui.adapter.word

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
import talvanex.com.conversation.es.data.model.Word
import talvanex.com.conversation.es.ui.listener.IPlayListener

class WordFlashCardAdapter (private var wordList: ArrayList<Word>,
                            private var onListenClick: (position: Int) -> Unit,
                            private var onSpeakClick: (position: Int) -> Unit) : RecyclerView.Adapter<WordFlashCardAdapter.ViewHolder>() {

    /**
     * NO_POSITION (-1) means no card shows a result, which is why showResult checks for a value of
     * 0 or more.
     */
    var currentPos = RecyclerView.NO_POSITION
    /**
     * Holds only the latest result. It applies to the row at currentPos.
     */
    var speakingResult: SpeakingResult? = null
    var playListener: IPlayListener? = null

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val llResult: LinearLayout = itemView.findViewById(R.id.ll_result)
        private val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)
        private val tvEnglish: TextView = itemView.findViewById(R.id.tv_english)
        private val tvOrigin: TextView = itemView.findViewById(R.id.tv_origin)
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)
        private val tvPercentage: TextView = itemView.findViewById(R.id.tv_percentage)
        private var playListener: IPlayListener? = null

        private val ivListen: ImageView = itemView.findViewById(R.id.iv_listen)
        private val ivSpeak: ImageView = itemView.findViewById(R.id.iv_speak)

        fun bind(word: Word, pos: Int) {
            tvEnglish.text = word.english
            tvOrigin.text = word.origin
            // The listeners are set again on each bind, so a reused card view reports the row it
            // now shows rather than its earlier one.
            this.ivListen.setOnClickListener { onListenClick(pos) }
            this.ivSpeak.setOnClickListener { onSpeakClick(pos) }

            // The result panel appears only for the row at currentPos, and only once a result is
            // stored; a reused card view hides the panel it showed for another row.
            if (this@WordFlashCardAdapter.currentPos == pos && speakingResult != null) {
                llResult.visibility = View.VISIBLE
                tvText.text = speakingResult!!.text
                // A percentage of 72 shows "Result: 72%". Here %% prints a literal percent sign.
                tvPercentage.text = String.format("Result: %d%%", speakingResult!!.percentage)

                // Scores below 50 count as missed, so 49 shows red and struck through, while 50
                // passes.
                if (speakingResult!!.percentage < 50) {
                    ivStatus.setImageResource(R.drawable.ic_missed)
                    // This replaces all paint flags with strike-through alone, whereas the pass
                    // branch clears only that bit.
                    tvText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                } else {
                    ivStatus.setImageResource(R.drawable.ic_passed)
                    // Clearing the strike bit matters when a card view reused from a missed result
                    // now shows a passing one.
                    tvText.paintFlags = tvText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    tvText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                }
            } else {
                llResult.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_flash_card, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(wordList[position], position)

    }

    override fun getItemCount() = wordList.size

    /**
     * Stores a single result and rebinds the row that showed the last one, which hides its panel,
     * and row pos so the panel appears there.
     */
    fun showResult(pos: Int, speakingResult: SpeakingResult) {
        // notifyItemChanged only schedules a rebind, and that rebind runs after currentPos has
        // changed. For example, with currentPos 3 and showResult(5, r), row 3 rebinds with its
        // panel hidden. If pos equals the old row, that row is simply notified twice.
        if (currentPos >= 0) notifyItemChanged(currentPos)
        this.currentPos = pos
        this.speakingResult = speakingResult
        notifyItemChanged(pos)

    }
}
