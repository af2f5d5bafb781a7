package ru.lantero.Prometheus.ui.widget.creditCalculator;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the resulting number lies between min and max, inclusive.
 */
class InputFilterMinMax implements InputFilter {

    private int min, max;

    /**
     * Both bounds must be integer strings, otherwise parseInt throws NumberFormatException.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    /**
     * Bounds may come in either order: isInRange(1, 10, 5) and isInRange(10, 1, 5) are both true.
     */
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after this edit, with the new input placed at the edit
            // position. An empty result is kept so the field can be cleared. Non-numeric
            // or int-overflowing text falls through to rejection.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) return null;
            int input = Integer.parseInt(result);
            // Returning null keeps the input, and "" drops it.
            if (isInRange(min, max, input)) return null;
        } catch (NumberFormatException nfe) {}
        return "";
    }
}
