/*
 * Shows a dialog with the icon and title of one TotalBalanceSettingsStatus, then dismisses itself
 * three seconds after its view is created. newInstance stores the status in a plain field.
 * onCreateView inflates the binding. onViewCreated fills the views and starts an RxJava timer
 * whose result is posted to the main looper. The timer's Disposable is released in onDestroy and
 * the binding in onDestroyView, so the two are cleaned up at different lifecycle points.
 */
package ru.ralveno.ui.products.total_balance.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import ru.ralveno.products.databinding.FragmentTotalBalanceSettingsStatusBinding

internal class TotalBalanceSettingsStatusDialog : DialogFragment() {

    companion object {

        fun newInstance(status: TotalBalanceSettingsStatus): TotalBalanceSettingsStatusDialog {

            return TotalBalanceSettingsStatusDialog().apply { this.status = status }
        }
    }

    private var disposable: Disposable? = null
    private var status: TotalBalanceSettingsStatus? = null
    private var _binding: FragmentTotalBalanceSettingsStatusBinding? = null
    private val binding: FragmentTotalBalanceSettingsStatusBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentTotalBalanceSettingsStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {

        // Stops a pending timer so dismissAllowingStateLoss is not called on a fragment that is
        // already destroyed.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        super.onDestroy()
    }

    override fun onDestroyView() {

        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the status field is null, because it is set only through newInstance,
        // so the restored dialog closes instead of showing empty views.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        // A transparent window background keeps the default dialog frame from showing behind the
        // inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        context?.let { context ->
            status?.let { status ->

                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, status.icon))
                // If context or status is null, both views keep the layout's defaults and only the
                // auto-dismiss timer runs.
                binding.statusText.setText(status.title)
            }
        }

        // Closes the dialog on its own after a short pause
        disposable = Observable.just(1).delay(3L, TimeUnit.SECONDS)
            .observeOn(Schedulers.from(Executor { Handler(Looper.getMainLooper()).post(it) }))
            .subscribe { dismissAllowingStateLoss() }
    }
}
