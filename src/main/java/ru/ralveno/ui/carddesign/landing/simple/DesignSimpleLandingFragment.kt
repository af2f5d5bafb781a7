/*
 * Shows a card-design landing screen for one contract. It asks the view model to load the design,
 * then renders each view state it publishes: the contract name, icon and balance, a rotating set
 * of design images, errors, contract selection, or moving on to the custom design step. The image
 * preview alternates two slots of a split view: playSplitAnimation loads one image into a slot and
 * runs a delayed wipe. The next call starts only when the wipe has ended and that load has
 * finished, using flipSubject with the ready, pendingBitmap and loadFailed fields as a shared
 * handshake. ShowImages must arrive before any wipe runs, since it fills images and starts the
 * first cycle.
 */
package ru.ralveno.ui.carddesign.landing.simple

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardDesignLandingSimpleBinding
import ru.lantero.Prometheus.util.IconHelper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.custom.CustomCardDesignFragment
import ru.ralveno.ui.carddesign.landing.Scenario
import ru.ralveno.ui.payments.selectors.ContractSelectorFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate

class DesignSimpleLandingFragment : BaseMvvmFragment<FragmentCardDesignLandingSimpleBinding>(FragmentCardDesignLandingSimpleBinding::inflate), ColoredStatusBar {

    override val viewModel: DesignSimpleLandingViewModel by viewModel()

    // Reads the "contract_id" argument; it must be present and be a String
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
     * Slot indices into images; firstIndex starts at 0 and secondIndex at 1, so the two slots
     * begin on neighbouring images.
     */
    private var secondIndex = 1
    private var firstIndex = 0
    private lateinit var images: List<String>
    /**
     * True only between the end of a wipe and the start of the next playSplitAnimation; the
     * flipSubject filter drops emissions while it is false.
     */
    private var ready = false
    /**
     * Bitmap from the current cycle's load, cleared at the start of each cycle; if it is set when
     * the wipe ends, onAnimationEnd starts the next cycle itself.
     */
    private var pendingBitmap: Bitmap? = null
    private var loadFailed = false
    /**
     * Held so onDestroyView can stop them; splitAnimator keeps only the latest wipe.
     */
    private var cardAnimatorSet: AnimatorSet? = null
    private var splitAnimator: ValueAnimator? = null

    /**
     * Each value is the isFirst argument for the next playSplitAnimation call.
     */
    private var flipSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadCardDesign(contractId)

        // Renders splitImage into a hardware layer while its split percent changes on every
        // animation frame.
        binding.splitImage.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Emissions arriving before a wipe has ended are dropped here; onAnimationEnd replays them
        // through pendingBitmap or loadFailed.
        flipSubject.filter { ready }.subscribe {
            playSplitAnimation(it)
        }

        binding.subtitleText.setOnClickListener { viewModel.proceedToNextStep() }

        AppMetricUtils.logStringEvent("carddesign_open_screen_order", "source_type", arguments?.getString("scenario"))

        observeViewState()
    }

    /**
     * Repeats forever and plays every other repeat backwards, so values swing back and forth.
     */
    private fun ValueAnimator.setInfiniteReverse() {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    override fun onDestroyView() {
        cardAnimatorSet?.cancel()
        cardAnimatorSet = null
        // Listeners are removed before cancel because cancel calls onAnimationEnd, which would
        // otherwise advance an index and start another playSplitAnimation after the view is gone.
        splitAnimator?.removeAllListeners()
        splitAnimator?.cancel()
        splitAnimator = null
        super.onDestroyView()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(state: DesignSimpleLandingViewState) {
        when (state) {
            is OpenNextStep -> {
                // Finishing only schedules the activity's end; the metrics and the next screen
                // below still run, and the custom design screen gets !withFinish as its flag.
                if (state.withFinish) {
                    activity?.finish()
                }

                AppMetricUtils.logEvent("carddesign_start_order_carddesign")
                arguments?.let {
                    // Extra event only when the screen was opened with the after-moderation flag
                    // set by buildArgs.
                    if (it.getBoolean("after-screen-order-after-moderation")) {
                        AppMetricUtils.logEvent("carddesign_screen_order_after_fail_moderation")
                    }
                }


                CustomCardDesignFragment.open(requireContext(), state.model, !state.withFinish)
            }
            is ShowContract -> {
                binding.textFirst.text = state.name
                // Uses the contract's icon in the OPENED state and falls back to the card icon
                // when IconHelper returns none.
                val drawable = IconHelper.getContractDrawable(state.contractImage, ContractState.OPENED)
                    ?: IconHelper.getCardDrawable(binding.imageThird.context, state.cardImage)
                binding.imageThird.setImageDrawable(drawable)
                // sum is in minor units, formatted as RUB with the amount in marine_blue and the
                // fraction and symbol in marine_blue_60.
                binding.textSecond.text = MoneyUtils.MoneyStringBuilder().setAmountFromMinor(state.sum)
                    .setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.marine_blue))
                    .setCurrencyCode("RUB")
                    .setFractionColor(ContextCompat.getColor(requireContext(), R.color.marine_blue_60))
                    .setSymbolColor(ContextCompat.getColor(requireContext(), R.color.marine_blue_60))
                    .build()

                binding.overlayLayout.setOnClickListener { viewModel.requestContractSelection() }
            }
            is ShowImages -> {
                images = state.images
                // The first image loads at full size into the background slot. Its emission of
                // false is dropped because ready is still false, and playCardAnimation then starts
                // the first cycle with the foreground slot.
                Glide.with(context)
                    .load(images[firstIndex])
                    .asBitmap()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            glideAnimation: GlideAnimation<in Bitmap>?
                        ) {
                            pendingBitmap = resource
                            flipSubject.onNext(false)
                            binding.splitImage.setBackgroundImageBitmap(resource)
                            playCardAnimation()
                        }
                    })
            }
            is ShowCardDesignError -> dialogManager.showRequestError(state.requestError) { this.activity?.finish() }
            is ShowCardDesignUnavailable -> {
                dialogManager.showAlertResources(
                    R.string.remote_config_app_unavailable_title,
                    R.string.remote_config_app_unavailable_message
                ) { _ -> activity?.finish() }
            }
            is SelectContract -> {
                // Lists DBO2 containers limited to includeIds and preselects selectedId. The
                // selector is started modally for a result under request code 1020, and nothing
                // opens when the fragment has no context.
                val bundle = ContractSelectorFragment.newBuilder("Выпустить карту для", ContainerType.DBO2)
                    .selectedIdValue(state.selectedId)
                    .includeIds(state.includeIds)
                    .oneContainerPerContractFlag()
                    .build()
                context?.let {
                    startActivityForResult(
                        LeafHolderActivity.IntentBuilder(it)
                            .animationType(LeafHolderActivity.AnimationType.MODAL)
                            .hideActionBar(true)
                            .build(ContractSelectorFragment::class.java, bundle),
                        1020
                    )
                }
            }
        }
    }


    fun playSplitAnimation(isFirst: Boolean) {
        // Returns without a cycle when detached, so the loop stops once the fragment loses its
        // context.
        if (context == null) return
        // Reset before loading so that a bitmap or failure left from the previous cycle cannot
        // start the next one.
        pendingBitmap = null
        loadFailed = false
        ready = false

        // isFirst picks the background slot with firstIndex, otherwise the foreground slot with
        // secondIndex; the image is requested at 256 by 160 pixels.
        Glide.with(context)
            .load(images[if (isFirst) firstIndex else secondIndex])
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>(256, 160) {
                override fun onResourceReady(
                    resource: Bitmap,
                    glideAnimation: GlideAnimation<in Bitmap>?
                ) {
                    pendingBitmap = resource
                    // Emits before setting the bitmap. If the wipe has already ended, the next
                    // cycle starts from here and clears pendingBitmap, while this resource is
                    // still put in its slot just below.
                    flipSubject.onNext(!isFirst)

                    if (isFirst) {
                        binding.splitImage.setBackgroundImageBitmap(resource)
                    } else {
                        binding.splitImage.setForegroundImageBitmap(resource)
                    }
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    // A failed load moves on to the opposite side once the wipe has ended, instead
                    // of waiting for a bitmap that never comes.
                    loadFailed = true
                    flipSubject.onNext(!isFirst)
                }
            })

        // For isFirst the split goes from 100 to 0, otherwise from 0 to 100, over 400 ms after a
        // 2600 ms pause, so each side stays about 3 seconds.
        val animator = ValueAnimator.ofInt(if (isFirst) 100 else 0, if (isFirst) 0 else 100)
        animator.duration = 400
        animator.startDelay = 2600
        animator.addUpdateListener { binding.splitImage.setSplitPercent(it.animatedValue as Int) }

        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Drops this listener so the animator cannot call back again once its cycle is
                    // done.
                    animator.removeAllListeners()

                    if (!isFirst) {
                        // Each index moves on by two and wraps near the end. With 5 images,
                        // firstIndex goes 0, 2, 4, then 5 > 4 sends it to 0; secondIndex goes 1,
                        // 3, then 5 > 4 sends it to 1.
                        if (firstIndex + 1 > images.size - 1) {
                            firstIndex = 0
                        } else if (firstIndex + 2 > images.size - 1) {
                            firstIndex = 1
                        } else {
                            firstIndex += 2
                        }
                    } else {
                        if (secondIndex + 1 > images.size - 1) {
                            secondIndex = 0
                        } else if (secondIndex + 2 > images.size - 1) {
                            secondIndex = 1
                        } else {
                            secondIndex += 2
                        }
                    }
                    // Next flip starts when both the wipe has ended and the next bitmap has
                    // loaded or failed to load, whichever comes last. If that arrived first, its
                    // emission was filtered out, so it is replayed here.
                    ready = true
                    if (pendingBitmap != null || loadFailed) {
                        playSplitAnimation(!isFirst)
                    }

                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }
        )

        splitAnimator = animator
        animator.start()
    }

    fun playCardAnimation() {
        // Starts the image loop with the foreground slot, since the background already holds the
        // first image.
        playSplitAnimation(false)

        val set = AnimatorSet()

        // The icon swings from 15 to -15 degrees around Z, while the card and imageFirst tilt
        // around Y by ±2 and ±8 degrees. Each runs 1800 ms per direction and repeats reversed
        // forever.
        val rotateZ = ValueAnimator.ofFloat(15f, 0f, -15f)
        rotateZ.duration = 1800
        rotateZ.addUpdateListener { binding.iconImage.rotation = it.animatedValue as Float }
        rotateZ.repeatCount = ValueAnimator.INFINITE
        rotateZ.repeatMode = ValueAnimator.REVERSE

        val rotateYFront = ValueAnimator.ofFloat(-2f, 2f)
        rotateYFront.duration = 1800
        rotateYFront.addUpdateListener { binding.cardView.rotationY = it.animatedValue as Float }
        rotateYFront.repeatCount = ValueAnimator.INFINITE
        rotateYFront.repeatMode = ValueAnimator.REVERSE

        val rotateYBack = ValueAnimator.ofFloat(-8f, 8f)
        rotateYBack.duration = 1800
        rotateYBack.addUpdateListener { binding.imageFirst.rotationY = it.animatedValue as Float }
        rotateYBack.repeatCount = ValueAnimator.INFINITE
        rotateYBack.repeatMode = ValueAnimator.REVERSE

        val rotateXFront = ValueAnimator.ofFloat(0f, 0.2f, -0.1f)
        rotateXFront.setInfiniteReverse()
        rotateXFront.duration = 1800
        rotateXFront.addUpdateListener { binding.cardView.rotationX = it.animatedValue as Float }

        val rotateXBack = ValueAnimator.ofFloat(0f, 0.4f, -0.3f)
        rotateXBack.setInfiniteReverse()
        rotateXBack.duration = 1800
        rotateXBack.addUpdateListener { binding.imageFirst.rotationX = it.animatedValue as Float }

        set.playTogether(rotateZ, rotateYFront, rotateYBack)
        // Kept so onDestroyView can cancel the infinite rotations.
        cardAnimatorSet = set
        set.start()
    }

    companion object {
        fun newInstance(extras: Bundle?): DesignSimpleLandingFragment {
            val fragment = DesignSimpleLandingFragment()
            // A null bundle becomes an empty one so arguments is never null.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        /**
         * Keys match those the fragment reads: scenario for the open-screen event, contract_id for
         * the delegate, and the after-moderation flag in OpenNextStep.
         */
        fun buildArgs(scenario: Scenario, contractId: String?, orderAfterFailedModeration: Boolean) = Bundle().apply {
            putString("scenario", scenario.value)
            putString("contract_id", contractId)
            putBoolean("after-screen-order-after-moderation", orderAfterFailedModeration)
        }

        /**
         * Static for Java callers; same result as newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): DesignSimpleLandingFragment = newInstance(bundle)

        /**
         * Opens the fragment in LeafHolderActivity with the LEAF animation and no action bar,
         * passing defaultContract as contract_id.
         */
        fun start(context: Context, scenario: Scenario, defaultContract: String, orderAfterFailedModeration: Boolean) {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        DesignSimpleLandingFragment::class.java,
                        buildArgs(scenario, defaultContract, orderAfterFailedModeration)
                    )
            )
        }
    }

    override fun statusBarColor() = R.color.bright_blue
}
