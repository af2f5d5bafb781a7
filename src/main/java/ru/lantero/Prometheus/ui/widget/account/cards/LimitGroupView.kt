/*
 * Shows a titled switch above two child groups. Each item id maps to the same child index in both
 * groups, and setItemActive shows the item in one group and hides it in the other, depending on
 * whether it is active. setGroupEnabled changes the switch state and the visibility of both groups
 * together, while setCanChangeEnabled controls whether the switch is shown and clickable.
 */
package ru.lantero.Prometheus.ui.widget.account.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.lantero.Prometheus.databinding.DrmLayoutLimitGroupViewBinding

class LimitGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DrmLayoutLimitGroupViewBinding =
        DrmLayoutLimitGroupViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Maps an item id to a child index shared by both groups; it is empty by default and can only
     * be replaced from inside this class.
     */
    var views: Map<String, Int> = HashMap()
        private set
    private var groupEnabled = false
    /**
     * Ids missing from views are ignored, and the index must exist in both groups.
     */
    fun setItemActive(id: String, active: Boolean) {
        val index = views[id]
        if (index != null) {
            binding.firstGroup.getChildAt(index).visibility =
                    if (active) View.VISIBLE else View.GONE
            binding.secondGroup.getChildAt(index).visibility =
                    if (active) View.GONE else View.VISIBLE
        }
    }

    fun setCanChangeEnabled(enable: Boolean) {
        binding.switchItem.setSwitchVisibility(if (enable) View.VISIBLE else View.GONE)
        binding.switchItem.isClickable = enable
    }

    fun setGroupEnabled(enable: Boolean) {
        groupEnabled = enable
        binding.switchItem.isChecked = enable
        // Hiding whole groups leaves each item's visibility as it was, so items keep their active
        // state when the group is enabled again.
        binding.firstGroup.visibility = if (enable) View.VISIBLE else View.GONE
        binding.secondGroup.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setGroupName(name: String?) {
        // A null name leaves the current label unchanged.
        if (name != null) {
            binding.switchItem.setText(name)
        }
    }

    interface ILimitGroupViewCallback
}
