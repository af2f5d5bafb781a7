/*
 * Shows one personal service as an image banner in either a big or a small layout. bind takes the
 * banner from whichever binding the holder was created with. It fills the background, top icon,
 * title and caption according to the service type. It also sets a 700 ms debounced tap that passes
 * the service to an optional listener.
 */
package ru.ralveno.ui.products.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.data.models.personalservices.PersonalService
import ru.ralveno.data.models.personalservices.PersonalServiceType
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemProductsPersonalServiceBigBinding
import ru.ralveno.products.databinding.ItemProductsPersonalServiceSmallBinding
import ru.ralveno.ui.widgets.banners.ImageBanner
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PersonalServiceViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lets a nullable callback be called with plain invoke syntax, so a null listener makes the
     * tap do nothing.
     */
    private fun (((PersonalService) -> Unit)?).invoke(service: PersonalService) {
        this?.invoke(service)
    }

    private fun bindBanner(personalService: PersonalService, personalServiceBanner: ImageBanner?) {
        personalServiceBanner?.setImageBackground(
            when (personalService.type) {
                PersonalServiceType.PENSION -> R.drawable.j
                PersonalServiceType.LOYALTY_LIST -> R.drawable.f
                PersonalServiceType.IZP -> R.drawable.j3
                else -> R.drawable.j
            }
        )

        personalServiceBanner?.setTopIcon(
            when (personalService.type) {
                PersonalServiceType.PENSION -> R.drawable.j2
                PersonalServiceType.LOYALTY_LIST -> R.drawable.f2
                PersonalServiceType.IZP -> R.drawable.o3
                PersonalServiceType.OPEN_ACCOUNT -> R.drawable.g2
                else -> R.drawable.j2
            }
        )

        personalServiceBanner?.setTitle(personalService.mainLabel)
        personalServiceBanner?.setCaption(personalService.subLabel)
    }

    fun bind(personalService: PersonalService, listener: ((PersonalService) -> Unit)?) {
        val bannerView: ImageBanner? = when (val binding = binding) {
            is ItemProductsPersonalServiceBigBinding -> binding.bannerView
            is ItemProductsPersonalServiceSmallBinding -> binding.bannerView
            else -> null
        }

        bindBanner(personalService, bannerView)

        binding.root.setDebouncedClickListener(700L) {
            listener.invoke(personalService)
        }
    }
}
