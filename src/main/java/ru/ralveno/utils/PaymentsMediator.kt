/*
 * Declares the payments screens as Fragments and builds their launch Bundles from an id, a
 * parameter string or a region. Callers obtain screens and arguments through this interface rather
 * than from concrete classes.
 */
package ru.ralveno.utils

import android.os.Bundle
import androidx.fragment.app.Fragment

interface PaymentsMediator {
    fun getPaymentsMainFragment(): Fragment
    fun getPaymentsHistoryFragment(): Fragment
    fun getPaymentsTemplatesFragment(): Fragment
    fun buildPaymentArguments(paymentParams: String): Bundle
    fun buildMacroTemplateArguments(macroTemplateId: String): Bundle
    fun buildServiceArguments(serviceId: String): Bundle
    fun getServicesSearchFragment(): Fragment
    fun getCategoriesFragment(): Fragment
    fun getFavoritesFragment(): Fragment
    fun buildRegionArguments(currentRegion: String): Bundle
    fun getAutopaymentsFragment(): Fragment
    fun getInvoicesFragment(): Fragment
}
