/*
 * Extends the caption row with a description text and an income error text. A description is shown
 * only after a ToggleDescriptionsEvent with expanded set has arrived. To receive these events, the
 * view registers with the default EventBus when attached to a window and unregisters when
 * detached. A null or empty description is always hidden. The attach listener is installed from
 * initView, which the base constructor calls before this class's init looks up the text views.
 */
package ru.lantero.Prometheus.ui.widget.account.loans

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import de.greenrobot.event.EventBus
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.ToggleDescriptionsEvent

abstract class CaptionDescriptionViewWithDividers(
    context: Context,
    attrs: AttributeSet?
) : CaptionItemViewWithDividers(context, attrs) {
    private var descriptionView: TextView? = null
    private var incomeErrorView: TextView? = null
    private var description: CharSequence? = null
    private var showDescription = false

    init {
        findDescriptionViews()
    }

    private fun findDescriptionViews() {
        descriptionView = findViewById(R.id.text_description)
        incomeErrorView = findViewById(R.id.textIncome)
    }

    /**
     * Always false, so toggle events always apply and setDescription never forces the text
     * visible.
     */
    private val isDescriptionHidden: Boolean
        get() = false

    /**
     * Does nothing if the layout has no text_description view.
     */
    private fun updateDescriptionVisibility() {
        if (descriptionView == null) return
        if (description.isNullOrEmpty()) {
            descriptionView!!.visibility = GONE
        } else {
            descriptionView!!.visibility = if (showDescription) VISIBLE else GONE
        }
    }

    /**
     * Runs inside the base class constructor, before this class's property initializers, so it
     * sets no fields here and only installs a listener whose callbacks run later.
     */
    override fun initView() {
        super.initView()
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Registration is checked first so that repeated attach callbacks register the
                // view only once.
                if (!EventBus.getDefault().isRegistered(this@CaptionDescriptionViewWithDividers)) {
                    EventBus.getDefault().register(this@CaptionDescriptionViewWithDividers)
                }
                // Re-applies the stored description each time the view is attached.
                if (description != null) {
                    setDescription(description)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@CaptionDescriptionViewWithDividers)) {
                    EventBus.getDefault().unregister(this@CaptionDescriptionViewWithDividers)
                }
            }
        })
    }

    /**
     * While the view is registered, EventBus calls this on the main thread for each posted
     * ToggleDescriptionsEvent.
     */
    fun onEventMainThread(event: ToggleDescriptionsEvent) {
        if (!isDescriptionHidden) {
            showDescription = event.expanded
            updateDescriptionVisibility()
        }
    }

    fun setDescription(description: CharSequence?) {
        // The text is kept so it can be re-applied on attach; the base initView sets attached to
        // true during construction.
        this.description = description
        if (attached) {
            descriptionView!!.text = description
            if (description.isNullOrEmpty()) {
                descriptionView!!.visibility = GONE
            } else {
                if (isDescriptionHidden) {
                    descriptionView!!.visibility = VISIBLE
                } else {
                    descriptionView!!.visibility = if (showDescription) VISIBLE else GONE
                }
            }
        }
    }

    /**
     * Non-empty text is shown; null or empty input hides the view and leaves its old text in
     * place.
     */
    fun setIncomeError(error: String?) {
        if (incomeErrorView == null) return
        if (error != null && error.length > 0) {
            incomeErrorView!!.text = error
            incomeErrorView!!.visibility = VISIBLE
        } else {
            incomeErrorView!!.visibility = GONE
        }
    }

    /**
     * Applies the same rules to any CharSequence.
     */
    fun setIncomeError(error: CharSequence?) {
        if (incomeErrorView == null) return
        if (error != null && error.length > 0) {
            incomeErrorView!!.text = error
            incomeErrorView!!.visibility = VISIBLE
        } else {
            incomeErrorView!!.visibility = GONE
        }
    }

    fun getDescription(): CharSequence? = description
}
