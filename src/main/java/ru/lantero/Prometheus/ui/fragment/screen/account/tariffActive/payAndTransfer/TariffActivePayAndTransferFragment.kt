/*
 * Shows the pay-and-transfer tab for the tariff, with a total energy sum and a nested payments
 * menu. onViewCreated takes the dashboard model from the repository, adds the remaining and spent
 * sums, and formats the result in roubles. It then places a PaymentsMenuListFragment into the
 * placeholder container. The presenter adds no logic of its own, and statusBarColor supplies the
 * color through the ColoredStatusBar contract.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.payAndTransfer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.TariffActivePayAndTransferLayoutBinding
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.payments.current.menu.list.PaymentsMenuListFragment
import ru.ralveno.utils.MoneyUtils

class TariffActivePayAndTransferFragment: BaseAuthorizedFragmentView<TariffActivePayAndTransferView, TariffActivePayAndTransferPresenter, TariffActivePayAndTransferLayoutBinding>(
        TariffActivePayAndTransferLayoutBinding::inflate
), TariffActivePayAndTransferView,
        ColoredStatusBar{

    companion object {

        fun newInstance(arguments: Bundle?): TariffActivePayAndTransferFragment = TariffActivePayAndTransferFragment().apply { this.arguments = arguments ?: Bundle() }

        @JvmStatic
        fun createFragment(bundle: Bundle?): TariffActivePayAndTransferFragment = newInstance(bundle)

    }

    private val contractsRepository: ContractsRepository by inject()

    override fun createPresenter(): TariffActivePayAndTransferPresenter = TariffActivePayAndTransferPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both !! throw if the dashboard or its energy model has not been loaded before this
        // screen opens.
        val dashboardModel = contractsRepository.getDashboardModel()!!
        val energyModel = dashboardModel.energyModel!!
        // The total is the remaining sum plus the spent sum; for example, 700 remaining and 300
        // spent show 1000.
        val fullRemaining = energyModel.remainingSum + energyModel.spentSum
        val fullMoney = MoneyModel(
                fullRemaining,
                "RUR"
        )
        binding.firstTextView.text = MoneyUtils.MoneyStringBuilder()
                .setMoney(fullMoney)
                .setBoldInteger(false)
                .setSymbolColor(Color.BLACK)
                .build()

        // The menu list is built with "tpactive" as its second argument and empty or null values
        // for the rest.
        val paymentsMenuListFragmentArgs = PaymentsMenuListFragment.buildArgs("", "tpactive", "", null)

        // The child manager ties the menu to this fragment's lifecycle, and replace swaps out any
        // earlier menu in the placeholder, so a second view creation does not stack two menus.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.placeholder, PaymentsMenuListFragment.newInstance(paymentsMenuListFragmentArgs))
                .commit()
    }

    override fun statusBarColor(): Int = R.color.blueLight

}
