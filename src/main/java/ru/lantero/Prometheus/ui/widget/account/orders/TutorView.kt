/*
 * Shows one page of a tutorial popup at a time. The caller configures the view through the
 * setters, then calls showPage. For that position, setPage fills in the image, the footer text, an
 * optional bold title and an optional link button. The primary button only reports the current
 * position to the listener, so moving to another page is up to the caller. texts, imageResIds,
 * boldText and links are all indexed by the same page position.
 */
package ru.lantero.Prometheus.ui.widget.account.orders

import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.util.Pair

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.GoalOrderPopupBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.tutorial.ShoppersTutorialFragment
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.text.FontUtils

class TutorView(context: Context) : LinearLayout(context) {

    /**
     * Keep this declaration above the init block: initializers and init blocks run in file order,
     * and init() uses binding.
     */
    private val binding = GoalOrderPopupBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * For both button colors, -1 means no color was set, and setPage then leaves the background
     * unchanged.
     */
    private var defaultButtonColor = -1
    private var lastScreenButtonColor = -1
    private var lastScreenBtnText = "Готово"
    var texts: List<String> = listOf(
        "Не бойтесь мечтать!\nСтавьте перед собой цели,\nа банк поможет вам!",
        "Можно пополнять и перечислять\nденьги, когда вам удобно\nбез ограничений",
        "Приблизим вашу мечту:\nувеличим сумму ваших накоплений за счет\nпроцентного дохода"
    )
    private var imageResIds = intArrayOf(
        R.drawable.shoppers_tutorial_page_1,
        R.drawable.shoppers_tutorial_page_2,
        R.drawable.shoppers_tutorial_page_3
    )
    /**
     * Holds three nulls by default, so the bold title stays empty until setBoldText is called.
     */
    private var boldText = arrayOfNulls<String>(3)
    /**
     * Keyed by page position. Each value must be an androidx Pair of a link and a button label. It
     * is empty by default, so no page shows the secondary button.
     */
    private var links: SparseArray<*> = SparseArray<Any>()
    private var position = 0
    private var listener: ViewListener? = null

    init {
        init()
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener { notifyListener() }
        binding.secondaryButton.setOnClickListener { openLink() }
    }

    private fun openLink() {
        val linkPair = links.get(position) as Pair<*, *>?
        if (linkPair != null) {
            val link = linkPair.first as String?
            if (link != null && ShoppersTutorialFragment.getVideoUrls().contains(link)) {
                AppMetricUtils.logEvent("shopper_view_video")
            }

            if (link != null) {
                BrowserActivity.Builder(context)
                    .link(link)
                    .start()
            }
        }
    }

    private fun notifyListener() {
        listener?.onPositionSelected(position)
    }

    private fun setPage(position: Int) {
        // The title is only filled while visible, so call setBoldLabelVisible before showPage.
        // boldText then needs an entry at this position.
        if (binding.titleText.visibility == VISIBLE) {
            binding.titleText.typeface = FontUtils.boldTypeface
            binding.titleText.text = boldText[position]
        }

        val linkPair = links.get(position) as Pair<*, *>?
        if (linkPair != null) {
            binding.secondaryButton.visibility = VISIBLE
            binding.secondaryButton.text = linkPair.second as CharSequence?
        } else {
            binding.secondaryButton.visibility = GONE
        }

        // Both texts and imageResIds need an entry at this position, or the lookup throws.
        binding.footerText.text = texts[position]

        binding.image.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                imageResIds[position]
            )
        )

        // With three texts, position 2 gets the last-screen label and color, while positions 0 and
        // 1 get "Далее". A color set here stays on the button until another page sets one.
        if (position == texts.size - 1) {
            binding.primaryButton.text = lastScreenBtnText
            if (lastScreenButtonColor != -1) {
                binding.primaryButton.setBackgroundColor(lastScreenButtonColor)
            }
        } else {
            binding.primaryButton.text = "Далее"
            if (defaultButtonColor != -1) {
                binding.primaryButton.setBackgroundColor(defaultButtonColor)
            }
        }
    }

    fun setupLayout() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    protected fun init() {
        setupClickListeners()
        setupLayout()
    }

    /**
     * The listener and position are stored before drawing, so later clicks refer to this page.
     */
    fun showPage(position: Int, listener: ViewListener?) {
        this.listener = listener
        this.position = position
        setPage(position)
    }

    fun setBoldLabelVisible(visible: Boolean) {
        binding.titleText.visibility = if (visible) VISIBLE else GONE
    }

    fun setBoldText(boldText: Array<String?>) {
        this.boldText = boldText
    }

    fun setImageResIds(imageResIds: IntArray) {
        this.imageResIds = imageResIds
    }

    fun setLastScreenBtnText(text: String) {
        lastScreenBtnText = text
    }

    fun setLastScreenButtonColor(color: Int) {
        lastScreenButtonColor = color
    }

    fun setLinks(links: SparseArray<*>) {
        this.links = links
    }

    fun setTitle(title: CharSequence?) {
        binding.messageText.text = title
    }

    fun setdefaultButtonColor(color: Int) {
        defaultButtonColor = color
    }

    interface ViewListener {
        fun onPositionSelected(selectedPosition: Int)
    }

    companion object {
        fun create(context: Context): TutorView {
            return TutorView(context)
        }
    }
}
