/*
 * Lists apps in a RecyclerView, one row per App in appList, and opens that app's store entry when
 * a row is tapped. onCreateViewHolder inflates a row, and onBindViewHolder fills it through
 * ViewHolder.bind and attaches the click handler. getItemCount reads the current size of appList,
 * which is a public var that callers may replace.
 */
package talvanex.com.conversation.es.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import java.util.ArrayList

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.data.entity.App

class AppAdapter(private val context: Context, var appList: ArrayList<App>) : RecyclerView.Adapter<AppAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = appList[position]
        holder.bind(data)

        // Each bind sets a new listener that holds the bound App, so a recycled row opens the item
        // it was last bound to.
        holder.itemView.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data.id))
                context.startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + data.id))
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_app_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_app_name)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_app_desc)

        fun bind(data: App) {
            tvName.text = data.name
            tvDesc.text = data.desc

            // Picasso shows ic_noimage while loading and on failure. fit() scales the image to the
            // ImageView's measured size.
            Picasso.get()
                .load(data.icon)
                .placeholder(R.drawable.ic_noimage)
                .error(R.drawable.ic_noimage)
                .fit()
                .into(ivIcon)
        }
    }

}
