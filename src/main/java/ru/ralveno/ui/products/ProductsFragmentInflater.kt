/*
 * Wraps the generated FragmentProductsBinding.inflate as a function object that takes an inflater,
 * an optional parent and an attach flag.
 */
package ru.ralveno.ui.products

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.products.databinding.FragmentProductsBinding

/**
 * The function type matches inflate's three parameters, so the object can be passed wherever such
 * a function value is expected.
 */
internal object ProductsFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductsBinding {
    override fun invoke(p0: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): FragmentProductsBinding =
        FragmentProductsBinding.inflate(p0, group, attachToParent)
}
