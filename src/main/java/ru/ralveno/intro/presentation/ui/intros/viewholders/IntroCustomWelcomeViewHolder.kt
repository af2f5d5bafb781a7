/*
 * Shows the custom welcome item in the intros list and forwards any tap on the whole item to a
 * callback supplied when the holder is created.
 */
package ru.ralveno.intro.presentation.ui.intros.viewholders

import android.view.ViewGroup
import ru.ralveno.intro.databinding.IntroItemCustomWelcomeStateBinding
import ru.ralveno.intro.presentation.ui.intros.models.IntroWelcomeUiModel
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class IntroCustomWelcomeViewHolder(
    private val binding: IntroItemCustomWelcomeStateBinding,
    private val itemActionClickListener: () -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<IntroWelcomeUiModel>(binding.root) {

    override fun bind(item: IntroWelcomeUiModel) {
        super.bind(item)
        binding.subtitle.text = item.text

        // The callback takes no argument, so the receiver gets no data about which welcome item
        // was tapped.
        binding.root.setDebouncedClickListener {
            itemActionClickListener.invoke()
        }
    }

    companion object {
        /**
         * Returns a pair of the welcome view type and a builder that inflates this layout into the
         * parent, ready to register with a list adapter.
         */
        fun factory(
            itemActionClickListener: () -> Unit
        ) = IntroWelcomeUiModel.viewType to { parent: ViewGroup ->
            IntroCustomWelcomeViewHolder(
                parent.createBinding(IntroItemCustomWelcomeStateBinding::inflate),
                itemActionClickListener
            )
        }
    }
}
