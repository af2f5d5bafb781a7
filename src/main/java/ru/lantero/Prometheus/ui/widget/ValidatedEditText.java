/*
 * Dark text field that checks its content against a ValidationRule when focus changes, when the
 * text changes, or when validate is called. Each check repaints the background, title and text
 * colours and tells the rule whether the input is acceptable. A bad value is shown as an error
 * only after the field has lost focus; while it is focused it keeps the normal look. Outside code
 * can still listen for focus through setOnFocusChangeListener, which only stores the listener for
 * the internal one to forward to.
 */
package ru.lantero.Prometheus.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.lantero.Prometheus.util.text.validator.ValidatedField;
import ru.lantero.Prometheus.util.text.validator.ValidationRule;
import ru.ralveno.applogger.R;
import ru.ralveno.ui.listeners.AfterTextChangeWatcher;
import ru.ralveno.utils.ThemeUtils;

/**
 * Поле ввода с возмжностью проверки на валидность
 */
public class ValidatedEditText extends StyledDarkEditText implements ValidatedField {

    /**
     * Слушатель потери фокуса
     */
    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The external listener runs before hasFocus is updated and before validation.
            if (externalFocusListener != null) {
                externalFocusListener.onFocusChange(v, hasFocus);
            }
            ValidatedEditText.this.hasFocus = hasFocus;
            validateText(getText());
        }
    };
    private final AfterTextChangeWatcher textWatcher2 = new AfterTextChangeWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // если текст обновился - то валидный
            valid = !settingText;
            validateText(getText());
        }
    };
    private ValidationRule validationRule;

    /**
     * Внешний слушатель фокуса
     */
    private View.OnFocusChangeListener externalFocusListener;
    /**
     * Mirror of the focus state kept by focusListener; validateText uses it to decide whether
     * errors are shown.
     */
    private boolean hasFocus;

    public ValidatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installFocusListener();
    }

    /**
     * Слушатель фокуса
     */
    private void installFocusListener() {
        // Registered through super because this class's own setOnFocusChangeListener only stores
        // an external listener.
        super.setOnFocusChangeListener(focusListener);
    }

    @Override
    public @NonNull
    String getValidatedText() {
        return getText().toString();
    }

    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    public Boolean getMaskValidity() {
        // Null when the inner field has no mask, so the rule can tell a missing mask from a failed
        // mask check.
        return (getEditText().getMask() == null) ? null : isTextValid();
    }

    @Override
    public void validate() {
        validateText(getText());
    }

    /**
     * Outcomes: with no rule, nothing happens; invalid and unfocused gives error colours and
     * onInputEmpty; invalid and focused gives normal colours and onInputEmpty; valid gives normal
     * colours and onInputChanged.
     */
    private void validateText(CharSequence text) {
        if (validationRule == null) return;
        boolean isValid = validationRule.isValid(text, getMaskValidity());
        if (!isValid && !hasFocus) {
            setFieldBg(false);
            validationRule.onInputEmpty(text);
        } else {
            setFieldBg(true);
            if (hasFocus && !isValid) {
                validationRule.onInputEmpty(text);
            } else {
                validationRule.onInputChanged(text);
            }
        }
    }

    //корректна ли последняя введённая пользователем информация
    @Override
    public boolean isValid() {
        // Unlike validate, which does nothing when no rule is set, this throws
        // IllegalStateException.
        if (validationRule == null)
            throw new IllegalStateException("Validation rule not set!");
        return validationRule.isValid(getText(), getMaskValidity());
    }

    @Override
    public boolean isEmpty() {
        return valid;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so a detached field does not validate on text
        // changes.
        addTextWatcher(textWatcher2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTextWatcher(textWatcher2);
    }

    @Override
    public void setFieldBg(boolean isValid) {
        super.setFieldBg(isValid);
        // A valid field gets the platform darker_gray title and the main text colour; an invalid
        // one gets card_error and errorTextColor.
        setTitleColor(ContextCompat.getColor(getContext(), isValid ? android.R.color.darker_gray : R.color.card_error));
        setTextColor(ThemeUtils.resolveColorAttr(getContext(), isValid ? R.attr.colorTextMainColor_3 : R.attr.errorTextColor));
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusListener) {
        // Replaces any earlier external listener, while the internal validation listener stays
        // installed.
        this.externalFocusListener = focusListener;
    }

    public void setValidationRule(@Nullable ValidationRule validationRule) {
        this.validationRule = validationRule;
    }

    private boolean settingText;
    /**
     * Set by textWatcher2 from settingText: false after a change made by setText, true after any
     * other text change.
     */
    private boolean valid;

    @Override
    public void setText(CharSequence text) {
        // The flag brackets super.setText, so textWatcher2, which fires synchronously during it,
        // can tell programmatic text from typing.
        settingText = true;
        super.setText(text);
        settingText = false;
    }
}
