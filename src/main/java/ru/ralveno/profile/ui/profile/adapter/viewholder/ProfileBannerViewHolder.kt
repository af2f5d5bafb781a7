/*
 * Binds one banner row of a profile list from a BannerItem, using the same layout binding as the
 * docs holder. bind sets the title and a status description first. A per-status branch then picks
 * the avatar image, the text colours and the icon tint, and a debounced click forwards type and
 * status to the constructor callback. Unlike the docs holder, it has no fallback icon, always
 * shows the avatar, and keeps the resource description as the subtitle for every status. creator
 * pairs BannerItem.viewType with an inflating factory for the adapter.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.ViewGroup
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemProfileBannerBinding
import ru.ralveno.profile.ui.profile.menu.BannerItemType
import ru.ralveno.profile.ui.profile.menu.BannerStatus
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ResourceUtils
import ru.ralveno.utils.extensions.ViewUtil

internal class ProfileBannerViewHolder(
    private val binding: ItemProfileBannerBinding,
    private val click: (type: BannerItemType, status: BannerStatus) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileBannerViewHolder.BannerItem>(binding.root) {

    override fun bind(item: BannerItem) {
        super.bind(item)
        binding.titleText.setText(item.title)
        // A null result of the resource lookup becomes an empty subtitle, and no branch below
        // replaces this text.
        binding.subtitleText.setText(
            ResourceUtils.getResourceString(
                context = context,
                resId = item.status.descriptionRes
            ).orEmpty()
        )

        // Each branch shows root and avatar and sets the avatar drawable and both text colours, so
        // a recycled row is fully reset: Success uses n, Error uses j and Pending uses h.
        when (item.status) {
            is BannerStatus.Success -> {
                binding.run {
                    ViewUtil.setVisible(root)

                    ViewUtil.setVisible(avatar)
                }
                with(binding) {
                    ViewUtil.setTextColorRes(subtitleText, R.color.g)
                    // The icon tint is applied in onWorkDone, after the loader reports the SVG is
                    // done; item.image may be null here, and no other drawable is set for that
                    // case.
                    IconUtils.loadProfileSvg(
                        view = icon,
                        imageName = item.image,
                        onWorkDone = {
                            tintSuccessIcon(binding, this@ProfileBannerViewHolder)
                        }
                    )
                    avatar.setImageResource(R.drawable.n)
                    ViewUtil.setTextColorRes(titleText, R.color.i)
                }
            }

            is BannerStatus.Error -> {
                binding.run {
                    ViewUtil.setVisible(root)

                    ViewUtil.setVisible(avatar)
                }
                with(binding) {
                    ViewUtil.setTextColorRes(subtitleText, R.color.f)
                    IconUtils.loadProfileSvg(
                        view = icon,
                        imageName = item.image,
                        onWorkDone = { tintErrorIcon(binding, this@ProfileBannerViewHolder) }
                    )
                    avatar.setImageResource(R.drawable.j)
                    ViewUtil.setTextColorRes(titleText, R.color.c)
                }
            }

            is BannerStatus.Pending -> {
                binding.run {
                    ViewUtil.setVisible(root)

                    ViewUtil.setVisible(avatar)
                }
                with(binding) {
                    ViewUtil.setTextColorRes(subtitleText, R.color.b)
                    IconUtils.loadProfileSvg(
                        view = icon,
                        imageName = item.image,
                        onWorkDone = { tintPendingIcon(binding, this@ProfileBannerViewHolder) }
                    )
                    avatar.setImageResource(R.drawable.h)
                    ViewUtil.setTextColorRes(titleText, R.color.i)
                }
            }
        }

        // Registered on every bind with the current item, so the click carries the type and status
        // from this bind.
        ViewUtil.setDebouncedClick(binding.root) { onRootClick(item) }
    }

    /**
     * Success tints the icon with colour b and Pending with d, while their subtitles use g and b.
     */
    private fun tintSuccessIcon(binding: ItemProfileBannerBinding, holder: ProfileBannerViewHolder) {
        ViewUtil.tintIcon(binding.icon, R.color.b, holder.context)
    }

    private fun tintPendingIcon(binding: ItemProfileBannerBinding, holder: ProfileBannerViewHolder) {
        ViewUtil.tintIcon(binding.icon, R.color.d, holder.context)
    }

    private fun tintErrorIcon(binding: ItemProfileBannerBinding, holder: ProfileBannerViewHolder) {
        ViewUtil.tintIcon(binding.icon, R.color.c, holder.context)
    }

    private fun onRootClick(item: BannerItem) {
        click(item.type, item.status)
    }

    /**
     * This holder reads only title, image, type and status; the private constructor properties
     * still count in the data class's equals and hashCode.
     */
    data class BannerItem(
        val title: String? = null,
        private val subtitle: String? = null,
        val image: String? = null,
        private val imageRes: Int? = null,
        val type: BannerItemType,
        val status: BannerStatus,
        private val pointEnabled: Boolean
    ) : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Evaluated once at companion initialization, so creator and every BannerItem's
             * viewType() return this same value.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {

        private fun createHolder(
            click: (type: BannerItemType, status: BannerStatus) -> Unit,
            it: ViewGroup
        ): ProfileBannerViewHolder {
            val binding = ViewUtil.createBinding(it, ItemProfileBannerBinding::inflate)
            return ProfileBannerViewHolder(binding, click = click)
        }

        // Pairs the item's view type with a factory that creates this holder for a parent.
        fun creator(
            click: (type: BannerItemType, status: BannerStatus) -> Unit
        ): Pair<Int, (ViewGroup) -> ProfileBannerViewHolder> {
            return BannerItem.viewType to { createHolder(click, it) }
        }
    }


}
