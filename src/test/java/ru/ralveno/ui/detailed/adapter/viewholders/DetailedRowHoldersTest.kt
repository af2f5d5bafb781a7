package ru.ralveno.ui.detailed.adapter.viewholders

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.AdditionalParameters
import ru.ralveno.data.models.containers.contracts.ApplicationStatus
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ServiceInfo
import ru.ralveno.data.models.containers.contracts.SpecialOffer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemCardLoyaltyBannerBinding
import ru.ralveno.products.databinding.ItemDetailedSpareWalletBinding
import ru.ralveno.products.databinding.ItemRateBinding
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.utils.MoneyUtils

/** Rows of a product's detail screen, bound as its list binds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailedRowHoldersTest {

    @get:Rule val processState = ProcessState()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun partnerOffersShowEachNewOfferAndTheShowAllTile() {
        val adapter = PartnerOffersAdapter()
        val list = RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val exactly = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        fun shown(count: Int): Int {
            adapter.setOffers((1..count).map { SpecialOffer(null, null, "Offer $it", 100.0, null) })
            list.measure(exactly, exactly)
            list.layout(0, 0, 1920, 1920)
            return list.childCount
        }
        assertEquals(1, shown(0))
        assertEquals(3, shown(2))
        assertEquals(2, shown(1))
        assertEquals(4, shown(3))
    }

    @Test
    fun accountWhoseBalanceTierPaysMoreOffersTheRaisedRate() {
        val model = ContractDbo2Model(JsonParser.parseString("""{"id": "1", "type": "current", "displayName": "Account",
            "state": "opened", "productType": "ACC", "availableLimitAmount": {"amount": 5000000, "currencyCode": "RUB"},
            "interestDetails": {"activeRate": 5, "baseRate": 5, "interestRates": [{"minSum": 0, "maxSum": 10000000, "rate": 7}]}}""").asJsonObject, false)
        val binding = ItemRateBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        MasterAccountRateViewHolder(binding).bind(AccountContainer(model, null), null)
        assertEquals(context.getString(R.string.n5), binding.buyButton.text.toString())
    }

    @Test
    fun cardServiceBannerKeepsItsStatusLabel() {
        val parameters = AdditionalParameters(null, null, null, null, condition = "ACTIVE", insName = "Job loss cover",
            subtitle = null, icon = null, label = "Оплачено", title = null, labelIcon = null, applicationId = null, imageName = null)
        val binding = ItemCardLoyaltyBannerBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        CardServiceBannerViewHolder(binding).bind(ServiceInfo(null, null, null, null, parameters, null, null), null)
        assertEquals("Оплачено", binding.textOne.text.toString())
    }

    @Test
    fun spareWalletBannerBackToNoWalletDropsTheApplicationState() {
        val binding = ItemDetailedSpareWalletBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val icon = binding.walletIcon.drawable
        val holder = SpareWalletBannerViewHolder(binding)
        holder.bind(SpareWalletInfoModel(walletApplicationStatus = ApplicationStatus.WAITING, applicationId = null), MoneyUtils.MoneyStringBuilder(), {}, {})
        holder.bind(SpareWalletInfoModel(applicationId = null), MoneyUtils.MoneyStringBuilder(), {}, {})
        assertEquals(View.GONE, binding.walletActiveHint.visibility)
        assertEquals(null, binding.walletBackground.background)
        assertEquals(icon, binding.walletIcon.drawable)
    }
}
