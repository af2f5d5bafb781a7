/*
 * Shows one parcel tracking record: its type, weight and number labels, its movement history, an
 * editable name and a round photo, or an empty-state layout when the record has no history.
 * onCreate reads the track and the calling-screen name from the arguments, and onViewCreated fills
 * the views and loads the saved local or remote image. A rename sets isNameEdited through the text
 * watcher, saveTrack sends it to the presenter's addTrack, and leaving the screen goes through
 * onSaveRequested, which ends in showParcelDetail finishing the activity with the parcel as
 * result. Photos go from the camera to the crop screen, back through onActivityResult, then JPEG
 * recompression, the presenter upload and showPhotoUploaded.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.ILoadCallback
import ru.lantero.Prometheus.databinding.FragmentShopperPackDetailBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedCameraFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.MyParcelsFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.PackHistoryRecyclerViewAdapter
import ru.lantero.Prometheus.ui.fragment.screen.common.CropImageFragment
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.models.shoppers.MyParcelRaw
import ru.ralveno.data.models.shoppers.ShoppersPackageTrack
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.widgets.textinput.removeWhitespace
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.FileUtils
import ru.ralveno.utils.text.FontUtils

/**
 * Экран просмотра подробной информации посылке
 */
class ParcelDetailFragment : BaseAuthorizedCameraFragment<ParcelDetailView, ParcelDetailPresenter, FragmentShopperPackDetailBinding>(FragmentShopperPackDetailBinding::inflate), FragmentBackPressed, ParcelDetailView, TextWatcher {

    /**
     * Source-only marker for the calling-screen string given to createArguments; its one constant
     * is what onBackPressed compares against.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CallingClass {

        companion object {

            /**
             * When the screen was opened with this value, back finishes with RESULT_OK at once
             * instead of saving.
             */
            const val SHOPPER_TRACKING_FRAGMENT = "ShopperTrackFragment"

        }

    }

    companion object {

        /**
         * Argument keys written by createArguments and read back in onCreate.
         */
        private const val ARG_PACKAGE_TRACK = "EXTRA_PACKAGE_TRACK_INFO"
        private const val ARG_CALLING_CLASS = "EXTRA_CALLING_CLASS"

        /**
         * Bundle key under which imagePath survives recreation, so onViewCreated can redraw the
         * local photo.
         */
        private const val KEY_IMAGE_PATH = "SELECTED_IMAGE_PATH"

        /**
         * Used both to launch the crop screen and to recognise its result in onActivityResult, so
         * the two must stay the same value.
         */
        private var cropRequestCode = 14732

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment {
            return newFragment(args)
        }

        /**
         * A null track is left out of the bundle, so onCreate reads null and isHistoryEmpty treats
         * the screen as empty.
         */
        fun createArguments(track: ShoppersPackageTrack?, @CallingClass calledClass: String?): Bundle {
            val bundle = Bundle()
            track?.let { bundle.putParcelable(ARG_PACKAGE_TRACK, track) }
            bundle.putString(ARG_CALLING_CLASS, calledClass)
            return bundle
        }

        /**
         * Callers should pass a bundle, because onCreate reads the arguments with
         * requireArguments.
         */
        fun newFragment(args: Bundle?): Fragment {
            val fragment: Fragment = ParcelDetailFragment()
            args?.let { fragment.arguments = args }
            return fragment
        }
    }

    // UI
    private var menuItem: MenuItem? = null
    /**
     * True while the name field's text differs from track.name; saveTrack clears it before it
     * saves.
     */
    private var isNameEdited = false
    private var track: ShoppersPackageTrack? = null
    /**
     * Assigned in uploadPhotoFromUri just before the upload and read in showPhotoUploaded, so that
     * callback must come after an upload started here.
     */
    private lateinit var photoUri: Uri

    /**
     * Set in onCreate with an empty-string default, so it is non-null once the fragment is
     * created.
     */
    private var callingClass: String? = null

    // Адаптер для recycler view
    private var historyAdapter: PackHistoryRecyclerViewAdapter? = null

    /**
     * File path of the last uploaded photo; empty means no local photo, and loadAvatarFromFile
     * then draws nothing.
     */
    private var imagePath = ""

    override fun createPresenter(): ParcelDetailPresenter = ParcelDetailPresenter()

    /**
     * The getter builds a new listener on each access; every image taken is passed on to the crop
     * screen.
     */
    override val imageListener: BaseAuthorizedCameraFragment.OnTakeImageListener get() {
        return object : BaseAuthorizedCameraFragment.OnTakeImageListener {
            override fun onImageTaken(uri: Uri) {
                openCropScreen(uri)
            }
        }
    }

    /**
     * The crop screen runs in its own LeafHolderActivity without an action bar, with 900000 passed
     * as its max file size; its result arrives in onActivityResult under cropRequestCode.
     */
    private fun openCropScreen(imageUri: Uri) {
        val imageArgs = CropImageFragment.createExtrasBuilder()
            .setImagePath(imageUri)
            .setMaxFileSize(900000)
            .getExtras
        startActivityForResult(
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(CropImageFragment::class.java, imageArgs),
            cropRequestCode
        )
    }

    /**
     * Both image views open the same photo-change flow, and the action button runs the same save
     * path as back.
     */
    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { confirmChanges() }
        binding.imageView.setOnClickListener { onPhotoChange() }
        binding.secondImageView.setOnClickListener { onPhotoChange() }
    }

    /**
     * Without history the name field is disabled so no rename can be sent, and the labels show
     * only their captions with no values.
     */
    private fun showEmptyState() {
        binding.footerTextView.typeface = FontUtils.textTypeface
        binding.customEditText.isEnabled = false
        binding.customEditText.isClickable = false
        binding.linearLayout.visibility = View.VISIBLE
        binding.secondaryTextView.text = resources.getString(R.string.pack_detail_type)
        binding.tertiaryTextView.text = resources.getString(R.string.pack_detail_weight)
        binding.primaryTextView.text = resources.getString(R.string.pack_detail_number)
    }

    /**
     * Each label is its caption, a space, then the value, for example the weight caption followed
     * by track.mass; a new history adapter is created and filled on every call.
     */
    private fun showTrackDetails() {
        binding.customEditText.isEnabled = true
        binding.customEditText.isClickable = true
        binding.linearLayout.visibility = View.GONE
        binding.secondaryTextView.text = String.format("%s %s", resources.getString(R.string.pack_detail_type), track?.mailType)
        binding.tertiaryTextView.text = String.format("%s %s", resources.getString(R.string.pack_detail_weight), track?.mass)
        binding.primaryTextView.text = String.format("%s %s", resources.getString(R.string.pack_detail_number), track?.rcpn)
        binding.customEditText.setText(track?.name)
        historyAdapter = PackHistoryRecyclerViewAdapter(binding.historyElements)
        binding.historyElements.adapter = historyAdapter
        historyAdapter?.updateItems(track?.historyList)
    }

    /**
     * A null track or a null history list both count as empty, which hides the delete menu and
     * shows the empty state.
     */
    private fun isHistoryEmpty(): Boolean {
        return track?.historyList?.isEmpty() ?: true
    }

    /**
     * A name made only of whitespace counts as empty, so saveTrack will not send it.
     */
    private fun isNameEmpty(): Boolean {
        return binding.customEditText.getText() == null || binding.customEditText.getText().toString() .removeWhitespace()== ""
    }

    override fun showParcelDetail(myParcelRaw: MyParcelRaw) {
        finishWithParcel(myParcelRaw)
    }

    /**
     * An empty path skips the request. Both success and error take whatever bitmap is cached for
     * the path and round it; when nothing is cached, applyRoundedAvatar ignores the null.
     */
    private fun loadTrackImage(path: String) {
        if (path.length > 0) {
            val imageManager = ImageManager.getInstance()
            imageManager?.newUrlRequest(path)?.setCallback(object : ILoadCallback {
                override fun onSuccess() {
                    val imageManager = ImageManager.getInstance()
                    applyRoundedAvatar(imageManager?.getCachedBitmap(path, null))
                }

                override fun onError(code: Int) {
                    val imageManager = ImageManager.getInstance()
                    applyRoundedAvatar(imageManager?.getCachedBitmap(path, null))
                }

                override fun onStart() {}
            })?.into(binding.imageView, false)
        }
    }

    /**
     * With needGotoMyParcels set, this runs the save path again; saveTrack has already cleared
     * isNameEdited, so the call reaches loadParcels and then showParcelDetail.
     */
    override fun showTrackAdded(needGotoMyParcels: Boolean) {
        if (needGotoMyParcels) {
            confirmChanges()
        }
    }

    private fun confirmChanges() {
        onSaveRequested()
    }

    /**
     * Logs the tap with the track id before showing the image-source dialog.
     */
    private fun onPhotoChange() {
        val appLog = UserLogMessageBuilder
            .buildLogUserTapButton(getLogScreenName(), "btnPhotoChange", getUserId(), track?.trackId)
        appLogger.log(appLog)
        showImageSourceDialog()
    }

    /**
     * Returns the parcel to the caller as RESULT_OK extras built by MyParcelsFragment.buildArgs,
     * then closes the activity.
     */
    private fun finishWithParcel(myParcelRaw: MyParcelRaw) {
        val data = MyParcelsFragment.buildArgs(myParcelRaw)
        requireActivity().setResult(RESULT_OK, Intent().putExtras(data))
        requireActivity().finish()
    }

    /**
     * With a pending rename, it saves and asks to leave afterwards; with no rename, it loads the
     * parcels directly, whose result arrives in showParcelDetail.
     */
    private fun onSaveRequested() {
        if (isNameEdited) {
            AppMetricUtils.logEvent("shopper_track_rename")
            saveTrack(true)
        } else {
            presenter?.loadParcels()
        }
    }

    /**
     * The flag is cleared before the guard, so the Enter, focus-loss and scroll triggers in
     * onResume save a given edit once, not on every event. The early return happens on an empty
     * name or a missing track; a save that leaves the screen then only loads the parcels.
     */
    private fun saveTrack(needGotoMyParcels: Boolean) {
        isNameEdited = false
        if (isNameEmpty() || track == null) {
            if (needGotoMyParcels) presenter?.loadParcels()
            return
        }
        // The name is trimmed before sending, and the flag passed through decides whether
        // showTrackAdded leaves the screen.
        presenter?.addTrack(track!!.trackId, binding.customEditText.getText().toString().trim(), needGotoMyParcels)
    }

    /**
     * Stores the uploaded image's path so it survives recreation, then redraws the avatar from
     * that file.
     */
    override fun showPhotoUploaded() {
        AppMetricUtils.logEvent("shopper_track_photo")
        imagePath = photoUri.path.toString()
        loadAvatarFromFile(imagePath)
    }

    /**
     * Skips when the fragment is no longer attached, because resources need a host. The radius is
     * half the shorter side: a 200 by 120 bitmap gets a radius of 60, giving a circle.
     */
    private fun applyRoundedAvatar(bitmap: Bitmap?) {
        if (!isAdded || bitmap == null) return
        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        drawable.isCircular = true
        val size: Int? = bitmap?.let { it.width.coerceAtMost(it.height) }
        drawable.cornerRadius = size!! / 2f
        binding.imageView.setImageDrawable(drawable)
    }

    @Suppress("SameParameterValue")
    private fun loadAvatarFromFile(imageFilePath: String) {
        // A null bitmap draws nothing, as on the first open when imagePath is still empty.
        val bitmap = FileUtils.loadBitmap(imageFilePath)
        bitmap?.let { applyRoundedAvatar(it) }
    }

    /**
     * The title is the track id, or the add-tracking string when there is no track, and the up
     * arrow is tinted white to match the title.
     */
    private fun styleToolbar() {
        (activity as? LeafHolderActivity)?.getToolbar()?.apply {
            setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_white))
            setSubtitleTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_white))
        }
        requireActivity().setTitle(if (track != null) track?.trackId else getString(R.string.shopper_mydeliveries_add_tracking))
        val upArrow = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_back_white_24dp)
        upArrow?.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.text_color_white), PorterDuff.Mode.SRC_ATOP)
        (activity as LeafHolderActivity?)?.supportActionBar?.setHomeAsUpIndicator(upArrow)
        val window = requireActivity().window
        // The status bar colour only applies when translucent status is cleared and the window
        // draws system bar backgrounds, hence these two flags first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }

    /**
     * Reads the whole stream, decodes it, and re-encodes it as JPEG at quality 50 before the
     * upload. photoUri is set only once compression has succeeded. An IOException shows an alert
     * instead of uploading.
     */
    private fun uploadPhotoFromUri(imageUri: Uri) {
        try {
            val inputStream: InputStream = requireActivity().contentResolver.openInputStream(imageUri)!!
            val bytes = FileUtils.readAllBytes(inputStream)
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
            val compressedBytes = bos.toByteArray()
            photoUri = imageUri
            presenter?.uploadPhoto(track?.trackId, compressedBytes)
        } catch (e: IOException) {
            dialogManager?.showAlertResources(2132020265, 2132017392)
        }
    }

    /**
     * A progress dialog is shown while the unsubscribe runs; on success the screen leaves through
     * onSaveRequested, so a pending rename is still sent first.
     */
    private fun deleteTrack() {
        disposables.add(
            parcelDetailRepository.unsubscribeTracking(track?.trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { dialogManager?.showProgress() }
                .doFinally { dialogManager?.dismissDialog() }
                .subscribe(
                    {
                        onSaveRequested()
                    },
                    {
                        // ошибка удаления игнорируется
                    })
        )
    }

    private fun getUserId(): String {
        return userRepository.getUserId()
    }

    override fun beforeTextChanged(text: CharSequence, position: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, position: Int, count: Int, after: Int) {}

    /**
     * Compares the whole text with track.name, so typing the original name back clears the flag;
     * with no track, any text counts as edited.
     */
    override fun afterTextChanged(s: Editable) {
        isNameEdited = s.toString() != track?.name
    }

    /**
     * Screen name used for the tap log in onPhotoChange and the view log in onViewCreated.
     */
    fun getLogScreenName(): String {
        return "TrackDetails"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success, this result's extras are copied into this activity's result before it
        // finishes; any other result code is ignored.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                val intent = data?.let { Intent().putExtras(it) }
                requireActivity().setResult(RESULT_OK, intent)
                requireActivity().finish()
            }
        } else if (requestCode == cropRequestCode) {
            var appLog: OldLoggerModel? = null
            when (resultCode) {
                RESULT_OK -> {
                    appLog = UserLogMessageBuilder("TrackPhoto", null)
                        .setUserId(getUserId())
                        .setElementId("Done")
                        .setElementType(ElementType.BUTTON)
                        .setAction(Action.TAP)
                        .build()
                    if (data != null) {
                        val array = data.extras
                        // The cropped image comes back as a Uri under the key "image+path"; if it
                        // is missing, nothing is uploaded.
                        val imageUri = array?.getParcelable<Uri>("image+path")
                        imageUri?.let { uploadPhotoFromUri(it) }
                    }
                }
                RESULT_CANCELED -> {
                    appLog = UserLogMessageBuilder("TrackPhoto", null)
                        .setUserId(getUserId())
                        .setElementId("Close")
                        .setElementType(ElementType.BUTTON)
                        .setAction(Action.TAP)
                        .build()
                }
                // Result code 1 reopens the image-source dialog through onPhotoChange, which logs
                // its own tap, and then logs the leftBack tap.
                1 ->
                    onPhotoChange().also {
                        appLog = UserLogMessageBuilder("TrackPhoto", null)
                            .setUserId(getUserId())
                            .setElementId("leftBack")
                            .setElementType(ElementType.BUTTON)
                            .setAction(Action.TAP)
                            .build()
                    }
            }
            // Result codes other than the three handled above produce no log entry.
            appLog?.let { appLogger.log(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The trash item gets id 0, which onOptionsItemSelected matches to delete the track.
        menuItem = menu.add(0, 0, 0, "").setIcon(R.drawable.ic_trash)
        menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Always returns true, so the activity never handles back itself; other callers reach the save
     * path instead.
     */
    override fun onBackPressed(): Boolean {
        if (callingClass == CallingClass.SHOPPER_TRACKING_FRAGMENT) {
            requireActivity().setResult(RESULT_OK)
            requireActivity().finish()
        } else {
            onSaveRequested()
        }
        return true
    }

    override fun onHomePressed(): Boolean {
        return onBackPressed()
    }

    /**
     * Returns false even after handling delete, so the event is not marked as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == 0) {
            AppMetricUtils.logEvent("shopper_track_delete")
            deleteTrack()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        track = args.getParcelable(ARG_PACKAGE_TRACK)
        callingClass = args.getString(ARG_CALLING_CLASS, "")
        imagePath = savedInstanceState?.getString(KEY_IMAGE_PATH) ?: ""
    }

    /**
     * Removes exactly what onResume adds, so the listeners are not stacked when the screen resumes
     * again.
     */
    override fun onPause() {
        binding.customEditText.removeTextChangedListener(this)
        binding.customEditText.onFocusChangeListener = null
        binding.historyElements.clearOnScrollListeners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.customEditText.addTextChangedListener(this)
        // Enter saves the rename without leaving the screen, and returning true consumes the key.
        binding.customEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                saveTrack(false)
                true
            } else {
                false
            }
        }
        // Losing focus saves only when a rename is pending, so plain focus changes send nothing.
        binding.customEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && isNameEdited) {
                saveTrack(false)
            }
        }
        // Any scroll with a pending rename saves it; the flag reset in saveTrack stops further
        // scrolls from sending it again.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (isNameEdited) {
                saveTrack(false)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_IMAGE_PATH, imagePath)
        super.onSaveInstanceState(outState)
    }

    /**
     * The delete menu is enabled only when there is history. The local photo is drawn before the
     * remote one is requested, and a successful remote load then replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        if (!isHistoryEmpty()) {
            setHasOptionsMenu(true)
        }
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        styleToolbar()
        loadAvatarFromFile(imagePath)
        setupTrackView()
        requireActivity().setTheme(R.style.BaseLightThemeAppTheme)
        val appLog = AppLogMessageBuilder(getLogScreenName(), null)
            .setUserId(getUserId())
            .setName("showTrackInfo")
            .setValue(track?.trackId)
            .setErrorCode(0)
            .build()
        appLogger.log(appLog)
        if (!track?.imageUrl.isNullOrEmpty()) {
            loadTrackImage(track?.imageUrl ?: "")
        }
    }

    /**
     * Chooses the layout from the history alone: an empty or missing history list gives the empty
     * state even when a track is present.
     */
    private fun setupTrackView() {
        if (isHistoryEmpty()) {
            showEmptyState()
        } else {
            showTrackDetails()
        }
    }

}
