/*
 * Builds display text for money amounts from an integer part, an optional fraction, an optional
 * leading suffix and a currency symbol, each with its own bold, typeface, colour and size spans.
 * MoneyStringBuilder collects these settings through chained setters; build or buildPlain then
 * passes all of them to formatMoney, which forwards to buildMoneyText. That method pads or cuts
 * the fraction to the scale, then either returns a plain String when strikeThrough is set or
 * concatenates styled SpannableStrings. getCurrencySymbol turns a currency code into symbol text,
 * with a chain of overloads filling defaults for the trailing arguments.
 */
package ru.ralveno.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.Currency;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.utils.text.CustomTypefaceSpan;
import ru.ralveno.utils.text.FontUtils;

public final class MoneyUtils {
    public static final Spanned RUBLE_SYMBOL = Html.fromHtml(" &#x20bd");

    /**
     * Mutable holder of formatting options with package-private fields. Each setter returns this
     * so calls chain, and build reads the fields only at the end. The exception is
     * setAmountFromMinor, which reads useTypeface at the moment it is called.
     */
    public static class MoneyStringBuilder {
        /**
         * prefix carries the integer digits and amount carries the fraction digits; build passes
         * them to formatMoney in that order.
         */
        String prefix = "";
        String amount;
        String currencyCode = "";

        boolean strikeThrough = false;

        Integer primaryColor = null;
        Integer fractionColor = Color.parseColor("#707d8f");
        Integer symbolColor = Color.parseColor("#707d8f");
        Integer accentColor = Color.parseColor("#707d8f");

        Integer symbolColorOverride;
        /**
         * No setter in MoneyStringBuilder changes scale, so builder output always uses -2. The
         * fraction is kept to at most two digits and padded with zeros to two when it has any
         * digit or boldFraction is set.
         */
        Integer scale = -2;
        Integer sizeOverrideSecond;

        Integer fractionSizeOverride;
        private final AmountFormatter formatter = new AmountFormatter();


        Integer suffixSizeOverride;

        /**
         * boldAmount adds bold StyleSpans to the integer, fraction and suffix parts and picks the
         * bold ruble typeface. boldCurrency only switches the fraction separator from a comma to a
         * period.
         */
        boolean boldAmount = false;
        /**
         * boldInteger defaults to true and is what lets the spanned output show a fraction at all.
         * boldFraction matters only when the fraction is empty, where it makes the fraction pad to
         * two zeros.
         */
        boolean boldInteger = true;
        boolean boldFraction = false;
        boolean boldCurrency = false;

        /**
         * These ints are passed to FontUtils.loadTypeface as font ids, not text sizes: integerSize
         * for the integer part, fractionSize for the fraction, and suffixSize for the currency
         * symbol. A value of 0 means no typeface span.
         */
        int integerSize;
        int fractionSize;
        int suffixSize;

        String suffix;

        boolean useTypeface = true;

        int fontId;

        /**
         * Order matters here. setAmountFromMinor forces currencyCode to RUB, so the model's code
         * is set afterwards to replace it. A null model yields zero with an empty code, which
         * gives an empty symbol.
         */
        public MoneyStringBuilder setMoney(MoneyModel value) {
            if (value != null) {
                return setAmountFromMinor(value.getAmount())
                        .setCurrencyCode(value.getCurrencyCode());
            }
            return setAmountFromMinor(0L).setCurrencyCode("");
        }

        public MoneyStringBuilder setBoldAmount(boolean boldAmount) {
            this.boldAmount = boldAmount;
            return this;
        }

        public MoneyStringBuilder setBoldCurrency(boolean boldCurrency) {
            this.boldCurrency = boldCurrency;
            return this;
        }

        public MoneyStringBuilder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public MoneyStringBuilder setAlternateStyle() {
            this.strikeThrough = true;
            return this;
        }

        /**
         * @param amount in minor units
         */
        public MoneyStringBuilder setAmountFromMinor(long amount) {
            // useTypeface is read now, so setUseTypeface must come before this call to change how
            // the amount is split.
            AmountFormatter.AmountPart amountPart = formatter.splitAmount(amount, useTypeface);
            String intPart = amountPart.getIntPart();
            String fracPart = amountPart.getFracPart();
            // Overwrites prefix, amount and currencyCode, so calling this after setCurrencyCode
            // resets the currency to RUB.
            setPrefix(intPart)
                    .setAmount(fracPart)
                    .setCurrencyCode("RUB");
            return this;
        }

        public MoneyStringBuilder setAmountFromString(String amount) {
            // Takes the integer and fraction parts from AmountFormatter.parseAmount instead of a
            // minor-unit split, and resets the currency to RUB as well.
            AmountFormatter.AmountPart amountPart = formatter.parseAmount(amount);
            setPrefix(amountPart.getIntPart())
                    .setAmount(amountPart.getFracPart())
                    .setCurrencyCode("RUB");
            return this;
        }

        public MoneyStringBuilder setSymbolColor(Integer symbolColor) {
            this.symbolColor = symbolColor;
            return this;
        }

        /**
         * The value reaches getCurrencySymbol as its fontId, so it selects the symbol's typeface
         * through FontUtils.loadTypeface.
         */
        public MoneyStringBuilder setSuffixSize(int size) {
            this.suffixSize = size;
            return this;
        }

        /**
         * Stores into fractionSizeOverride, which build hands to getCurrencySymbol as the
         * AbsoluteSizeSpan size of the currency symbol; null leaves the symbol without a size
         * span.
         */
        public MoneyStringBuilder setSuffixColor(Integer size) {
            this.fractionSizeOverride = size;
            return this;
        }

        public MoneyStringBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public MoneyStringBuilder setFractionColor(Integer fractionColor) {
            this.fractionColor = fractionColor;
            return this;
        }

        public MoneyStringBuilder setFractionSize(int fractionSize) {
            this.fractionSize = fractionSize;
            return this;
        }

        /**
         * Becomes the AbsoluteSizeSpan size of the fraction part only; the integer part is
         * untouched.
         */
        public MoneyStringBuilder setSizeOverride(Integer size) {
            this.sizeOverrideSecond = size;
            return this;
        }

        public MoneyStringBuilder setPrimaryColor(Integer primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        public MoneyStringBuilder setIntegerSize(int integerSize) {
            this.integerSize = integerSize;
            return this;
        }

        public MoneyStringBuilder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public MoneyStringBuilder setBoldInteger(boolean bold) {
            this.boldInteger = bold;
            return this;
        }

        public MoneyStringBuilder setBoldFraction(boolean bold) {
            this.boldFraction = bold;
            return this;
        }

        /**
         * Colours the suffix text, not the amount.
         */
        public MoneyStringBuilder setAccentColor(Integer color) {
            this.accentColor = color;
            return this;
        }

        /**
         * Typeface for the suffix text; 0 leaves the suffix without a typeface span.
         */
        public MoneyStringBuilder setFontId(int fontId) {
            this.fontId = fontId;
            return this;
        }

        /**
         * The suffix text is placed before the integer part in both outputs; an empty or null
         * suffix adds nothing.
         */
        public MoneyStringBuilder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public MoneyStringBuilder setUseTypeface(boolean useTypeface) {
            this.useTypeface = useTypeface;
            return this;
        }

        /**
         * Passes showCurrency true, so the result ends with a thin space and the symbol. With an
         * empty currency code the symbol is empty, but the thin space stays.
         */
        public CharSequence build() {
            return MoneyUtils.formatMoney(
                    prefix,
                    amount,
                    currencyCode,
                    primaryColor,
                    fractionColor,
                    symbolColor,
                    scale,
                    integerSize,
                    fractionSize,
                    suffixSize,
                    boldInteger,
                    boldFraction,
                    boldAmount,
                    boldCurrency,
                    accentColor,
                    suffix,
                    fontId,
                    symbolColorOverride,
                    sizeOverrideSecond,
                    fractionSizeOverride,
                    suffixSizeOverride,
                    true,
                    strikeThrough
            );
        }

        /**
         * Same inputs with no currency symbol.
         */
        public CharSequence buildPlain() {
            // The only difference from build is showCurrency false, which leaves out both the thin
            // space and the symbol.
            return MoneyUtils.formatMoney(
                    prefix,
                    amount,
                    currencyCode,
                    primaryColor,
                    fractionColor,
                    symbolColor,
                    scale,
                    integerSize,
                    fractionSize,
                    suffixSize,
                    boldInteger,
                    boldFraction,
                    boldAmount,
                    boldCurrency,
                    accentColor,
                    suffix,
                    fontId,
                    symbolColorOverride,
                    sizeOverrideSecond,
                    fractionSizeOverride,
                    suffixSizeOverride,
                    false,
                    strikeThrough
            );
        }

        public String getCurrencyCode() {
            return currencyCode;
        }
    }

    /**
     * Package-private entry point that forwards every argument unchanged to buildMoneyText.
     */
    static CharSequence formatMoney(String prefix,
                                    String fraction,
                                    String currencyCode,
                                    @ColorInt
                                    Integer primaryColor,
                                    @ColorInt
                                    Integer fractionColor,
                                    @ColorInt
                                    Integer symbolColor,
                                    Integer scale,
                                    int integerSize,
                                    int fractionSize,
                                    int suffixSize,
                                    boolean intBold,
                                    boolean fracBold,
                                    boolean isBoldShit,
                                    boolean boldCurrency,
                                    @ColorInt
                                    Integer suffixColor,
                                    String suffixText,
                                    int fontId,
                                    @ColorInt
                                    Integer symbolColorOverride,
                                    Integer sizeOverride,
                                    Integer fractionSizeOverride,
                                    Integer suffixSizeOverride,
                                    boolean showCurrency,
                                    boolean strikeThrough) {
        return buildMoneyText(prefix,
                fraction,
                currencyCode,
                primaryColor,
                fractionColor,
                symbolColor,
                scale,
                integerSize,
                fractionSize,
                suffixSize,
                intBold,
                fracBold,
                isBoldShit,
                boldCurrency,
                suffixColor,
                suffixText,
                fontId,
                symbolColorOverride,
                sizeOverride,
                fractionSizeOverride,
                suffixSizeOverride,
                showCurrency,
                strikeThrough);
    }

    private static CharSequence buildMoneyText(String prefix,
                                               String fraction,
                                               String currencyCode,
                                               @ColorInt
                                               Integer primaryColor,
                                               @ColorInt
                                               Integer fractionColor,
                                               @ColorInt
                                               Integer symbolColor,
                                               Integer scale,
                                               int integerSize,
                                               int fractionSize,
                                               int suffixSize,
                                               boolean intBold,
                                               boolean fracBold,
                                               boolean isBoldShit,
                                               boolean boldCurrency,
                                               @ColorInt
                                               Integer suffixColor,
                                               String suffix,
                                               int fontId,
                                               @ColorInt
                                               @Nullable
                                               Integer symbolColorOverride,
                                               @Nullable
                                               Integer sizeOverride,
                                               Integer fractionSizeOverride,
                                               Integer suffixSizeOverride,
                                               boolean showCurrency,
                                               boolean strikeThrough) {
        // A null fraction becomes empty. Otherwise the fraction goes through
        // AmountFormatter.groupDigits with false and then removeSpaces, so it carries no spaces.
        String frac = fraction != null ? AmountFormatter.removeSpaces(AmountFormatter.groupDigits(fraction, false)) : "";

        // The integer part has its spaces removed and leading zeros stripped, and is then
        // regrouped by groupDigits with true.
        String newPrefix = AmountFormatter.groupDigits(AmountFormatter.stripLeadingZeros(AmountFormatter.removeSpaces(prefix)), true);

        String integerString = "0";
        boolean full = false;
        // Example for a non-negative scale: newPrefix "12345" with scale 2 gives "123", and a
        // newPrefix of length 2 or less gives "0". The length counts every character of the
        // grouped string.
        if (scale >= 0) {
            if (newPrefix.length() > scale) {
                integerString = newPrefix.substring(0, newPrefix.length() - scale);
            }
            // a non-negative scale never shows a fractional part
            intBold = false;
        } else {
            // A negative scale keeps the whole integer part and wants -scale fraction digits; the
            // builder's -2 wants two.
            integerString = newPrefix;
            if (frac.length() < scale * -1) {
                // Reads as (fracBold and frac empty) or frac not empty. Examples with scale -2:
                // "5" becomes "50", and "" stays "" unless fracBold is set, which makes it "00".
                if (fracBold && TextUtils.isEmpty(frac) || !TextUtils.isEmpty(frac)) {
                    full = true;
                }
                // When full is false this loop appends empty strings, so frac is left as it was.
                for (int i = frac.length(); i < scale * -1; i++) {
                    frac += full ? "0" : "";
                }
            } else {
                // Longer fractions are cut, not rounded: "1299" keeps "12".
                frac = frac.substring(0, scale * -1);
            }
        }

        // strikeThrough returns a plain String with no spans, because string concatenation
        // flattens the SpannableString from getCurrencySymbol. This branch ignores intBold, so a
        // fraction left by a non-negative scale still appears. Example: integer "15", frac "50"
        // and suffix "-" give "-15,50" followed by a thin space and ₽.
        if (strikeThrough) {
            if (!TextUtils.isEmpty(frac)) {
                integerString += "," + frac;
            }
            if (suffix != null) {
                integerString = suffix + integerString;
            }
            if (showCurrency) {
                return integerString + "\u2009" + getCurrencySymbol(currencyCode);
            } else {
                return integerString;
            }
        }

        SpannableString fractionStr;
        // With intBold false or no fraction digits, fractionStr stays empty and no separator is
        // shown.
        if (intBold && !TextUtils.isEmpty(frac)) {
            String fractionString = "";
            // boldCurrency chooses a period separator; otherwise a comma is used, as in the
            // strikeThrough branch.
            if (boldCurrency) {
                fractionString += "." + frac;
            } else {
                fractionString += "," + frac;
            }
            fractionStr = new SpannableString(fractionString);
            if (isBoldShit) {
                fractionStr.setSpan(new StyleSpan(Typeface.BOLD), 0, fractionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (fractionSize != 0) {
                Typeface typeface = FontUtils.loadTypeface(fractionSize);
                fractionStr.setSpan(new CustomTypefaceSpan("", typeface), 0, fractionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (fractionColor != null) {
                fractionStr.setSpan(new ForegroundColorSpan(fractionColor), 0, fractionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (sizeOverride != null) {
                fractionStr.setSpan(new AbsoluteSizeSpan(sizeOverride), 0, fractionStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            fractionStr = new SpannableString("");
        }

        SpannableString integerPart = new SpannableString(integerString);
        if (isBoldShit) {
            integerPart.setSpan(new StyleSpan(Typeface.BOLD), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (integerSize != 0) {
            Typeface typeface = FontUtils.loadTypeface(integerSize);
            integerPart.setSpan(new CustomTypefaceSpan("", typeface), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (primaryColor != null) {
            integerPart.setSpan(new ForegroundColorSpan(primaryColor), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // symbolColorOverride is applied as an AbsoluteSizeSpan on the integer part, so its value
        // acts as a text size, not a colour. MoneyStringBuilder has no setter for it.
        if (symbolColorOverride != null) {
            integerPart.setSpan(new AbsoluteSizeSpan(symbolColorOverride), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Arguments map to the five-argument overload in this order: code, bold flag, symbolColor,
        // fontId taken from suffixSize, and size taken from fractionSizeOverride.
        CharSequence currencySymbol = getCurrencySymbol(currencyCode, isBoldShit, symbolColor, suffixSize, fractionSizeOverride);

        SpannableString suffixPart = null;
        // The suffix gets its own styling: bold from isBoldShit, typeface from fontId, colour from
        // suffixColor and size from suffixSizeOverride.
        if (!TextUtils.isEmpty(suffix)) {
            suffixPart = new SpannableString(suffix);
            if (isBoldShit) {
                suffixPart.setSpan(new StyleSpan(Typeface.BOLD), 0, suffixPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (fontId != 0) {
                Typeface typeface = FontUtils.loadTypeface(fontId);
                suffixPart.setSpan(new CustomTypefaceSpan("", typeface), 0, suffixPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (suffixColor != null) {
                suffixPart.setSpan(new ForegroundColorSpan(suffixColor), 0, suffixPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (suffixSizeOverride != null) {
                suffixPart.setSpan(new AbsoluteSizeSpan(suffixSizeOverride), 0, suffixPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        CharSequence suffixCharSeq = "";
        if (suffixPart != null) {
            suffixCharSeq = TextUtils.concat(suffixPart);
        }
        // The symbol follows a U+2009 thin space. The plain branch keeps the suffix, integer and
        // fraction spans.
        if (showCurrency) {
            return TextUtils.concat(suffixCharSeq, integerPart, fractionStr, "\u2009", currencySymbol);
        } else {
            return TextUtils.concat(suffixCharSeq, integerPart, fractionStr);
        }
    }

    /**
     * Each shorter overload calls the next with a default for the absent argument. The chain ends
     * at the five-argument version with bold false, no colour, fontId 0 and no size.
     */
    public static CharSequence getCurrencySymbol(String currencyCode) {
        return getCurrencySymbol(currencyCode, false);
    }

    public static CharSequence getCurrencySymbol(String code, boolean isBoldShit) {
        return getCurrencySymbol(code, isBoldShit, null);
    }

    /**
     * Maps the listed numeric codes to three-letter codes; both 810 and 643 give RUB. Any other
     * value gives an empty string, which getCurrencySymbol turns into an empty symbol.
     */
    public static String getCurrencyCode(int from) {
        switch (from) {
            case 810:
            case 643:
                return "RUB";
            case 840:
                return "USD";
            case 978:
                return "EUR";
            default:
                return "";
        }
    }

    public static CharSequence getCurrencySymbol(String code, boolean isBoldShit, Integer symbolColor) {
        return getCurrencySymbol(code, isBoldShit, symbolColor, 0);
    }

    public static CharSequence getCurrencySymbol(String currencyCode, boolean isBoldShit, Integer symbolColor, int fontId) {
        return getCurrencySymbol(currencyCode, isBoldShit, symbolColor, fontId, null);
    }

    /**
     * A null or empty code returns a plain "" rather than a span. RUB and RUR share the ₽ glyph.
     * With fontId 0 its span uses FontUtils.v or FontUtils.u according to isBoldShit; otherwise it
     * uses FontUtils.loadTypeface(fontId).
     */
    public static CharSequence getCurrencySymbol(String currencyCode, boolean isBoldShit, Integer symbolColor, int fontId, Integer scale) {
        SpannableString ruble;
        if (!TextUtils.isEmpty(currencyCode)) {
            if (currencyCode.equals("RUB") || currencyCode.equals("RUR")) {
                ruble = new SpannableString("₽");
                if (fontId == 0) {
                    // With fontId 0, the bold flag picks FontUtils.boldTypeface; otherwise
                    // FontUtils.regularTypeface is used.
                    ruble.setSpan(new CustomTypefaceSpan("", isBoldShit ? FontUtils.boldTypeface : FontUtils.regularTypeface), 0, ruble.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    Typeface typeface = FontUtils.loadTypeface(fontId);
                    ruble.setSpan(new CustomTypefaceSpan("", typeface), 0, ruble.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    // Other codes use java.util.Currency, whose getSymbol follows the default
                    // locale, so USD may render as "$" or "US$". These symbols get no typeface
                    // span.
                    Currency currency = Currency.getInstance(currencyCode);
                    ruble = new SpannableString(currency.getSymbol());
                } catch (IllegalArgumentException e) {
                    // Codes are matched case-sensitively, so "rub" misses the ruble branch, fails
                    // Currency.getInstance, and is shown as "rub".
                    ruble = new SpannableString(currencyCode);
                }
            }
        } else {
            ruble = null;
        }

        // Colour and size spans apply to every non-empty code, ruble or not.
        if (ruble != null) {
            if (symbolColor != null) {
                ruble.setSpan(new ForegroundColorSpan(symbolColor), 0, ruble.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (scale != null) {
                ruble.setSpan(new AbsoluteSizeSpan(scale), 0, ruble.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return ruble;
        } else {
            return "";
        }
    }

}
