package ru.lantero.Prometheus.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager

/**
 * Base of the app shell's fragments: inflates the binding (when an inflater is given), keeps a
 * dialog manager for the host activity, and offers the logger and the user repository.
 */
abstract class BaseApplicationFragment<VB : ViewBinding?>(
    private val inflate: ((LayoutInflater, ViewGroup?, Boolean) -> VB)?
) : Fragment() {

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    protected val binding: VB get() = _binding!!

    protected var dialogManager: DialogFragmentManager? = null

    protected val appLogger: IAppLogger by inject()

    protected open val userRepository: UserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogManager = DialogFragmentManager(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val create = inflate ?: return super.onCreateView(inflater, container, savedInstanceState)
        _binding = create(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        dialogManager = null
        super.onDestroy()
    }
}
