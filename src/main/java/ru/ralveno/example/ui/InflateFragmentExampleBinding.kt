/*
 * Wraps the generated FragmentExampleBinding.inflate in a singleton function object, so it can be
 * passed wherever a three-argument binding factory is expected.
 */
package ru.ralveno.example.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralveno.products.databinding.FragmentExampleBinding

// Reference to FragmentExampleBinding.inflate(LayoutInflater, ViewGroup?, Boolean).
internal object InflateFragmentExampleBinding : (LayoutInflater, ViewGroup?, Boolean) -> FragmentExampleBinding {
    /**
     * The Boolean is the attach-to-parent flag, and the parent may be null.
     */
    override fun invoke(firstParameter: LayoutInflater, secondParameter: ViewGroup?, third: Boolean): FragmentExampleBinding {
        return FragmentExampleBinding.inflate(firstParameter, secondParameter, third)
    }
}
