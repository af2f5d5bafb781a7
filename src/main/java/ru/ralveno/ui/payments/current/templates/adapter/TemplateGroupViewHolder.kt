/*
 * Binds one template group chip in a RecyclerView row: label size and text, selected or unselected
 * colors, and an icon. The icon is either a local drawable picked by the group's flags or a bitmap
 * Glide loads from the config base URL with the group id. When a bitmap arrives, its edge pixels
 * set selectionEnabled, which updateColorFilter reads to either tint the icon or keep its own
 * colors. bindGeneration ties each Glide callback to the bind that started it, so a recycled
 * holder ignores late images.
 */
package ru.ralveno.ui.payments.current.templates.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lantero.Prometheus.databinding.ItemGroupBinding
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.utils.view.ViewUtils

class TemplateGroupViewHolder(val binding: ItemGroupBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Read by updateColorFilter. bind resets it to true and only a loaded bitmap can set it false,
     * so one group's image does not leave the next group bound here untinted.
     */
    private var selectionEnabled: Boolean = true
    /**
     * Incremented on every bind and captured by the image callback. After binding group A (1) and
     * then group B (2), A's late image sees 1 != 2 and is dropped.
     */
    private var bindGeneration: Int = 0

    private val configRepository by inject<ConfigRepository>()
    /**
     * Built once when the holder is created. String.format puts the group id in place of %s, and a
     * null group puts the text null there.
     */
    private val imageUrlTemplate: String =
        configRepository.getConfigBaseUrl() + "paymentTemplate/api/v1/templateGroups/%s/image"

    fun interface GroupSelectListener {
        fun onGroupClick(v: View, templateGroup: TemplateGroup?)
    }

    fun bind(
        group: TemplateGroup?,
        isSelected: Boolean,
        onSelect: GroupSelectListener?,
    ) {
        selectionEnabled = true
        val generation = ++bindGeneration
        bindLayout(group, group?.name)
        // Hardcoded groups use a fixed color resource; every other group's color comes from
        // parsing its color string.
        val groupColor = if (group != null && group.isHardcodedGroup) {
            ContextCompat.getColor(itemView.context, 2131100839)
        } else {
            Color.parseColor(group?.color)
        }
        binding.label.setTextColor(
            if (isSelected) groupColor else ContextCompat.getColor(
                itemView.context,
                2131100842,
            ),
        )

        // INVISIBLE hides the first icon but keeps its space, so the row does not shift between
        // the selected and unselected states.
        if (isSelected) {
            binding.secondIcon.background = ViewUtils.createOvalDrawable(groupColor)
            binding.firstIcon.visibility = View.INVISIBLE
        } else {
            binding.secondIcon.background = null
            binding.firstIcon.visibility = View.VISIBLE
        }
        binding.secondIcon.isSelected = isSelected

        // Applied now, while selectionEnabled is still true, so local drawables are tinted at
        // once; a remote image reapplies it after its bitmap arrives.
        updateColorFilter(isSelected)

        // Only the first true flag applies, checked in this order; a group with none of them gets
        // its image from the server.
        when {
            group?.isAllGroup == true -> {
                binding.secondIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        2131232794,
                    ),
                )
            }
            group?.isSubscriptionsGroup == true -> {
                binding.secondIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        2131232795,
                    ),
                )
            }
            group?.isSettingsGroup == true -> {
                binding.secondIcon.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, 2131232396),
                )
            }
            group?.isAddToGroup == true -> {
                // Overrides the label color and tint set above whatever isSelected is, and
                // replaces the oval background with a fixed resource.
                binding.label.setTextColor(
                    ContextCompat.getColor(itemView.context, 2131100842),
                )
                binding.secondIcon.setColorFilter(
                    ContextCompat.getColor(itemView.context, 2131100866),
                    PorterDuff.Mode.SRC_IN,
                )
                binding.secondIcon.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, 2131232177),
                )
                binding.secondIcon.setBackgroundResource(2131231493)
            }
            else -> {
                Glide.with(itemView.context)
                    .load(
                        String.format(imageUrlTemplate, group?.id),
                    )
                    .asBitmap()
                    .into(
                        object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap?,
                                glideAnimation: GlideAnimation<in Bitmap>,
                            ) {
                                // Skip an image that arrives after the holder was bound again.
                                if (generation != bindGeneration) return
                                // Samples one pixel 10 px in from the left edge at mid height and
                                // one 10 px below the top edge at mid width; getPixel needs both
                                // points inside the bitmap.
                                val pixel1: Int? = resource?.getPixel(10, resource.height / 2)
                                val pixel2: Int? = resource?.getPixel(resource.width / 2, 10)
                                // With a null bitmap neither sample exists and selectionEnabled
                                // keeps its value. The mask keeps only the alpha byte, so
                                // 0x00FFFFFF passes and 0x80FFFFFF does not.
                                pixel1?.let { p1 ->
                                    pixel2?.let { p2 ->
                                        // Tint the icon only when both sampled edge pixels are fully transparent
                                        selectionEnabled = p1 and 0x00FFFFFF.inv() == 0 && p2 and 0x00FFFFFF.inv() == 0
                                    }
                                }
                                binding.secondIcon.setImageBitmap(resource)
                                updateColorFilter(isSelected)
                            }
                        },
                    )
            }
        }
        // Set on every bind so a recycled holder reports its current group, not an earlier one.
        itemView.setOnClickListener { v -> onItemClick(onSelect, group, v) }
    }

    private fun onItemClick(
        onSelect: GroupSelectListener?,
        group: TemplateGroup?,
        view: View?,
    ) {
        onSelect?.onGroupClick(itemView, group)
    }

    private fun updateColorFilter(isSelected: Boolean) {
        if (selectionEnabled) {
            binding.secondIcon.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    if (isSelected) 2131100917 else 2131100866,
                ),
                PorterDuff.Mode.SRC_IN,
            )
        } else {
            // ImageView's one-argument setColorFilter uses SRC_ATOP, and a fully transparent color
            // there leaves the bitmap's own colors unchanged.
            binding.secondIcon.setColorFilter(Color.TRANSPARENT)
        }
    }

    private fun bindLayout(
        group: TemplateGroup?,
        name: String?,
    ) {
        val normalBotPadding = CommonUtils.dpToPx(PADDING_BOTTOM_DP.toFloat(), itemView.context)
        val layoutParams = binding.label.layoutParams
        val sidePadding: Int
        // A name exactly MIRPAY_PHONE_LEN (11) characters long gets a 68 dp label and 6 dp side
        // padding. Any other name, or none, gets 64 dp and 8 dp.
        if (name != null && name.length == MIRPAY_PHONE_LEN) {
            layoutParams.width = CommonUtils.dpToPx(MIRPAY_TITLE_WIDTH_DP.toFloat(), itemView.context)
            sidePadding = CommonUtils.dpToPx(MIRPAY_PADDING_LEFT_DP.toFloat(), itemView.context)
        } else {
            layoutParams.width = CommonUtils.dpToPx(NORMAL_TITLE_WIDTH_DP.toFloat(), itemView.context)
            sidePadding = CommonUtils.dpToPx(PADDING_LEFT_DP.toFloat(), itemView.context)
        }
        // Assigning the params back makes the view request a new layout with the changed width.
        binding.label.layoutParams = layoutParams
        binding.contentLayout.setPadding(sidePadding, 0, sidePadding, normalBotPadding)
        binding.label.text = group?.name
    }

    companion object {
        private const val PADDING_LEFT_DP: Int = 8
        private const val PADDING_BOTTOM_DP: Int = 16
        private const val NORMAL_TITLE_WIDTH_DP: Int = 64
        private const val MIRPAY_TITLE_WIDTH_DP: Int = 68
        private const val MIRPAY_PADDING_LEFT_DP: Int = 6
        private const val MIRPAY_PHONE_LEN: Int = 11
    }
}
