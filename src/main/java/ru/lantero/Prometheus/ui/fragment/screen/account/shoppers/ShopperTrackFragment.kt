/*
 * Lets the user enter a parcel track number and opens that parcel's detail screen. Tapping the
 * action button runs trackPackage, which asks the repository for the package. A 404 falls through
 * to trackParcel, which looks up the status directly, and a success on either path opens
 * ParcelDetailFragment with request code 1101. When that screen returns RESULT_OK,
 * onActivityResult either hands the result back to the caller or opens MyParcelsFragment, chosen
 * by the flag read in onCreate. Both requests are held in one CompositeDisposable, which is
 * cleared on pause and disposed on destroy.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import io.reactivex.Single
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentShopperTrackBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.ParcelDetailFragment
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.models.shoppers.ShoppersPackageTrack
import ru.ralveno.data.repositories.ShopperPackageRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.widgets.textinput.removeWhitespace
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.ClipboardUtils
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoadingSingle
import java.util.Locale

/**
 * Needs arguments, normally from buildArguments, because onCreate calls requireArguments, which
 * throws if newInstance received null and left arguments unset.
 */
class ShopperTrackFragment :
    BaseAuthorizedFragment<FragmentShopperTrackBinding>(FragmentShopperTrackBinding::inflate) {

    companion object {

        /**
         * Static entry point that only delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(args: Bundle?): Fragment {
            return newInstance(args)
        }

        /**
         * True makes a successful detail result finish the host activity with RESULT_OK; false
         * makes it open MyParcelsFragment instead.
         */
        fun buildArguments(hasMyParcelsBackstack: Boolean): Bundle {
            return Bundle().apply {
                putBoolean("EXTRA_HAS_MY_PARCELS_BACKSTACK", hasMyParcelsBackstack)
            }
        }

        fun newInstance(args: Bundle?): Fragment {
            return ShopperTrackFragment().apply {
                args?.let { arguments = it }
            }
        }
    }

    private val packageRepository: ShopperPackageRepository by inject()
    /**
     * Holds the in-flight track requests so leaving the screen cancels them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set once in onCreate and read only in onActivityResult.
     */
    private var hasMyParcelsBackstack: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // Resizes the window for the keyboard so the field and button stay visible while focus is
        // forced into the field below.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setHasOptionsMenu(true)
        binding.editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color333))
        binding.editText.setAllCaps(true)
        binding.editText.setLineVisibility(View.GONE)
        binding.editText.editText.requestFocus()
        binding.editText.editText.setFocusableInTouchMode(true)
        binding.imageView.setOnClickListener(::onPasteClick)
        requireActivity().setTheme(R.style.Theme_Blue_Append)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields false, so the MyParcelsFragment path is taken.
        hasMyParcelsBackstack = requireArguments().getBoolean("EXTRA_HAS_MY_PARCELS_BACKSTACK")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK from the detail screen started with 1101 is acted on; every other
        // result goes straight to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            if (hasMyParcelsBackstack) {
                // Copies the detail screen's extras into a fresh Intent for the caller; if data is
                // null, the result carries no Intent.
                requireActivity().setResult(
                    Activity.RESULT_OK, data?.let { Intent().putExtras(it) })
                requireActivity().finish()
            } else {
                // Opens MyParcelsFragment with the detail extras, or an empty Bundle when data is
                // null, and then finishes this activity so it is gone from the back stack.
                ActivityUtils.startFragmentForResultSafely(
                    this,
                    LeafHolderActivity.IntentBuilder(requireContext())
                        .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        .hideActionBar(true)
                        .build(
                            MyParcelsFragment::class.java,
                            if (data == null) Bundle() else data.extras
                        ),
                    1102
                )
                requireActivity().finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the clipboard check until after onResume returns, on a later pass of the
        // main thread.
        binding.editText.post { onResumeRefresh() }
    }

    override fun onPause() {
        // clear cancels pending requests but keeps the container usable for the next resume.
        disposables.clear()
        super.onPause()
    }

    private fun onResumeRefresh() {
        updatePasteVisibility()
    }

    override fun onDestroy() {
        // After dispose, anything added later is disposed at once, so no callback reaches a
        // destroyed view.
        disposables.dispose()
        super.onDestroy()
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener(::onTrackClick)
    }

    private fun onTrackClick(view: View) {
        trackPackage()
    }

    private fun onPasteClick(view: View) {
        // A null or empty clipboard leaves the field untouched and logs nothing.
        ClipboardUtils.getClipboardText(requireContext())?.let { clipboardText ->
            if (clipboardText.isNotEmpty()) {
                AppMetricUtils.logEvent("shopper_tracking_paste")
                binding.editText.setText(clipboardText)
            }
        }
    }

    private fun setErrorState(hasError: Boolean, message: String = "") {
        // A blank message falls back to the default error text; it is only shown when hasError is
        // true.
        val errorMessage = if (message.isEmpty()) getString(R.string.shopper_track_error_default) else message
        if (hasError) {
            binding.editText.setBackgroundResource(R.drawable.bg_edit_text_error)
            binding.editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.editText.setTitleColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.textView.text = errorMessage
            binding.textView.visibility = View.VISIBLE
        } else {
            binding.editText.setBackgroundResource(R.drawable.bg_edit_text)
            binding.editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color333))
            binding.editText.setTitleColor(ContextCompat.getColor(requireContext(), R.color.colorDDC0))
            binding.textView.visibility = View.GONE
        }
    }

    private fun trackPackage() {
        // Passing the emptiness check both shows the error for blank input and clears an earlier
        // error when input is present.
        setErrorState(isInputEmpty())
        if (isInputEmpty()) return

        AppMetricUtils.logEvent("shopper_tracking_add")

        // For example, " ab12cd " becomes " AB12CD " and then "AB12CD".
        val trackNumber = binding.editText.text.toString().uppercase(Locale.getDefault()).trim()

        // The progress dialog is shown on subscribe, and results are delivered on the main thread
        // so the callbacks can touch views.
        disposables.add(
            (packageRepository.getShopperPackage(trackNumber, false) as Single<ShoppersPackageTrack>)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { hideLoadingOnSubscribe(it) }
                .subscribe(
                    { track -> onTrackLoaded(track) },
                    { handleTrackLoadError(it) }
                )
        )
    }

    private fun trackParcel() {
        // Reached only from the 404 branch of handleTrackLoadError, so it repeats the validation
        // on the same field text.
        setErrorState(isInputEmpty())
        if (isInputEmpty()) return

        val trackNumber = binding.editText.text.toString().uppercase(Locale.getDefault()).trim()

        // On success it opens the detail screen; on failure handleTrackError maps the status code.
        disposables.add(
            subscribeLoadingSingle(
                packageRepository.getShopperPackageStatus(trackNumber) as Single<ShoppersPackageTrack>,
                { track -> openParcelDetail(track) },
                { hideLoadingOnStart(it) },
                { dismissDialogs() },
                { handleTrackError(it) }
            )
        )
    }

    private fun isInputEmpty(): Boolean {
        // Whitespace-only input counts as empty, so "   " is rejected before any request is made.
        return binding.editText.text == null || binding.editText.text.toString().removeWhitespace() == ""
    }

    private fun updatePasteVisibility() {
        // Shows the paste icon whenever the clipboard yields non-null text, even empty text, which
        // onPasteClick then ignores.
        binding.imageView.visibility = if (ClipboardUtils.getClipboardText(requireContext()) != null) View.VISIBLE else View.GONE
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        requireActivity().title = resources.getString(R.string.app_name)
        requireActivity().window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.whiteColor)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Item id 77 is the one onOptionsItemSelected matches to open FindTrackFragment.
        val infoItem = menu.add(0, 77, 0, "")
        infoItem.setIcon(R.drawable.shop__ic_info)
        infoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 77) {
            AppMetricUtils.logEvent("shopper_tracking_info")
            val intent = LeafHolderActivity.IntentBuilder(requireActivity())
                .hideActionBar(true)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(FindTrackFragment::class.java, null)
            ActivityUtils.startActivitySafely(activity, intent)
        }
        // Returns false for every item, including 77 after it has started the activity.
        return false
    }

    private fun openParcelDetail(track: ShoppersPackageTrack) {
        val args = ParcelDetailFragment.createArguments(track, "ShopperTrackFragment")
        // Request code 1101 is what onActivityResult checks; if the fragment has no context,
        // nothing is opened.
        ActivityUtils.startFragmentForResultSafely(
            this,
            LeafHolderActivity.IntentBuilder(context ?: return)
                .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .build(ParcelDetailFragment::class.java, args),
            1101
        )
    }

    private fun hideLoadingOnSubscribe(disposable: Disposable?) {
        // Shows the progress dialog when the package request is subscribed.
        dialogManager?.showProgress()
    }

    private fun hideLoadingOnStart(it: Disposable?) {
        // Shows the progress dialog when the status request starts.
        dialogManager?.showProgress()
    }

    private fun dismissDialogs() {
        dialogManager?.dismissDialog()
    }

    private fun onTrackLoaded(track: ShoppersPackageTrack) {
        // The dialog is dismissed before navigating so it does not stay over the next screen.
        dialogManager?.dismissDialog()
        openParcelDetail(track)
    }

    private fun handleTrackLoadError(rawError: Throwable) {
        dialogManager?.dismissDialog()
        // The status is read from the cause of the extracted request error; if that cause is not
        // an HttpException, the result is null and the default error is shown.
        when ((rawError.extractRequestError()?.cause as? HttpException)?.statusCode) {
            409 -> setErrorState(true, getString(R.string.shopper_track_already_exists_error))
            // Not found among the user's packages: look the track number up directly
            404 -> trackParcel()
            else -> setErrorState(true)
        }
    }

    private fun handleTrackError(rawError: Throwable) {
        when (rawError.extractRequestError()?.getStatusCode()) {
            409 -> {
                setErrorState(true, getString(R.string.shopper_track_already_exists_error))
            }

            500 -> {
                // On a 500, the detail screen is still opened, with a null track and the same 1101
                // request code.
                val mostRecentExtras =
                    ParcelDetailFragment.createArguments(
                        null,
                        "ShopperTrackFragment"
                    )
                context?.let { ctx ->
                    ActivityUtils.startFragmentForResultSafely(
                        this,
                        LeafHolderActivity.IntentBuilder(ctx)
                            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                            .build(ParcelDetailFragment::class.java, mostRecentExtras),
                        1101
                    )
                }
            }

            // This runs for every status code not handled above.
            else -> setErrorState(true)
        }
    }
}
