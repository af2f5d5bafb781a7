/*
 * Base LinearLayout row with an optional caption. Construction reads the caption text and its
 * visibility from attributes, lets the subclass build its layout through setupLayout, looks up
 * text_caption and then calls initView, which marks the view attached and shows the caption.
 * setCaption applies a new caption right away unless captions are locked by setDontChangeCaption;
 * while locked, it only stores the caption in mOldCaption.
 */
package ru.lantero.Prometheus.ui.widget.account.loans

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.lantero.Prometheus.R

abstract class CaptionItemViewWithDividers(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    protected var mCaptionView: TextView? = null
    @JvmField
    protected var attached = false
    var showCaption = false
    /**
     * Starts empty, but init replaces it with the styled attribute, which is null when the
     * attribute is absent.
     */
    protected open var mCaption: CharSequence? = ""
    protected var mDontChangeCaption = false
    protected var mOldCaption: CharSequence? = null
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        // Values are read by index in the CaptionItemViewWithDividers styleable array, and
        // showCaption defaults to false.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.CaptionItemViewWithDividers)
        mCaption = a.getString(1)
        showCaption = a.getBoolean(2, false)
        a.recycle()
    }

    private fun findCaptionView() {
        mCaptionView = findViewById(R.id.text_caption)
    }

    /**
     * Called from this constructor before subclass property initializers run, so subclass fields
     * are not yet set at that point.
     */
    protected abstract fun setupLayout(context: Context)
    protected open fun initView() {
        attached = true
        updateCaption()
    }

    protected fun updateCaption() {
        mCaptionView?.text = mCaption
        // The caption is hidden unless showCaption is true, and nothing happens if the layout has
        // no caption view.
        mCaptionView?.visibility = if (showCaption) View.VISIBLE else View.GONE
    }

    open fun setCaption(caption: CharSequence?) {
        if (mDontChangeCaption) {
            mOldCaption = caption
            return
        }
        this.mCaption = caption
        if (attached) {
            updateCaption()
        }
    }

    fun setDontChangeCaption(b: Boolean) {
        mDontChangeCaption = b
    }

    init {
        // The order matters: the caption view can only be found after setupLayout has built the
        // layout, and initView needs that view to show the caption.
        readAttributes(context, attrs)

        setupLayout(context)
        findCaptionView()
        initView()
    }
}
