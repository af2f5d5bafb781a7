/*
 * Wraps an AutoCompleteTextView in a frame with a floating title, a sliding decoration view and an
 * optional square icon button, and routes suggestion picks to typed listeners. The package's
 * listener classes reach its state directly or through the static accessors. The focus listener
 * slides slideView and records focused, the item listener reads whichever suggestion adapter is
 * set, and the touch listener animates imageButtonIcon and calls imageButtonListener. Size changes
 * queue a one-shot layout pass that squares the button and hides slideView when the field is
 * unfocused. Subclasses supply the layout and the icon colour through getLayoutRes and
 * getImageIconColorAttr.
 */
package ru.lantero.Prometheus.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.geo.adapter.GeocodePointsAdapter;
import ru.ralveno.data.models.geo.GeoObjectModel;
import ru.ralveno.ui.carddesign.address.SuggestStringAdapter;
import ru.ralveno.ui.widgets.CustomTextInputLayout;
import ru.ralveno.utils.ThemeUtils;

public class StyledAutocompleteEditText extends FrameLayout {

    protected AutoCompleteTextView editText;
    protected CustomTextInputLayout inputLayout;
    protected RelativeLayout container;
    protected View slideView;
    /**
     * Kept in step with the inner field's focus by AutocompleteFocusListener; read during layout
     * to decide whether slideView starts hidden.
     */
    protected boolean focused;
    protected View.OnFocusChangeListener focusChangeListener;
    protected TextWatcher textChangeListener;
    protected ImageButtonListener imageButtonListener;

    protected CharSequence title;
    /**
     * Last text passed to setText, or a String snapshot taken by getText.
     */
    protected CharSequence text;
    /**
     * Zero means no explicit type was requested; setInputType then leaves the field's own type
     * unchanged.
     */
    protected int inputType;

    protected ImageView imageButtonIcon;
    protected FrameLayout imageButtonContainer;
    protected boolean imageButtonEnabled;

    private ISuggestionSelectedListener suggestionListener;
    /**
     * Set through the SuggestStringAdapter overload of setSuggestionAdapter; when non-null it
     * takes priority over geoAdapter on item clicks.
     */
    private SuggestStringAdapter suggestAdapter;

    // геокоды
    private IGeoSuggestionSelectedListener geoSuggestionListener;
    /**
     * Neither setSuggestionAdapter overload clears the other adapter field, yet the text field
     * itself shows only the adapter attached last.
     */
    private GeocodePointsAdapter geoAdapter;

    protected StyledAutocompleteEditText() {
        super(null);
    }

    // Доступ для слушателей из того же пакета
    static GeocodePointsAdapter getGeoAdapter(StyledAutocompleteEditText view) {
        return view.geoAdapter;
    }

    static IGeoSuggestionSelectedListener getGeoSuggestionListener(StyledAutocompleteEditText view) {
        return view.geoSuggestionListener;
    }

    static SuggestStringAdapter getSuggestAdapter(StyledAutocompleteEditText view) {
        return view.suggestAdapter;
    }

    static ISuggestionSelectedListener getSuggestionListener(StyledAutocompleteEditText view) {
        return view.suggestionListener;
    }

    static void showSoftInput(StyledAutocompleteEditText view) {
        view.showSoftInput2();
    }

    /**
     * Does nothing in this class; the dark subclass overrides it to paint a valid or invalid
     * background.
     */
    public void setFieldBg(boolean valid) {

    }

    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.styled_autocomplete_edit_view;
    }

    /**
     * The listener runs on the next global layout, when the container's height is measured, then
     * removes itself. Example: a container 48 px high is made 48 px wide.
     */
    private void alignButtonWidth() {
        ViewTreeObserver vto = editText.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = imageButtonContainer.getLayoutParams();
                layoutParams.width = imageButtonContainer.getHeight();
                imageButtonContainer.setLayoutParams(layoutParams);

                // After a resize, keeps an unfocused field's slideView fully off to the left,
                // matching the position the focus listener uses.
                if (!focused)
                    slideView.setTranslationX(-slideView.getWidth());

                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    protected int getImageIconColorAttr() {
        // Enabled and disabled buttons are tinted from different theme colour attributes.
        return imageButtonEnabled
                ? R.attr.colorTextSupportColor_2
                : R.attr.colorTextSupportColor_8;
    }

    private void showSoftInput2() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public AutoCompleteTextView getEditText() {
        return editText;
    }

    public ImageButtonListener getImageButtonListener() {
        return imageButtonListener;
    }

    public int getInputType() {
        return inputType;
    }

    public Editable getText() {
        // Refreshes the cached text as a String snapshot, then returns the live Editable.
        text = editText.getText().toString();
        return editText.getText();
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Compares with the previous size so the layout pass is queued only for real size changes.
        if (w != oldw || h != oldh) {
            // Запускаем пересчет размера кнопки
            alignButtonWidth();
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Forwards focus requests to the inner field, so focusing the widget focuses the editable
        // view and fires its focus listener.
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setImageButtonEnabled(boolean imageButtonEnabled) {
        imageButtonContainer.setEnabled(imageButtonEnabled);
        this.imageButtonEnabled = imageButtonEnabled;
        // Re-tints the current drawable with the colour for the new state; if there is no
        // drawable, the container is hidden instead.
        setImageButtonIcon(imageButtonIcon.getDrawable());
    }

    public void setImageButtonIcon(Drawable icon) {
        // A null icon hides the whole button container; a non-null one is tinted from
        // getImageIconColorAttr and makes the container visible.
        if (icon != null) {
            Drawable tintedDrawable = ThemeUtils.tintDrawable(icon,
              ThemeUtils.resolveColorAttr(getContext(), getImageIconColorAttr()));

            imageButtonIcon.setImageDrawable(tintedDrawable);
            imageButtonContainer.setVisibility(VISIBLE);
        } else {
            imageButtonContainer.setVisibility(GONE);
        }
    }

    public void setImageButtonListener(ImageButtonListener imageButtonListener) {
        this.imageButtonListener = imageButtonListener;
    }

    public void setImageButtonVisibility(int visibility) {
        this.imageButtonContainer.setVisibility(visibility);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        // A zero type is stored but not applied to the field.
        if (inputType != 0) {
            editText.setInputType(inputType);
        }
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public void setSuggestionAdapter(GeocodePointsAdapter adapter) {
        this.geoAdapter = adapter;
        // Attaching the adapter makes the text field filter it as the user types;
        // notifyDataSetChanged asks the dropdown to refresh its rows.
        this.editText.setAdapter(adapter);
        this.geoAdapter.notifyDataSetChanged();
    }

    public void setSuggestionListener(ISuggestionSelectedListener suggestionListener) {
        this.suggestionListener = suggestionListener;
    }

    public void setText(CharSequence text) {
        this.text = text;
        // Passing false stops the programmatic text from starting a filter and dropdown.
        // The adapter stays attached for later typing.
        this.editText.setText(text, false);
    }

    public void setTextChangeListener(TextWatcher textChangeListener) {
        if (this.textChangeListener != null) {
            this.editText.removeTextChangedListener(this.textChangeListener);
        }
        this.textChangeListener = textChangeListener;
        // Replaces the previous watcher, so only the latest one is registered.
        this.editText.addTextChangedListener(textChangeListener);
    }

    public void setTextColor(int textColor) {
        this.editText.setTextColor(textColor);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // The title is shown as the input layout's hint, not as field text.
        inputLayout.setHint(title);
    }

    public interface ISuggestionSelectedListener {

        /**
         * Receives the raw item from the string adapter, whatever its type.
         */
        void onSuggestionSelected(Object itemString);
    }

    public interface ImageButtonListener {

        void onImageButtonClicked();
    }

    /**
     * Получить реакцию на изменение геокода
     */
    public void setSuggestionListener(final IGeoSuggestionSelectedListener pSuggestionListener) {
        // Used only for picks from the geocode adapter; string-adapter picks go to
        // ISuggestionSelectedListener.
        this.geoSuggestionListener = pSuggestionListener;
    }

    /**
     * При нажатии на строку подсказки сработает слушатель
     */
    public interface IGeoSuggestionSelectedListener {

        void onGeoSuggestionSelected(final GeoObjectModel pGeoObject);
    }

    public void setSuggestionAdapter(SuggestStringAdapter adapter) {
        // Once set, this adapter wins on item clicks even if a geocode adapter is attached later.
        this.suggestAdapter = adapter;
        this.editText.setAdapter(adapter);
        this.suggestAdapter.notifyDataSetChanged();
    }
}
