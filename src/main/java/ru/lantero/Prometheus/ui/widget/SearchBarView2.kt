/*
 * Builds a search bar from an inflated binding: a text field with a sliding separator, clear and
 * reset controls, previous/next buttons and theme-tinted icons. Edits go through a text watcher
 * that swaps the trailing and clear containers and reports each query to the SearchBarListener.
 * Touches on the previous, next and search containers go through AnimationClickListener, which
 * plays a shrink-and-grow and calls its click callback only once the grow animation ends. Focus
 * changes drive the separator slide, the bottom divider and the hint. The binding is set once in
 * init and read with !! by the view and every nested helper.
 */
package ru.lantero.Prometheus.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import java.lang.ref.WeakReference
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewSearchBar2Binding
import ru.ralveno.utils.ThemeUtils

class SearchBarView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
        /**
         * Assigned in init before any other use, which is why the rest of the class and the nested
         * listeners dereference it with !!.
         */
        private var binding: ViewSearchBar2Binding? = null

        private var navigationListener: NavigationListener? = null

        private var searchBarListener: SearchBarListener? = null

        /**
         * Kept so the hint can be restored after focus or reset clears the field's own hint.
         */
        private var hint: String? = null

        /**
         * Mirrors the field's focus and is read by the layout pass so the separator is not hidden
         * while search is active.
         */
        private var searchActive = false

        private var query: CharSequence? = null

        init {
            binding = ViewSearchBar2Binding.inflate(LayoutInflater.from(context), this, true)
            binding!!.searchInput.addTextChangedListener(SearchTextWatcher(this))
            binding!!.bottomDivider.visibility = View.GONE
            // Clearing goes through the text watcher only, so listeners get onQueryChanged("") but
            // not onSearchCleared, unlike resetSearch.
            binding!!.clearIcon.setOnClickListener { binding!!.searchInput.setText("") }
            binding!!.filterContainer.visibility = View.GONE
            // Each container's touch listener holds it through a WeakReference and animates it
            // before forwarding the click to the view's private handler.
            binding!!.previousContainer.setOnTouchListener(AnimationClickListener(WeakReference(binding!!.previousContainer), PreviousClickListener(this)))
            binding!!.nextContainer.setOnTouchListener(AnimationClickListener(WeakReference(binding!!.nextContainer), NextClickListener(this)))
            binding!!.searchContainer.setOnTouchListener(AnimationClickListener(WeakReference(binding!!.searchContainer), ResetSearchClickListener(this)))
            // Gaining focus shows the divider, drops the hint, selects the search container and
            // slides the separator to 0; losing focus reverses each step over the same 300 ms.
            binding!!.searchInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                searchActive = hasFocus
                if (!hasFocus) {
                    setSearchBarFocusHandler(false)
                    // The hint comes back only when the field is empty, so typed text is never
                    // overlaid by it.
                    binding!!.searchInput.hint = if (binding!!.searchInput.text.isNotEmpty()) "" else hint
                    binding!!.searchContainer.isSelected = false
                    // Slides the separator left by its own width, e.g. a 24 px separator ends at
                    // translationX -24.
                    binding!!.separator.animate().translationX(-binding!!.separator.width.toFloat()).setDuration(300).setListener(HideAnimationListener(this)).start()
                } else {
                    setSearchBarFocusHandler(true)
                    binding!!.searchInput.hint = ""
                    binding!!.searchContainer.isSelected = true
                    binding!!.separator.animate().translationX(0f).setDuration(300).setListener(ShowAnimationListener(this)).start()
                }
            }
            // The icons are tinted once at construction, so a theme change needs a new view.
            setImageColor(binding!!.clearIcon)
            setImageColor(binding!!.searchIcon)
            setImageColor(binding!!.previousIcon)
            setImageColor(binding!!.nextIcon)
            setImageColor(binding!!.dotsIcon)
            setImageColor(binding!!.clearSearchIcon)
            setImageColor(binding!!.micIcon)

            // Must run after inflation, because the separator width is only known after layout.
            initTranslation()
        }

        /**
         * Returns the field's live Editable, so changes made to it show up in the input.
         */
        fun getText(): Editable {
            val text = binding!!.searchInput.text
            query = text.toString()

            return binding!!.searchInput.text
        }

        fun setText(text: CharSequence?) {
            query = text
            binding!!.searchInput.setText(text)
        }

        /**
         * Registers a one-shot layout listener; before layout the separator width is 0, so hiding
         * it earlier would leave it in place.
         */
        private fun initTranslation() {
            binding!!.searchInput.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (!searchActive) {
                                binding!!.separator.translationX = -binding!!.separator.width.toFloat()
                            }
                            // Removes itself so the hidden offset is applied once per call and not
                            // on every later layout pass.
                            binding!!.searchInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
            )
        }

        /**
         * The separator width can change with the bar's size, so the hidden offset is recomputed
         * on any real resize.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            if (w != oldw || h != oldh) {
                initTranslation()
            }
        }

        fun setEnablePrevNavButton(enable: Boolean) {
            binding!!.previousContainer.isEnabled = enable
            binding!!.previousIcon.isEnabled = enable
        }

        fun setEnableNextNavButton(enable: Boolean) {
            binding!!.nextContainer.isEnabled = enable
            binding!!.nextIcon.isEnabled = enable
        }

        fun setHint(hint: String?) {
            this.hint = hint
            binding!!.searchInput.hint = hint
        }

        fun setNavigationEnable(navigationEnable: Boolean) {
            binding!!.filterContainer.visibility = if (navigationEnable) VISIBLE else GONE
        }

        fun setNavigationListener(navigationListener: NavigationListener?) {
            this.navigationListener = navigationListener
        }

        fun setSearchBarListener(searchBarListener: SearchBarListener?) {
            this.searchBarListener = searchBarListener
        }

        /**
         * Tints the drawable with the theme's header text color and copies that color's alpha onto
         * the view.
         */
        private fun setImageColor(imgView: ImageView?) {
            val color: Int = ThemeUtils.resolveColorAttr(getContext(), R.attr.toolbarHeaderTextColor)
            // Maps the 0–255 alpha to 0–1, e.g. an alpha of 204 gives a view alpha of 0.8.
            val ba = Color.alpha(color) / 255f
            val drawableDark: Drawable? = ThemeUtils.tintDrawable(imgView?.drawable, color)
            imgView?.setImageDrawable(drawableDark)
            imgView?.alpha = ba
        }

        private fun setSearchBarFocusHandler(isFocus: Boolean) {
            binding!!.bottomDivider.visibility = if (isFocus) VISIBLE else GONE
        }

        /**
         * Holds the bar strongly and reaches into its private binding and listener.
         */
        private class SearchTextWatcher(val searchBar: SearchBarView2) : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // nothing
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // nothing
            }

            /**
             * An empty field shows the trailing container and hides the clear container; any text
             * swaps them.
             */
            override fun afterTextChanged(editable: Editable) {
                if (editable.isEmpty()) {
                    searchBar.binding!!.trailingContainer.visibility = View.VISIBLE
                    searchBar.binding!!.clearContainer.visibility = View.GONE
                } else {
                    searchBar.binding!!.trailingContainer.visibility = View.GONE
                    searchBar.binding!!.clearContainer.visibility = View.VISIBLE
                }

                // Fires on every edit, including setText calls made by the bar itself.
                searchBar.searchBarListener?.onQueryChanged(editable.toString())
            }
        }

        interface SearchBarListener {
            /**
             * Вызвалось когда произошли изменения в тексте
             * @param query - текст
             */
            fun onQueryChanged(query: String)

            /**
             * Вызвалось когда была нажата кнопка очистки строки поиска
             */
            fun onSearchCleared()
        }

        interface NavigationListener {
            /**
             * Обработчик нажатия на кнопку "к предыдущему"
             */
            fun onPrevious()

            /**
             * Обработчик нажатия на кнопку "к следующему"
             */
            fun onNext()
        }

        /**
         * Анимационное событие получения фокуса на текстовое поле
         */
        private class ShowAnimationListener(val searchBar: SearchBarView2) : AnimatorListenerAdapter() {

            /**
             * Cancel and end both set the final offset, so a stopped slide still leaves the
             * separator fully shown.
             */
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                searchBar.binding!!.separator.translationX = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                searchBar.binding!!.separator.translationX = 0f
            }
        }

        /**
         * Анимационное событие потери фокуса текстовым полем
         */
        private class HideAnimationListener(val searchBar: SearchBarView2) : AnimatorListenerAdapter() {

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                searchBar.binding!!.separator.translationX = -searchBar.binding!!.separator.width.toFloat()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                searchBar.binding!!.separator.translationX = -searchBar.binding!!.separator.width.toFloat()
            }
        }

        /**
         * Оповещение <code>SearchBarListener</code> о событии "поисковый запрос очищен"
         */
        private class ResetSearchClickListener(val searchBar: SearchBarView2) : AnimationClickListener.OnClickListener {

            override fun onClick() {
                searchBar.resetSearch()
            }
        }

        /**
         * Clearing the text first makes the watcher send onQueryChanged("") and swap the
         * containers; onSearchCleared then follows.
         */
        fun resetSearch() {
            binding!!.searchInput.setText("")
            binding!!.searchInput.hint = hint
            binding!!.trailingContainer.visibility = View.VISIBLE
            binding!!.clearContainer.visibility = GONE

            searchBarListener?.onSearchCleared()
        }

        private class PreviousClickListener(val searchBar: SearchBarView2) : AnimationClickListener.OnClickListener {

            override fun onClick() {
                searchBar.navigationListener?.onPrevious()
            }
        }

        /**
         * Оповещение <code>NavigationListener</code> о событии "перейти к следующему результату"
         */
        private class NextClickListener(val searchBar: SearchBarView2) : AnimationClickListener.OnClickListener {

            override fun onClick() {
                searchBar.navigationListener?.onNext()
            }
        }

        /**
         * Заготовка обработчика нажатий для изображений и кнопок в поисковой строке
         */
        class AnimationClickListener @JvmOverloads constructor(
                private var viewRef: WeakReference<View>, private var clickListener: OnClickListener? = null) : View.OnTouchListener {

            /**
             * True from ACTION_DOWN until the shrink animation ends or is cancelled.
             */
            private var pressed = false
            /**
             * Marks that the finger lifted while the shrink was still running, so the grow must
             * wait for it.
             */
            private var pendingUp = false
            /**
             * Stores whether that early lift was ACTION_UP or ACTION_CANCEL; only ACTION_UP
             * produces a click.
             */
            private var savedAction = 0

            /**
             * A lift during the 50 ms shrink is deferred; e.g. DOWN at 0 and UP at 20 ms sets
             * pendingUp, the shrink ends at 50 ms, the grow runs 150 ms, and onClick fires at
             * about 200 ms.
             */
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressed = true
                        // If the view has been collected, the WeakReference yields null and
                        // nothing animates, so no click follows either.
                        viewRef.get()?.animate()?.scaleX(0.5f)?.scaleY(0.5f)?.setDuration(50)?.setListener(
                                object : AnimatorListenerAdapter() {
                                    // Runs when the shrink stops, and clears both flags even with
                                    // no pending lift, so a later lift takes the immediate branch.
                                    private fun startPendingUpAnimation() {
                                        if (pendingUp) {
                                            viewRef.get()?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(150)?.setListener(
                                                    object : AnimatorListenerAdapter() {
                                                        override fun onAnimationEnd(animation: Animator) {
                                                            super.onAnimationEnd(animation)
                                                            if (savedAction == MotionEvent.ACTION_UP) {
                                                                clickListener?.onClick()
                                                            }
                                                        }
                                                    }
                                            )

                                        }
                                        pressed = false
                                        pendingUp = false
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                        super.onAnimationCancel(animation)
                                        startPendingUpAnimation()
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        startPendingUpAnimation()
                                    }
                                }
                        )
                    }

                    // Copied into a local so the grow callback checks the action of this lift, not
                    // a later event.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val upAction = event.action
                        // The shrink has already finished, so the view grows back at once and the
                        // click follows the grow.
                        if (!pressed) {
                            viewRef.get()?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(150)?.setListener(
                                    object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            if (upAction == MotionEvent.ACTION_UP) {
                                                clickListener?.onClick()
                                            }
                                        }
                                    }
                            )

                        } else {
                            pendingUp = true
                            savedAction = event.action
                        }
                    }
                }

                // Returning false leaves the event to the view's own touch handling.
                return false
            }

            /**
             * Прослушивание нажатий
             */
            interface OnClickListener {
                fun onClick()
            }
        }

        companion object
    }
