/*
 * Shows the last screen of goal creation, in one of three layouts chosen by a Result passed in the
 * fragment arguments, and lets the user share the new goal. onCreate reads the goal name, image
 * name and result from the arguments and takes a cached background bitmap from ImageManager.
 * onCreateView builds a ViewHolder, whose bind call fixes both the layout and what the action
 * button does. Taps go back through ViewListener to the fragment, which logs each one and then
 * finishes the activity or starts a share through ShareBuilder. A share started with
 * SHARE_REQUEST_CODE comes back in onActivityResult, which dismisses the open dialog.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.goal

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Locale
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.databinding.FragmentGoalFinalBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.BasePersonalCabinetFragment
import ru.lantero.Prometheus.ui.widget.menu.CarouselMenuView
import ru.lantero.Prometheus.util.ImageUtils
import ru.lantero.Prometheus.util.util.ShareBuilder
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.IntentUtils

class GoalFinalFragment :
    BasePersonalCabinetFragment<FragmentGoalFinalBinding>(FragmentGoalFinalBinding::inflate),
    FragmentBackPressed {

    /**
     * ViewHolder turns action button and carousel taps into these calls; the fragment's
     * implementation logs each tap before acting.
     */
    interface ViewListener {
        fun onDone()
        fun onPoiClick(poiType: POIType)
        fun onShare(socialName: String)
    }

    /**
     * Picks both the layout that bind shows and what notifyClick does when the action button is
     * tapped.
     */
    enum class Result {
        SUCCESS,
        NOT_CLIENT,
        NOT_FOUND
    }

    // ---- field ----
    private var viewHolder: ViewHolder? = null
    /**
     * Filled in onCreate from the ImageManager cache; when sharing it takes priority over
     * imageName.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Null when the arguments hold no Result; screenName and loadEventName then report the
     * identified variant, and bind changes nothing.
     */
    private var result: Result? = null
    private var goalName: String = ""
    /**
     * Empty when createArguments was given a null or empty image name, because onCreate then falls
     * back to "".
     */
    private var imageName: String = ""

    // ---- extra ----
    private fun loadEventName(): String =
        if (result == Result.NOT_CLIENT)
            "Load_GoalCreate_FinalNonIdent"
        else
            "Load_GoalCreate_FinalIdent"

    private fun logShareGoal(packet: String?) {
        val params = ArrayMap<String, String>()
        // A null package, such as the one produced by the carousel's generic social item, is
        // logged as "all".
        params["SOCIAL_NETWORK"] = if (packet.isNullOrEmpty()) "all" else packet
        params["SOCIAL_SCREEN"] = "order_final"
        AppMetricUtils.logMapEvent("SHARE_GOAL_TO_SOCIAL", params)
    }

    // ---- override fd fragment ----
    val screenName: String
        get() = if (result == Result.NOT_CLIENT)
            "GoalCreate_FinalNonIdent"
        else
            "GoalCreate_FinalIdent"

    /**
     * Only a return from the share flow started with SHARE_REQUEST_CODE dismisses the dialog;
     * other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SHARE_REQUEST_CODE) {
            if (dialogManager != null) {
                dialogManager?.dismissDialog()
            }
        }
    }

    // ---- override for fr lifecycle ----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Falls back to the same default literal whether the key is missing or stores null.
        goalName = args?.getString(EXTRA_GOAL_NAME, "Цель") ?: "Цель"
        imageName = args?.getString(EXTRA_BG_IMAGE_NAME, "") ?: ""

        // If getInstance returns null or nothing is cached, backgroundBitmap stays null and
        // sharing falls back to imageName.
        val imageManager = ImageManager.getInstance()
        backgroundBitmap = imageManager?.getCachedBitmap(
            EXTRA_GOAL_BG_CACHE_NAME,
            ImageUtils.getDecodeOptions(requireContext())
        )

        // The safe cast gives null when the key is missing or holds another type.
        result = args?.getSerializable(EXTRA_RESULT) as? Result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)

        // The ViewHolder is rebuilt on each view creation; bind must run right after construction
        // so that clicks follow the current result.
        viewHolder = ViewHolder(binding, object : ViewListener {
            override fun onDone() {
                val logMessage = UserLogMessageBuilder.buildLogUserTapButton(screenName, LOG_DONE, getUserId())
                appLogger.log(logMessage)
                // Closes the hosting activity; both SUCCESS and NOT_FOUND reach this path.
                requireActivity().finish()
            }

            override fun onPoiClick(poiType: POIType) {
                val logMessage = UserLogMessageBuilder.buildLogUserTapButton(screenName, LOG_POI, getUserId())
                appLogger.log(logMessage)
            }

            override fun onShare(socialName: String) {
                val logMessage = UserLogMessageBuilder.buildLogUserTapButton(screenName, LOG_SHARE, getUserId())
                appLogger.log(logMessage)
                shareGoalToSocial(socialName)
            }
        }).also {
            it.bind(result, goalName)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the screen load with error code 0; the event name depends on result, as does
        // screenName.
        val logMessage = AppLogMessageBuilder(screenName, null)
            .setUserId(getUserId())
            .setName(loadEventName())
            .setErrorCode(0)
            .build()
        appLogger.log(logMessage)

    }

    override fun onResume() {
        super.onResume()
        // When the session context has expired, logs the elapsed-time value and sends the user to
        // InitialActivity.
        if (ContextManager.isExpired()) {
            if (ContextManager.isExpired()) {
                val message = AppLogMessageBuilder("LogoutByTimer", null)
                    .setUserId(getUserId())
                    .setName("LogoutByTimer")
                    .setValue(
                        String.format(
                            "%d",
                            SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()
                        )
                    )
                    .build()
                appLogger.log(message)
            }
            InitialActivity.startInitialActivity(requireActivity())
        }
    }

    /**
     * Logs the close tap and returns false, so the event is not reported as handled here.
     */
    override fun onHomePressed(): Boolean {
        val log = UserLogMessageBuilder.buildLogUserTapButton(screenName, LOG_CLOSE, getUserId())
        appLogger.log(log)
        return false
    }

    /**
     * Back uses the same logging and return value as the home button.
     */
    override fun onBackPressed(): Boolean = onHomePressed()

    // ---- private extra ----
    private fun getUserId(): String = userRepository.getUserId()

    /**
     * Maps the carousel title to an app package: SOCIAL_NETWORK_VK gives PACKAGE_VK_APP,
     * SOCIAL_NETWORK_FACEBOOK gives PACKAGE_FACEBOOK_APP, and any other title, such as the generic
     * item or "null", gives a null package.
     */
    private fun shareGoalToSocial(socialName: String?) {
        val socialPackage: String? = when {
            socialName == SOCIAL_NETWORK_FACEBOOK -> PACKAGE_FACEBOOK_APP

            socialName == SOCIAL_NETWORK_VK -> PACKAGE_VK_APP

            else -> null
        }

        val message = String.format(
            Locale.getDefault(),
            "Моя новая цель «%s».\nА о чем мечтаешь ты?",
            goalName
        )

        // The attempt is logged before the share starts, so it is recorded even if the share does
        // not finish.
        logShareGoal(socialPackage)

        val builder = ShareBuilder(requireActivity())
            .setChooserTitle("Поделиться целью в")
            .setText(message)
            .setPackageName(socialPackage)
            .setLink("https://my.bank.example")
            .setNeedWaterMark(true)
            .setNeedTextOverImage(PACKAGE_FACEBOOK_APP == socialPackage)
            .setRequestCode(SHARE_REQUEST_CODE)
        // A local copy lets the nullable field be smart-cast. The cached bitmap wins, the image
        // name is used only without one, and with neither no image is set.
        val bitmap = backgroundBitmap
        if (bitmap != null) {
            builder.setBitmap(bitmap)
        } else if (imageName.isNotEmpty()) {
            builder.setImageUrl(imageName)
        }

        builder.share()
    }

    // ---- view holder ----
    class ViewHolder(
        val binding: FragmentGoalFinalBinding,
        private val listener: ViewListener?
    ) {
        /**
         * Null until bind runs, so taps on the action button before that do nothing.
         */
        private var result: Result? = null

        init {
            setupClickListener()
        }

        private fun setupClickListener() {
            binding.actionButton.setOnClickListener {
                notifyClick()
            }
        }

        /**
         * SUCCESS and NOT_FOUND both finish via onDone; NOT_CLIENT asks for the client-centre POI.
         */
        private fun notifyClick() {
            if (listener != null) {
                when (result) {
                    Result.SUCCESS -> listener.onDone()
                    Result.NOT_CLIENT -> listener.onPoiClick(POIType.kClientCenter)
                    Result.NOT_FOUND -> listener.onDone()
                    null -> {}
                }
            }
        }

        /**
         * Success layout: shows the content layout and the social carousel, and hides the
         * not-client steps and the price text.
         */
        private fun showCreated(name: String?) {
            binding.notClientInclude.root.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE

            binding.subtitleText.text = String.format(
                Locale.getDefault(), "Новая цель создана\n«%s»", name
            )
            binding.actionButton.text = "Готово"
            binding.actionButton.visibility = View.VISIBLE
            binding.priceText.visibility = View.GONE

            binding.firstLayout.visibility = View.VISIBLE
            setupSocialMenu()
        }

        /**
         * Shows the not-client steps block, hides the content layout and the social carousel row,
         * and relabels the action button.
         */
        private fun showNotClient() {
            binding.notClientInclude.root.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE

            binding.actionButton.text = "Найти клиентский центр"
            binding.subtitleText.text = "До открытия цели Вам осталось 3 шага:"
            binding.notClientInclude.activateStepText.text = "Активировать цель в мобильном\nили интернет банке"
            binding.notClientInclude.depositStepText.text = "Внести деньги на цель\nлюбым удобным способом"

            binding.firstLayout.visibility = View.GONE
        }

        /**
         * Swaps the icon for a fixed illustration and clears its background. It also sets
         * priceText's text without touching its visibility.
         */
        private fun showNotFound() {
            binding.iconImage.setBackgroundDrawable(null)
            binding.iconImage.setImageResource(R.drawable.ic_tex_free_illustration)
            binding.secondLayout.setBackgroundColor(Color.TRANSPARENT)

            binding.notClientInclude.root.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.subtitleText.text =
                "Данная цель\nуже не доступна\nУ нас другие, не менее \nхорошие цели"
            binding.actionButton.text = "Посмотреть цели"
            binding.priceText.text =
                "Внесите деньги и завершите\nпроцесс открытия накопительного счета\nв мобильном банке"

            binding.firstLayout.visibility = View.GONE
        }

        /**
         * Adds the VK and Facebook items only when their apps are installed, and the generic item
         * every time, so the carousel holds one to three items.
         */
        private fun setupSocialMenu() {
            val context = binding.menuCarousel.context

            if (IntentUtils.isPackageInstalled(context, PACKAGE_VK_APP)) {
                binding.menuCarousel.addItem(
                    SOCIAL_NETWORK_VK,
                    ContextCompat.getDrawable(context, R.drawable.icon_vk_button_selected),
                    ContextCompat.getDrawable(context, 2131233900),
                    0,
                    ContextCompat.getColor(context, R.color.common_carousel_menu_text_soc_vk),
                    20
                )
            }

            if (IntentUtils.isPackageInstalled(context, PACKAGE_FACEBOOK_APP)) {
                binding.menuCarousel.addItem(
                    SOCIAL_NETWORK_FACEBOOK,
                    ContextCompat.getDrawable(context, R.drawable.icon_fb_button_selected),
                    ContextCompat.getDrawable(context, 2131233712),
                    0,
                    ContextCompat.getColor(context, R.color.common_carousel_menu_text_soc_fb),
                    20
                )
            }

            binding.menuCarousel.addItem(
                "Социальных сетях",
                ContextCompat.getDrawable(context, R.drawable.icon_all_soc_button_selected),
                ContextCompat.getDrawable(context, 2131233874),
                0,
                ContextCompat.getColor(context, R.color.common_carousel_menu_text_soc_all),
                20
            )
            binding.menuCarousel.setDropSelectableAfterClick(true)
            binding.menuCarousel.setOnMenuChangeListener(object :
                CarouselMenuView.OnMenuChangeListener {
                // The title goes to onShare as a string; a null title becomes "null", which
                // matches no constant in shareGoalToSocial, so the package is null.
                override fun onItemSelected(position: Int, title: String?) {
                    listener?.onShare(title.toString())
                }

                override fun onItemActivated(position: Int, title: String?) {}
                override fun onScrollChanged() {}
            })
        }

        /**
         * Stores result before showing the layout, so notifyClick and the visible layout always
         * agree.
         */
        @SuppressLint("SetTextI18n")
        fun bind(result: Result?, goalName: String?) {
            this.result = result
            when (result) {
                Result.SUCCESS -> showCreated(goalName)
                Result.NOT_CLIENT -> showNotClient()
                Result.NOT_FOUND -> showNotFound()
                null -> {}
            }
        }
    }

    /**
     * The EXTRA_ keys for the goal name, image name and result are shared by createArguments,
     * which writes them, and onCreate, which reads them.
     */
    companion object {
        private const val EXTRA_GOAL_NAME = "urn:mediarium:shared:extra.GOAL_NAME"
        private const val EXTRA_BG_IMAGE_NAME = "urn:mediarium:shared:extra.BG_IMAGE_NAME"
        /**
         * A key into the ImageManager bitmap cache, not a fragment argument.
         */
        private const val EXTRA_GOAL_BG_CACHE_NAME = "urn:mediarium:shared:extra.GOAL_BITMAP_BG"
        private const val EXTRA_RESULT = "urn:mediarium:shared:extra.RESULT"

        private const val LOG_DONE = "btnDone"
        private const val LOG_POI = "btnBankPOI"
        private const val LOG_SHARE = "btnShare"
        private const val LOG_CLOSE = "btnClose"

        private const val SOCIAL_NETWORK_FACEBOOK = "Facebook"
        private const val SOCIAL_NETWORK_VK = "Вконтакте"
        private const val PACKAGE_FACEBOOK_APP = "com.facebook.katana"
        private const val PACKAGE_VK_APP = "com.vkontakte.android"

        /**
         * Passed to ShareBuilder and matched in onActivityResult to dismiss the dialog.
         */
        private const val SHARE_REQUEST_CODE = 10265

        /**
         * Delegates to newFragment; JvmStatic lets Java code call it without naming Companion.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment { return newFragment(extras) }

        /**
         * The image name is left out when null or empty; a null goal name or result is still
         * stored, and onCreate then uses its defaults.
         */
        fun createArguments(goalName: String?, imageName: String?, result: Result?): Bundle {
            val extras = Bundle()
            extras.putString(EXTRA_GOAL_NAME, goalName)
            extras.putSerializable(EXTRA_RESULT, result)
            if (imageName != null && imageName.isNotEmpty()) {
                extras.putString(EXTRA_BG_IMAGE_NAME, imageName)
            }
            return extras

        }

        /**
         * Null extras are replaced by an empty Bundle, so arguments is never null and onCreate
         * uses the default name, an empty image name and a null result.
         */
        fun newFragment(extras: Bundle?): Fragment {
            val fragment = GoalFinalFragment()
            fragment.arguments = if (extras != null) extras else Bundle()
            return fragment
        }
    }
}
