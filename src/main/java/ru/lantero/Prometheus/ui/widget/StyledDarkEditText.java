/*
 * Dark-theme variant of StyledEditText. It swaps in its own layout, tints the image button with
 * one fixed colour attribute and sets a faint black background colour. It also chooses between the
 * normal and the invalid box background.
 */
package ru.lantero.Prometheus.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.StyledEditText;
import ru.ralveno.utils.ThemeUtils;

/**
 * Стилизованный EditText для черной темы
 */
public class StyledDarkEditText extends StyledEditText {

    public StyledDarkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledDarkEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.styled_dark_edit_view;
    }

    @Override
    protected int getImageIconColorAttr() {
        // The same colour attribute is returned whatever the button's state.
        return R.attr.colorTextSupportColor_8;
    }

    @Override
    protected boolean shouldTintImageButton() {
        return true;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // The base reads the attributes first, so the assignment below overrides any background
        // colour it set.
        super.readAttributes(context, attrs);
        // Изменяем цвет фона
        backgroundColor = Color.parseColor("#0C000000");

    }


    @Override
    public void setFieldBg(boolean valid) {
        // The invalid background is used only when there is text and valid is false; an empty
        // field keeps the normal box.
        rootLayout.setBackgroundResource(!TextUtils.isEmpty(editText.getText()) && !valid ?
                ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldInvalidBg) :
                ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldBg));
    }

    public void setHint(String pHint) {
        editText.setHint(pHint);
    }

    public void resetFieldBg() {
        // Always applies the invalid background, whatever the text or validity.
        rootLayout.setBackgroundResource(ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldInvalidBg));

    }
}
