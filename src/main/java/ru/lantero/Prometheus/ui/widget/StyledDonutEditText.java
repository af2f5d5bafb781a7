/*
 * Amount-style input field with a tappable donut indicator and a currency label that follows the
 * typed text. The background is chosen from three flags. Readonly forces the plain box; otherwise
 * roundedBg picks rounded or square boxes and valid picks normal or invalid. The underline's right
 * margin is widened only for the rounded, editable state. setReadonly and setRoundedBg change
 * their flag and repaint through refreshFieldBg, while setValid repaints directly, and donut taps
 * go to the DonutListener if one is set.
 */
package ru.lantero.Prometheus.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.account.cards.DonutView;
import ru.lantero.Prometheus.util.text.CommonUtils;
import ru.ralveno.ui.widgets.StyledEditText;
import ru.ralveno.utils.ThemeUtils;
import ru.ralveno.utils.ViewUtils;

public class StyledDonutEditText extends StyledEditText {

    private TextView currencyLabel;

    // делаем широкие фоны с закругленными уголками
    private boolean roundedBg = true;
    private boolean readonly = false;
    /**
     * Last validity given to setFieldBg or setValid; isTextValid reports this flag instead of
     * checking the text.
     */
    private boolean valid = true;
    private DonutView donutView;
    private DonutListener donutListener;

    public StyledDonutEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are looked up after the base constructor returns; a layout without R.id.donut
        // gives a null donutView, and the listener call then throws.
        bindViews(this);
    }

    private void bindViews(View pRoot) {
        donutView = (DonutView) pRoot.findViewById(R.id.donut);
        currencyLabel = (TextView) pRoot.findViewById(R.id.currency_label);

        donutView.setOnClickListener((View v) -> onDonutClicked(v));
    }

    /**
     * Размещаем horizontal-line заданным образом в зависимости от размера значка
     */
    private void setLineRightMargin(final boolean changeMargin) {
        // Example: true puts the card_add_field_right_margin dimension on the underline's right
        // side, false sets it to 0; the other three margins are always 0.
        int margin = (int) getResources().getDimension(R.dimen.card_add_field_right_margin);
        int rightMargin = (changeMargin) ? margin : 0;
        ViewUtils.setMargins(underline, 0, 0, rightMargin, 0);
    }

    static TextView getCurrencyLabel(final StyledDonutEditText pInstance) {
        return pInstance.currencyLabel;
    }
    private void onDonutClicked(View v) {
        notifyDonutClicked();
    }

    private void notifyDonutClicked() {
        // Taps with no listener set are ignored.
        if (donutListener != null) {
            donutListener.onDonutTapped();
        }
    }

    public void setDonutSize(int colorIdx, int pSize) {
        donutView.setColors(colorIdx, pSize);
    }

    @Override
    public boolean isTextValid() {
        return valid;
    }
    public void setCurrencyText(CharSequence text) {
        currencyLabel.setText(text);
    }

    public void setDonutListener(DonutListener donutListener) {
        this.donutListener = donutListener;
    }

    public void setDonutPosition(int pPosition) {
        donutView.setPosition(pPosition);
    }

    public void setDonutVisibility(int visibility) {
        // Donut visibility is controlled through the base image-button visibility, not through
        // donutView directly.
        setImageButtonVisibility(visibility);
    }

    @Override
    public void setFieldBg(boolean valid) {

        // Stored before painting so that isTextValid matches the background shown.
        this.valid = valid;

        // Read-only fields always get the plain box, ignoring both validity and roundedBg.
        if (readonly) {
            rootLayout.setBackgroundResource(ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldBg));

        } else {
            if (roundedBg) {
                rootLayout.setBackgroundResource(valid ?
                        ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldBg_Rounded) :
                        ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldInvalidBg_Rounded));

            } else {
                rootLayout.setBackgroundResource(valid ?
                        ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldBg) :
                        ThemeUtils.resolveAttrValue(getContext(), R.attr.boxFieldInvalidBg));

            }
        }

        // Для обычного состояния сдвигаем  horizontal-line для освобождения места под иконку
        setLineRightMargin(roundedBg && !readonly);
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
        // Read-only also calls setEnabled(false) on the widget.
        setEnabled(!readonly);
        refreshFieldBg();
    }

    public void setRoundedBg(boolean roundedBg) {
        this.roundedBg = roundedBg;
        // Without rounded backgrounds the donut is set to GONE and takes no space.
        donutView.setVisibility(roundedBg ? VISIBLE : GONE);
        refreshFieldBg();
    }

    @Override
    public void setTextChangeListener(TextWatcher textChangeListener) {
        // The given watcher goes through the base method; a separate currency-label watcher is
        // added on top of it.
        super.setTextChangeListener(textChangeListener);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Example: text measuring 120 px gives the label a left padding of 135 px,
                    // just past the last character.
                    int off = ru.ralveno.utils.view.ViewUtils.getTextWidth(editText) + 15;  // +15 для отступа от конца строки
                    StyledDonutEditText.getCurrencyLabel(StyledDonutEditText.this).setPadding(off, 0, 0, 0);
                    StyledDonutEditText.getCurrencyLabel(StyledDonutEditText.this).setVisibility(VISIBLE);
                } else {
                    // An empty field hides the label with GONE.
                    StyledDonutEditText.getCurrencyLabel(StyledDonutEditText.this).setVisibility(GONE);
                }
            }
        });

    }

    public void setValid(boolean pIsValid) {
        this.valid = pIsValid;
        // Has the same effect as calling setFieldBg directly, since both record the flag.
        setFieldBg(pIsValid);
    }

    @Override
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.styled_donut_edit_view;
    }

    public interface DonutListener {
        void onDonutTapped();
    }

}
