/*
 * Binds FragmentInfoBinding's inflate to a single named function that can be passed as a
 * reference.
 */
package ru.ralveno.ui.detailed.info

internal object ContractInfoFragmentInflater {
    fun inflate(
        inflater: android.view.LayoutInflater,
        parent: android.view.ViewGroup?,
        attachToParent: Boolean,
    ) = ru.ralveno.products.databinding.FragmentInfoBinding.inflate(
        inflater,
        parent,
        attachToParent,
    )
}
