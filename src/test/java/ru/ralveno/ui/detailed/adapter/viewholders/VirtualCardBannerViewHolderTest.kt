package ru.ralveno.ui.detailed.adapter.viewholders

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemVirtualCardBannerBinding
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.detailed.model.holders.VirtualCardBannerItem
import ru.ralveno.ui.widgets.banners.ImageBanner

/** The virtual card banner of a card's detail, as the detail's list binds and rebinds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VirtualCardBannerViewHolderTest {

    @get:Rule val processState = ProcessState()

    private fun bound(vararg items: VirtualCardBannerItem): ImageBanner {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val holder = VirtualCardBannerViewHolder(ItemVirtualCardBannerBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false))
        items.forEach { holder.bind(it) {} }
        return holder.itemView.findViewById<ImageBanner>(R.id.a0)!!
    }

    @Test
    fun plainBannerRecycledFromTheOrderBannerLooksLikeAFreshOne() {
        val plain = VirtualCardBannerItem("Order a virtual card", "", null)
        val fresh = bound(plain)
        val recycled = bound(VirtualCardBannerItem("Order a virtual card", "additionalCardOrderActionImage", null), plain)
        assertEquals(fresh.layoutParams.height, recycled.layoutParams.height)
        assertEquals(fresh.titleView.paddingBottom, recycled.titleView.paddingBottom)
        assertEquals(fresh.titleView.currentTextColor, recycled.titleView.currentTextColor)
        assertNull(recycled.iconView.drawable)
        assertNull(recycled.getGradientBackground())
    }
}
