/*
 * Bottom sheet base fragment that inflates its content through a view binding and lazily creates a
 * DialogFragmentManager for the hosting activity.
 */
package ru.ralveno.ui.base.fragment.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.ui.base.fragment.DialogFragmentManager

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView; it is cleared after the base class has
     * torn down the view.
     */
    val binding: VB get() = _binding!!

    /**
     * Created on first access and reused afterwards. That first access must happen while the
     * fragment is attached, because requireActivity throws IllegalStateException otherwise.
     */
    private val dialogManagerLazy = lazy { createDialogManager() }

    protected val dialogManager: DialogFragmentManager get() = dialogManagerLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    companion object {

        private fun BaseBottomSheetDialogFragment<*>.createDialogManager(): DialogFragmentManager =
            DialogFragmentManager.create(requireActivity())

    }

}
