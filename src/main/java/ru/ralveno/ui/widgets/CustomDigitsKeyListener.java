/*
 * Filters input to an EditText into a decimal number with at most two digits after a dot. A comma
 * becomes a dot, a second separator is refused, a leading dot becomes "0.", and leading zeros are
 * removed by rewriting the field directly. Checks use the field's full text rather than dest, and
 * input that passes goes on to DigitsKeyListener's own filtering.
 */
package ru.ralveno.ui.widgets;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class CustomDigitsKeyListener extends DigitsKeyListener {
    private final EditText editText;
    public CustomDigitsKeyListener(final EditText editText, final boolean sign, final boolean decimal) {
        super(sign, decimal);
        this.editText = editText;
    }

    @Override
    public CharSequence filter(final CharSequence source,
                               final int start,
                               final int end,
                               final Spanned dest,
                               final int dstart,
                               final int dend) {
        // The candidate result is built by inserting the input at dstart into a copy of the whole
        // current text.
        final String text = editText.getText().toString();
        final StringBuilder sb = new StringBuilder(text);
        CharSequence autoAppendDot = source;

        if (source.toString().equals(".") && text.contains(",")) {
            return "";
        } else if (source.toString().equals(",")) {
            autoAppendDot = ".";
        }

        sb.insert(dstart, autoAppendDot);
        final String newText = sb.toString();
        if (autoAppendDot.toString().equals(".") || autoAppendDot.toString().equals(",")) { //typed dot
            // Examples: an empty field plus a dot returns "0."; "3" plus a dot gives "3." with
            // zero decimals and returns "."; "1.5" plus a dot is refused.
            if (text.length() == 0) {
                return "0.";
            } else if (text.contains(".")) {
                return "";
            } else if (newText.contains(".")) {
                if (newText.indexOf('.') == 0) {
                    final int decimalPlaces = newText.substring(newText.indexOf('.') + 1).length();
                    if (decimalPlaces <= 2) {
                        return "0.";
                    } else {
                        return "";
                    }
                } else {
                    final int decimalPlaces = newText.substring(newText.indexOf('.') + 1).length();
                    if (decimalPlaces <= 2) {
                        return ".";
                    } else {
                        return "";
                    }
                }
            } else {
                autoAppendDot = ".";
            }
        }
        if (newText.contains(".")) {
            final int decimalPlaces = newText.substring(newText.indexOf('.') + 1).length();
            // Caps decimals at two: "12.34" plus "5" makes "12.345", which has three decimals, so
            // the input is refused.
            if (decimalPlaces > 2) {
                return "";
            }
        }
        // A single digit after a lone zero, such as "0" then "5", rewrites the field to "5" and
        // moves the cursor to the end.
        if (autoAppendDot.toString().matches("[0-9]") && newText.matches("^0\\d+")) {
            final String deleteFirstZero = newText.replaceFirst("^0", "");
            editText.setText(deleteFirstZero);
            editText.setSelection(deleteFirstZero.length());
        }
        // Multi-character input such as pasting "007" or ".5" strips the leading zeros and puts
        // one zero back before a leading dot, giving "7" or "0.5".
        if (autoAppendDot.length() > 1 && newText.matches("(^0+|^\\.)(\\d+|,\\d+|\\.\\d+)")) {
            String deleteFirstZero = newText.replaceFirst("^0+", "");
            if (deleteFirstZero.startsWith(".")) {
                deleteFirstZero = TextUtils.concat("0", deleteFirstZero).toString();
            }
            editText.setText(deleteFirstZero);
            editText.setSelection(deleteFirstZero.length());
        }
        return super.filter(autoAppendDot, start, end, dest, dstart, dend);
    }
}
