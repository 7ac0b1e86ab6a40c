/*
 * Shows a searchable list of lessons, numbers each row by its place in the list now shown, and
 * opens LessonDetailActivity with the lesson's id when a row is tapped. The adapter holds two
 * lists: lessonList is the full set and lessonFilterList is what it displays, and both start as
 * the same list object. getFilter builds a Filter that matches lesson names without regard to
 * case. Its publishResults then swaps the matched list in and redraws every row.
 */
package talvanex.com.conversation.es.ui.adapter.lesson

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.model.Lesson
import talvanex.com.conversation.es.ui.page.lesson.LessonDetailActivity

class LessonAdapter(var mContext: Context, var lessonList: ArrayList<Lesson>) :
    RecyclerView.Adapter<LessonAdapter.ViewHolder>(), Filterable {
    var lessonFilterList: ArrayList<Lesson> = lessonList

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrder: TextView = itemView.findViewById(R.id.tv_lesson_order)
        val tvOrigin: TextView = itemView.findViewById(R.id.tv_lesson_origin)

        fun bind(position: Int, lesson: Lesson) {
            // The number comes from the position in the filtered list, so a lesson's label changes
            // as the search narrows; two matches are labelled 1 and 2.
            tvOrder.text =
                String.format("%s %d", itemView.context.getString(R.string.label_lesson), position + 1)
            tvOrigin.text = lesson.name


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lesson, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lesson = lessonFilterList[position]
        holder.bind(position, lesson)

        // The listener captures this row's lesson, so rebinding the holder replaces it with the
        // new row's lesson.
        holder.itemView.setOnClickListener {
            try {
                val intent = Intent(mContext, LessonDetailActivity::class.java)
                intent.putExtra("lesson_id", lesson.id)
                mContext.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    override fun getItemCount(): Int {
        return lessonFilterList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val charString = constraint.toString()
                // The shown list is swapped only in publishResults, on the UI thread.
                val filtered = if (charString.isEmpty()) {
                    lessonList
                } else {
                    val filteredList = ArrayList<Lesson>()
                    for (lesson in lessonList) {
                        // Both sides are lowercased with Locale.ROOT, so the match does not depend
                        // on the device language; the query "GREET" matches the name "Greetings".
                        if (lesson.name!!.lowercase(Locale.ROOT)
                                .contains(charString.lowercase(Locale.ROOT))
                        ) {
                            filteredList.add(lesson)

                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Android calls this on the UI thread after performFiltering, and a full redraw is
                // used because the matched set can change anywhere in the list.
                lessonFilterList = results?.values as ArrayList<Lesson>
                notifyDataSetChanged()
            }

        }
    }
}
