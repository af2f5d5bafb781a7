/*
 * Dark-theme variant of the autocomplete field with its own layout and icon colour. Its background
 * turns to the invalid style only when the field holds text and is marked invalid.
 */
package ru.lantero.Prometheus.ui.widget;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import ru.lantero.Prometheus.R;
import ru.ralveno.utils.ThemeUtils;

public class StyledDarkAutocompleteEditText extends StyledAutocompleteEditText {

    @Override
    protected int getImageIconColorAttr() {
        return imageButtonEnabled
                ? R.attr.colorTextMainColor_3
                : R.attr.colorTextSupportColor_8;
    }

    @Override
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.styled_dark_autocomplete_edit_view;
    }

    @Override
    public void setFieldBg(boolean valid) {
        // Example: empty text with valid false still gets boxFieldBg, so an untouched field never
        // shows the error box.
        container.setBackgroundResource(!TextUtils.isEmpty(editText.getText()) && !valid ?
                ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldInvalidBg) :
                ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldBg));
    }
}
