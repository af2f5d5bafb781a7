/*
 * Binds one banner row of a profile list from a BannerDocsItem. bind fills the title, the subtitle
 * and the icon. It then branches on the item's status to set the avatar, the text colours and a
 * tinted icon, and finally wires a debounced click that passes the item's type and status to the
 * constructor callback. The companion's creator pairs BannerDocsItem.viewType with a factory that
 * inflates ItemProfileBannerBinding, so the adapter can map that view type to this holder.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemProfileBannerBinding
import ru.ralveno.profile.ui.profile.menu.BannerItemType
import ru.ralveno.profile.ui.profile.menu.BannerStatus
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ResourceUtils
import ru.ralveno.utils.extensions.ViewUtil

internal class ProfileBannerDocsViewHolder(
    private val binding: ItemProfileBannerBinding,
    private val click: (type: BannerItemType, status: BannerStatus) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileBannerDocsViewHolder.BannerDocsItem>(binding.root) {

    override fun bind(item: BannerDocsItem) {
        super.bind(item)
        binding.titleText.setText(item.title)
        // The subtitle starts as the string behind the status's descriptionRes, and a null lookup
        // result becomes an empty string. The Success branch below overwrites it with status.desc,
        // so this line must stay before the branch.
        binding.subtitleText.setText(
            ResourceUtils.getResourceString(
                context = context,
                resId = item.status.descriptionRes
            ).orEmpty()
        )

        // An image name wins over imageRes and is loaded as an SVG with drawable o as the
        // fallback. With neither, the drawable is cleared so a recycled row does not keep the
        // previous icon.
        if (item.image != null)
            IconUtils.loadProfileSvgWithDefault(
                binding.icon,
                item.image,
                ContextCompat.getDrawable(itemView.context, R.drawable.o)
            )
        else
            item.imageRes?.let { binding.icon.setImageResource(it) } ?: binding.icon.setImageDrawable(null)

        // Every branch sets the avatar image and both text colours, so no state from an earlier
        // bind of a recycled row survives. Avatar visibility follows pointEnabled for Success and
        // Pending, but Error forces the avatar visible.
        when (val status = item.status) {
            is BannerStatus.Success -> {
                binding.run {
                    ViewUtil.setVisible(root)

                }
                with(binding) {
                    avatar.visibility = if (item.pointEnabled) View.VISIBLE else View.GONE
                    avatar.setImageResource(R.drawable.h)
                    ViewUtil.setTextColorRes(subtitleText, R.color.d)
                    // The image is loaded again here, and the tint is applied only from
                    // onWorkDone, after the loader reports completion.
                    IconUtils.loadProfileSvg(
                        view = icon,
                        imageName = item.image,
                        onWorkDone = { tintSuccessIcon(binding, this@ProfileBannerDocsViewHolder) }
                    )
                    ViewUtil.setTextColorRes(titleText, R.color.i)
                }
                // Replaces the resource description set at the start of bind, so only Success
                // shows status.desc.
                binding.subtitleText.setText(status.desc)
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
                        onWorkDone = { tintErrorIcon(binding, this@ProfileBannerDocsViewHolder) }
                    )
                    avatar.setImageResource(R.drawable.j)
                    ViewUtil.setTextColorRes(titleText, R.color.c)
                }
            }

            is BannerStatus.Pending -> {
                binding.run {
                    ViewUtil.setVisible(root)

                }
                with(binding) {
                    avatar.visibility = if (item.pointEnabled) View.VISIBLE else View.GONE
                    avatar.setImageResource(R.drawable.h)
                    ViewUtil.setTextColorRes(subtitleText, R.color.b)
                    IconUtils.loadProfileSvg(
                        view = icon,
                        imageName = item.image,
                        onWorkDone = {
                            tintPendingIcon(binding, this@ProfileBannerDocsViewHolder)
                        }
                    )
                    ViewUtil.setTextColorRes(titleText, R.color.i)
                }
            }
        }
        binding.root.invalidate()

        // Set again on every bind, so the click carries the type and status of the item from this
        // bind; onRootClick only forwards them to click.
        ViewUtil.setDebouncedClick(binding.root) { onRootClick(item) }
    }

    private fun onRootClick(item: BannerDocsItem) {
        click(item.type, item.status)
    }

    /**
     * The three tint helpers differ only in colour and take the holder to reach its context.
     * Success uses b and Pending uses d.
     */
    private fun tintSuccessIcon(binding: ItemProfileBannerBinding, holder: ProfileBannerDocsViewHolder) {
        ViewUtil.tintIcon(binding.icon, R.color.b, holder.context)
    }

    private fun tintPendingIcon(binding: ItemProfileBannerBinding, holder: ProfileBannerDocsViewHolder) {
        ViewUtil.tintIcon(binding.icon, R.color.d, holder.context)
    }

    private fun tintErrorIcon(binding: ItemProfileBannerBinding, holder: ProfileBannerDocsViewHolder) {
        ViewUtil.tintIcon(binding.icon, R.color.c, holder.context)
    }

    /**
     * Row model for this holder; as a data class, its equality covers all seven constructor
     * properties, including the private subtitle.
     */
    data class BannerDocsItem(
        val title: String? = null,
        private val subtitle: String? = null,
        val image: String? = null,
        val imageRes: Int? = null,
        val type: BannerItemType,
        val status: BannerStatus,
        val pointEnabled: Boolean
    ) : AdapterType {

        override fun viewType(): Int {
            return viewType
        }

        companion object {
            /**
             * Computed once when the companion is initialized, so every BannerDocsItem returns
             * this id and creator registers the same one.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {

        private fun createHolder(
            click: (type: BannerItemType, status: BannerStatus) -> Unit,
            it: ViewGroup
        ): ProfileBannerDocsViewHolder {
            // Inflates the row layout against the parent through ViewUtil.createBinding and hands
            // the click callback to the new holder.
            val binding = ViewUtil.createBinding(it, ItemProfileBannerBinding::inflate)
            return ProfileBannerDocsViewHolder(binding, click = click)
        }

        // Pairs the item's view type with a factory that creates this holder for a parent.
        fun creator(
            click: (type: BannerItemType, status: BannerStatus) -> Unit
        ): Pair<Int, (ViewGroup) -> ProfileBannerDocsViewHolder> {
            return BannerDocsItem.viewType to { createHolder(click, it) }
        }
    }


}
