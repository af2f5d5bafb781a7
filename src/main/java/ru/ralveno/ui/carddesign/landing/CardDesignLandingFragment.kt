/*
 * Shows a card design landing screen for one contract. It asks the view model to load the design,
 * then renders each state the view model emits: privileges, price breakdown, contract badge,
 * dialogs and navigation. The design images drive a looping split transition on splitImage. Each
 * pass loads the next image into one layer while a ValueAnimator moves the split between 0 and
 * 100, and the next pass starts only after both the animation has ended and the image has arrived.
 * currentBitmap, animationDone and flipSubject are the state that joins those two events, while
 * frontIndex and backIndex pick the images; the companion builds the argument bundle and launches
 * the screen inside LeafHolderActivity.
 */
package ru.ralveno.ui.carddesign.landing

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import io.reactivex.subjects.PublishSubject

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardDesignLandingBinding
import ru.lantero.Prometheus.databinding.ItemCardCostBinding
import ru.lantero.Prometheus.util.ActivityForResultUtils
import ru.lantero.Prometheus.util.IconHelper
import ru.lantero.Prometheus.util.text.CustomTypefaceSpan
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.activity.LeafHolderActivity.AnimationType
import ru.ralveno.ui.base.activity.LeafHolderActivity.IntentBuilder
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.designpick.CardDesignPickFragment
import ru.ralveno.ui.payments.selectors.ContractSelectorFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.FontUtils

class CardDesignLandingFragment :
    BaseMvvmFragment<FragmentCardDesignLandingBinding>(FragmentCardDesignLandingBinding::inflate),
    ColoredStatusBar {

    // Required "contract_id" argument; fails when missing or not a String
    private val contractId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "contract_id"
        val defaultValue: Any? = null
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }

    /**
     * Set by the ShowImages state; playSplitAnimation reads it, so no split pass may start before
     * that state has arrived.
     */
    private lateinit var images: List<String>

    /**
     * Index of the image loaded into the background layer on reverse passes; it advances after
     * each forward pass.
     */
    private var frontIndex: Int = 0
    /**
     * Index of the image loaded into the foreground layer on forward passes; it advances after
     * each reverse pass, so the two layers start on the first two images and then alternate.
     */
    private var backIndex: Int = 1

    /**
     * Bitmap loaded for the coming pass; it is cleared when a pass begins, so a non-null value
     * means the next image is ready.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * True once the current split animation has ended; together with currentBitmap it decides
     * which of two paths starts the next pass.
     */
    private var animationDone: Boolean = false
    /**
     * Emits the direction of the next pass when its image arrives; the subscription in
     * onViewCreated acts on it only when animationDone is already true.
     */
    private val flipSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Kept so onDestroyView can stop the running animators.
     */
    private var introAnimatorSet: AnimatorSet? = null
    private var splitAnimator: ValueAnimator? = null

    override val viewModel: CardDesignLandingViewModel by viewModel()

    private val privilegesAdapter = PrivilegesAdapter()

    override fun statusBarColor(): Int =
        R.color.op_white

    override fun onDestroyView() {
        introAnimatorSet?.cancel()
        introAnimatorSet = null
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise advance the indices and start another pass on a destroyed view.
        splitAnimator?.removeAllListeners()
        splitAnimator?.cancel()
        splitAnimator = null
        // Reset so a flipSubject emission from a load still in flight is dropped by the filter
        // instead of starting a pass.
        animationDone = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadDesign(contractId)

        binding.apply {
            recyclerList.adapter = privilegesAdapter

            // Covers an image that arrives after the split animation ended: onAnimationEnd found
            // no bitmap and did not continue, so the pass in the emitted direction is started from
            // here.
            flipSubject
                .filter { animationDone }
                .subscribe { flip ->
                    playSplitAnimation(flip)
                }

            // Toggles the price breakdown: showing extraLayout and imageFourth turns imageThird to
            // -180 degrees, and hiding them turns it back to 0.
            overlayLayout.setOnClickListener { view ->
                if (extraLayout.isShown) {
                    imageThird.animate()
                        .rotation(0F)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .start()

                    extraLayout.hide()
                    imageFourth.hide()
                } else {
                    imageThird.animate()
                        .rotation(-180F)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .start()

                    extraLayout.show()
                    imageFourth.show()
                }
            }

            titleText.setOnClickListener {
                viewModel.openNextStep()
            }
            imageSecond.setOnClickListener {
                activity?.finish()
            }
            // splitImage gets a hardware layer because the split animator redraws it on every
            // frame.
            splitImage.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Logs the opening together with the "scenario" argument that createArguments stores.
        AppMetricUtils.logStringEvent("carddesign_open_screen_order", "source_type", arguments?.getString("scenario"))

        observeViewState()
    }

    private fun observeViewState() {
        // Bound to viewLifecycleOwner, so states stop arriving once the view is destroyed even
        // while the fragment itself lives on.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShowPrivileges -> {
                    privilegesAdapter.setPrivileges(state.privileges)
                }

                is ShowImages -> {
                    // The first image goes into the background layer, and the intro starts only
                    // after it has loaded, so the first forward pass runs over a loaded
                    // background.
                    images = state.images
                    Glide.with(context)
                        .load(images[frontIndex])
                        .asBitmap()
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                glideAnimation: GlideAnimation<in Bitmap>?
                            ) {
                                currentBitmap = resource

                                // No pass has ended yet at this point, so animationDone is false
                                // and the filter drops this emission.
                                flipSubject.onNext(false)

                                binding.splitImage
                                    .setBackgroundImageBitmap(resource)

                                // playIntroAnimation starts the first forward pass, which clears
                                // currentBitmap again and loads images[backIndex].
                                playIntroAnimation()
                            }
                        })
                }

                is SelectContract -> {
                    // The selector is limited to state.availableIds with state.chosenId
                    // preselected; its result comes back through onActivityResult under request
                    // code 1020.
                    val selectContractArgs = ContractSelectorFragment.newBuilder(
                        "Выпустить карту для",
                        ContainerType.DBO2
                    )
                        .selectedIdValue(state.chosenId)
                        .includeIds(state.availableIds)
                        .oneContainerPerContractFlag()
                        .build()

                    startActivityForResult(
                        LeafHolderActivity.IntentBuilder(context ?: return@observe)
                            .animationType(AnimationType.MODAL)
                            .hideActionBar(true)
                            .build(
                                ContractSelectorFragment::class.java,
                                selectContractArgs
                            ),
                        1020
                    )
                }

                is ShowPrices -> {
                    val baseFont = FontUtils.boldTypeface
                    val restFont = FontUtils.typefaceF

                    // Example: a total of 990 gives "990 ₽"; the first span sets baseFont on
                    // characters 0..3 and the second sets restFont on the space and the ruble sign
                    // at 3..5.
                    val textTotal = "${state.total} \u20BD"

                    val totalBuilder = SpannableStringBuilder(textTotal)
                    totalBuilder.setSpan(
                        CustomTypefaceSpan("", baseFont),
                        0,
                        state.total.toString().length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    totalBuilder.setSpan(
                        CustomTypefaceSpan("", restFont),
                        state.total.toString().length,
                        state.total.toString().length + 2,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    binding.captionText.text = totalBuilder

                    // Cleared first, so a repeated ShowPrices state replaces the rows instead of
                    // appending to them.
                    binding.extraLayout.removeAllViews()

                    state.rates.map {
                        // Inflated against root only for layout params. With attachToParent false,
                        // each row is added to extraLayout below.
                        ItemCardCostBinding.inflate(
                            LayoutInflater.from(context),
                            binding.root,
                            false
                        ).apply {
                            // Each row shows the rate with a ruble sign and the rate's name in
                            // lowercase.
                            titleText.text = "${it.rate} \u20BD"
                            valueText.text = it.name.lowercase()
                        }.root
                    }.forEach {
                        binding.extraLayout.addView(it)
                    }
                }

                is ShowContract -> {
                    binding.apply {
                        primaryText.text = state.name

                        // Uses the contract icon first, and falls back to the card icon when
                        // getContractDrawable returns null.
                        var defaultIcon = IconHelper.getContractDrawable(
                            state.contractImageName,
                            ContractState.OPENED
                        )

                        if (defaultIcon == null) {
                            defaultIcon = IconHelper.getCardDrawable(
                                badgeImage.context,
                                state.cardImageName
                            )
                        }

                        badgeImage.setImageDrawable(defaultIcon)
                        // imageSixth appears only for editable contracts, matching the click
                        // listener below that opens the selector.
                        imageSixth.setVisible(!state.readOnly)

                        val moneyTextBuilder = MoneyUtils.MoneyStringBuilder()
                            .setAmountFromMinor(state.sum)
                            .setPrimaryColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.op_text
                                )
                            )
                            .setCurrencyCode("RUB")
                            .setFractionColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.op_text_light
                                )
                            )
                            .setSymbolColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.op_text_light
                                )
                            )

                        secondaryText.text = moneyTextBuilder.build()

                        // Only editable contracts get the listener that leads to the
                        // SelectContract state.
                        if (!state.readOnly) {
                            badgeLayout.setOnClickListener {
                                viewModel.selectContract()
                            }
                        }
                    }
                }

                is OpenNextStep -> {
                    // The second event is logged only when the screen was opened with the
                    // after-moderation flag that createArguments stores.
                    AppMetricUtils.logEvent("carddesign_start_order_carddesign")
                    if (arguments?.getBoolean("after-screen-order-after-moderation") == true) {
                        AppMetricUtils.logEvent("carddesign_screen_order_after_fail_moderation")
                    }
                    CardDesignPickFragment.start(
                        requireContext(),
                        state.contract
                    )
                }

                is ShowCardDesignError -> {
                    // The callback passed here finishes the host activity, as does the one for the
                    // unavailable-design alert below.
                    dialogManager
                        .showRequestError(state.requestError) {
                            activity?.finish()
                        }
                }

                is ShowCardDesignUnavailable -> {
                    dialogManager
                        .showAlertResources(
                            R.string.carddesign_unavailable_title,
                            R.string.common_default_add_message_error
                        ) {
                            activity?.finish()
                        }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ActivityForResultUtils decodes the result, including the one from the selector launched
        // with 1020; only the contract-selected callback is overridden, and it forwards the picked
        // contract's model to the view model.
        ActivityForResultUtils.handleActivityResult(
            requireContext(),
            requestCode,
            resultCode,
            data,
            object : ActivityForResultUtils.SimpleCallback() {
                override fun onContractSelected(container: BaseContractContainer<*>) {
                    container?.let {
                        viewModel.showContractDetails(
                            model = it.contractDbo2Model!!
                        )
                    }
                }
            }
        )
    }

    /**
     * Runs one split pass. With reverse false it loads images[backIndex] into the foreground and
     * moves the split from 0 to 100; with reverse true it loads images[frontIndex] into the
     * background and moves it from 100 to 0. Each pass waits 3000 ms, then animates for 1200 ms.
     */
    fun playSplitAnimation(reverse: Boolean) {
        // Also reached from Glide and animator callbacks, so it returns when the fragment has no
        // context or view.
        if (context == null || view == null) {
            return
        }

        // Clearing both flags opens a new pass: the load sets currentBitmap, and the animation end
        // sets animationDone.
        currentBitmap = null
        animationDone = false

        Glide.with(context)
            .load(if (reverse) images[frontIndex] else images[backIndex])
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>(256, 160) {
                override fun onResourceReady(
                    resource: Bitmap,
                    glideAnimation: GlideAnimation<in Bitmap>?
                ) {
                    // The load can finish after the view is gone; binding is not touched then.
                    if (view == null) return

                    currentBitmap = resource

                    // Starts the next pass at once only if this pass's animation has already
                    // ended; otherwise onAnimationEnd starts it.
                    flipSubject.onNext(!reverse)

                    if (reverse) {
                        binding.splitImage.setBackgroundImageBitmap(resource)
                    } else {
                        binding.splitImage.setForegroundImageBitmap(resource)
                    }
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    // A failed load starts a new pass in the opposite direction, which requests
                    // the other layer's image.
                    playSplitAnimation(!reverse)
                }
            })

        // The split runs from 0 to 100 forward and from 100 to 0 in reverse.
        ValueAnimator.ofInt(
            if (reverse) 100 else 0,
            if (!reverse) 100 else 0
        ).apply {
            duration = 1200L
            startDelay = 3000L
            addUpdateListener {
                updateSplitPercent(it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    removeAllListeners()

                    // Move this layer two images ahead, wrapping around at the end of the list
                    if (!reverse) {
                        // Example with four images: frontIndex goes 0, 2, 1, 3, 0, and backIndex
                        // goes 1, 3, 0, 2, 1.
                        if (frontIndex + 1 > images.size - 1) {
                            frontIndex = 0
                        } else if (frontIndex + 2 > images.size - 1) {
                            frontIndex = 1
                        } else {
                            frontIndex += 2
                        }
                    } else {
                        if (backIndex + 1 > images.size - 1) {
                            backIndex = 0
                        } else if (backIndex + 2 > images.size - 1) {
                            backIndex = 1
                        } else {
                            backIndex += 2
                        }
                    }

                    // Marks the animation as ended, so an image arriving later is allowed through
                    // the flipSubject filter.
                    animationDone = true

                    // If the next image already arrived, the next pass starts here; otherwise
                    // flipSubject starts it when the load completes.
                    if (currentBitmap != null) {
                        playSplitAnimation(!reverse)
                    }
                }

            })
        }.also { splitAnimator = it }.start()
    }

    /**
     * Starts the first forward split pass and an AnimatorSet of endlessly reversing sway
     * animators, stored for onDestroyView.
     */
    fun playIntroAnimation() {
        playSplitAnimation(false)

        val animatorSet = AnimatorSet()

        // With REVERSE repetition, imageFirst's rotation swings from 15 to -15 degrees over 1800
        // ms and back, without end.
        val firstYAnimator = ValueAnimator.ofFloat(15F, 0F, -15F).apply {
            duration = 1800L
            addUpdateListener { updateFrontRotationZ(it) }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        // cardView's rotationY moves between -2 and 2 degrees, and the next animator moves
        // imageFifth's rotationY between -8 and 8, on the same 1800 ms period.
        val secondYAnimator = ValueAnimator.ofFloat(-2F, 2F).apply {
            duration = 1800L
            addUpdateListener { updateBackRotationZ(it) }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val secondXAnimator = ValueAnimator.ofFloat(-8F, 8F).apply {
            duration = 1800L
            addUpdateListener { updateBackRotationY(it) }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val thirdXAnimator = ValueAnimator.ofFloat(0F, 0.2F, -0.1F).applyInfiniteReverse {
            duration = 1800L
            addUpdateListener { updateBackRotationX(it) }
        }

        val fourthYAnimator = ValueAnimator.ofFloat(0F, 0.4F, -0.3F).applyInfiniteReverse {
            duration = 1800L
            addUpdateListener { updateFrontRotationX(it) }
        }

        animatorSet.playTogether(
            firstYAnimator,
            secondYAnimator,
            secondXAnimator
        )
        animatorSet.start()
        introAnimatorSet = animatorSet
    }

    /**
     * Passes each animated Int from 0 to 100 to splitImage as the split percent.
     */
    private fun updateSplitPercent(it: ValueAnimator) {
        binding.splitImage.setSplitPercent(it.animatedValue as Int)
    }

    /**
     * These helpers cast animatedValue to Float, so they must be driven by ofFloat animators.
     */
    private fun updateFrontRotationZ(it: ValueAnimator) {
        binding.imageFirst.rotation = it.animatedValue as Float
    }

    private fun updateBackRotationZ(it: ValueAnimator) {
        binding.cardView.rotationY = it.animatedValue as Float
    }

    private fun updateBackRotationY(it: ValueAnimator) {
        binding.imageFifth.rotationY = it.animatedValue as Float
    }

    private fun updateBackRotationX(it: ValueAnimator) {
        binding.cardView.rotationX = it.animatedValue as Float
    }

    private fun updateFrontRotationX(it: ValueAnimator) {
        binding.imageFifth.rotationX = it.animatedValue as Float
    }

    /**
     * Sets endless reverse repetition before running the block, so a setting made inside the block
     * can still override it.
     */
    private fun ValueAnimator.applyInfiniteReverse(block: ValueAnimator.() -> Unit): ValueAnimator {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE

        return apply(block)
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): CardDesignLandingFragment {
            return newInstance(bundle)
        }

        /**
         * Hosts this fragment in LeafHolderActivity with the LEAF animation and a hidden action
         * bar.
         */
        fun start(
            context: Context,
            scenario: Scenario,
            defaultContract: String,
            orderAfterFailedModeration: Boolean
        ) {
            val arguments = createArguments(scenario, defaultContract, orderAfterFailedModeration)
            val intent = IntentBuilder(context)
                .animationType(AnimationType.LEAF)
                .hideActionBar(true)
                .build(
                    CardDesignLandingFragment::class.java,
                    arguments
                )

            ActivityUtils.startActivitySafely(context, intent)
        }

        /**
         * Keys stored here must match the reads in the fragment: "contract_id" by the contractId
         * delegate, "scenario" by the open event and the moderation flag by OpenNextStep. A null
         * contractId makes the contractId property fail when it is read.
         */
        fun createArguments(
            scenario: Scenario,
            contractId: String?,
            orderAfterFailedModeration: Boolean
        ): Bundle {
            return Bundle().apply {
                putString("scenario", scenario.value)
                putString("contract_id", contractId)
                putBoolean("after-screen-order-after-moderation", orderAfterFailedModeration)
            }
        }

        fun newInstance(extras: Bundle?) =
            CardDesignLandingFragment()
                .apply {
                    // Falls back to an empty Bundle so arguments is never null, though contractId
                    // still fails without a "contract_id" entry.
                    this.arguments = extras ?: Bundle()
                }
    }
}
