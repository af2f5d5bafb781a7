/*
 * Renders one intro card with a title, description, action button, optional footer, progress
 * indicator and a nested horizontal row of preview images. The nested adapter and spacing
 * decoration are set up once per holder in init. Each bind then refreshes the texts, images and
 * state-driven views and reattaches both click callbacks to the current item.
 */
package ru.ralveno.intro.presentation.ui.intros.viewholders

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.intro.R
import ru.ralveno.intro.databinding.IntroItemIntroBinding
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.ui.intros.models.IntroUiModel
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class IntrosViewHolder(
    private val binding: IntroItemIntroBinding,
    private val itemActionClickListener: (IntroUiModel) -> Unit,
    private val itemDetailClickListener: (IntroUiModel) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<IntroUiModel>(binding.root) {
    // Адаптер превью-картинок, предоставляется делегатом
    private val imagesAdapter by HeaderIntellijAdapter(IntroImageViewHolder.factory())


    init {
        binding.recycler.adapter = imagesAdapter

        // Spacing between preview images comes from a dimension resource, read as whole pixels.
        val threshold = itemView.resources.getDimensionPixelSize(R.dimen.a)
        // This is done only in init because bind runs again each time the holder is reused, and
        // repeated adds would stack decorations.
        binding.recycler.addItemDecoration(
            SpaceDividerItemDecoration(itemView.context, RecyclerView.HORIZONTAL, false, threshold)
        )
    }

    override fun bind(item: IntroUiModel) {
        super.bind(item)
        binding.titleText.text = item.title
        binding.subtitleText.text = item.description
        binding.button.text = item.actionText
        binding.footerText.isVisible = item.isAnimation
        imagesAdapter.submitList(item.images)
        // Progress shows only while the intro is downloading, and the button is disabled only when
        // it is selected. A downloading intro therefore shows progress and still has an enabled
        // button.
        binding.progress.isVisible = item.state == IntroState.Downloading
        binding.button.isEnabled = item.state != IntroState.Selected

        // The detail callback is attached to the action text view, not the button, and both
        // listeners capture the item from this bind.
        binding.actionText.setDebouncedClickListener {
            itemDetailClickListener.invoke(item)
        }

        binding.button.setDebouncedClickListener {
            itemActionClickListener.invoke(item)
        }
    }

    companion object {
        fun factory(
            itemActionClickListener: (IntroUiModel) -> Unit,
            itemDetailClickListener: (IntroUiModel) -> Unit
        ) = IntroUiModel.viewType to { parent: ViewGroup ->
            IntrosViewHolder(
                parent.createBinding(IntroItemIntroBinding::inflate),
                itemActionClickListener,
                itemDetailClickListener
            )
        }
    }
}
