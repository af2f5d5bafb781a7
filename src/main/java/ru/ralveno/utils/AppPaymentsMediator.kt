/*
 * Supplies payment screens and argument bundles through PaymentsMediator. Each getter builds its
 * fragment from a fixed screen class with null arguments. Each argument builder forwards the
 * caller's value to one screen's static builder.
 */
package ru.ralveno.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.paymentmenu.townlist.TownSelectorFragment
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.subscriptions.SubscriptionsLandingFragment
import ru.ralveno.ui.subscriptions.services.fines.FinesFragment
import ru.ralveno.ui.subscriptions.services.taxes.TaxesFragment
import ru.ralveno.ui.subscriptions.services.utilities.UtilitiesFragment

class AppPaymentsMediator : PaymentsMediator {

    /**
     * The main payments entry opens TownSelectorFragment. PaymentsFragment is returned by
     * getCategoriesFragment instead.
     */
    override fun getPaymentsMainFragment(): Fragment = TownSelectorFragment.createFragment(null)

    override fun getPaymentsHistoryFragment(): Fragment = FinesFragment.newInstance(null)

    override fun getPaymentsTemplatesFragment(): Fragment = OperationWebFragment.newInstance(null)

    /**
     * This shares OperationWebFragment.buildArguments with buildServiceArguments. Only the leading
     * key string differs: "payments" here and "serviceId" there. Both pass null for the last two
     * parameters.
     */
    override fun buildPaymentArguments(paymentParams: String): Bundle = OperationWebFragment
        .buildArguments("payments", paymentParams, null, null)

    /**
     * Only the macro template id is set. Other buildArguments parameters keep their defaults.
     */
    override fun buildMacroTemplateArguments(macroTemplateId: String): Bundle = MacroTemplateServicesFragment
        .buildArguments(macroTemplateId = macroTemplateId)

    override fun buildServiceArguments(serviceId: String): Bundle = OperationWebFragment
        .buildArguments("serviceId", serviceId, null, null)

    override fun getServicesSearchFragment(): Fragment = TaxesFragment.newInstance(null)

    override fun getCategoriesFragment(): Fragment = PaymentsFragment.createFragment(null)

    override fun getFavoritesFragment(): Fragment = MacroTemplateServicesFragment.createFragment(null)

    override fun getAutopaymentsFragment(): Fragment = SubscriptionsLandingFragment.newInstance(null)

    /**
     * currentRegion is passed by name as selectedItemId. Every other createArguments parameter
     * keeps its default.
     */
    override fun buildRegionArguments(currentRegion: String): Bundle = TownSelectorFragment
        .createArguments(selectedItemId = currentRegion)

    override fun getInvoicesFragment(): Fragment = UtilitiesFragment.newInstance(null)

}
