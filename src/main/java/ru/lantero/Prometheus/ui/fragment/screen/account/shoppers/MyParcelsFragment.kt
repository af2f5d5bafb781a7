/*
 * Shows the user's tracked parcels as one list and lets them open a parcel's detail, stop tracking
 * it, or add a track. The parcel data comes from saved state or the arguments in onCreate, and is
 * replaced by results that child screens return through onActivityResult. setupRecyclerView,
 * called at the end of onViewCreated, builds the adapter and fills it, so the data must already be
 * set by then. Row tap and delete listeners are attached in onResume and removed in onPause. Back
 * and home both finish the host activity with RESULT_OK.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import ru.ralveno.data.models.shoppers.ShoppersPackageTrack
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
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentShoppersMyParcelsBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.ParcelDetailFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.ParcelDetailRepository
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.shoppers.MyParcelRaw
import ru.ralveno.data.models.shoppers.ParcelInfo
import ru.ralveno.data.repositories.ShopperPackageRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils

class MyParcelsFragment : BaseAuthorizedFragment<FragmentShoppersMyParcelsBinding>(FragmentShoppersMyParcelsBinding::inflate), FragmentBackPressed {
    private var disposable: Disposable? = null
    /**
     * Grouped parcel data: read from the "mMyParcelRaw" saved-state key or the "EXTRA_PARCELS"
     * argument, and replaced by results from child screens.
     */
    private var parcels: MyParcelRaw? = null
    /**
     * Stays null until setupRecyclerView runs; while it is null, updateParcelList shows the
     * placeholder layout.
     */
    private var adapter: MyPacksRecyclerViewAdapter? = null

    private val packageRepository: ShopperPackageRepository by inject()
    val parcelDetailRepo: ParcelDetailRepository by inject()

    private fun loggerSource(): String = javaClass.simpleName
    /**
     * Opens ShopperTrackFragment in a LeafHolderActivity with request code 10012; its result
     * arrives in onActivityResult.
     */
    private fun openAddTrack() {
        AppMetricUtils.logEvent("shopper_tracks_add")
        val args = ShopperTrackFragment.buildArguments(true)
        // If the fragment is detached there is no context, so nothing is launched.
        val ctx = context ?: return
        ActivityUtils.startFragmentForResultSafely(this,
                LeafHolderActivity.IntentBuilder(ctx)
                        .hideActionBar(true)
                        .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        .build(ShopperTrackFragment::class.java, args),
                10012)
    }
    private fun setupListeners() {
        binding.primaryTextView.setOnClickListener{
            openFindTrack()
        }
    }

    private fun deleteParcel(parcelInfo: ParcelInfo?) {
        // On error the dialog is dismissed and the row stays in the list.
        dialogManager?.showProgress()
        // The trackId may be null when parcelInfo is null; the repository receives it as is.
        parcelDetailRepo.unsubscribeTracking(parcelInfo?.trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dialogManager?.dismissDialog()
                    // On success the row is removed by the same ParcelInfo object the adapter
                    // passed in.
                    adapter?.removeParcel(parcelInfo)
                }) { dialogManager?.dismissDialog() }
        disposable?.dispose()
    }

    private fun setupRecyclerView() {
        adapter = MyPacksRecyclerViewAdapter(binding.parcelsRv)
        binding.parcelsRv.adapter = adapter
        updateParcelList()
    }

    private fun loadParcelTrack(parcel: ParcelInfo?) {
        // Disposing any earlier fetch means only the most recent tap can open a detail screen.
        disposable?.dispose()
        disposable = (packageRepository.getShopperPackage(parcel?.trackId.orEmpty(), false) as Single<ShoppersPackageTrack>)
                .toMaybe()
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { track ->
                    track?.rcpn = parcel?.rcpn.toString()
                    track?.name = parcel?.name.toString()
                    track?.imageUrl = parcel?.imageUrl.toString()
                    val args = ParcelDetailFragment.createArguments(track, "MyParcelsFragment")
                    // The fragment may detach while the fetch runs; in that case the result is
                    // dropped.
                    val ctx = context ?: return@subscribe
                    // Request code 10011 marks the detail screen; onActivityResult does not
                    // distinguish it from 10012.
                    ActivityUtils.startFragmentForResultSafely(this@MyParcelsFragment,
                            LeafHolderActivity.IntentBuilder(ctx)
                                    .hideActionBar(true)
                                    .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                    .build(ParcelDetailFragment::class.java, args),
                            10011)

                }
    }

    private fun setStatusForParcels(parcelInfos: List<ParcelInfo>?, type: String) {
        // A null group is skipped; each item otherwise gets the label of the group it came from.
        parcelInfos?.forEach { it.statusType = type} ?: return
    }

    private fun updateParcelList() {
        // With no data or no adapter, only the placeholder is shown, and the adapter keeps
        // whatever rows it already had.
        if (parcels != null && adapter != null && parcels!!.isNotEmpty) {
            binding.relativeLayout.visibility = View.GONE
            // Labels are stamped before merging so each row still knows its group once the three
            // lists are joined.
            setStatusForParcels(parcels!!.waitingInPost,"Ожидают в месте вручения")
            setStatusForParcels(parcels!!.inProgress, "В пути")
            setStatusForParcels(parcels!!.delivered, "Врученные")
            if (parcels != null) {
                // Rows are ordered waiting, then in transit, then delivered; for example 2, 1 and
                // 3 items give positions 0–1, 2 and 3–5.
                val parcelsMerged = ArrayList(parcels!!.waitingInPost)
                parcelsMerged.addAll(parcels!!.inProgress)
                parcelsMerged.addAll(parcels!!.delivered)
                adapter?.setParcels(parcelsMerged)
            }
        } else {
            binding.relativeLayout.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        requireActivity().setTitle(resources.getString(R.string.my_parcels_title))
        val window = requireActivity().window
        // The status bar colour only shows once translucent status is cleared and system bar
        // backgrounds are drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.red_transparent)
    }

    private fun openFindTrack() {
        AppMetricUtils.logEvent("shopper_tracks_info")

        // Nothing opens when the fragment has no activity.
        activity?.run {
            val intent = LeafHolderActivity.IntentBuilder(this)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(FindTrackFragment::class.java, null)
            ActivityUtils.startActivitySafely(this@MyParcelsFragment.context, intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored. An OK result carrying "EXTRA_PARCELS" refreshes the
        // list; any other OK result is passed up and closes this screen.
        if(resultCode == Activity.RESULT_OK){
            if(data != null && data.hasExtra("EXTRA_PARCELS")){
                parcels = data.getParcelableExtra("EXTRA_PARCELS")
                updateParcelList()
            } else {
                // Only the extras are copied into a fresh Intent; null data gives a null result
                // intent.
                requireActivity().setResult(Activity.RESULT_OK, data?.let { Intent().putExtras(it) })
                requireActivity().finish()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The host always receives RESULT_OK with no data, and returning true marks the back press
        // as consumed.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments. Without saved state, arguments are
        // required, because requireArguments throws if none were set.
        parcels = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<MyParcelRaw>("mMyParcelRaw")
        } else {
            requireArguments().getParcelable<MyParcelRaw>("EXTRA_PARCELS")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu item id 0 is an icon with an empty title; onOptionsItemSelected matches that id.
        menu.add(0, 0, 0, "")
                .setIcon(R.drawable.ic_shoppers_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending track fetch so it cannot launch a screen after destruction.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun onHomePressed(): Boolean {
        return onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 0) {
            openAddTrack()
        }
        // The method returns false even after handling id 0.
        return false
    }

    override fun onPause() {
        super.onPause()
        // Clearing these listeners stops taps while the fragment is paused; onResume attaches them
        // again.
        binding.parcelsRv.clearOnScrollListeners()
        adapter?.setElementClickListener(null)
        adapter?.setDeleteParcelClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        binding.parcelsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

        })
        adapter?.setElementClickListener {
            // Each row tap is logged with its trackId before the track is fetched.
            val loggerModel = UserLogMessageBuilder.buildLogUserTapButton(loggerSource(),
                    "btnPackage",
                    userRepository.getUserId(),
                    it?.trackId)
            appLogger.log(loggerModel)
            loadParcelTrack(it)
        }
        adapter?.setDeleteParcelClickListener(MyPacksRecyclerViewAdapter.DeleteParcelClickListener { deleteParcel(it) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The data is saved under the key that onCreate reads back.
        outState.putParcelable("mMyParcelRaw", parcels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Without this call, onCreateOptionsMenu is never invoked and the add icon does not
        // appear.
        setHasOptionsMenu(true)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requireActivity().setTheme(R.style.AppTheme_WithToolbar_LightNavigationBar)
        val builder = AppLogMessageBuilder(loggerSource(), null)
        val appLog = builder
                .setUserId(userRepository.getUserId())
                .setName("showMyPackage")
                .setErrorCode(0)
                .build()
        appLogger.log(appLog)
        // This call runs last, once the listeners and menu are set up and onCreate has already
        // loaded parcels.
        setupRecyclerView()
    }

    companion object {
        /**
         * Puts the data under the "EXTRA_PARCELS" key that onCreate reads.
         */
        fun buildArgs(myParcelRaw: MyParcelRaw?): Bundle {
            return Bundle().apply {
                putParcelable("EXTRA_PARCELS", myParcelRaw)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newFragment(bundle)

        /**
         * Null extras leave the arguments unset, which makes onCreate throw on a fresh start.
         */
        fun newFragment(extras: Bundle?): Fragment {
            val fragment = MyParcelsFragment()
            if (extras != null) {
                fragment.arguments = extras
            }
            return fragment
        }
    }
}
