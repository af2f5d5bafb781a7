/*
 * Feeds a RecyclerView with one row per entry in devicesModel.deviceList, handing each row the
 * current device's push address and the shared PushDeviceListener. No copy of the list is kept, so
 * the row count and contents are read from the model each time, and refresh must be called after
 * the model changes.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemPushDeviceBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.SelectUserPushDeviceFragment
import ru.ralveno.data.models.wings.UserPushDevicesModel
import ru.ralveno.utils.text.FontUtils

class UserDeviceListAdapter(
    private val currentDevicePushAddress: String,
    private val devicesModel: UserPushDevicesModel,
    private val selectListener: SelectUserPushDeviceFragment.PushDeviceListener
) : RecyclerView.Adapter<UserDeviceViewHolder>() {

    override fun getItemCount(): Int =
        devicesModel.deviceList.size


    /**
     * Rebinds every row at once, since the adapter tracks no per-item changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserDeviceViewHolder, position: Int) {
        holder.bind(position, devicesModel.deviceList[position], selectListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDeviceViewHolder {
        val binding = ItemPushDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The typeface is set once per created row, not on every bind, because recycled rows keep
        // it.
        binding.run {
            title.typeface = FontUtils.defaultTypeface
        }
        return UserDeviceViewHolder(binding, currentDevicePushAddress)
    }

}
