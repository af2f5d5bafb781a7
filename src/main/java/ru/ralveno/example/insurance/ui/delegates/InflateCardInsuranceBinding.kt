/*
 * Singleton function object that inflates ItemCardInsuranceBinding. Its reference can be passed
 * wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package ru.ralveno.example.insurance.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemCardInsuranceBinding

internal object InflateCardInsuranceBinding : (LayoutInflater, ViewGroup?, Boolean) -> ItemCardInsuranceBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): ItemCardInsuranceBinding =
        ItemCardInsuranceBinding.inflate(inflater, group, attachToRoot)
}
