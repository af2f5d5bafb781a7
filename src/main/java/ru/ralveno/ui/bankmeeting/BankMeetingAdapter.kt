/*
 * Lists bank meeting options in a RecyclerView. Only the options that report isEnabled() are kept,
 * filtered once when the adapter is constructed. Every bound row receives the same
 * location-permission flag and click listener.
 */
package ru.ralveno.ui.bankmeeting

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemBankMeetingOptionBinding
import ru.ralveno.data.models.general.BankMeetingOption
import ru.ralveno.utils.extensions.createBinding

class BankMeetingAdapter(private val optionClickListener: OptionClickListener,
                         optionList: List<BankMeetingOption>,
                         private val mapPermissionGranted: Boolean) : RecyclerView.Adapter<BankMeetingOptionViewHolder>() {

    /**
     * Filled once in init; later changes to the caller's list are not reflected, and item count
     * and positions index into this filtered copy.
     */
    private val enabledOptions: MutableList<BankMeetingOption> = mutableListOf()

    init {
        optionList.forEach { if (it.isEnabled()) enabledOptions.add(it) }
    }

    override fun getItemCount(): Int {
        return enabledOptions.size
    }

    override fun onBindViewHolder(holder: BankMeetingOptionViewHolder, position: Int) {
        // The permission flag is applied before bind, so the holder already knows it while
        // populating the row.
        holder.setLocationGranted(mapPermissionGranted)
        holder.bind(enabledOptions[position])
        holder.setClickListener(optionClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankMeetingOptionViewHolder {
        return BankMeetingOptionViewHolder(parent.createBinding(ItemBankMeetingOptionBinding::inflate)!!)
    }

    /**
     * The option is nullable, so implementers must handle null.
     */
    interface OptionClickListener {
        fun onOptionClick(option: BankMeetingOption?)

    }

}
