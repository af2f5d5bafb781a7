/*
 * A StyledEditText variant that supplies its own layout, icon colour attribute, tinting flag and a
 * fixed background colour to the superclass hooks. It picks the background and underline resources
 * from whether the inherited editText holds text and lacks focus. It works on the inherited
 * editText, rootLayout, underline and backgroundColor state rather than on views of its own.
 */
package ru.ralveno.card_order.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.StyledEditText;
import ru.ralveno.utils.ThemeUtils;

public class CustomDarkEditText extends StyledEditText {

    public CustomDarkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFieldBg(boolean focus) {
        // The field counts as filled only with non-empty text and no focus, so a focused field
        // gets field_background even when it has text. Example: text "42" with focus false picks
        // the value resolved from filledColor.
        boolean filled = !TextUtils.isEmpty(editText.getText()) && !focus;
        rootLayout.setBackgroundResource(filled ? ThemeUtils.resolveAttrValue(getContext(), R.attr.filledColor) : R.drawable.field_background);
    }

    public void setLineColor(boolean focus) {
        boolean filled = !TextUtils.isEmpty(editText.getText()) && !focus;
        // Uses the same filled test as setFieldBg, but chooses between the filledColor and
        // emptyColor theme values for the underline instead of using a drawable.
        underline.setBackgroundResource(filled ? ThemeUtils.resolveAttrValue(getContext(), R.attr.filledColor) : ThemeUtils.resolveAttrValue(getContext(), R.attr.emptyColor));
    }

    public void setBackground(Integer background) {
        // The Integer is unboxed, so passing null throws a NullPointerException.
        rootLayout.setBackgroundResource(background);
    }

    @Override
    protected void readAttributes(@NonNull Context context, @NonNull AttributeSet attrs) {
        super.readAttributes(context, attrs);
        // Runs after super, so it replaces any backgroundColor that super may have set from attrs.
        backgroundColor = Color.parseColor("#0C000000");
    }

    @Override
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.custom_dark_edit_text;
    }

    @Override
    protected int getImageIconColorAttr() {
        return R.attr.imageIconColor;
    }

    @Override
    protected boolean shouldTintImageButton() {
        return true;
    }

    public void setHint(String editTextSms) {
        // Sets the hint on the inner editText rather than on this wrapper view.
        editText.setHint(editTextSms);
    }
}
