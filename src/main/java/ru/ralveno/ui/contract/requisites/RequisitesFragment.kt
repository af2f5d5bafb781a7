/*
 * Shows the requisites for one account as a list with a share row, above a card header that the
 * presenter fills with either a generated virtual card bitmap or a downloaded cyber card image.
 * The presenter is built from the AccountKey stored in the arguments and drives the screen through
 * the RequisitesView callbacks; clicks on the header views are routed back to it. isVirtualMode is
 * set by showCountdownStart and cleared by showVirtualCard, and it decides both whether timer text
 * is shown and what the details toggle asks for. playAnimators stores what it starts so that
 * hideRequisites can reverse it, and showCardImage must capture the card elevation before the flip
 * animation zeroes it.
 */
package ru.ralveno.ui.contract.requisites

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlin.math.abs
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentRequisitesBinding
import ru.lantero.Prometheus.ui.widget.AppBarOffsetChangeListener
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.dashboard.RequisitesModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.showMessageRes
import ru.ralveno.utils.view.ViewUtils

/**
 * Argument key under which createArguments stores the AccountKey and createPresenter reads it
 * back.
 */
internal const val ACCOUNT_KEY = "account-key"

class RequisitesFragment :
    BaseAuthorizedFragmentView<RequisitesView, RequisitesPresenter, FragmentRequisitesBinding>(FragmentRequisitesBinding::inflate),
    RequisitesView, ColoredStatusBar {

    /**
     * Set only on API 26 and above by playAnimators, and reversed by reverseCardAnimation; stays
     * null until an animation has been played.
     */
    private var cardAnimatorSet: AnimatorSet? = null
    /**
     * Captured in showCardImage and written back when the flip ends; if showCardImage has not run,
     * the card ends the flip with elevation 0.
     */
    private var cardElevation = 0F
    /**
     * Kept so that showErrorState can restore the generated card face after a failed image load.
     */
    private var virtualCardBitmap: Bitmap? = null
    /**
     * Used below API 26 instead of cardAnimatorSet, so that each animator can be reversed on its
     * own.
     */
    private var animators = listOf<ValueAnimator>()

    private val adapter = RequisitesAdapter()

    /**
     * Lazy because requireContext only works once the fragment is attached, so the delegate is
     * created on its first use.
     */
    private val bitmapDelegate by lazy { createBitmapDelegate() }

    /**
     * True between showCountdownStart and showVirtualCard.
     */
    private var isVirtualMode = false
    override fun statusBarColor() = R.color.colorPrimary

    override fun showRequisites(
        isVirtual: Boolean,
        accountNum: String?,
        fullName: String?,
        modelsRequisites: RequisitesModel?,
        isHideAccountNum: Boolean,
        kpp: String?,
        agreementNum: String?,
        payToNum: String
    ) {
        // mutableMapOf keeps insertion order, so the order of the assignments below is the order
        // of the rows. Keys with a null value, such as a missing bic or fullName, still become
        // rows, while the optional keys are added only when their value is non-null.
        val infoForView = mutableMapOf(
            R.string.deposit_recipient to fullName,
            R.string.bank_name to (modelsRequisites?.bankName ?: getString(R.string.unknown_bank))
        )

        agreementNum?.let { infoForView[R.string.agreement_number] = it }

        infoForView[R.string.bank_bic] = modelsRequisites?.bic
        infoForView[R.string.bank_inn] = modelsRequisites?.inn

        kpp?.let {
            infoForView[R.string.bank_kpp] = it
        }
        infoForView[R.string.corresponding_account] = modelsRequisites?.correspondingAccount

        // The account number row is left out entirely when the presenter asks for it to be hidden.
        if (!isHideAccountNum) {
            infoForView[R.string.deposit_account] = accountNum
        }

        // Non-virtual accounts get a row whose text is payToNum formatted into a string resource.
        if (!isVirtual) {
            infoForView[R.string.pay_to_num] = getString(R.string.pay_to_horizontal_refill, payToNum)
        }

        modelsRequisites?.correspondingBank?.let {
            infoForView[R.string.corresponding_bank] = it
        }
        modelsRequisites?.swift?.let {
            infoForView[R.string.swift] = it
        }
        modelsRequisites?.swiftAccountNumber?.let {
            infoForView[R.string.swift_account_number] = it
        }

        val data = ArrayList<RequisiteItem>()
        // The resource ids become label strings and each pair becomes an InfoItem; if two ids
        // resolve to the same text, mapKeys keeps only the later value. The share row is always
        // appended last.
        data += infoForView.mapKeys { getString(it.key) }.toList().map { infoItem ->
            InfoItem(infoItem)
        }
        val shareItem = RequisiteShareItem(
            res = R.drawable.ic_share,
            text = getString(R.string.deposit_info_share),
            action = { onShareRequisites() }
        )
        data += shareItem
        adapter.setData(data)
        // The adapter is reattached on every call, so the list shows only the latest data.
        binding.recyclerView.adapter = adapter
    }

    override fun showCardNumber(number: String, expireDate: String, paymentSystemLogoId: Int?) {
        binding.virtualCardContainer.show()
        binding.badgeFrame.setBackgroundResource(R.drawable.bg_error_stub_rectangle_radius)

        // The bitmap is saved in virtualCardBitmap as well as shown, for later use by
        // showErrorState.
        virtualCardBitmap = bitmapDelegate.createCardBitmap(number, expireDate, true)
        binding.virtualMainBackground.background = BitmapDrawable(resources, virtualCardBitmap)
        paymentSystemLogoId?.let {
            binding.paymentSystemImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), it))
        }
    }

    override fun createPresenter() = RequisitesPresenter(arguments?.getParcelable(ACCOUNT_KEY))

    override fun showCardImage(imageUrl: String, paymentSystemLogoId: Int?) {
        binding.cyberCardContainer.show()
        binding.badgeFrame.setBackgroundResource(R.drawable.bg_cyber_card_badge)
        // Read here, before animateVerticalCard sets the elevation to 0 for the flip.
        cardElevation = binding.cardView.cardElevation

        Glide.with(context)
            .load(imageUrl)
            .into(binding.firstImage)

        paymentSystemLogoId?.let {
            binding.secondImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), it))
        }
    }

    override fun showCyberMode(isCyber: Boolean) {
        // The app bar is expanded at once, without animation, so the card is fully visible before
        // it moves.
        binding.appBarLayout.setExpanded(true, false)
        if (isCyber) {
            animateVerticalCard()
        } else {
            animateVirtualCard()
        }
    }

    private fun animateVerticalCard() {
        val binding = binding

        // The card flips around X from 0 to -180 degrees over 600 ms. percent works out to value /
        // 600; at -90 it is -0.15, which does not pass the threshold, while at -120 it is -0.2, so
        // the back side becomes visible just after the card passes edge-on.
        val flipAnimator = ValueAnimator.ofFloat(0F, -180F).apply {
            addUpdateListener {
                val percent = ((it.animatedValue as Float) * 100).div(600L) / 100
                binding.cardView.rotationX = it.animatedValue as Float
                // The back side appears once the flip has passed the threshold
                val isCardInvisible = abs(percent) > .15
                binding.cyberCardBackContainer.setVisible(isCardInvisible)
                binding.cyberCardReqBack.setVisible(isCardInvisible)
            }
            addListener(object : AnimatorListenerAdapter() {
                // After the flip, the software layer and the saved elevation are restored; during
                // the flip a hardware layer is used and the elevation is 0.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    binding.cardView.cardElevation = cardElevation
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    binding.cardView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    binding.cardView.cardElevation = 0f
                }
            })
            duration = 600
        }

        // At the same time the card turns in-plane by 90 degrees, within the first 300 ms.
        val cardRotation = ValueAnimator.ofFloat(0F, 90F).apply {
            addUpdateListener {
                binding.cardView.rotation = it.animatedValue as Float
            }
            duration = 300
        }

        // The card's y moves by 64 raw pixels and back to its start over 500 ms; the offset is in
        // pixels, not dp.
        val currentCardY = binding.cardView.y
        val highestPoint = currentCardY + 64
        val transition = ValueAnimator.ofFloat(currentCardY, highestPoint, currentCardY).apply {
            addUpdateListener { binding.cardView.y = it.animatedValue as Float }
            duration = 500
        }
        // All three animators start together, so the whole animation lasts 600 ms, the length of
        // the flip.
        playAnimators(flipAnimator, cardRotation, transition)
    }

    /**
     * Runs from a post in onViewCreated, so it takes effect after the view is laid out.
     */
    private fun setFocusAfterDescendants(binding: FragmentRequisitesBinding) {
        binding.copyLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /**
     * Hands the text to a system chooser for any app that accepts plain-text sends.
     */
    override fun showRequisitesText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_data)))
    }

    override fun showTimer(time: String) {
        // Ticks arriving outside the countdown started by showCountdownStart are ignored.
        if (isVirtualMode.not()) return
        with(binding) {
            detailsTitleText.text = getString(R.string.details_card_timer, time)
        }
    }

    override fun showImageError() {
        showMessageRes(R.string.error_share_data)
    }

    /**
     * Switches the status bar to a transparent white and replaces the main toolbar with the
     * AppCompat one.
     */
    override fun showCyberCardBanner() {
        ViewUtils.applyStatusBarColor(
            view,
            activity,
            ContextCompat.getColor(requireContext(), R.color.colorWhiteTransparent)
        )
        binding.toolbar.hide()
        binding.appCompatToolbar.show()
    }

    /**
     * Locks the collapsing toolbar so it cannot scroll, collapses the app bar and hides the
     * details toggle.
     */
    override fun showPhysicalCard() {
        with(binding) {
            val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            collapsingToolbar.layoutParams = params
            appBarLayout.setExpanded(false)
            detailsLayout.hide()
        }
    }

    override fun showCountdownStart() {
        isVirtualMode = true
        with(binding) {
            detailsTitleText.setText(R.string.details_card_start)
            detailsImage.setImageResource(R.drawable.ic_eye_closed)
            // 292 dp in pixels, for example 876 px at density 3; the wider box fits the countdown
            // text.
            val widthOpen = 292 * requireContext().resources.displayMetrics.density
            detailsLayout.layoutParams.width = widthOpen.toInt()
        }
    }

    override fun showVirtualCard() {
        with(binding) {
            isVirtualMode = false
            detailsTitleText.setText(R.string.details_card_info)
            detailsImage.setImageResource(R.drawable.ic_eye_open)
            // 236 dp in pixels, for example 708 px at density 3, for the shorter label.
            val widthClosed = 236 * requireContext().resources.displayMetrics.density
            detailsLayout.layoutParams.width = widthClosed.toInt()
        }
    }

    override fun showContractQr(encodedData: String) {
        with(binding) {
            // A 140 by 140 pixel QR code; its white pixels are removed through the delegate before
            // display.
            val qrSize = 140
            val bitmap = BarcodeEncoder().encodeBitmap(
                encodedData,
                BarcodeFormat.QR_CODE,
                qrSize,
                qrSize
            )
            logoImage.setImageBitmap(
                bitmapDelegate.removeWhite(bitmap)
            )
            logoImage.alpha = 1f
            floatingLabelText.setText(R.string.create_requisites_info)
            floatingButton.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Below a fraction of 0.8 the alpha is scaled down by 0.8, for example 0.5 gives 0.4; from
        // 0.8 upward it equals the fraction. The card fades in two steps, jumping from about 0.64
        // to 0.8 at that point.
        val offsetChangeListener = object : AppBarOffsetChangeListener() {
            override fun onOffsetFractionChanged(appBarLayout: AppBarLayout, fraction: Float) {
                val visibleFraction = if (fraction < 0.8f) 0.8f else 1f
                val alpha = visibleFraction * fraction
                binding.virtualCardContainer.alpha = alpha
                binding.cyberCardContainer.alpha = alpha
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetChangeListener)

        with(binding) {
            floatingButton.setOnClickListener { onActionClick(it) }
            (activity as AppCompatActivity).let {
                it.setSupportActionBar(appCompatToolbar)
                it.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    // The back arrow drawable is tinted with the secondary color before it is set
                    // as the up indicator.
                    val upArrow = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_back)
                    upArrow?.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_secondary_90
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                    setHomeAsUpIndicator(upArrow)
                }
            }

            detailsLayout.setOnClickListener { onCardToggleClick(it) }
            copyLayout.post { setFocusAfterDescendants(this) }
        }
    }

    private fun onActionClick(view: View) {
        presenter?.showContractId()
    }

    private fun onCardToggleClick(view: View) {
        // In virtual mode a click asks the presenter to release; otherwise it asks it to load the
        // card image.
        if (isVirtualMode) {
            presenter?.release()
        } else {
            presenter?.loadCardImage()
        }
    }

    private fun onShareRequisites() {
        // Sends the current value texts from the adapter to the presenter, which answers through
        // showRequisitesText.
        presenter?.displayRequisites(adapter.getInfoValues())
    }

    private fun createBitmapDelegate() = RequisiteBitmapDelegate(requireContext())
    /**
     * Restores the generated card face saved by showCardNumber and clears both image layers that
     * showCyberCardImage may have set.
     */
    override fun showErrorState() {
        binding.cyberCardReqBack.background = null
        binding.virtualMainBackground.background = BitmapDrawable(resources, virtualCardBitmap)
        binding.virtualSubBackground.setImageBitmap(null)
    }

    override fun showCyberCardImage(isCyberCard: Boolean, image: ByteArray) {
        // decodeByteArray returns null when the bytes are not a decodable image.
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        when (isCyberCard) {
            true -> {
                binding.cyberCardReqBack.background = BitmapDrawable(resources, bitmap)
            }
            else -> {
                // For a virtual card the image is split into a background and a card-number layer,
                // drawn in two separate views.
                val (backgroundBitmap, cardNumberBitmap) = bitmapDelegate.splitBitmap(bitmap)
                binding.virtualMainBackground.background = BitmapDrawable(resources, backgroundBitmap)
                binding.virtualSubBackground.setImageBitmap(cardNumberBitmap)
            }
        }
    }

    override fun hideRequisites() {
        reverseCardAnimation()
    }

    /**
     * Uses the same API 26 check as playAnimators, so it reverses whichever form was stored; if
     * nothing was played yet, it does nothing.
     */
    private fun reverseCardAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cardAnimatorSet?.reverse()
        } else {
            animators.forEach {
                it.reverse()
            }
        }
    }

    companion object {
        /**
         * Exposed as a static method so Java code can call it on the class.
         */
        @JvmStatic
        fun createFragment(args: Bundle) = newFragment(args)

        fun createArguments(accountKey: AccountKey?) = Bundle().apply {
            putParcelable(ACCOUNT_KEY, accountKey)
        }

        fun newFragment(args: Bundle) = RequisitesFragment().also { it.arguments = args }

        /**
         * Opens the fragment in a modal LeafHolderActivity without an action bar, with the
         * keyboard kept hidden and the window resizing for it.
         */
        fun start(context: Context, accountKey: AccountKey?) {
            val arguments = createArguments(accountKey)
            ActivityUtils.startActivitySafely(
                context, LeafHolderActivity.IntentBuilder(context)
                    .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    .animationType(LeafHolderActivity.AnimationType.MODAL)
                    .hideActionBar(true)
                    .build(RequisitesFragment::class.java, arguments)
            )
        }
    }

    /**
     * The sub background scales and fades in from 0 to 1, the CVC fades to 0.5, and seven card
     * views move left, all on the default animator duration.
     */
    private fun animateVirtualCard() {
        playAnimators(
            ValueAnimator.ofFloat(0F, 1F).apply {
                addUpdateListener { updateVirtualBackground(it) }
            },
            ValueAnimator.ofFloat(0F, .5F).apply {
                addUpdateListener { updateCvcAlpha(it) }
            },
            createShiftAnimator(binding.virtualMainBackground),
            createShiftAnimator(binding.virtualSubBackground),
            createShiftAnimator(binding.virtualLogo),
            createShiftAnimator(binding.paymentSystemImage),
            createShiftAnimator(binding.virtualTitle),
            createShiftAnimator(binding.virtualValidThru),
            createShiftAnimator(binding.virtualCvc)
        )
    }

    private fun updateCvcAlpha(animator: ValueAnimator) {
        binding.virtualCvc.alpha = animator.animatedValue as Float
    }

    /**
     * One value drives both alpha and horizontal scale, so the layer fades in while it widens from
     * nothing.
     */
    private fun updateVirtualBackground(animator: ValueAnimator) {
        binding.virtualSubBackground.alpha = animator.animatedValue as Float
        binding.virtualSubBackground.scaleX = animator.animatedValue as Float
    }

    /**
     * On API 26 and above the animators run in one AnimatorSet, which reverseCardAnimation can
     * reverse as a whole; on older versions each is started and later reversed separately. Both
     * paths use the same interpolator.
     */
    private fun playAnimators(vararg animators: ValueAnimator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cardAnimatorSet = AnimatorSet().also {
                it.playTogether(*animators)
                it.interpolator = AccelerateDecelerateInterpolator()
                it.start()
            }
        } else {
            this.animators = animators.toList().also {
                it.forEach {
                    it.interpolator = AccelerateDecelerateInterpolator()
                    it.start()
                }
            }
        }
    }

    /**
     * Moves the view left from its current x by half of 56 dp, for example 56 px at density 2.
     * Both ends are truncated to whole pixels.
     */
    private fun createShiftAnimator(view: View) = ValueAnimator.ofInt(
        view.x.toInt(),
        view.x.toInt() - (56F.dpToPx(resources.displayMetrics).toInt() / 2)
    ).apply {
        addUpdateListener { view.x = (it.animatedValue as Int).toFloat() }
    }
}
