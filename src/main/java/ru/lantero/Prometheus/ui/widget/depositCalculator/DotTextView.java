/*
 * A horizontal row of a dot and a text label inflated from item_dot_text. The dot's background is
 * tinted with a fixed color, and the text is read and written through getText and setText.
 */
package ru.lantero.Prometheus.ui.widget.depositCalculator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.lantero.Prometheus.R;
import ru.ralveno.utils.ThemeUtils;

public class DotTextView extends LinearLayout {

    private View dotView;
    private TextView textView;

    public DotTextView(Context context) {
        super(context);
        init();
    }

    private void bindViews(View v) {
        dotView = v.findViewById(R.id.dot);
        textView = v.findViewById(R.id.text);
    }

    private void init() {
        setOrientation(HORIZONTAL);

        inflate(getContext(), R.layout.item_dot_text, this);

        bindViews(this);

        // The tint runs after bindViews because it needs the dot's inflated background.
        dotView.setBackgroundDrawable(ThemeUtils.tintDrawable(dotView.getBackground(), Color.parseColor("#ff0a67")));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
