/*
 * Shows a blurred, full-screen dialog with a three-page tutorial carousel, then opens
 * GoalOrderFragment in a LeafHolderActivity, passing on the three models it was given. onCreate
 * reads the models from the arguments, onViewCreated builds the inner ViewHolder and sets its
 * finish listener, and onStart binds the carousel at currentPage. GoalScreenAdapter creates a
 * TutorView for each page and sends position changes to ViewHolder, which logs the swipe direction
 * and records the page. A page button either moves the carousel forward or, on the last page,
 * calls onFinished; that cancels the dialog and starts the next screen.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.goal

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentFirstGoalBinding
import ru.lantero.Prometheus.ui.widget.account.operations.carousel.CarouselView
import ru.lantero.Prometheus.ui.widget.account.orders.TutorView
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.FragmentUtils

class GoalTutorFragment : BaseBlurDialogFragment<FragmentFirstGoalBinding>(FragmentFirstGoalBinding::inflate) {

    private val userRepository: UserRepository by inject()

    private val appLogger: IAppLogger by inject()

    private var availableDeposits: AvailableDepositsModel? = null

    private var viewHolder: ViewHolder? = null

    /**
     * Index of the page on screen. It lets each onStart rebind the carousel at the same page
     * instead of page zero, and onPageSelected compares it with the new position to decide the
     * swipe direction.
     */
    private var currentPage: Int = 0

    private var depositApplication: DepositApplicationModel? = null
    private var goalParams: GoalParamsInfoModel? = null

    override val isRenderScriptEnabled: Boolean = true

    override val keepsDimBehind: Boolean = true

    override val blurRadius: Int = 12

    override val downScaleFactor: Float = 6.0f

    override val isActionBarBlurred: Boolean = false


    /**
     * Falls back to an empty Bundle when no arguments are set, so the exception is thrown only if
     * FragmentUtils.getArgumentsOrDefault itself returns null.
     */
    val args: Bundle
        get() = FragmentUtils.getArgumentsOrDefault(this, Bundle())
            ?: throw NullPointerException("arguments is null")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written by newInstance; a model missing from the bundle stays null
        // here and goes to GoalOrderFragment.createApplicationArgs as null.
        args.let { bundle ->
            depositApplication = bundle.getParcelable("EXTRA_APPLICATION_MODEL")
            goalParams = bundle.getParcelable("EXTRA_GOALS_LIST")
            availableDeposits = bundle.getParcelable("EXTRA_DEPOSIT_MODEL")

        }
    }

    /**
     * The dialog holds an empty match-parent RelativeLayout; the transparent background and
     * MATCH_PARENT window size let it cover the whole screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContentView = RelativeLayout(activity).apply {
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams = lp
        }
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogContentView)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so the holder drops its fragment and listener first; later callbacks
        // then return early in onPageSelected and onCloseClicked.
        viewHolder?.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Builds a new adapter on every start; viewHolder is set in onViewCreated, which runs
        // earlier, and if it is still null the safe call does nothing.
        bindCurrentPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener is the only route to closeFromViewHolder, reached from the close button or
        // from the last page.
        viewHolder = ViewHolder(this).also { holder ->
            holder.setListener(object : IViewListener {
                override fun onFinished() {
                    closeFromViewHolder()
                }
            })
        }
        appLogger.log(
            AppLogMessageBuilder("AddChildFinal", null).setUserId(userId)
                .setNamePrefixScreenId("Load_")
                .setErrorCode(0).build()
        )
    }

    /**
     * The dialog is cancelled first; if the fragment is already detached and activity is null, no
     * screen is launched.
     */
    private fun closeFromViewHolder() {
        dismissDialog()
        val currentActivity = activity ?: return
        ActivityUtils.startActivitySafely(
            currentActivity, LeafHolderActivity.IntentBuilder(currentActivity)
                .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .hideActionBar(true)
                .build(
                    GoalOrderFragment::class.java,
                    GoalOrderFragment.createApplicationArgs(depositApplication,goalParams,availableDeposits)
                )
        )
    }

    private fun dismissDialog() {
        val currentActivity = activity
        if (currentActivity != null) {
            dialog?.cancel()
        }
    }

    private fun bindCurrentPage() {
        // 3 is the page count, so index 2 is the page whose button finishes the tutorial.
        viewHolder?.initData(3, currentPage)
    }

    inner class ViewHolder(fragment: Fragment?) : IOnPageSelectedListener {

        private var fragment: Fragment? = null
        private var listener: IViewListener? = null

        init {
            // With a null fragment nothing is wired: the action button gets no click listener and
            // the indicator margin stays as it was.
            if (fragment != null) {
                this.fragment = fragment
                setupNextButton()
                binding.carouselView.setIndicatorTopMargin(
                    fragment.requireContext().resources.getDimension(R.dimen.mb_dim_48).roundToInt()
                )
            }
        }

        private fun setupNextButton() {
            binding.actionButton.setOnClickListener { v ->
                onNextButtonClick(
                    v
                )
            }
        }

        /**
         * The action button ends the tutorial from any page, logging btnClose, rather than moving
         * to the next page.
         */
        private fun onNextButtonClick(v: View) {
            onCloseClicked()
        }

        override fun onPageSelected(position: Int) {
            val fragment: Fragment = fragment ?: return
            // Example: from currentPage 1, position 0 logs prevSlide; an equal or larger position,
            // including reselecting the same page, logs nextSlide.
            if (currentPage > position) {
                logSwipe("prevSlide")
            } else {
                logSwipe("nextSlide")
            }
            currentPage = position
        }

        fun clear() {
            fragment = null
            listener = null
        }

        fun initData(count: Int, lastPage: Int) {
            val slideHolder: ViewHolder = this
            // Each page button reports its own position. At position count - 1 (2 here) it
            // finishes without logging btnNext; otherwise it logs btnNext and scrolls with
            // animation to the next page, so a tap on page 0 selects 1.
            val dialog = GoalScreenAdapter(count, this, object : TutorView.ViewListener {
                override fun onPositionSelected(position: Int) {
                    if (position == count - 1) {
                        slideHolder.listener?.onFinished()
                        return
                    }
                    val tapBtnClose: OldLoggerModel = UserLogMessageBuilder.buildLogUserTapButton(
                        "AddChildFinal", "btnNext", userId
                    )
                    appLogger.log(tapBtnClose)
                    binding.carouselView.selectPosition(position + 1, true)
                }
            })
            // The adapter is both the page source and the position listener, so carousel moves
            // reach onPageSelected; setPosition restores the last page seen.
            binding.carouselView.apply {
                setAdapter(dialog)
                setListener(dialog)
                setPosition(lastPage)
            }
        }

        fun onCloseClicked() {
            // Without a listener, either before setListener or after clear, nothing is logged and
            // the tutorial does not finish.
            if (listener == null) {
                return
            }

            val tapBtnClose: OldLoggerModel = UserLogMessageBuilder.buildLogUserTapButton(
                "AddChildFinal", "btnClose", userId
            )
            appLogger.log(tapBtnClose)

            listener?.onFinished()
        }

        fun setListener(eventViewCallback: IViewListener?) {
            listener = eventViewCallback
        }
    }

    /**
     * Supplies mCount TutorView pages and passes each position change to mListener; mViewListener
     * receives the page button taps.
     */
    private inner class GoalScreenAdapter(
        private val mCount: Int,
        private val mListener: IOnPageSelectedListener?,
        private val mViewListener: TutorView.ViewListener
    ) : CarouselView.BaseCarouselAdapter(), CarouselView.IOnPositionChangedListener {

        override fun onPositionChanged(position: Int) {
            if (mListener != null) {
                mListener.onPageSelected(position)
            }
        }

        override fun getCount(): Int {
            return mCount
        }

        /**
         * The view itself is returned as the page key after it has been bound and added to the
         * container.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val view = TutorView.create(context)
            bindItem(view, position)
            container.addView(view)
            return view
        }

        override fun bindItem(view: View, position: Int) {
            (view as TutorView).showPage(position, mViewListener)
        }
    }


    interface IOnPageSelectedListener {
        fun onPageSelected(position: Int)
    }

    /**
     * Read from the repository on each access, so every log call uses the current user name.
     */
    private val userId: String
        get() = userRepository.getUserName()

    interface IViewListener {
        fun onFinished()
    }

    /**
     * Logs a tutorial swipe event whose element id is prevSlide or nextSlide.
     */
    private fun logSwipe(name: String) {
        val tapBtnCancel: OldLoggerModel = UserLogMessageBuilder("AddChildFinal", null)
            .setUserId(userId)
            .setElementId(name)
            .setElementType(ElementType.TUTORIAL_SWIPE)
            .setAction(Action.SWIPE)
            .build()
        appLogger.log(tapBtnCancel)
    }


    companion object {
        /**
         * Returns argument bundles, not a fragment; null models are left out, so their keys are
         * absent and onCreate reads null for them.
         */
        fun newInstance(
            depositApplication: DepositApplicationModel?,
            goalParams: GoalParamsInfoModel?,
            availableDeposits: AvailableDepositsModel?
        ): Bundle {
            val bundle = Bundle()
            depositApplication?.let { bundle.putParcelable("EXTRA_APPLICATION_MODEL", it) }
            goalParams?.let { bundle.putParcelable("EXTRA_GOALS_LIST", it) }
            availableDeposits?.let { bundle.putParcelable("EXTRA_DEPOSIT_MODEL", it) }
            return bundle
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): GoalTutorFragment {
            val fragment = GoalTutorFragment()
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }
    }
}
