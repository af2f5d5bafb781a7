/*
 * Shows an information bottom sheet with an optional title, caption, body text, bottom note, two
 * buttons, a corner close icon and an extra action row. A caller fills a Builder, and build()
 * copies each value into the fragment's private fields. After the view is inflated, onViewCreated
 * pushes those fields into the binding and hides every view whose value is null or empty. Button
 * taps hand the fragment to the caller's listener, and the corner icon dismisses the sheet. An
 * optional sheet callback pulls the sheet back to collapsed whenever it expands.
 */
package ru.ralveno.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.BottomSheetInfoBinding
import ru.ralveno.utils.extensions.setTextWithLinks

class BottomSheetInfo : BottomSheetDialogFragment() {

  /**
   * These configuration fields are written only by Builder.build() and read by the update methods;
   * nothing else in the fragment changes them.
   */
  private var title: CharSequence? = null
  private var secondaryButtonText: CharSequence? = null
  private var caption: CharSequence? = null
  private var contentText: CharSequence? = null
  private var bottomText: CharSequence? = null
  private var buttonText: CharSequence? = null
  private var buttonClickListener: OnButtonClickListener? = null
  private var secondaryButtonClickListener: OnButtonClickListener? = null
  private var topRightIcon: Drawable? = null
  private var additionalStartIcon: Drawable? = null
  private var additionalTitle: CharSequence? = null
  private var additionalCaption: CharSequence? = null
  private var useHtml = false
  private var onDismissListener: ((DialogInterface) -> Unit)? = null
  private var collapseOnExpand = false
  /**
   * Defaults to a handler that does nothing, so setTextWithLinks always receives a handler even
   * when the caller sets none.
   */
  private var linkClickHandler: (URLSpan) -> Unit = ::ignoreLinkClick

  /**
   * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment does
   * not keep a destroyed view hierarchy.
   */
  private var binding: BottomSheetInfoBinding? = null

  /**
   * Throws a NullPointerException when called outside that window, for example after
   * onDestroyView.
   */
  fun requireBinding(): BottomSheetInfoBinding {
    return binding!!
  }

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  /**
   * The collapse callback is installed from the show listener, once the dialog is displayed; when
   * collapseOnExpand is false the default sheet behaviour is left alone.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    if (collapseOnExpand) {
      dialog.setOnShowListener(::attachCollapseOnExpand)
    }
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = BottomSheetInfoBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  /**
   * The caller's listener runs before the base class finishes the dismissal.
   */
  override fun onDismiss(dialog: DialogInterface) {
    onDismissListener?.invoke(dialog)
    super.onDismiss(dialog)
  }

  /**
   * Every update method goes through requireBinding, so these calls rely on onCreateView having
   * set the binding first.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    updateTitle()
    updateCaption()
    updateTopRightIcon()
    updateContent()
    updateBottomText()
    updateButton()
    updateSecondaryButton()
    updateAdditionalInfo()
  }

  /**
   * Setters return this so they can be chained; build() creates a fresh fragment on each call, so
   * one Builder can produce several sheets with the same settings.
   */
  class Builder(private val context: Context) {
    private var title: CharSequence? = null
    private var secondaryButtonText: CharSequence? = null
    private var caption: CharSequence? = null
    private var contentText: CharSequence? = null
    private var bottomText: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var buttonClickListener: OnButtonClickListener? = null
    private var secondaryButtonClickListener: OnButtonClickListener? = null
    /**
     * Loaded when the Builder is constructed, so built sheets show the close icon by default, and
     * tapping it dismisses the sheet.
     */
    private var topRightIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_close)
    private var additionalStartIcon: Drawable? = null
    private var additionalTitle: CharSequence? = null
    private var additionalCaption: CharSequence? = null
    private var useHtml = false
    private var onDismissListener: ((DialogInterface) -> Unit)? = null
    /**
     * Copied into the fragment's collapseOnExpand field by build().
     */
    private var onlyCollapsed: Boolean = false
    private var linkClickHandler: (URLSpan) -> Unit = ::ignoreLinkClick

    fun build(): BottomSheetInfo {
      val fragment = BottomSheetInfo()
      fragment.title = title
      fragment.caption = caption
      fragment.contentText = contentText
      fragment.bottomText = bottomText
      fragment.buttonText = buttonText
      fragment.buttonClickListener = buttonClickListener
      fragment.topRightIcon = topRightIcon
      fragment.additionalTitle = additionalTitle
      fragment.additionalCaption = additionalCaption
      fragment.additionalStartIcon = additionalStartIcon
      fragment.linkClickHandler = linkClickHandler
      fragment.useHtml = useHtml
      fragment.onDismissListener = onDismissListener
      fragment.secondaryButtonText = secondaryButtonText
      fragment.secondaryButtonClickListener = secondaryButtonClickListener
      fragment.collapseOnExpand = onlyCollapsed
      return fragment
    }

    /**
     * Context.getText keeps any styling spans in the resource; the call then delegates to the
     * CharSequence overload.
     */
    fun setTitle(@StringRes text: Int): Builder {
      return setTitle(context.getText(text))
    }

    fun setTitle(text: CharSequence?): Builder {
      title = text
      return this
    }

    /**
     * Sets both the primary button text and its listener in one chained call.
     */
    fun setButton(@StringRes text: Int, listener: OnButtonClickListener): Builder {
      return setButtonText(text).setButtonClickListener(listener)
    }

    fun setSecondaryButtonText(@StringRes text: Int): Builder {
      return setSecondaryButtonText(context.getText(text))
    }

    fun setSecondaryButtonText(text: CharSequence?): Builder {
      secondaryButtonText = text
      return this
    }

    fun setBottomText(text: CharSequence?): Builder {
      bottomText = text
      return this
    }

    fun setButtonText(@StringRes text: Int): Builder {
      return setButtonText(context.getText(text))
    }

    fun setButtonText(text: CharSequence?): Builder {
      buttonText = text
      return this
    }

    fun setContentText(@StringRes text: Int): Builder {
      return setContentText(context.getText(text))
    }

    fun setContentText(text: CharSequence?): Builder {
      contentText = text
      return this
    }

    /**
     * This is a one-way switch: once called, the built sheet sends its body text through
     * setTextWithLinks instead of setting it directly.
     */
    fun setUseHtml(): Builder {
      useHtml = true
      return this
    }

    fun setOnlyCollapsed(isOnlyCollapsed: Boolean): Builder {
      onlyCollapsed = isOnlyCollapsed
      return this
    }

    fun setButtonClickListener(listener: OnButtonClickListener): Builder {
      buttonClickListener = listener
      return this
    }

    fun setSecondaryButtonClickListener(listener: OnButtonClickListener): Builder {
      secondaryButtonClickListener = listener
      return this
    }

    fun setOnDismissListener(listener: ((DialogInterface) -> Unit)?): Builder {
      onDismissListener = listener
      return this
    }

    /**
     * The handler reaches the fragment's body text only in the HTML path of updateContent; plain
     * content is set without it.
     */
    fun setLinkClickHandler(listener: (URLSpan) -> Unit): Builder {
      linkClickHandler = listener
      return this
    }
  }

  /**
   * Listeners receive the sheet itself so they can dismiss it; a button tap does not dismiss the
   * sheet on its own.
   */
  fun interface OnButtonClickListener {
    fun onClick(bottomSheetInfo: BottomSheetInfo)
  }

  /**
   * The row is hidden only when both the additional title and caption are null or empty; otherwise
   * the title, caption and start icon are all applied and the row is shown.
   */
  private fun updateAdditionalInfo() {
    with(requireBinding()) {
      if (additionalTitle.isNullOrEmpty() && additionalCaption.isNullOrEmpty()) {
        actionView.visibility = View.GONE
        return
      }
      actionView.setTitle(additionalTitle.toString())
      actionView.setCaption(additionalCaption.toString())
      actionView.setStartIcon(additionalStartIcon)
      actionView.visibility = View.VISIBLE
    }
  }

  private fun updateBottomText() {
    with(requireBinding()) {
      subtitleText.text = this@BottomSheetInfo.bottomText
      subtitleText.visibility = if (this@BottomSheetInfo.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
  }

  /**
   * The click listener is attached even when the button is hidden; a tap with no listener set does
   * nothing.
   */
  private fun updateButton() {
    with(requireBinding()) {
      actionButton.text = buttonText
      actionButton.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
      actionButton.setOnClickListener(::onButtonClick)
    }
  }

  /**
   * footerText serves as the secondary button. It uses the same visibility rule and the same
   * no-listener behaviour as the primary button.
   */
  private fun updateSecondaryButton() {
    with(requireBinding()) {
      footerText.text = secondaryButtonText
      footerText.visibility = if (secondaryButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
      footerText.setOnClickListener(::onSecondaryButtonClick)
    }
  }

  private fun updateCaption() {
    with(requireBinding()) {
      captionText.text = this@BottomSheetInfo.caption
      captionText.visibility = if (this@BottomSheetInfo.caption.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
  }

  /**
   * The icon is shown only when a drawable is set, and any tap on it dismisses the sheet.
   */
  private fun updateTopRightIcon() {
    with(requireBinding()) {
      footerIcon.setImageDrawable(this@BottomSheetInfo.topRightIcon)
      footerIcon.visibility = if (this@BottomSheetInfo.topRightIcon == null) View.GONE else View.VISIBLE
      footerIcon.setOnClickListener(::onTopRightIconClick)
    }
  }

  /**
   * LinkMovementMethod is set before either branch so that spans in the text respond to taps. In
   * the HTML path, null content becomes an empty string. Visibility is still judged from the
   * original contentText, so null or empty content hides the view either way.
   */
  private fun updateContent() {
    with(requireBinding()) {
      bodyText.movementMethod = LinkMovementMethod.getInstance()
      if (useHtml) {
        val markdownText = this@BottomSheetInfo.contentText?.toString() ?: ""
        bodyText.setTextWithLinks(markdownText, true, linkClickHandler)
      } else {
        bodyText.text = this@BottomSheetInfo.contentText
      }
      bodyText.visibility = if (this@BottomSheetInfo.contentText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
  }

  private fun updateTitle() {
    with(requireBinding()) {
      titleText.text = this@BottomSheetInfo.title
      titleText.visibility = if (this@BottomSheetInfo.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
  }

  private fun onButtonClick(view: View) {
    buttonClickListener?.onClick(this)
  }

  private fun onTopRightIconClick(view: View) {
    dismiss()
  }

  private fun onSecondaryButtonClick(view: View) {
    secondaryButtonClickListener?.onClick(this)
  }
}

/**
 * The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. For example, when
 * a user drags the sheet up and its state reaches STATE_EXPANDED or STATE_HALF_EXPANDED,
 * setState(STATE_COLLAPSED) moves it straight back down.
 */
private fun attachCollapseOnExpand(dialogInterface: DialogInterface) {
  val dialog = dialogInterface as BottomSheetDialog
  val behavior = dialog.behavior
  val callback = object : BottomSheetBehavior.BottomSheetCallback() {
    // onSlide has to be overridden because it is abstract in BottomSheetCallback.
    override fun onSlide(view: View, slideOffset: Float) {
      // do nothing
    }

    override fun onStateChanged(view: View, newState: Int) {
      if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
      }
    }
  }

  behavior.addBottomSheetCallback(callback)
}

/**
 * Default for linkClickHandler in both the fragment and its Builder; it ignores the span it
 * receives.
 */
private fun ignoreLinkClick(span: URLSpan) {
  // no-op by default
}
