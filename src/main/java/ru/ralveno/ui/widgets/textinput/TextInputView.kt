/*
 * Builds a form input field: a card-framed box with a label, a placeholder, helper and error
 * texts, optional start and end icons, an optional suffix and a slider, all wrapped around one
 * replaceable EditText. Construction inflates the layout, creates a default EditText and applies
 * XML attributes. onFinishInflate then attaches either an EditText declared in XML, which addView
 * captures, or that default one. Attaching an EditText wires its focus LiveData, a text watcher
 * and a container touch listener. Focus changes and edits lead to updateState, which sets label,
 * placeholder and suffix visibility, and to updateStrokeStyle, which sets the card's stroke. Both
 * read the shared fields hasError, labelText, hintText and suffixText.
 */
package ru.ralveno.ui.widgets.textinput

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import com.google.android.material.card.MaterialCardView
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.TextInputLayoutBinding
import ru.ralveno.utils.extensions.applyTextAppearance
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.getColor
import ru.ralveno.utils.extensions.hideKeyboard
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextWithLinks

/**
 * The JvmOverloads constructor lets XML inflation and code both create the view. The lint
 * suppression covers the touch listener set on contentContainer, whose ACTION_UP branch calls
 * performClick itself.
 */
@SuppressLint("ClickableViewAccessibility")
open class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Конструктор
    private val binding = TextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    //==============================================================================================

    // Контейнеры
    protected val cardView: MaterialCardView = binding.card
    protected val contentContainer: ConstraintLayout = binding.contentLayout
    protected val mainContainer: ConstraintLayout = binding.container
    //==============================================================================================

    // Тексты
    private val label: TextView = binding.hintText
    protected val placeholderText: TextView = binding.valueText
    protected val helperTextView: TextView = binding.captionText
    /**
     * Shows the message from setError and is hidden whenever there is no error.
     * setHelperTextMarginAttributes gives it the same start and end margins as the helper text.
     */
    private val errorText: TextView = binding.counterText
    //==============================================================================================

    // Иконки и кнопки
    protected val startIconContainer: ConstraintLayout = binding.startLayout
    /**
     * The end icon is wrapped in its own container so that visibility, clickability and enabled
     * state are switched on the container, not on the image alone.
     */
    val endIconContainer: ConstraintLayout = binding.endLayout
    val startIcon: ImageView = binding.icon
    val endIcon: ImageView = binding.endIcon
    //==============================================================================================

    // Текст
    var editText: EditText = getDefaultEditText()
        /**
         * Holds a code-created EditText until attachEditTextAndUpdate replaces it with an XML one.
         * Watchers added through addTextWatcher stay on whichever instance was current when they
         * were added.
         */
        private set
    protected val helpersContainer: ConstraintLayout = binding.footerLayout
    //==============================================================================================

    val editTextContainer: ConstraintLayout = binding.middleLayout
    val slider: SeekBar = binding.seekBar

    //==============================================================================================
    // Приватные поля
    //==============================================================================================

    private var labelText: String? = null
    private var hintText: String? = null
    /**
     * Starts with the default focused colour and is replaced in setColorAttributes. applyFocusedStyle reads it, so it must be set before
     * the field can take focus.
     */
    private var strokeColorFocused: ColorStateList =
        ContextCompat.getColorStateList(context, R.color.text_input_stroke_focused) as ColorStateList
    /**
     * Set only by setError. updatePlaceholderColor and updateStrokeStyle read it, and the error
     * style takes priority over the focused style.
     */
    private var hasError = false

    /**
     * Null versus non-null chooses the wrapped or the stretched EditText layout. Empty versus
     * non-empty decides suffix visibility in updateSuffixVisibility.
     */
    private var suffixText: String? = null
    private var clearTextController: ClearTextButtonController? = null
    /**
     * Stays false when the view is built in code without attributes, because setupAttributes then
     * returns early. From XML it defaults to true. bindEditText reads it to call either
     * showClearButton or refreshClearButton.
     */
    private var useStyledBox: Boolean = false

    /**
     * Created lazily with a generated id so that ConstraintSet can connect it. It enters the
     * layout only through attachSuffixView and is removed again by removeSuffixView.
     */
    val suffixTextView: TextView by lazy {
        createTextView(context).apply {
            setTextAppearance(R.style.TextInputTextAppearance)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
        }
    }

    /**
     * Installed as the current EditText's focus-change listener and observed forever by
     * focusStateObserver and by external observers from addFocusObserver.
     */
    val editTextFocusState: FocusStateLiveData by lazy { createFocusStateLiveData() }
    /**
     * Remembers the external focus observers so that detachEditText can remove them all when the
     * EditText is swapped. Callers must add them again after a swap.
     */
    private val focusObservers by lazy { createFocusObserversList() }
    private val containerTouchListener by lazy { createContainerTouchListener() }
    /**
     * A single shared instance, so removeTextChangedListener in detachEditText can remove exactly
     * what bindEditText added.
     */
    private val checkHintLabelSuffixWatcher by lazy { createHintLabelSuffixWatcher() }
    /**
     * Null if the system service can't be cast, and the safe call in handleContainerTouch then
     * skips showing the keyboard.
     */
    private val inputMethodManager by lazy { getInputMethodManager(context) }
    private val focusStateObserver by lazy { createFocusStateObserver() }

    //==============================================================================================
    // Инициализация
    //==============================================================================================

    init {
        // This block comes after every property initializer, so binding, the default editText and
        // strokeColorFocused already exist here. Attribute values therefore land on the default
        // EditText.
        setupAttributes(attrs)
    }

    //==============================================================================================
    // Функциональные методы
    //==============================================================================================

    fun setEndIconResource(@DrawableRes icon: Int, listener: OnClickListener) {
        // If the resource yields no drawable, setEndIcon hides the container, yet the click
        // listener is still attached.
        setEndIcon(ContextCompat.getDrawable(context, icon))
        setEndIconClickListener(listener)
    }

    fun setEndIconWithListener(icon: Drawable, listener: OnClickListener) {
        setEndIcon(icon)
        setEndIconClickListener(listener)
    }

    /**
     * Устанавливает текст и обрабатывает клики по ссылкам
     *
     * @param text   Текст для отображения
     * @param noUnderLine Если true - убирает подчеркивание по ссылкам
     * @param onClick Обработчик кликов по ссылкам
     */
    fun setHelperTextClickable(text: String, noUnderLine: Boolean, onClick: (span: URLSpan) -> Unit) {
        // Makes the helper visible without checking the text. setError with a message hides it
        // again.
        helperTextView.setTextWithLinks(text, noUnderLine, onClick)
        helperTextView.isVisible = true
    }

    fun updateHelperVisibility() {

        // setError calls this when the error is cleared, so the helper comes back only if it still
        // has text.
        if (helperTextView.text.isNullOrEmpty()) {
            helperTextView.isGone = true
        } else {
            helperTextView.isVisible = true
        }

    }

    private fun getDefaultEditText(): EditText {
        return EditText(context).apply {
            // A generated id is needed because attachEditText and attachSuffixView refer to the
            // field through ConstraintSet connections.
            id = View.generateViewId()
            background = null
            setPadding(0, 0, 0, 0)
            // A width of 0 means match constraints, so the field fills editTextContainer between
            // the start and end constraints that attachEditText adds.
            layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // The textCursorDrawable setter exists only from API 29, so older devices keep the
            // theme's cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable = null
            }
        }
    }

    fun showSlider() {
        slider.isVisible = true
        slider.height
        // Pushes the helper row 14dp down from the slider. The left, right and bottom margins are
        // read back from the current params so that they stay unchanged, and 0 is used when the
        // params have no margins.
        helpersContainer.setMargins(
            (helpersContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            14.dpToPx(),
            (helpersContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            (helpersContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
    }

    fun hideSlider() {
        slider.isGone = true
        // Mirrors showSlider but sets the top margin to 0, and setSliderAttributes uses this as
        // its default.
        helpersContainer.setMargins(
            (helpersContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0, 0.dpToPx(), (helpersContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                ?: 0, (helpersContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                ?: 0
        )
    }

    private fun setHelperContainerPadding(start: Float, top: Float, end: Float, bottomVal: Float) {
        // Float pixel values are cut toward zero, so 7.9px becomes 7.
        helpersContainer.setPadding(start.toInt(), top.toInt(), end.toInt(), bottomVal.toInt())
    }

    private fun setLabelText(text: String?) {
        // Skips setting the same text again, but always makes the label visible. Callers reach it
        // only through updateLabel with non-empty text.
        if (label.text != text) {
            label.text = text
        }
        label.isVisible = true
    }

    fun addFocusObserver(observer: Observer<FocusState>) {
        // observeForever keeps the observer active regardless of any lifecycle. It stays
        // registered until removeFocusObserver or until the next EditText swap.
        editTextFocusState.observeForever(observer)
        focusObservers.add(observer)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /**
     * Utility function to add an afterTextChanged listener without creating an explicit class.
     *
     * @param afterTextChanged The function to call when afterTextChanged is triggered.
     */
    fun addAfterTextChangedListener(afterTextChanged: (Editable?) -> Unit) {
        editText.doAfterTextChanged(afterTextChanged)
    }

    /**
     * Обновляет видимость label и placeholder в зависимости от фокуса и текста:
     * 1. Фокус + текст → label показан, placeholder скрыт
     * 2. Фокус + пустой → label показан, в placeholder подставляется hint
     * 3. Без фокуса + текст → label показан, placeholder скрыт
     * 4. Без фокуса + пустой → placeholder показывает label или hint, label скрыт
     */
    protected open fun updateState() {
        // Example: label "Name" and hint "Ivan". Unfocused and empty, the placeholder shows "Name"
        // and the label is gone. After focus, the label shows "Name" and the placeholder switches
        // to "Ivan". Once the user types "I", the placeholder becomes invisible but keeps its
        // space.
        val hasFocus = editText.hasFocus()
        val hasText = !editText.text.isNullOrEmpty()

        when {
            hasFocus && hasText -> {
                updateLabel(labelText)
                placeholderText.isInvisible = true
            }

            hasFocus && !hasText -> {
                updateLabel(labelText)
                // With an empty hint, the placeholder keeps whatever text it had before, for
                // example the label copied in by the unfocused-empty branch.
                if (!hintText.isNullOrEmpty()) {
                    placeholderText.text = hintText
                }
                placeholderText.isVisible = true
            }

            !hasFocus && hasText -> {
                updateLabel(labelText)
                placeholderText.isInvisible = true
            }

            !hasFocus && !hasText -> {
                // The label is preferred. If both are null, the placeholder text is cleared.
                placeholderText.text = labelText ?: hintText
                placeholderText.isVisible = true
                hideLabel()
            }
        }
        // Runs after every branch, so colour and suffix always match the new focus and text state.
        updatePlaceholderColor()
        updateSuffixVisibility()
    }

    private fun updateLabel(text: String?) {
        if (text.isNullOrEmpty()) {
            hideLabel()
        } else {
            setLabelText(text)
        }
    }

    private fun hideLabel() {
        label.isGone = true
    }

    private fun updatePlaceholderColor() {
        /**
         * Обновляет цвет и прозрачность placeholder текста
         *
         * Логика цветов:
         * - Ошибка + без фокуса + пустое поле → цвет ошибки
         * - Все остальные случаи → стандартный цвет
         */
        val hasError = hasError // ошибка активна
        // A null text counts as empty through the != false test. The error colour at 0.87 alpha is
        // applied only when there is an error, the field is unfocused and the field is empty. A
        // focused field in error falls through to the default colour at 0.38 alpha.
        if (hasError && editText.hasFocus()) {
        } else if (hasError && editText.text?.isEmpty() != false) {
            placeholderText.setTextColor(ContextCompat.getColor(context, R.color.text_input_text_error))
            placeholderText.alpha = 0.87f
            return
        }
        placeholderText.setTextColor(ContextCompat.getColor(context, R.color.text_input_text_default))
        placeholderText.alpha = 0.38f
    }

    fun clearText() {
        // Clearing the Editable fires afterTextChanged, so the shared watcher runs updateState.
        editText.text?.clear()
    }

    /**
     * Обработчик добавления новых дочерних View в контейнер
     *
     * Автоматически перехватывает добавление EditText и использует его в качестве
     * основного текстового поля, делегируя остальные View в родительский контейнер
     *
     * Этот метод позволяет разработчикам добавлять кастомные EditText через XML,
     * при этом сохраняя всю функциональность TextInputView.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        /**
         * Проверяем, является ли добавляемый View экземпляром EditText.
         * Если да - используем его в качестве основного текстового поля
         * вместо дефолтного EditText.
         */
        if (child is EditText) {
            // Настраиваем найденный EditText для работы с нашей системой стилей
            attachEditTextAndUpdate(child)
        } else {
            /**
             * Если это не EditText - делегируем добавление View в родительский класс.
             * Это позволяет добавлять другие кастомные View (например, иконки,
             * дополнительные контейнеры и т.д.) в основной контейнер.
             */
            super.addView(child, index, params)
        }
    }

    fun clearEditFocus() {
        editText.clearFocus()
        editText.hideKeyboard()
    }

    /**
     * Shows the field filled and at rest, e.g. after a stored value is put in: no focus, label
     * above the text, placeholder hidden, default stroke.
     */
    fun showFilledState() {
        // Focus is cleared first, so the updateState and updateStrokeStyle that follow see
        // hasFocus false and choose the unfocused branches.
        clearEditFocus()
        updateState()
        updateStrokeStyle()
    }

    fun requestEditFocus() {
        // Unlike the container touch path, this does not ask the input method manager to show the
        // keyboard.
        editText.moveCursorToEnd() // Перемещаем курсор в конец текста
        editText.requestFocus() // Запрашиваем фокус для ввода
        contentContainer.performClick()

    }

    fun refreshClearButton() {
        // Does nothing until bindEditText has created a controller, because the field stays null
        // before then.
        clearTextController?.unbind()

    }

    fun showClearButton() {
        clearTextController?.bind()
    }

    fun getSuffix(): String? = suffixText
    fun getHint(): String? = this.hintText
    fun getLabel(): String? = this.labelText

    /**
     * Subclass hook called once from onFinishInflate with the EditText in use, whether it came
     * from XML or is the default one.
     */
    protected open fun onEditTextAttached(editText: EditText) {}

    override fun onFinishInflate() {
        /**
         * Вызывается при завершении XML инфляции.
         *
         * Ищет EditText среди дочерних View в контейнере.
         * Если найден - он уже используется как основное текстовое поле.
         * Если не найден - добавляет дефолтный EditText.
         */
        super.onFinishInflate()

        // An EditText declared in XML has already been moved into editTextContainer by the addView
        // override during inflation, so finding one here means attachment is done.
        var editTextFound = false
        // Ищем существующий EditText среди дочерних View
        for (view in editTextContainer.children) {
            if (view is EditText) {
                editTextFound = true
                break
            }
        }
        // Если EditText не найден - добавляем дефолтный
        if (!editTextFound) {
            attachEditTextAndUpdate(editText)
        }
        // Passes the field, not a loop variable, because attachEditTextAndUpdate has already
        // stored the chosen EditText in editText.
        onEditTextAttached(editText)
    }

    private fun attachEditTextAndUpdate(nEditText: EditText) {
        // attachEditText must run before bindEditText: it detaches the previous instance still
        // held in editText, and bindEditText then overwrites that field with the new one.
        attachEditText(nEditText)
        bindEditText(nEditText)

        // Suffix layout comes after binding because wrapEditText and attachSuffixView use
        // editText, which must now be the new instance.
        if (suffixText != null) {
            applySuffixLayout()
        } else {
            unwrapEditText()
        }

        updateState()
    }

    private fun attachEditText(nEditText: EditText) {
        // An EditText that is already a child is left alone, which keeps repeated attach calls
        // from re-adding it.
        if (editTextContainer.indexOfChild(nEditText) != -1) return
        val set = ConstraintSet()
        if (nEditText.id == View.NO_ID) {
            nEditText.id = View.generateViewId()
        }
        // The old field is removed and its listeners, focus observers and clear-button controller
        // are released before the new one goes in.
        if (editTextContainer.indexOfChild(editText) != -1) {
            editTextContainer.removeView(editText)
            detachEditText(editText)
        }
        // Inserting at index 0 puts the EditText below any sibling drawn later in
        // editTextContainer, such as the suffix.
        editTextContainer.addView(
            nEditText,
            0,
            ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        )
        // Cloning after the add captures every existing constraint in the container, so applyTo
        // changes only the four new connections.
        set.clone(editTextContainer)
        set.connect(nEditText.id, ConstraintSet.START, editTextContainer.id, ConstraintSet.START)
        set.connect(nEditText.id, ConstraintSet.END, editTextContainer.id, ConstraintSet.END)
        set.connect(nEditText.id, ConstraintSet.TOP, editTextContainer.id, ConstraintSet.TOP)
        set.connect(nEditText.id, ConstraintSet.BOTTOM, editTextContainer.id, ConstraintSet.BOTTOM)
        set.applyTo(editTextContainer)
    }


    fun isError(): Boolean {
        return hasError
    }

    //==============================================================================================
    // Приватные
    //==============================================================================================


    private fun applyDefaultStyle() {
        // Default stroke width is one dp, cut to whole pixels. At density 2.75 it is 2px; at
        // density 1.5 it is 1px.
        cardView.setStrokeColor(ContextCompat.getColorStateList(context, R.color.text_input_stroke_default))
        cardView.strokeWidth = (context.resources.displayMetrics.density).toInt()
        cardView.setCardBackgroundColor(
            ContextCompat.getColorStateList(
                context,
                R.color.text_input_background_default
            )
        )
    }

    private fun applyFocusedStyle() {
        /**
         * Применяет стили для сфокусированного состояния:
         * - Использует цвет strokeColorFocused
         * - Увеличивает толщину обводки до 2dp
         */
        cardView.setStrokeColor(strokeColorFocused)
        // For example, density 2.625 gives 5.25, which becomes a 5px stroke.
        cardView.strokeWidth =
            (2 * context.resources.displayMetrics.density).toInt()

        cardView.setCardBackgroundColor(
            ContextCompat.getColorStateList(
                context,
                R.color.text_input_background_focused
            )
        )
    }

    private fun applyErrorStyle() {
        cardView.setStrokeColor(ContextCompat.getColorStateList(context, R.color.text_input_stroke_error))
        cardView.strokeWidth = (2 * context.resources.displayMetrics.density).toInt()
        cardView.setCardBackgroundColor(
            ContextCompat.getColorStateList(
                context,
                R.color.text_input_background_error
            )
        )
    }

    /**
     * Layout is switched before the text is set. updateState already ends with
     * updateSuffixVisibility, so the second call repeats the same result.
     */
    fun setSuffix(text: String?) {
        suffixText = text
        if (text != null) wrapEditText() else unwrapEditText()
        suffixTextView.text = suffixText
        updateState()
        updateSuffixVisibility()
    }

    /**
     * The remove-then-add order matters because attachSuffixView returns early when the suffix is
     * already a child. Without the removal, its START constraint would still point at the previous
     * EditText's id.
     */
    private fun applySuffixLayout() {
        unwrapEditText()
        wrapEditText()
    }

    private fun unwrapEditText() {
        // Restores the stretched layout: width 0 fills the container, and the suffix view is
        // hidden and removed.
        suffixTextView.isGone = true
        removeSuffixView()
        editText.minWidth = 0
        // The cast requires ConstraintLayout.LayoutParams, which attachEditText and
        // getDefaultEditText both assign.
        val params = editText.layoutParams as LayoutParams
        params.width = 0
        params.horizontalBias = 0f
        editText.layoutParams = params
    }

    private fun wrapEditText() {
        attachSuffixView()
        // With WRAP_CONTENT and bias 0, the field hugs its text at the start so the suffix follows
        // right after it. The 8dp minimum width keeps an empty field tappable.
        editText.minWidth = 8.dpToPx()
        val params = editText.layoutParams as LayoutParams
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        params.horizontalBias = 0f
        editText.layoutParams = params
    }

    private fun bindEditText(nEditText: EditText) {
        // The field is reassigned first, so the listeners below and any later updateState act on
        // the new instance.
        editText = nEditText
        nEditText.onFocusChangeListener = editTextFocusState
        editTextFocusState.observeForever(focusStateObserver)
        nEditText.addTextChangedListener(checkHintLabelSuffixWatcher)
        contentContainer.setOnTouchListener(containerTouchListener)
        // A new controller is made on every bind. The previous one was released in detachEditText.
        clearTextController = ClearTextButtonController(this)

        if (useStyledBox) {
            showClearButton()
        } else {
            refreshClearButton()
        }
    }

    private fun attachSuffixView() {
        // Already attached means the constraints from the earlier call are reused unchanged.
        if (editTextContainer.indexOfChild(suffixTextView) != -1) return
        val set = ConstraintSet()
        editTextContainer.addView(
            suffixTextView,
            0,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
        )
        set.clone(editTextContainer)
        set.connect(suffixTextView.id, ConstraintSet.START, editText.id, ConstraintSet.END)
        set.connect(suffixTextView.id, ConstraintSet.TOP, editTextContainer.id, ConstraintSet.TOP)
        set.connect(suffixTextView.id, ConstraintSet.BOTTOM, editTextContainer.id, ConstraintSet.BOTTOM)
        set.applyTo(editTextContainer)
    }

    private fun removeSuffixView() {
        if (editTextContainer.indexOfChild(suffixTextView) != -1) {
            editTextContainer.removeView(suffixTextView)
        }
    }

    private fun detachEditText(nEditText: EditText) {
        // Undoes exactly what bindEditText wired, so the old EditText no longer drives this view's
        // state.
        nEditText.onFocusChangeListener = null
        editTextFocusState.removeObserver(focusStateObserver)
        nEditText.removeTextChangedListener(checkHintLabelSuffixWatcher)

        // External focus observers are dropped too, since they are tied to the shared LiveData and
        // are not re-added automatically.
        focusObservers.forEach {
            editTextFocusState.removeObserver(it)
        }
        focusObservers.clear()

        clearTextController?.release()
    }

    private fun updateSuffixVisibility() {
        // Example: suffix "kg" with text "5" shows it. Empty text with a hint or label hides it.
        // With no text, hint or label it is shown, even when suffixText is null and the view is
        // therefore empty.
        val hasSuffix = !suffixText.isNullOrEmpty()
        val hasText = !editText.text.isNullOrEmpty()
        val hasHint = !hintText.isNullOrEmpty()
        val hasLabel = !labelText.isNullOrEmpty()

        if (hasText && hasSuffix) {
            suffixTextView.isVisible = true
        } else if (hasText || hasHint || hasLabel) {
            suffixTextView.isGone = true
        } else {
            suffixTextView.isVisible = true
        }
    }

    private fun updateStrokeStyle() {

        // Error wins over focus, so a focused field in error keeps the error stroke until setError
        // clears it.
        if (hasError) {
            applyErrorStyle()
        } else if (editText.hasFocus()) {
            applyFocusedStyle()
        } else {
            applyDefaultStyle()
        }
    }

    private fun handleContainerTouch(self: TextInputView, v: View, event: MotionEvent?): Boolean {

        when (event?.action) {
            // Consuming ACTION_DOWN is required for this listener to receive the ACTION_UP of the
            // same gesture.
            MotionEvent.ACTION_DOWN -> {
                return true
            }

            // The keyboard opens on release, not on press, so a drag that ends elsewhere still
            // completes as a tap here.
            MotionEvent.ACTION_UP -> {
                // Открываем клавиатуру
                self.editText.moveCursorToEnd() // Перемещаем курсор в конец текста
                // requestFocus alone may not raise the soft keyboard, hence the explicit
                // showSoftInput call after it.
                self.editText.requestFocus() // Запрашиваем фокус для ввода
                self.inputMethodManager?.showSoftInput(
                    self.editText,
                    InputMethodManager.SHOW_IMPLICIT
                )
                self.contentContainer.performClick()
                return true
            }

            else -> {
                return false
            }
        }


    }

    private fun createHintLabelSuffixWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Every edit, including setText and clearText, refreshes the label, placeholder, colour
        // and suffix.
        override fun afterTextChanged(s: Editable?) {
            updateState()
        }
    }

    private fun createContainerTouchListener(): OnTouchListener {
        // The listener captures this view in self, and handleContainerTouch acts on it through
        // that parameter.
        val self = this

        return OnTouchListener { v, event -> handleContainerTouch(self, v, event) }
    }

    private fun createFocusStateLiveData() = FocusStateLiveData()
    private fun createFocusObserversList() = arrayListOf<Observer<FocusState>>()
    private fun getInputMethodManager(
        context: Context
    ): InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /**
     * Runs on each emission of editTextFocusState, so a focus change updates both the
     * label/placeholder state and the card stroke.
     */
    private fun createFocusStateObserver() = Observer<FocusState> {
        updateState()
        updateStrokeStyle()
    }

    private fun createTextView(context: Context) = TextView(context).apply {
        id = View.generateViewId()
    }

    //==============================================================================================
    // Функции установки атрибутов
    //==============================================================================================


    private fun setupAttributes(attrs: AttributeSet?) {
        // Views built in code without attributes skip all styling here and keep the layout's
        // defaults with useStyledBox false.
        if (attrs == null) return
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TextInputView, 0, 0
        )
        try {
            setupAttributes(typedArray)
            // Read after the other attributes, yet still before onFinishInflate, where
            // bindEditText uses it.
            useStyledBox = typedArray.getBoolean(R.styleable.TextInputView_useStyledBox, true)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Order matters: suffix, label and hint call updateState before the text appearance and
     * initial text are set, and setEditTextAttributes then applies them to the default EditText.
     */
    private fun setupAttributes(typedArray: TypedArray) {
        setStartIconAttributes(typedArray)
        setEndIconAttributes(typedArray)
        setHelperTextAttributes(typedArray)
        setErrorTextAttributes(typedArray)
        setLabelAttributes(typedArray)
        setHintAttributes(typedArray)
        setPlaceholderAttributes(typedArray)
        setSuffixAttributes(typedArray)
        setHelperContainerPaddingAttributes(typedArray)
        setContentContainerMarginAttributes(typedArray)
        setHelperTextColorAttributes(typedArray)
        setHelperTextAlphaAttributes(typedArray)
        setHelperTextMarginAttributes(typedArray)
        setEditTextAttributes(typedArray)
        setEditParentAttributes(typedArray)
        setSliderAttributes(typedArray)

        // strokeColorFocused already holds the default from its initializer, so nothing earlier in
        // this sequence depends on this call.
        setColorAttributes(typedArray)
    }

    private fun setColorAttributes(typedArray: TypedArray) {
        // An unset colorFocusedStroke falls back to the default focused colour resource.
        strokeColorFocused =
            (typedArray.getColorStateList(
                R.styleable.TextInputView_colorFocusedStroke
            ) ?: ContextCompat.getColorStateList(context, R.color.text_input_stroke_focused)) as ColorStateList
    }

    private fun setEndIconAttributes(typedArray: TypedArray) {

        // A missing endIcon attribute hides the container and clears any drawable the layout gave
        // the image.
        val endIconDrawable = typedArray.getDrawable(R.styleable.TextInputView_endIcon)

        if (endIconDrawable != null) {
            endIconContainer.isVisible = true
            endIcon.setImageDrawable(endIconDrawable)
        } else {
            endIconContainer.isGone = true
            endIcon.setImageDrawable(null)
        }
    }

    private fun setStartIconAttributes(typedArray: TypedArray) {
        val startIconDrawable = typedArray.getDrawable(R.styleable.TextInputView_startIcon)

        if (startIconDrawable != null) {
            startIconContainer.isVisible = true
            startIcon.setImageDrawable(startIconDrawable)
        } else {
            startIconContainer.isGone = true
            startIcon.setImageDrawable(null)
        }
    }

    private fun setHelperTextAttributes(typedArray: TypedArray) {

        val helperTextText = typedArray.getString(R.styleable.TextInputView_helperText)
        setHelperText(helperTextText)
    }

    private fun setErrorTextAttributes(typedArray: TypedArray) {

        val errorText = typedArray.getString(R.styleable.TextInputView_errorText)
        // setError runs even for a null attribute, which leaves the field in the no-error state
        // with the default text colour.
        errorText.let {
            setError(errorText)
        }
    }

    private fun setEditTextAttributes(typedArray: TypedArray) {
        // The same textAppearance attribute is read again by setPlaceholderAttributes, so typed
        // text and placeholder share a style unless placeholderAppearance overrides it.
        val editTextId = typedArray.getResourceId(
            R.styleable.TextInputView_textAppearance,
            R.style.TextInputTextAppearance
        )

        val gravityId = typedArray.getInt(
            R.styleable.TextInputView_textGravity,
            Gravity.START
        )
        // -1 marks an absent attribute, so the EditText keeps its own input type unless one is
        // given.
        val inputType = typedArray.getInt(
            R.styleable.TextInputView_android_inputType,
            -1
        )
        val initialText = typedArray.getString(R.styleable.TextInputView_android_text)

        editText.setTextAppearance(editTextId)
        setTextGravity(gravityId)
        if (inputType != -1) {
            editText.inputType = inputType
        }
        // A null value clears the text. The shared watcher is not attached yet, so
        // attachEditTextAndUpdate later calls updateState itself.
        editText.setText(initialText)


    }

    private fun setContentContainerMarginAttributes(typedArray: TypedArray) {
        // The margins apply to the card. Each unset side defaults to the card's current margin, so
        // only the given sides change.
        val left = typedArray.getDimension(
            R.styleable.TextInputView_contentContainerMarginStart,
            (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0f
        )
        val right = typedArray.getDimension(
            R.styleable.TextInputView_contentContainerMarginEnd,
            (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin?.toFloat() ?: 0f
        )
        val top = typedArray.getDimension(
            R.styleable.TextInputView_contentContainerMarginTop,
            (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f
        )
        val bottom = typedArray.getDimension(
            R.styleable.TextInputView_contentContainerMarginBottom,
            (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f
        )
        cardView.setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

    }

    private fun setEditParentAttributes(typedArray: TypedArray) {

        // Sets the card height, using text_input_height when contentContainerHeight is absent. The
        // cast requires ConstraintLayout.LayoutParams on the card.
        val defaultHeight = context.resources.getDimensionPixelSize(R.dimen.text_input_height)
        val height = typedArray.getDimensionPixelSize(
            R.styleable.TextInputView_contentContainerHeight,
            defaultHeight
        )
        val params = cardView.layoutParams as LayoutParams
        params.height = height
        cardView.layoutParams = params

    }


    private fun setHelperContainerPaddingAttributes(typedArray: TypedArray) {

        // Each unset side keeps the helper container's current padding.
        val paddingStart = typedArray.getDimension(
            R.styleable.TextInputView_helperContainerPaddingStart,
            helpersContainer.paddingLeft.toFloat()
        )
        val paddingEnd = typedArray.getDimension(
            R.styleable.TextInputView_helperContainerPaddingEnd,
            helpersContainer.paddingRight.toFloat()
        )
        val paddingTop = typedArray.getDimension(
            R.styleable.TextInputView_helperContainerPaddingTop,
            helpersContainer.paddingTop.toFloat()
        )
        val paddingBottom = typedArray.getDimension(
            R.styleable.TextInputView_helperContainerPaddingBottom,
            helpersContainer.paddingBottom.toFloat()
        )
        setHelperContainerPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

    }

    private fun setSliderAttributes(typedArray: TypedArray) {
        // Defaults to hidden, which through hideSlider also zeroes the helper row's top margin.
        val isVisible = typedArray.getBoolean(
            R.styleable.TextInputView_sliderVisible,
            false
        )

        if (isVisible) showSlider() else hideSlider()

    }


    private fun setHelperTextColorAttributes(typedArray: TypedArray) {
        // Unset, the colour stays at helperTextView's current text colour.
        val helperTextColor = typedArray.getColor(
            R.styleable.TextInputView_helperTextColor,
            helperTextView.currentTextColor
        )
        setHelperTextColor(helperTextColor)
    }

    private fun setHelperTextAlphaAttributes(typedArray: TypedArray) {
        val helperTextAlpha = typedArray.getFloat(
            R.styleable.TextInputView_helperTextAlpha,
            helperTextView.alpha
        )
        setHelperTextAlpha(helperTextAlpha)
    }

    private fun setHelperTextAlpha(alpha: Float) {
        helperTextView.alpha = alpha
    }

    private fun setHelperTextMarginAttributes(typedArray: TypedArray) {
        // Each side defaults to the helper's current margin, read as 0 when the params carry no
        // margins.
        val start = typedArray.getDimensionPixelSize(
            R.styleable.TextInputView_helperTextMarginStart,
            (helperTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        )
        val end = typedArray.getDimensionPixelSize(
            R.styleable.TextInputView_helperTextMarginEnd,
            (helperTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        )
        val bottom = typedArray.getDimensionPixelSize(
            R.styleable.TextInputView_helperTextMarginBottom,
            (helperTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
        val top = typedArray.getDimensionPixelSize(
            R.styleable.TextInputView_helperTextMarginTop,
            (helperTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        )
        helperTextView.setMargins(start, top, end, bottom)
        // Only the start and end margins are copied to the error text, so its vertical margins are
        // left as they are.
        errorText.setMargins(left = start, right = end)
    }

    private fun setHelperTextColor(@ColorInt helperTextColor: Int) {
        helperTextView.setTextColor(helperTextColor)
    }

    private fun setLabelAttributes(typedArray: TypedArray) {

        val labelTextText = typedArray.getString(R.styleable.TextInputView_labelText)
        // Goes through setLabel, so updateState runs right away on the default EditText.
        setLabel(labelTextText)
    }

    private fun setHintAttributes(typedArray: TypedArray) {

        val hintTextText = typedArray.getString(R.styleable.TextInputView_hintText)
        setHint(hintTextText)
    }

    private fun setPlaceholderAttributes(typedArray: TypedArray) {
        // -1 marks an absent attribute. The fallback keeps the placeholder in the same appearance
        // as typed text.
        val placeholderTextId = typedArray.getResourceId(
            R.styleable.TextInputView_placeholderAppearance,
            -1
        )

        if (placeholderTextId != -1) {
            TextViewCompat.setTextAppearance(placeholderText, placeholderTextId)
        } else {
            val editTextId = typedArray.getResourceId(
                R.styleable.TextInputView_textAppearance,
                R.style.TextInputTextAppearance
            )
            TextViewCompat.setTextAppearance(placeholderText, editTextId)
        }
    }

    private fun setSuffixAttributes(typedArray: TypedArray) {
        // An absent attribute passes null, which takes the stretched layout.
        setSuffix(typedArray.getString(R.styleable.TextInputView_suffixText))
        val suffixAppearance =
            typedArray.getResourceId(R.styleable.TextInputView_suffixTextAppearance, R.style.TextInputTextAppearance)
        // Applied after setSuffix, which is safe because the lazy view already exists by then.
        suffixTextView.setTextAppearance(context, suffixAppearance)
    }

    //==============================================================================================
    // Функции установки атрибутов
    //==============================================================================================

    /**
     * 1. Setters
     */

    fun setStartIcon(@DrawableRes startIconDrawableId: Int) {
        val startIconDrawable = ContextCompat.getDrawable(context, startIconDrawableId)
        this.setStartIcon(startIconDrawable)
    }

    fun setStartIcon(startIconDrawable: Drawable?) {
        startIcon.setImageDrawable(startIconDrawable)
        // The image and its container are toggled together, so a null drawable also collapses the
        // container's space.
        if (startIconDrawable != null) {
            startIcon.isVisible = true
            startIconContainer.isVisible = true
        } else {
            startIcon.isGone = true
            startIconContainer.isGone = true
        }
    }

    fun setEndIcon(@DrawableRes endIconDrawableId: Int) {
        val endIconDrawable = ContextCompat.getDrawable(context, endIconDrawableId)
        setEndIcon(endIconDrawable)
    }

    fun setEndIcon(endIconDrawable: Drawable?) {
        endIcon.setImageDrawable(endIconDrawable)
        if (endIconDrawable != null) {
            endIcon.isVisible = true
            endIconContainer.isVisible = true
        } else {
            endIcon.isGone = true
            endIconContainer.isGone = true
        }
    }

    fun setStartIconClickListener(listener: OnClickListener?) {
        // Clickability follows the listener, so passing null both removes the handler and stops
        // the container reacting to taps.
        startIconContainer.isClickable = listener != null
        startIconContainer.setOnClickListener(listener)
    }

    fun setEndIconClickListener(listener: OnClickListener?) {
        endIconContainer.isClickable = listener != null
        endIconContainer.setOnClickListener(listener)
    }

    fun setHelperText(text: String?) {
        // An empty string is treated as null, so the helper never shows as an empty line.
        if (text.isNullOrEmpty()) {
            helperTextView.text = null
            helperTextView.isGone = true
        } else {
            helperTextView.text = text
            helperTextView.isVisible = true
        }
    }

    fun setError(errorMessage: String?) {

        // Clearing resets the suffix and EditText colours and lets updateHelperVisibility bring
        // the helper back. A message hides the helper, so error and helper never show together.
        if (errorMessage.isNullOrEmpty()) {
            suffixTextView.setTextColor(ContextCompat.getColor(context, R.color.text_input_text_default))
            errorText.text = null
            errorText.isGone = true
            setTextColorRes(R.color.text_input_text_default)
            hasError = false // выключаем подсветку
            updateHelperVisibility()
        } else {
            suffixTextView.setTextColor(ContextCompat.getColor(context, R.color.text_input_text_error))
            errorText.text = errorMessage
            errorText.isVisible = true
            hideHelperText()
            setTextColorRes(R.color.text_input_text_error)
            hasError = true // включаем подсветку
        }
        // Both refresh because hasError changed; the stroke turns to the error style even while
        // focused.
        updatePlaceholderColor()
        updateStrokeStyle()
    }

    fun hideHelperText() {
        helperTextView.isGone = true
    }

    fun setHint(value: String?) {
        // updateState runs immediately, so a hint change shows up in the placeholder without
        // waiting for focus or text events.
        this.hintText = value
        updateState()
    }

    fun setLabel(value: String?) {
        this.labelText = value
        updateState()
    }

    fun setText(@StringRes textRes: Int) {
        editText.setText(textRes)
    }

    fun setText(charSequence: CharSequence?) {
        editText.setText(charSequence)
    }

    fun setTextAppearance(@StyleRes style: Int) {
        // The placeholder gets the same style, so it lines up with typed text.
        editText.setTextAppearance(style)
        placeholderText.setTextAppearance(style)
    }

    fun setTextColor(@ColorInt colorInt: Int) {
        editText.setTextColor(colorInt)
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        this.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setTextGravity(textGravity: Int) {
        // The same gravity on both keeps placeholder and text aligned at the same position.
        editText.gravity = textGravity
        placeholderText.gravity = textGravity
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setEllipsize(ellipsize: TextUtils.TruncateAt) {
        editText.ellipsize = ellipsize
    }

    fun setClickAsButton(listener: OnClickListener?) {
        // A non-null listener makes the EditText unfocusable and routes taps from both the
        // container and the EditText to it. Passing null restores EditText focus and makes the
        // container non-focusable and non-clickable.
        val needToClearEditText = listener == null
        val needToSetOnContentContainer = listener != null

        editText.isFocusable = needToClearEditText
        editText.isFocusableInTouchMode = needToClearEditText

        contentContainer.isFocusable = needToSetOnContentContainer
        contentContainer.isFocusableInTouchMode = needToSetOnContentContainer
        contentContainer.isClickable = needToSetOnContentContainer
        contentContainer.setOnClickListener(listener)

        editText.setOnClickListener(listener)

    }

    override fun setEnabled(enabled: Boolean) {
        // Children are switched explicitly because disabling a ViewGroup does not disable its
        // descendants. Disabling also fades the whole view to 0.3 alpha and drops focus.
        editText.isEnabled = enabled
        endIconContainer.isEnabled = enabled
        startIconContainer.isEnabled = enabled
        if (!enabled) {
            alpha = 0.3f
            editText.clearFocus()
            this.clearFocus()
        } else {
            alpha = 1f
        }
        super.setEnabled(enabled)
    }

    fun removeFocusObserver(observer: Observer<FocusState>) {
        // Also removes it from the list, so a later EditText swap doesn't remove it a second time.
        editTextFocusState.removeObserver(observer)
        focusObservers.remove(observer)
    }

    fun clearStrokeWidth() {
        // The next updateStrokeStyle call, on focus change or setError, sets a non-zero width
        // again.
        cardView.strokeWidth = 0
    }

    fun removeTextWatcher(watcher: TextWatcher) {
        editText.removeTextChangedListener(watcher)
    }

    fun resetToDefault() {
        // Resets the clear-button binding, the end icon with its tint and the error state. The end
        // icon's click listener is left as it was.
        refreshClearButton()
        setEndIcon(R.drawable.ic_text_input_end_icon)
        endIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_input_end_icon_tint))
        this.setError(null)
    }


}
