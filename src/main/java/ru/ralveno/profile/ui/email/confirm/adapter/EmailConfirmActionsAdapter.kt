/*
 * Shows the confirmation action items in a RecyclerView, picking a view holder for each item type
 * and passing the click callback into every bind. setItems copies the given list into the
 * adapter's own list and redraws every row. Later edits to the caller's list therefore stay unseen
 * until the next setItems call.
 */
package ru.ralveno.profile.ui.email.confirm.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.profile.ui.email.confirm.adapter.viewholders.BaseConfirmActionViewHolder
import ru.ralveno.profile.ui.email.confirm.adapter.viewholders.ChangeEmail
import ru.ralveno.profile.ui.email.confirm.adapter.viewholders.SendUrlAgain
import ru.ralveno.profile.ui.email.confirm.adapter.viewholders.SendUrlAgainCounter
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionItem
import ru.ralveno.profile.ui.email.confirm.model.EmailConfirmActionType

class EmailConfirmActionsAdapter(private val action: (EmailConfirmActionItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<EmailConfirmActionItem>()

    override fun getItemCount() = items.size

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder maps it back through
     * values(), so both methods must use the same enum.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseConfirmActionViewHolder).bind(items[position], action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = EmailConfirmActionType.values()[viewType]
        return when (type) {
            EmailConfirmActionType.SEND_URL_AGAIN -> SendUrlAgain.createViewHolder(parent)
            EmailConfirmActionType.SEND_URL_AGAIN_COUNTER -> SendUrlAgainCounter.createViewHolder(
                parent
            )
            EmailConfirmActionType.CHANGE_EMAIL -> ChangeEmail.createViewHolder(parent)
        }
    }

    fun setItems(actionsList: List<EmailConfirmActionItem>) {
        items.clear()
        items.addAll(actionsList)
        notifyDataSetChanged()
    }
}
