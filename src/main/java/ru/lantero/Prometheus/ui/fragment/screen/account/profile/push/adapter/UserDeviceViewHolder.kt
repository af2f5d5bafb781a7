/*
 * Renders one push-device row: a title, a status dot, a tappable content area, and a container
 * inside a swipe layout. bind must run on every reuse of the holder. It clears the swipe state,
 * picks the title, and wires both clicks to the listener with the position captured at bind time.
 * A row counts as the current device when the part of its address before the first dot equals
 * DeviceManager.deviceId, or when the whole address equals the one supplied by the adapter.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.DeviceManager
import ru.lantero.Prometheus.databinding.ItemPushDeviceBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.SelectUserPushDeviceFragment
import ru.ralveno.data.models.wings.PushDeviceModel
import ru.ralveno.utils.extensions.ViewUtil

class UserDeviceViewHolder(
    private val binding: ItemPushDeviceBinding,
    private val currentDevicePushAddress: String,
) : RecyclerView.ViewHolder(binding.root) {

    private var swipeOpened = false


    /**
     * Returns the text before the first dot, or an empty string for an empty address; a non-empty
     * address without a dot makes indexOf return -1 and substring throw.
     */
    private fun getAddressPrefix(model: PushDeviceModel): String =
        if (model.address.isEmpty()) "" else
            model.address.substring(0, model.address.indexOf("."))

    /**
     * Uses the same dot rule; for example, "abc.x" is the current device when
     * DeviceManager.deviceId is "abc".
     */
    private fun isCurrentDevice(model: PushDeviceModel): Boolean =
        if (model.address.isEmpty()) false else {
            val devicePrefix = model.address.substring(0, model.address.indexOf("."))
            devicePrefix == DeviceManager.deviceId || model.address == currentDevicePushAddress
        }

    fun bind(
        position: Int,
        pushDevice: PushDeviceModel,
        listener: SelectUserPushDeviceFragment.PushDeviceListener
    ) {
        binding.run {
            // A stored device name wins; otherwise the current device shows
            // DeviceManager.deviceModel and any other device shows its address prefix.
            title.text =
                pushDevice.attributes.deviceName.ifEmpty {
                    if (isCurrentDevice(pushDevice)) DeviceManager.deviceModel else getAddressPrefix(
                        pushDevice
                    )
                }
            // Only a value of 0 gives the crimson dot; any other value gives green.
            badge.setImageResource(if (pushDevice.attributes.isPushAllowed == 0) R.drawable.svg_dot_crimson else R.drawable.svg_dot_green)
            content.setOnClickListener {
                onSelectClick(listener, position, it)
            }
            // Holders are recycled, so the open flag left by a previous row is cleared here.
            swipeOpened = false
            swipeLayout.run {
                // User swiping is turned off, and the listener keeps swipeOpened in step with open
                // and close events.
                isSwipeEnabled = false
                addSwipeListener(object : SimpleSwipeListener() {
                    override fun onClose(layout: SwipeLayout) {
                        swipeOpened = false
                    }

                    override fun onOpen(layout: SwipeLayout) {
                        swipeOpened = true
                    }
                })

                // On each layout pass, an open swipe layout is closed non-smoothly, so a row does
                // not stay open after relayout.
                viewTreeObserver.addOnGlobalLayoutListener {
                    checkForClose(this)
                }
            }
            ViewUtil.show(icon)
            container.setOnClickListener {
                onRemoveClick(listener, position, it)
            }
        }
    }

    private fun checkForClose(layout: SwipeLayout) {
        if (swipeOpened) layout.close(false)
    }

    companion object {

        private fun onSelectClick(
            listener: SelectUserPushDeviceFragment.PushDeviceListener,
            position: Int,
            view: View
        ) {
            listener.onRemoveRequested(position)
        }

        private fun onRemoveClick(
            listener: SelectUserPushDeviceFragment.PushDeviceListener,
            position: Int,
            view: View
        ) {
            listener.onDeviceSelected(position)
        }


    }

}
