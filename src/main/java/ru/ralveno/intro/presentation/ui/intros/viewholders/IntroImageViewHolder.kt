/*
 * Displays one preview image inside the horizontal image row of an intro card. It loads the image
 * source into the view on bind and logs the source when the image is tapped.
 */
package ru.ralveno.intro.presentation.ui.intros.viewholders

import android.util.Log
import android.view.ViewGroup
import ru.ralveno.intro.databinding.IntroItemCategoryImageBinding
import ru.ralveno.intro.presentation.ui.intros.models.IntroPreviewImageUiModel
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class IntroImageViewHolder(
    private val binding: IntroItemCategoryImageBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<IntroPreviewImageUiModel>(binding.root) {

    override fun bind(item: IntroPreviewImageUiModel) {
        super.bind(item)

        // The model's source decides how it loads. Images built by the intro mapper are URLs that
        // carry a placeholder drawable.
        item.source.loadInto(binding.image)

        binding.image.setDebouncedClickListener {
            logImageUrl(item)
        }
    }

    private fun logImageUrl(item: IntroPreviewImageUiModel) {
        Log.d("testCase", "img url -> ${item.source}")
    }

    companion object {
        /**
         * Pairs the preview-image view type with a builder, which the intro card's nested image
         * adapter uses to create its rows.
         */
        fun factory() = IntroPreviewImageUiModel.viewType to { parent: ViewGroup ->
            IntroImageViewHolder(
                parent.createBinding(IntroItemCategoryImageBinding::inflate)
            )
        }
    }
}
