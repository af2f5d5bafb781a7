package ru.ralveno.ui.products

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.products.total_balance.products.default_product.delegate.TotalBalanceDefaultProductAdapterType
import ru.ralveno.ui.products.total_balance.products.master_account.delegate.TotalBalanceMasterAccountAdapterType
import ru.ralveno.products.databinding.ItemFundraiseBinding
import ru.ralveno.ui.products.adapters.viewholders.FundraiseViewHolder
import ru.ralveno.ui.products.adapters.viewholders.base.BaseViewListener

/** A fundraise row without a target, and total-balance rows refreshed with a new amount and check state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundraiseAndTotalBalanceRowsTest {

    @get:Rule val processState = ProcessState()

    @Before
    fun startFonts() { // the amount's ruble sign takes its typeface from FontUtils, which takes the Context from Koin
        startKoin { modules(module { single<Context> { ApplicationProvider.getApplicationContext() } }) }
    }

    @Test
    fun fundraiseWithoutTargetShowsThePaidAmount() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val binding = ItemFundraiseBinding.inflate(LayoutInflater.from(app), RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }, false)
        val fundraise = FundraiseGeneral("f1", "Gift", Status.NEW, "", "150", "2026-12-01", 2)
        // a target of "" threw NumberFormatException here instead of reaching the no-target branch
        FundraiseViewHolder(binding).bind(FundraiseContainer(fundraise), object : BaseViewListener {}, true, false)
        assertEquals("Gift", binding.valueText.text.toString())
        assertTrue(binding.titleText.text.toString().startsWith("150"))
    }

    @Test
    fun totalBalanceRowsRefreshedWithANewAmountAreFullyRebound() {
        val product = TotalBalanceDefaultProductAdapterType("a1", "icon", "1234", "mir", "Card", MoneyModel(10_000L, "RUB"), "", true)
        // only the check state differs: the payload rebinds the checkbox
        assertNotNull(product.getChangePayload(product.copy(active = false)))
        // check state and amount differ: a payload would rebind only the checkbox and keep the old amount on screen
        assertNull(product.getChangePayload(product.copy(active = false, amount = MoneyModel(25_000L, "RUB"))))

        val master = TotalBalanceMasterAccountAdapterType("m1", "icon", "Master", true, "Child", "child", "5678", MoneyModel(10_000L, "RUB"), "mir")
        assertNotNull(master.getChangePayload(master.copy(active = false)))
        assertNull(master.getChangePayload(master.copy(active = false, amount = MoneyModel(25_000L, "RUB"))))
    }
}
