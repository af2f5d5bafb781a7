/*
 * Shows a full-window dialog about deposit interest rates, filled from the deposit banner config
 * that is read from ConfigRepository each time the dialog starts. The layout is inflated through
 * view binding in onCreateView and released in onDestroyView, while onCreateDialog only supplies a
 * bare dialog window. Depending on how many meetups the config holds, one or two rate rows are
 * filled or the rows are hidden. Two views in the layout dismiss the dialog.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.databinding.DialogInterestRateInfoBinding
import ru.ralveno.data.repositories.ConfigRepository

/**
 * Диалог с информацией о процентных ставках по вкладу
 */
class InterestRateInfoDialog : DialogFragment() {

    private var _binding: DialogInterestRateInfoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding
        get() = _binding!!

    val configRepository by inject<ConfigRepository>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = RelativeLayout(activity)
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With no title and a transparent window sized to match its parent, only the inflated
        // layout is visible and it fills the window.
        return Dialog(requireContext(), theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(rootView)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogInterestRateInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val bannerConfig = configRepository.getDepositBannerConfig()

        // A null config leaves the layout as inflated and binds no close listeners.
        bannerConfig?.let {
            with(binding) {
                captionText.text = it.title

                // A null meetups list gives a null size and falls to else, as do lists with 0 or
                // with 3 or more entries.
                when (it.meetups?.size) {
                    1 -> {
                        // With one meetup, bodyLayout is hidden and only titleText and rateText
                        // are filled.
                        bodyLayout.visibility = View.GONE

                        titleText.text = "${it.meetups?.get(0)?.percent}% годовых"
                        // Joins each label's text followed by a space, so labels "до" and "1 года"
                        // give "до 1 года ". A color string that parseColor cannot read throws
                        // IllegalArgumentException.
                        var annotations = ""
                        it.meetups?.get(0)?.label?.forEach { label ->
                            val ss = SpannableString(label.text)
                            ss.setSpan(ForegroundColorSpan(Color.parseColor(label.color)), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            annotations = "$annotations$ss "
                        }
                        rateText.text = annotations
                    }
                    2 -> {
                        titleText.text = "${it.meetups?.get(0)?.percent}% годовых"

                        var annotations = ""
                        it.meetups?.get(0)?.label?.forEach { label ->
                            val ss = SpannableString(label.text)
                            ss.setSpan(ForegroundColorSpan(Color.parseColor(label.color)), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            annotations = "$annotations$ss "
                        }
                        rateText.text = annotations

                        // The second meetup fills subtitleText and valueText the same way the
                        // first one fills titleText and rateText.
                        subtitleText.text = "${it.meetups?.get(1)?.percent}% годовых"

                        annotations = ""
                        it.meetups?.get(1)?.label?.forEach { label ->
                            val ss = SpannableString(label.text)
                            ss.setSpan(ForegroundColorSpan(Color.parseColor(label.color)), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            annotations = "$annotations$ss "
                        }
                        valueText.text = annotations
                    }
                    else -> {
                        hideMeetupRows()
                    }
                }

                // Both handlers dismiss with state loss allowed, so a click after the host has
                // saved its state still closes the dialog instead of throwing.
                divider.setOnClickListener(::onFirstCloseClicked)
                infoIcon.setOnClickListener(::onSecondCloseClicked)
            }
        }
    }

    private fun hideMeetupRows() {
        with(binding) {
            container.visibility = View.GONE
            bodyLayout.visibility = View.GONE
        }
    }

    private fun onFirstCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onSecondCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Arguments start as an empty bundle; the dialog reads nothing from them.
         */
        fun newInstance() = InterestRateInfoDialog().apply {
            arguments = Bundle()
        }
    }
}
