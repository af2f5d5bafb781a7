/*
 * Feeds a list widget from an in-memory list of Subscription objects. setSubscriptions swaps the
 * backing list and notifies attached views to redraw. getView then inflates a fresh row for the
 * position, shows the subscription's uin as text and loads its avatar thumbnail through
 * PochtaGlide. Positions double as item ids.
 */
package ru.ralveno.ui.subscriptions.mysubscriptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ListItemServiceBinding
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.utils.glide.PochtaGlide

class MySubscriptionsAdapter(context: Context) : BaseAdapter() {
    /**
     * Held by reference, not copied, and it starts empty, so getCount returns 0 before any data
     * arrives.
     */
    private var subscriptions: ArrayList<Subscription> = arrayListOf()

    private val inflater: LayoutInflater

    /**
     * Reassigned on each getView call, so it refers to the row built last.
     */
    lateinit var binding: ListItemServiceBinding

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Typed wrapper over getItem that throws IndexOutOfBoundsException for positions outside the
     * list.
     */
    fun getSubscription(position: Int): Subscription {
        return getItem(position) as Subscription
    }

    fun setSubscriptions(subscriptions: ArrayList<Subscription>) {
        this.subscriptions = subscriptions
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return subscriptions.size
    }

    override fun getItem(position: Int): Any {
        return subscriptions[position]
    }

    /**
     * Ids equal positions, so they change when the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // convertView is ignored, and every call inflates a new row.
        binding = ListItemServiceBinding.inflate(inflater, viewGroup, false)

        val subscription = getSubscription(position)
        // Destructuring takes the fifth component as avatarUrl and the seventh as uin, so
        // reordering Subscription's constructor properties changes what lands here.
        val (_, _, _, _, avatarUrl, _, uin) = subscription
        binding.valueText.text = uin

        val imageRequest = PochtaGlide.loadThumbnail(binding.avatarImage.context, avatarUrl)
        imageRequest
            .placeholder(R.drawable.listitem_product_icon_placeholder)
            .into(binding.avatarImage)

        return binding.root
    }
}
