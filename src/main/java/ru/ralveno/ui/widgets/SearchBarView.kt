/*
 * Implements a search bar as a FrameLayout that inflates its own layout during construction: the
 * init block reads the text and hint attributes, inflates the binding and then wires every child
 * in afterViews. Clicks on the bar or the input call openSearch, which notifies the
 * SearchBarListener, focuses the input and shows the keyboard. Focus changes slide the divider in
 * or out and record the state in focused, which the one-shot layout pass also reads. Text edits
 * toggle the clear button and report each query. The nested AnimationClickListener shrinks an icon
 * on press and restores it on release, firing its click callback only after the release animation
 * ends.
 */
package ru.ralveno.ui.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import java.lang.ref.WeakReference
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ViewSearchBarBinding
import ru.ralveno.utils.ThemeUtils

class SearchBarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Stays null until initBinding runs inside the constructor; the binding getter throws if it is
     * read before then.
     */
    private var _binding: ViewSearchBarBinding? = null
    val binding: ViewSearchBarBinding
        get() = _binding!!

    /**
     * Written by the focus handler and read by the layout pass, which keeps the divider hidden
     * only while the input is unfocused.
     */
    var focused = false
    private var searchBarListener: SearchBarListener? = null
    /**
     * Holds the attribute text until afterViews copies it into the input; getText and setText
     * overwrite it later.
     */
    private var text: CharSequence? = null
    private var navigationListener: NavigationListener? = null
    /**
     * Both mode flags are read only when openSearch or clearText next runs, so changing them never
     * updates the mic visibility at once.
     */
    private var modeHideSearchIconOnFocus = false
    private var modeHideSearchIconOnClose = false
    /**
     * Kept so clearText can put the hint back after emptying the input.
     */
    private var hint = ""

    companion object {

        /**
         * The helpers take the bar as an argument, so every listener set up in afterViews routes
         * through them with this.
         */
        private fun handleSearchClick(view: SearchBarView, v: View) = view.openSearch(v)

        /**
         * Gaining focus slides the divider back to its resting place and shows the keyboard, and
         * losing focus slides it left by its full width.
         */
        private fun handleFocusChange(view: SearchBarView, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                view.binding.divider
                    .animate()
                    .translationX(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Both callbacks pin the end value, so the divider finishes at 0 even if
                        // the animation is cancelled partway.
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            view.binding.divider.translationX = 0f
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.binding.divider.translationX = 0f
                        }
                    })
                view.showKeyboard()
            } else {
                view.binding.divider
                    .animate()
                    .translationX(-view.binding.divider.width.toFloat())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            view.binding.divider.translationX = -view.binding.divider.width.toFloat()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.binding.divider.translationX = -view.binding.divider.width.toFloat()
                        }
                    })
            }

            // Updated after both animations have started, so the layout pass sees the new state on
            // its next run.
            view.focused = hasFocus
        }

        private fun handleEditTextAction(view: SearchBarView) = view.showBackButton()

        private fun handleBackClick(view: SearchBarView, v: View) = view.openSearch(v)
    }

    /**
     * This block must stay below the field declarations; if it moved above them, their
     * initializers would run afterwards and reset _binding, text and hint to their defaults.
     */
    init {
        readAttributes(context, attrs)
    }

    private fun setupClickListeners() {
        // Shown by showBackButton and hidden by openSearch; tapping it opens the search again.
        binding.bottomDivider.setOnClickListener { v -> handleBackClick(this, v) }
    }

    private fun initBinding() {
        _binding = ViewSearchBarBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
        afterViews()
    }

    /**
     * With no attributes the defaults stay, but the layout is still inflated, so binding is always
     * set once construction ends.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SearchBarView, 0, 0)
            try {
                text = a.getString(R.styleable.SearchBarView_text)
                // A missing hint attribute becomes an empty string, so hint never holds null.
                hint = a.getString(R.styleable.SearchBarView_hint).orEmpty()
            } finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // throws.
                a.recycle()
            }
        }
        initBinding()
    }

    /**
     * The SearchBarListener is notified before focus moves, so its onSearchOpened runs ahead of
     * the focus handler and the divider animation.
     */
    private fun openSearch(view: View) {
        searchBarListener?.onSearchOpened()
        binding.micContainer.visibility = if (modeHideSearchIconOnFocus) View.GONE else View.VISIBLE
        binding.bottomDivider.visibility = View.GONE
        binding.searchInput.requestFocus()
        showKeyboard()
    }

    private fun showBackButton() {
        binding.bottomDivider.visibility = View.VISIBLE
    }

    /**
     * The divider width is only known after layout, so the hide is deferred to the next global
     * layout pass of the input.
     */
    private fun adjustTranslationOnLayout() {
        binding.searchInput.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!focused) {
                    binding.divider.translationX = -binding.divider.width.toFloat()
                }
                // The listener removes itself, so each call affects exactly one layout pass.
                binding.searchInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The alpha of the theme color becomes the view alpha: an iconColor with alpha 0x80 gives 128
     * / 255 ≈ 0.50.
     */
    private fun setImageColor(imgView: ImageView?) {
        val drawable = imgView?.drawable
        val color = ThemeUtils.resolveColorAttr(context, R.attr.iconColor)
        val alpha = Color.alpha(color) / 255f
        val newDrawable = ThemeUtils.tintDrawable(drawable, color)
        imgView?.setImageDrawable(newDrawable)
        imgView?.alpha = alpha
    }

    /**
     * Called once from initBinding; each call adds another TextWatcher, so calling it again would
     * report every query change twice.
     */
    fun afterViews() {
        binding.searchInput.setText(text)
        binding.searchInput.hint = hint
        binding.searchInput.isCursorVisible = true
        binding.searchInput.setTextIsSelectable(true)
        binding.searchInput.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        setImageColor(binding.searchIcon)
        setImageColor(binding.micIcon)

        adjustTranslationOnLayout()

        // One listener serves both the whole bar and the input, so a tap on either opens the
        // search.
        val listener = View.OnClickListener { v -> handleSearchClick(this, v) }
        setOnClickListener(listener)
        binding.searchInput.setOnClickListener(listener)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                //no impl
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                //no impl
            }

            // An empty query hides the clear button; every edit, including the one clearText
            // makes, is reported to the listener.
            override fun afterTextChanged(editable: Editable) {
                binding.clearContainer.visibility = if (editable.isEmpty()) View.GONE else View.VISIBLE
                searchBarListener?.onQueryChanged(editable.toString())
            }

        })
        binding.searchInput.setOnFocusChangeListener { v, hasFocus -> handleFocusChange(this, v, hasFocus) }
        // The input's action callback shows the bottom divider, which acts as the control that
        // reopens the search.
        binding.searchInput.setEditTexListener { handleEditTextAction(this) }
        // A press here animates binding.searchIcon and then empties the input.
        binding.clearContainer.setOnTouchListener(AnimationClickListener(binding.searchIcon, object : AnimationClickListener.OnClickListener {
            override fun onClick() = clearText()
        }))
        binding.actionContainer.setOnTouchListener(AnimationClickListener(binding.actionIcon, object : AnimationClickListener.OnClickListener {
            override fun onClick() {
                if (navigationListener != null) {
                    navigationListener?.nextClick()
                }
            }
        }))
        binding.closeContainer.setOnTouchListener(AnimationClickListener(binding.closeIcon, object : AnimationClickListener.OnClickListener {
            override fun onClick() {
                if (navigationListener != null) {
                    navigationListener?.prevClick()
                }
            }
        }))
    }

    /**
     * Caches the current text as a String, but returns the live Editable, which keeps changing as
     * the user types.
     */
    fun getText(): Editable {
        text = binding.searchInput.text.toString()
        return binding.searchInput.text
    }

    /**
     * Setting "" fires afterTextChanged first, so listeners get onQueryChanged("") before
     * onCleared.
     */
    fun clearText() {
        binding.searchInput.setText("")
        binding.searchInput.hint = hint
        binding.micContainer.visibility = if (modeHideSearchIconOnClose) View.GONE else View.VISIBLE
        binding.clearContainer.visibility = View.GONE
        searchBarListener?.onCleared()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout passes that keep the same size do not re-hide the divider.
        if (w == oldw && h == oldh) return
        adjustTranslationOnLayout()
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With SHOW_IMPLICIT, the keyboard is shown as an implicit request rather than a forced
        // one.
        imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Container and icon are both switched, so the touch target and its icon always share one
     * enabled state.
     */
    fun setEnableNextNavButton(enable: Boolean) {
        binding.actionContainer.isEnabled = enable
        binding.actionIcon.isEnabled = enable
    }

    fun setEnablePrevNavButton(enable: Boolean) {
        binding.closeContainer.isEnabled = enable
        binding.closeIcon.isEnabled = enable
    }

    /**
     * The stored copy is null-safe, while the input gets the argument exactly as passed.
     */
    fun setHint(hint: String?) {
        this.hint = hint.orEmpty()
        binding.searchInput.hint = hint
    }

    fun setModeHideSearchIconOnClose(modeHideSearchIconOnClose: Boolean) {
        this.modeHideSearchIconOnClose = modeHideSearchIconOnClose
    }

    fun setModeHideSearchIconOnFocus(modeHideSearchIconOnFocus: Boolean) {
        this.modeHideSearchIconOnFocus = modeHideSearchIconOnFocus
    }

    fun setNavigationListener(navigationListener: NavigationListener?) {
        this.navigationListener = navigationListener
    }

    /**
     * Hides or shows the prev and next buttons together through their shared parent.
     */
    fun setNavigationEnable(isEnable: Boolean) {
        binding.actionsLayout.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    fun setSearchBarListener(searchBarListener: SearchBarListener?) {
        this.searchBarListener = searchBarListener
    }

    /**
     * Pushing the text into the input fires the TextWatcher, so the listener sees it as a query
     * change.
     */
    fun setText(text: CharSequence?) {
        this.text = text
        binding.searchInput.setText(text)
    }

    interface NavigationListener {
        fun prevClick()
        fun nextClick()
    }

    interface SearchBarListener {

        fun onQueryChanged(query: String?)
        fun onCleared()
        fun onSearchOpened()
    }

    /**
     * A press shrinks the icon to half size over 50 ms, and a release grows it back over 150 ms.
     * The click callback runs only when a release that is ACTION_UP finishes animating, so
     * ACTION_CANCEL restores the icon without a click.
     */
    class AnimationClickListener(view: View?, private val listener: OnClickListener?) : View.OnTouchListener {

        /**
         * Held weakly, so the touch listener does not keep the icon alive.
         */
        private val viewRef: WeakReference<View?> = WeakReference(view)
        /**
         * down is true while the press animation runs, pendingUp marks a release that arrived
         * during it, and lastAction keeps which release it was.
         */
        private var down = false
        private var pendingUp = false
        private var lastAction = 0

        interface OnClickListener {

            fun onClick()
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    down = true
                    val view = viewRef.get()
                    view?.animate()
                        ?.scaleX(0.5f)
                        ?.scaleY(0.5f)
                        ?.setDuration(50)
                        ?.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationCancel(animation: Animator) {
                                    super.onAnimationCancel(animation)
                                    startPendingUpAnimation()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // If the finger lifts 20 ms after the press, the release waits
                                    // here until the 50 ms shrink ends, then grows the icon, so
                                    // the click fires about 200 ms after the press.
                                    startPendingUpAnimation()
                                }

                                // Plays the release animation that was deferred while the press animation ran
                                private fun startPendingUpAnimation() {
                                    if (pendingUp) {
                                        val viewDown = viewRef.get()
                                        viewDown?.animate()
                                            ?.scaleX(1.0f)
                                            ?.scaleY(1.0f)
                                            ?.setDuration(150)
                                            ?.setListener(object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    super.onAnimationEnd(animation)
                                                    if (lastAction == MotionEvent.ACTION_UP) listener?.onClick()
                                                }
                                            })
                                    }
                                    // The flags are reset whether or not a release was pending, so
                                    // the next gesture starts clean.
                                    down = false
                                    pendingUp = false
                                }
                            })
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val upAction = event.action
                    // A release during the shrink is deferred so the grow does not cut the shrink
                    // short.
                    if (down) {
                        pendingUp = true
                        lastAction = event.action
                    } else {
                        val viewUp = viewRef.get()
                        viewUp?.animate()
                            ?.scaleX(1.0f)
                            ?.scaleY(1.0f)
                            ?.setDuration(150)
                            ?.setListener(object : AnimatorListenerAdapter() {
                                             override fun onAnimationEnd(animation: Animator) {
                                                 super.onAnimationEnd(animation)
                                                 if (upAction == MotionEvent.ACTION_UP) listener?.onClick()
                                             }
                                         })
                    }
                }
            }
            // Returning false leaves the view's own touch handling in place; later events of a
            // gesture reach here only if that handling claims the ACTION_DOWN.
            return false
        }
    }
}
