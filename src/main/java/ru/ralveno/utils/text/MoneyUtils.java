/*
 * Builds styled CharSequence text for money amounts. MoneyStringBuilder collects the amount,
 * fraction, currency code and style options, with defaults, and build passes them through
 * formatAmount to buildAmount. buildAmount groups the integer digits in threes with non-breaking
 * spaces, then truncates or pads the fraction according to the scale. It wraps each part in bold,
 * font, color and size spans and asks formatCurrency for the symbol. Ruble codes put the symbol
 * after the number and every other code puts it before. The class holds no mutable static state,
 * so each call works only on its own arguments.
 */
package ru.ralveno.utils.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.FontRes;

import java.util.Currency;

import ru.lantero.Prometheus.util.text.CommonUtils;
import ru.lantero.Prometheus.util.text.CustomTypefaceSpan;
import ru.ralveno.data.models.abstractdbo.MoneyModel;

@Deprecated
public final class MoneyUtils {

    /**
     * Tag used when logging a currency code that Currency does not recognize.
     */
    public static final String LOG_TAG = "MoneyUtils";

    /**
     * A space followed by the ruble sign, parsed from an HTML entity.
     */
    public static final Spanned RUBLE_SPAN = Html.fromHtml(" &#x20bd");

    /**
     * Package-private entry used by MoneyStringBuilder.build; it forwards every argument unchanged
     * to buildAmount.
     */
    static CharSequence formatAmount(final String amount, final String decimals, final String currencyCode,
                                             Integer amountColor, Integer decimalColor, Integer currencyColor, Integer scale,
                                             @FontRes int amountFontRes,
                                             @FontRes int decimalFontRes,
                                             @FontRes int currencyFontRes,
                                             boolean showDecimals,
                                             boolean showDoubleZeroDecimals,
                                             boolean boldText,
                                             boolean useDot,
                                             Integer suffixColor,
                                             String numberSuffix,
                                             @FontRes int suffixFontRes,
                                             Integer amountSize,
                                             Integer decimalSize,
                                             Integer currencySize,
                                             Integer suffixSize) {
        return buildAmount(amount, decimals, currencyCode, amountColor, decimalColor, currencyColor, scale, amountFontRes, decimalFontRes, currencyFontRes, showDecimals, showDoubleZeroDecimals, boldText, useDot, suffixColor, numberSuffix, suffixFontRes, amountSize, decimalSize, currencySize, suffixSize);
    }

    /**
     * Exposes groupDigits to the builder; reversed true groups from the right, as for integer
     * parts.
     */
    static String formatDigits(String digits, boolean reversed) {
        return groupDigits(digits, reversed);
    }

    private static CharSequence buildAmount(String amountString, String decimalsString, String currency, Integer amountColor, Integer decimalColor, Integer currencyColor, Integer scale, @FontRes int amountFontRes, @FontRes int decimalFontRes, @FontRes int currencyFontRes, boolean showDecimals, boolean showDoubleZeroDecimals, boolean boldText, boolean useDot, Integer suffixColor, String numberSuffix, @FontRes int suffixFontRes, Integer amountSize, Integer decimalSize, Integer currencySize, Integer suffixSize) {
        SpannableString amount, decimals;
        CharSequence currencySpan;
        // Leading zeros are stripped before grouping so they do not form their own groups.
        // Example: "0012345" becomes "12345", then "12 345" with a non-breaking space. A null
        // decimals argument becomes "" so later length checks cannot fail.
        amountString = groupDigits(stripLeadingZeros(CommonUtils.normalize(amountString)), true);
        if (decimalsString != null)
            decimalsString = CommonUtils.normalize(groupDigits(decimalsString, false));
        else
            decimalsString = "";

        // A non-negative scale hides the fraction and drops the last scale characters of the
        // already grouped integer string. If nothing would remain, it yields "0". Scale 0 keeps
        // the whole integer part.
        if (scale >= 0) {
            showDecimals = false;
            if (amountString.length() > scale) {
                amountString = amountString.substring(0, amountString.length() - scale);
            } else
                amountString = "0";
        } else {
            // A negative scale gives the number of fraction digits: -2 keeps two. Longer fractions
            // are cut, not rounded, so "129" becomes "12". Shorter ones are padded with zeros only
            // when they are non-empty or padding was requested, so "5" becomes "50". An empty
            // fraction with no padding stays empty.
            if (decimalsString.length() >= scale * -1) {
                decimalsString = decimalsString.substring(0, scale * -1);
            } else {
                boolean useZero = (showDoubleZeroDecimals && TextUtils.isEmpty(decimalsString))
                        || !TextUtils.isEmpty(decimalsString);

                if (useZero) {
                    for (int i = decimalsString.length(); i < scale * -1; i++) {
                        decimalsString += (useZero ? "0" : "");
                    }
                }
            }
        }

        // An empty or hidden fraction yields an empty span, so no separator is shown. Otherwise
        // the separator is "." when useDot is set and "," by default.
        if (!showDecimals || TextUtils.isEmpty(decimalsString))
            decimals = new SpannableString("");
        else { //add decimals to amount
            String decimalsForSpan = useDot ? ("." + decimalsString) : ("," + decimalsString);

            //modify decimals
            decimals = new SpannableString(decimalsForSpan);
            // Spans are applied in the same order for fraction, amount and suffix: bold, custom
            // font, color, size. A font resource of 0 and a null color or size mean that span is
            // skipped.
            if (boldText)
                decimals.setSpan(new StyleSpan(Typeface.BOLD), 0, decimals.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (decimalFontRes != 0) {
                Typeface typeface = FontUtils.loadTypeface(decimalFontRes);
                decimals.setSpan(new CustomTypefaceSpan("", typeface), 0, decimals.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (decimalColor != null)
                decimals.setSpan(new ForegroundColorSpan(decimalColor), 0, decimals.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (decimalSize != null)
                decimals.setSpan(new AbsoluteSizeSpan(decimalSize), 0, decimals.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //modify amount
        amount = new SpannableString(amountString);

        if (boldText)
            amount.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (amountFontRes != 0) {
            Typeface typeface = FontUtils.loadTypeface(amountFontRes);
            amount.setSpan(new CustomTypefaceSpan("", typeface), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (amountColor != null)
            amount.setSpan(new ForegroundColorSpan(amountColor), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (amountSize != null)
            amount.setSpan(new AbsoluteSizeSpan(amountSize), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //format currency
        currencySpan = formatCurrency(currency, boldText, currencyColor, currencyFontRes, currencySize);

        // The suffix is added only for non-empty text and gets its own font, color and size,
        // though boldText is shared with the other parts.
        SpannableString numberSuffixSpan = null;
        if (!TextUtils.isEmpty(numberSuffix)) {
            numberSuffixSpan = new SpannableString(numberSuffix);
            if (boldText)
                numberSuffixSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, numberSuffixSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (suffixFontRes != 0) {
                Typeface typeface = FontUtils.loadTypeface(suffixFontRes);
                numberSuffixSpan.setSpan(new CustomTypefaceSpan("", typeface), 0, numberSuffixSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (suffixColor != null)
                numberSuffixSpan.setSpan(new ForegroundColorSpan(suffixColor), 0, numberSuffixSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (suffixSize != null)
                numberSuffixSpan.setSpan(new AbsoluteSizeSpan(suffixSize), 0, numberSuffixSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Holds only the styled suffix, or an empty string, and is always placed directly before
        // the integer part.
        CharSequence amountWithSuffix = numberSuffixSpan != null ? TextUtils.concat(numberSuffixSpan) : "";
        // For RUB or RUR the result reads suffix, amount, fraction, thin space (U+2009), symbol,
        // as in "1 234,50 ₽". Any other code puts the symbol and a thin space first.
        if (TextUtils.equals(currency, "RUB") || TextUtils.equals(currency, "RUR"))
            return TextUtils.concat(amountWithSuffix, amount, decimals, "\u2009", currencySpan);
        else
            return TextUtils.concat(currencySpan, "\u2009", amountWithSuffix, amount, decimals);
    }


    /**
     * Returns a styled currency symbol, or an empty string when no symbol can be given. boldText
     * matters only for the ruble sign, where it picks the default typeface if no font resource is
     * set. Color and size apply to every non-empty result.
     */
    public static CharSequence formatCurrency(String currency, boolean boldText, Integer currencyColor, @FontRes int currencyFontRes, Integer currencySize) {
        SpannableString currencySpan = null;
        // An empty code and the literal "EMPTY_CODE" are treated alike as no currency, which ends
        // in an empty-string result.
        if (TextUtils.isEmpty(currency) || "EMPTY_CODE".equals(currency))
            currency = null;

        if (null != currency) {
            if (currency.equals("RUB") || currency.equals("RUR")) {
                currencySpan = new SpannableString("\u20bd");
                if (currencyFontRes == 0) {
                    currencySpan.setSpan(new CustomTypefaceSpan("", boldText ? FontUtils.boldTypeface : FontUtils.regularTypeface), 0, currencySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    Typeface typeface = FontUtils.loadTypeface(currencyFontRes);
                    currencySpan.setSpan(new CustomTypefaceSpan("", typeface), 0, currencySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Currency.getInstance expects an ISO 4217 code, and its symbol gets a leading
                // thin space. An unknown code throws IllegalArgumentException, which is logged,
                // and the raw code after a plain space is shown instead.
                try {
                    Currency cur = Currency.getInstance(currency);
                    currencySpan = new SpannableString("\u2009" + cur.getSymbol());
                } catch (IllegalArgumentException e) {
                    Log.e(LOG_TAG, e.getMessage());
                    currencySpan = new SpannableString(" " + currency);
                }
            }
        }

        if (null != currencySpan) {
            if (currencyColor != null)
                currencySpan.setSpan(new ForegroundColorSpan(currencyColor), 0, currencySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (currencySize != null)
                currencySpan.setSpan(new AbsoluteSizeSpan(currencySize), 0, currencySpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return currencySpan;
        } else {
            return "";
        }
    }

    /**
     * Inserts a non-breaking space after every third character, counting from the end when
     * reversed and from the start otherwise. No space is added after the last character or next to
     * a '-'. Example: reversed "-123456" gives "-123 456", and forward "12345" gives "123 45".
     */
    private static String groupDigits(String amount, boolean reversed) {
        StringBuilder grouped = new StringBuilder();

        for (int i = 0; i < amount.length(); i++) {
            int index = reversed ? amount.length() - i - 1 : i;
            grouped.append(amount.charAt(index));
            if (i % 3 == 2 && i != amount.length() - 1
                    && amount.charAt(reversed ? amount.length() - i - 2 : i + 1) != '-') {
                grouped.append("\u00a0");
            }
        }
        // Reversed mode builds the string backwards so groups are counted from the right, and this
        // flips it back.
        if (reversed)
            grouped.reverse();

        return grouped.toString();
    }

    /**
     * Removes zeros only while the next character is a digit, and the loop stops before the last
     * character. So "007" gives "7", "00" gives "0", "0,5" is unchanged, and "-005" is unchanged
     * because the first character is not '0'.
     */
    private static String stripLeadingZeros(String inputAmount) {
        int lastNoneZeroIndex = 0;
        for (int i = 0; i < inputAmount.length() - 1; i++) {
            if (inputAmount.charAt(i) == '0') {
                if (Character.isDigit(inputAmount.charAt(i + 1)))
                    lastNoneZeroIndex++;
                else
                    break;
            } else
                break;
        }
        return inputAmount.substring(lastNoneZeroIndex);
    }

    /**
     * Mutable builder whose fields map one-to-one onto formatAmount's parameters. Set the amount
     * and options in any order, then call build, which reads the current values and can be called
     * again.
     */
    public static class MoneyStringBuilder {
        String amount;
        String fraction;
        String currencyCode;
        Integer amountColor;
        Integer fractionColor;
        Integer currencyColor;
        /**
         * Passed as the scale: negative means that many fraction digits, and zero or more hides
         * the fraction.
         */
        Integer fractionDigits;
        boolean boldAmount;
        @FontRes
        int amountFontRes;
        @FontRes
        int fractionFontRes;
        @FontRes
        int currencyFontRes;
        String suffix;
        boolean showFraction;
        boolean padFraction;
        /**
         * When true, setAmountMinorUnits treats its value as hundredths of the main unit. It is
         * true by default.
         */
        boolean minorUnits;
        boolean useDot;
        @FontRes
        int suffixFontRes;

        Integer amountSize;
        Integer fractionSize;
        Integer currencySize;
        Integer suffixSize;
        Integer suffixColor;

        /**
         * Amount color stays null, so the view's own color is used. Fraction, currency and suffix
         * default to the same grey, and two fraction digits are shown by default.
         */
        public MoneyStringBuilder() {
            amount = "";
            currencyCode = "";
            amountColor = null;
            fractionColor = Color.parseColor("#707d8f");
            currencyColor = Color.parseColor("#707d8f");
            suffixColor = Color.parseColor("#707d8f");
            fractionDigits = -2;
            boldAmount = false;
            showFraction = true;
            padFraction = false;
            minorUnits = true;
            useDot = false;
        }

        public CharSequence build() {
            // Maps builder names onto formatter parameters: fraction to decimals, fractionDigits
            // to scale, showFraction to showDecimals, padFraction to showDoubleZeroDecimals, and
            // boldAmount to boldText, which bolds every part.
            return formatAmount(amount, fraction, currencyCode, amountColor, fractionColor, currencyColor, fractionDigits, amountFontRes, fractionFontRes, currencyFontRes, showFraction, padFraction, boldAmount, useDot, suffixColor, suffix, suffixFontRes, amountSize, fractionSize, currencySize, suffixSize);
        }

        public MoneyStringBuilder setAmountMinorUnits(long value) {
            // Integer division loses the sign for -99 to -1, so those values are given "-0"
            // explicitly. Examples: -12345 gives "-123" and fraction "45", -5 gives "-0" and "05",
            // and 100 gives "1" with no fraction.
            String amountText = (minorUnits && value < 0 && value > -100) ? "-0" : Long.toString(minorUnits ? (value / 100) : value);
            long decPart = minorUnits ? Math.abs(value % 100) : 0;
            String decText = null;
            // A zero remainder leaves the fraction null, so it is shown only if padding is on.
            // Values under 10 get a leading zero so 7 reads "07", not "7".
            if (decPart != 0) {
                decText = Long.toString(decPart);
                if (decPart < 10) {
                    decText = "0" + decText;
                }
            }
            return setAmount(amountText).setFraction(decText);
        }

        /**
         * value must be non-null. All whitespace is removed, the text is split at the first comma,
         * and the integer part is grouped. Example: "1 234,50" gives amount "1 234" and fraction
         * "50".
         */
        public MoneyStringBuilder setAmountFromString(String value) {
            String amountText = "";
            String dec = null;
            value = value.replaceAll("\\s", "").replace(",", ",");
            if (!value.isEmpty()) {
                int pos = value.indexOf(",");
                if (pos != -1) {
                    amountText = formatDigits(value.substring(0, pos), true);
                    // A trailing comma or an all-zero fraction such as "00" leaves the fraction
                    // null, so "12,00" is formatted like "12".
                    if (++pos < value.length()) {
                        dec = value.substring(pos);
                        if (TextUtils.isEmpty(dec.replace("0", ""))) {
                            dec = null;
                        }
                    }
                } else {
                    amountText = formatDigits(value, true);
                }
            }
            return setAmount(amountText).setFraction(dec);
        }

        /**
         * A null model formats as zero with an empty currency code, which formatCurrency turns
         * into no symbol.
         */
        public MoneyStringBuilder setMoney(final MoneyModel money) {
            if (money != null) {
                return this.setAmountMinorUnits(money.getAmount())
                        .setCurrencyCode(money.getCurrencyCode());
            } else {
                return this.setAmountMinorUnits(0)
                        .setCurrencyCode("");
            }
        }

        public MoneyStringBuilder setBoldAmount(boolean boldAmount) {
            this.boldAmount = boldAmount;
            return this;
        }

        public MoneyStringBuilder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public MoneyStringBuilder setCurrencyColor(Integer currencyColor) {
            this.currencyColor = currencyColor;
            return this;
        }

        public MoneyStringBuilder setCurrencyFontRes(@FontRes int currencyFontRes) {
            this.currencyFontRes = currencyFontRes;
            return this;
        }

        /**
         * A null fraction shows no decimals unless padFraction is set, which turns it into zeros.
         */
        public MoneyStringBuilder setFraction(String fraction) {
            this.fraction = fraction;
            return this;
        }

        public MoneyStringBuilder setFractionColor(Integer fractionColor) {
            this.fractionColor = fractionColor;
            return this;
        }

        public MoneyStringBuilder setFractionFontRes(@FontRes int fractionFontRes) {
            this.fractionFontRes = fractionFontRes;
            return this;
        }

        public MoneyStringBuilder setAmountColor(Integer amountColor) {
            this.amountColor = amountColor;
            return this;
        }

        public MoneyStringBuilder setAmountFontRes(@FontRes int amountFontRes) {
            this.amountFontRes = amountFontRes;
            return this;
        }

        public MoneyStringBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /**
         * With padding on and a null fraction, the default two fraction digits produce ",00" after
         * the amount.
         */
        public MoneyStringBuilder setPadFraction(boolean padFraction) {
            this.padFraction = padFraction;
            return this;
        }
    }

}
