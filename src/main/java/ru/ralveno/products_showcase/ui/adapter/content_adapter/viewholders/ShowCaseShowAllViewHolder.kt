package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

import android.util.TypedValue
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum
import ru.ralveno.products_showcase.databinding.ItemShowcaseShowAllBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
/**
 * Вьюхолдер для кнопки Show All
 *
 * @param binding Класс представления for show all view
 * @param showAllAction Действие обработчика на нажатие в show all view
 */
class ShowCaseShowAllViewHolder(
    private val binding: ItemShowcaseShowAllBinding,
    private val showAllAction: (CatalogueGroup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Установить размер
     *
     * @param size пара(размер по оси x, размер по оси y)
     */
    private fun applyCardDimensions(size: Pair<Float, Float>) {
        // Sizes are in dp and converted to pixels. For example, 200 dp at density 2.0 gives 400
        // px, and toInt drops any fraction.
        val displayMetrics = binding.root.resources.displayMetrics

        binding.cardView.layoutParams.width =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.first, displayMetrics)
                .toInt()
        binding.cardView.layoutParams.height =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.second, displayMetrics)
                .toInt()
    }

    /**
     * Horizontal banners get a fixed 178 dp width but take the parent's full height.
     */
    private fun applyHorizontalBannerSize() {
        binding.cardView.layoutParams.width =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                178f,
                binding.root.resources.displayMetrics
            )
                .toInt()
        binding.cardView.layoutParams.height =
            LinearLayout.LayoutParams.MATCH_PARENT
    }

    /**
     * Устанавливает поведение нажатия на элемент
     *
     * @param catalogueGroup Группа в которой расположена кнопка Show All
     */
    fun bind(catalogueGroup: CatalogueGroup) {
        // Tile size depends on group type: 200×130 dp for cards and 178×208 dp for vertical
        // banners. Other types keep the layout's size, or the size left from an earlier bind when
        // recycled.
        binding.root.setDebouncedClickListener {
            showAllAction.invoke(catalogueGroup)
        }

        when (catalogueGroup.type) {
            GroupTypeEnum.HORIZONTAL_BANNERS -> {
                applyHorizontalBannerSize()
            }

            GroupTypeEnum.CARDS -> {
                applyCardDimensions(Pair(200f, 130f))
            }

            GroupTypeEnum.VERTICAL_BANNERS -> {
                applyCardDimensions(Pair(178f, 208f))
            }

            else -> {}
        }
    }
}
