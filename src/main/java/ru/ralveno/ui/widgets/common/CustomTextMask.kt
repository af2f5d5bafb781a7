/*
 * Turns a mask string into a list of per-position InputRule objects, then uses that list to check,
 * format, strip and place the cursor in text typed into a field. A CustomTextMask can only be
 * built by the companion factories, which parse either a bracket syntax or a symbol syntax and
 * fill mask and rules. After that, rule i governs character i of the formatted text, and every
 * method walks rules by that index. Rules differ in three ways: which characters they match,
 * whether the position is editable (editable positions show as '•' in getDisplayMask), and whether
 * the position may stay empty. Const and readonly positions are fixed text: formatting inserts
 * them and extraction drops them. createLengthFilters and getInputType turn the same rules into
 * Android InputFilter and InputType values.
 */
package ru.ralveno.ui.widgets.common

import android.text.InputFilter
import android.text.InputType

class CustomTextMask private constructor() {

    /**
     * Holds the raw mask string exactly as given to a parser, and rules holds what was parsed from
     * it. Both stay null until parseBracketMask or parseSymbolMask runs, which the private
     * constructor limits to the companion factories.
     */
    private var mask: String? = null
    private var rules: ArrayList<InputRule>? = null

    abstract class InputRule {

        abstract fun matches(ch: Char): Boolean

        /**
         * Only InputRuleConst returns false. getDisplayMask then shows the rule's placeholder
         * instead of a bullet.
         */
        open fun isEditable() = true

        /**
         * Read only by isValidComplete, and only for positions past the end of the text, so an
         * optional position can be left off the end but not skipped in the middle.
         */
        open fun isOptional() = false

        abstract fun getPlaceholder(): Char

        companion object

    }

    private open class InputRuleAny : InputRule() {

        override fun matches(ch: Char): Boolean {
            return true
        }

        override fun getPlaceholder(): Char {
            return '?'
        }
    }

    private open class InputRuleDigit : InputRule() {

        override fun matches(ch: Char): Boolean {
            return ch.isDigit()
        }

        override fun getPlaceholder(): Char {
            return '#'
        }
    }

    open class InputRuleAlpha : InputRule() {

        override fun matches(ch: Char): Boolean {
            return ch.isLetter()
        }

        override fun getPlaceholder(): Char {
            return '*'
        }
    }

    private abstract class InputRuleStringPattern : InputRule() {

        override fun matches(ch: Char): Boolean {
            // A character matches when it occurs anywhere in getPatternChars().
            return getPatternChars().indexOf(ch) >= 0
        }

        abstract fun getPatternChars(): String

        override fun getPlaceholder(): Char {
            return '#'
        }
    }

    private class SimpleInputRuleStringPattern : InputRuleStringPattern() {

        private lateinit var pattern: String

        override fun getPatternChars(): String {
            return pattern
        }
    }

    /**
     * Because this extends InputRuleAlpha, any `is InputRuleAlpha` check is also true for
     * alphanumeric positions.
     */
    private open class InputRuleAlphaDigit : InputRuleAlpha() {

        override fun matches(ch: Char): Boolean {
            return ch.isLetter() || ch.isDigit()
        }

        override fun getPlaceholder(): Char {
            return '@'
        }
    }

    /**
     * Because this extends InputRuleDigit, hasOnlyDigitRules and isPhoneLike count optional digits
     * as digit positions.
     */
    private class InputRuleDigitOpt : InputRuleDigit() {

        override fun isOptional(): Boolean {
            return true
        }
    }

    private class InputRuleAlphaOpt : InputRuleAlpha() {

        override fun isOptional(): Boolean {
            return true
        }
    }

    private class InputRuleAlphaDigitOpt : InputRuleAlphaDigit() {

        override fun isOptional(): Boolean {
            return true
        }
    }

    private class InputRuleAnyOpt : InputRuleAny() {

        override fun isOptional(): Boolean {
            return true
        }
    }

    /**
     * Matches only its own symbol and may be left empty, but stays editable, so getDisplayMask
     * shows it as '•' rather than as the symbol.
     */
    private open class InputRuleReadonly(symbol: Char) : InputRule() {

        private val symbol: Char

        init {
            this.symbol = symbol
        }

        override fun matches(ch: Char): Boolean {
            return symbol == ch
        }

        override fun isOptional(): Boolean {
            return true
        }

        override fun getPlaceholder(): Char {
            return symbol
        }
    }

    /**
     * Extends InputRuleReadonly, so every `is InputRuleReadonly` test is also true for constants.
     * The only behaviour it changes is isEditable returning false, which makes the symbol visible
     * in the display mask.
     */
    private class InputRuleConst(symbol: Char) : InputRuleReadonly(symbol) {

        override fun isOptional(): Boolean {
            return true
        }

        override fun isEditable(): Boolean {
            return false
        }
    }

    /**
     * The text must already be in formatted form, fixed characters included, because text[i] is
     * checked against rule i. Example with symbol mask "99?9", which gives Digit, Digit, DigitOpt:
     * "12" passes because the unfilled last position is optional, while "1" fails because position
     * 1 is a required digit.
     */
    fun isValidComplete(text: String): Boolean {
        if (text.isEmpty()) {
            return false
        }
        var isValid = (rules?.size ?: 0) >= text.length
        for (i in text.indices) {
            if (!isValid) {
                break
            }

            val rule = rules?.get(i)
            isValid = rule != null && rule.matches(text[i])
        }

        // Every position past the end of the text must be optional for the text to count as
        // complete.
        for (i in text.length until (rules?.size ?: 0)) {
            if (!isValid) {
                break
            }

            val rule = rules?.get(i)
            isValid = rule != null && (rule.isOptional())
        }

        return isValid
    }

    /**
     * Same check as the first half of isValidComplete. Trailing positions are not checked, so
     * partial input is accepted as long as each typed character fits its rule.
     */
    private fun matchesText(text: String): Boolean {
        if (text.isEmpty()) {
            return false
        }
        var isValid = (rules?.size ?: 0) >= text.length
        for (i in text.indices) {
            if (!isValid) {
                break
            }

            val rule = rules?.get(i)
            isValid = rule != null && rule.matches(text[i])
        }

        return isValid
    }

    /**
     * isMarker is true inside brackets or braces. Outside both, every character becomes a Const
     * literal. Inside braces, every character becomes InputRuleReadonly whatever it is. Inside
     * brackets, the letter codes pick the rule, and any other character becomes readonly.
     */
    private fun createRule(ch: Char, isMarker: Boolean, isReadonly: Boolean): InputRule {
        if (isMarker) {
            if (isReadonly) {
                return InputRuleReadonly(ch)
            } else {
                return when (ch) {
                    '0' -> { // digit
                        InputRuleDigit()
                    }
                    '9' -> { // digit
                        InputRuleDigitOpt()
                    }
                    'A' -> { // alpha
                        InputRuleAlpha()
                    }
                    'a' -> { // alpha
                        InputRuleAlphaOpt()
                    }
                    'Z' -> { // alpha digit
                        InputRuleAlphaDigit()
                    }
                    'z' -> { // alpha digit
                        InputRuleAlphaDigitOpt()
                    }
                    '_' -> { // alpha digit punct
                        InputRuleAny()
                    }
                    '-' -> { // alpha digit punct
                        InputRuleAnyOpt()
                    }
                    else -> {
                        InputRuleReadonly(ch)
                    }
                }
            }
        } else {
            return InputRuleConst(ch)
        }
    }

    /**
     * The bracket and brace characters themselves add no rule. Nesting is not counted: a second
     * '[' keeps the flag on, and the first ']' clears it. Example: "[00]/[00]" gives Digit, Digit,
     * Const('/'), Digit, Digit, five rules in all.
     */
    private fun parseBracketMask(inputMask: String?) {
        val rules: ArrayList<InputRule> = ArrayList()
        var isBracketsREquired = false
        var isReadonly = false
        inputMask?.let { mask ->
            for (i in mask.indices) {
                val ch = mask[i]

                when (ch) {
                    '[' -> {
                        if (!isBracketsREquired) {
                            isBracketsREquired = true
                        }
                    }
                    ']' -> {
                        if (isBracketsREquired) {
                            isBracketsREquired = false
                        }
                    }
                    '{' -> {
                        if (!isReadonly) {
                            isReadonly = true
                        }
                    }
                    '}' -> {
                        if (isReadonly) {
                            isReadonly = false
                        }
                    }
                    else -> {
                        val rule = createRule(ch, isBracketsREquired || isReadonly, isReadonly)
                        rules.add(rule)
                    }
                }
            }
        }

        this.mask = inputMask
        this.rules = rules
    }

    /**
     * A '?' adds no rule. It switches every later 9, b or c to its optional form for the rest of
     * the mask, and nothing switches it back. Example: "999?99" gives three Digit rules and two
     * DigitOpt rules. Any other character becomes a Const, so this syntax never produces readonly
     * rules.
     */
    private fun parseSymbolMask(inputMask: String?) {
        val rules: ArrayList<InputRule> = ArrayList()
        var isOptional = false
        inputMask?.let { mask ->
            var i = 0
            while (i < mask.length) {
                val rule: InputRule = when (val ch: Char = mask[i]) {
                    '9' -> {
                        if (isOptional) {
                            InputRuleDigitOpt()
                        } else {
                            InputRuleDigit()
                        }
                    }
                    'b' -> {
                        if (isOptional) {
                            InputRuleAlphaOpt()
                        } else {
                            InputRuleAlpha()
                        }
                    }
                    'c' -> {
                        if (isOptional) {
                            InputRuleAlphaDigitOpt()
                        } else {
                            InputRuleAlphaDigit()
                        }
                    }
                    '?' -> {
                        isOptional = true
                        i++
                        continue
                    }
                    else -> {
                        InputRuleConst(ch)
                    }
                }
                rules.add(rule)

                i++
            }
        }

        this.mask = inputMask
        this.rules = rules
    }

    /**
     * Walks the display mask and the text together. Example with display mask "••/••": both "1234"
     * and "12/34" become "12/34". The walk stops as soon as the text runs out, so fixed characters
     * after the last typed character are not appended.
     */
    fun applyTextToMask(text: String): String {
        var text = text
        if (text.isEmpty()) {
            text = ""
        }

        val ret = StringBuilder()
        val charSequence: CharSequence = getDisplayMask()
        val charCount = charSequence.length
        val textLength = text.length
        var ti = 0
        var mi = 0
        while (mi < charCount && ti < textLength) {
            val symbol = charSequence[mi]
            // A bullet marks an editable rule at the same index, because getDisplayMask emits
            // exactly one character per rule.
            if (symbol == '•') {
                val newTextChar = text[ti]
                if (rules?.get(mi)?.matches(newTextChar) == true) {
                    ret.append(newTextChar)
                } else {
                    break
                }
                ti++
            } else {
                ret.append(symbol)
                // A literal is appended either way, but a text character is consumed only when it
                // equals the literal. This is why both raw and formatted input are accepted.
                if (text[ti] == symbol) {
                    ti++
                }
            }
            mi++
        }

        return ret.toString()
    }

    fun createLengthFilters(): Array<InputFilter> {
        // The limit is the number of rules, which is the length of the fully formatted text with
        // its literals.
        return arrayOf(InputFilter.LengthFilter(rules?.size ?: 0))
    }

    fun getMask(): String? {
        return mask
    }

    fun getInputType(): Int {
        // The phone test runs first, so a mask that passes both tests gets TYPE_CLASS_PHONE, not
        // TYPE_CLASS_NUMBER.
        val isPhone = isPhoneLike()
        val inputType: Int =
            if (isPhone) {
                InputType.TYPE_CLASS_PHONE
            } else {
                if (hasOnlyDigitRules()) {
                    InputType.TYPE_CLASS_NUMBER
                } else {
                    InputType.TYPE_CLASS_TEXT
                }
            }

        return inputType
    }

    /**
     * Returns true when rules is null or empty, because the loop then never clears res.
     */
    private fun hasOnlyDigitRules(): Boolean {
        var res = true
        rules?.let { rules ->
            for (i in rules.indices) {
                if (!res) {
                    break
                }
                res = rules.get(i) is InputRuleDigit
            }
        }
        return res
    }

    /**
     * Every rule must be a digit kind, or have a placeholder that is a digit or one of + - ( ) /
     * or space. Example: symbol mask "+7 (999)" passes, since its constants are '+', '7', ' ', '('
     * and ')'. An alpha rule fails because its placeholder is '*'. Null or empty rules give true.
     */
    private fun isPhoneLike(): Boolean {
        var res = true
        var rulesCount = 0
        rules?.let { rules ->
            rulesCount = rules.size
            for (i in 0 until rulesCount) {
                if (!res) {
                    break
                }

                val inputRule = rules.get(i)
                if (inputRule == null) {
                    continue
                }

                val placeholder = inputRule.getPlaceholder()
                if (inputRule !is InputRuleDigit
                    && (!placeholder.isDigit()) && placeholder != '+' && placeholder != '-'
                    && placeholder != '(' && placeholder != ')' && placeholder != '/' && placeholder != ' '
                ) {
                    res = false
                }
            }
        }

        return res
    }

    fun formatText(text: String): String {
        return formatTextWithRules(text, false)
    }

    /**
     * Fixed positions, meaning Const or readonly rules, are always inserted. When showReadonly is
     * false, a typed character equal to the fixed one is consumed, so raw and formatted input
     * format alike. When it is true, no text is consumed at fixed positions. Example with mask
     * Digit, Digit, Const('/'), Digit, Digit, showReadonly true and text "12/34": the result is
     * "12/" because '/' then fails the digit rule.
     */
    fun formatTextWithRules(text: String, showReadonly: Boolean): String {
        if (text.isEmpty()) {
            return ""
        } else {
            val ret = StringBuilder()
            val maskText: CharSequence = getDisplayMask()
            val charCount = maskText.length
            val textLength = text.length
            var ti = 0
            var mi = 0
            while (mi < charCount && ti < textLength) {
                val rule = rules?.get(mi)

                if (rule is InputRuleConst || rule is InputRuleReadonly) {
                    ret.append(rule.getPlaceholder())
                    if (!showReadonly && rule.getPlaceholder() == text[ti]) {
                        ti++
                    }
                    mi++
                } else {
                    val t = text[ti]
                    if (rule != null && rule.matches(t)) {
                        ret.append(t)
                    } else {
                        break
                    }
                    ti++
                    mi++
                }
            }
            return ret.toString()
        }
    }

    /**
     * Here '•' in the text stands for a gap. At a fixed position it is consumed like the fixed
     * character. At an editable position it is dropped without moving to the next mask position.
     * Example with mask Digit, Digit, Const('/'), Digit, Digit: "12•34" gives "12/34".
     */
    fun formatPartial(text: String, showReadonly: Boolean): String {
        if (text.isEmpty()) {
            return ""
        }

        val ret = StringBuilder()
        val maskText: CharSequence = getDisplayMask()
        val charCount = maskText.length
        val textLength = text.length
        var ti = 0
        var mi = 0
        while (mi < charCount && ti < textLength) {
            val rule = rules?.get(mi)

            if (rule is InputRuleConst) {
                // At a fixed position, a text character is consumed only when it is that
                // position's symbol or a gap bullet.
                val constRule = rule
                ret.append(rule.getPlaceholder())
                if (constRule?.getPlaceholder() == text[ti] || text[ti] == '•') {
                    ti++
                }
            } else if (rule is InputRuleReadonly) {
                ret.append(rule.getPlaceholder())
                if (rule.getPlaceholder() == text[ti] || text[ti] == '•') {
                    ti++
                }
            } else {
                val t = text[ti]

                if (t == '•') {
                    // Only ti moves here, so the same rule is tried against the next text
                    // character.
                    ti++
                    continue
                }

                if (rule != null && rule.matches(t)) {
                    ret.append(t)
                    ti++
                } else {
                    break
                }
            }

            mi++
        }

        return ret.toString()
    }

    /**
     * Emits one character per rule, so its length always equals the rule count. This lets the
     * other methods bound rules.get by it. Example: "[00]/[00]" gives "••/••". Readonly rules show
     * as bullets here, not as their symbol.
     */
    fun getDisplayMask(): CharSequence {
        val sb = StringBuilder()
        rules?.forEach {
            val displayChar = if (it.isEditable()) {
                '•'
            } else {
                it.getPlaceholder()
            }

            sb.append(displayChar)
        }

        return sb
    }

    fun isZeroMask(): Boolean {
        // Compares the raw mask string, not the rules. True only for '[' followed by one or more
        // '0' and then ']', for example "[000]".
        return mask != null && mask!!.matches("^\\[0+]\$".toRegex())
    }

    /**
     * True when every rule is InputRuleAny, which also covers InputRuleAnyOpt. Also true when
     * rules is null or empty.
     */
    fun isAnyMask(): Boolean {
        var res = true

        rules?.let { rules ->
            for (rule in rules) {
                if (!res || rule !is InputRuleAny) {
                    res = false
                    break
                }
            }
        }

        return res
    }

    /**
     * Takes the characters s[start, start+count), puts them in place of the `before` characters at
     * start in the bullet-masked form of lastValue, and then removes all bullets, which leaves
     * input with no fixed characters. start+before must not exceed the masked length, or substring
     * throws. Example with mask Digit, Digit, Const('/'), Digit, Digit: lastValue "1234" masks to
     * "12•34". Deleting at start 3 with before 1 and count 0 gives "12•4", which becomes "124".
     */
    fun computeChangedText(s: String, lastValue: String, start: Int, before: Int, count: Int): String {
        val newChars = s.substring(start, start + count)

        val maskedString = maskWithBullets(lastValue, true)
        val leftPart = maskedString.substring(0, start)
        val rightPart = maskedString.substring(start + before, maskedString.length)

        val fullUnmaskedString = leftPart + newChars + rightPart
        val sb = StringBuilder()
        for (ch in fullUnmaskedString.toCharArray()) {
            if (ch != '•') {
                sb.append(ch)
            }
        }

        return sb.toString()
    }

    /**
     * Splices straight into lastValue, with no masking. If only bullets remain it returns "".
     * Otherwise it cuts trailing bullets. Example: lastValue "1•3" with start 2, before 1 and
     * count 0 gives "1•", which becomes "1".
     */
    fun computeTrimmedChange(s: String, lastValue: String, start: Int, before: Int, count: Int): String {
        val newChars = s.substring(start, start + count)

        val leftPart = lastValue.substring(0, start)
        val rightPart = lastValue.substring(start + before, lastValue.length)

        val fullUnmaskedString = leftPart + newChars + rightPart
        if (fullUnmaskedString.replace("•", "").isEmpty()) {
            return ""
        }

        for (i in fullUnmaskedString.length - 1 downTo 0) {
            if (fullUnmaskedString[i] != '•') {
                return fullUnmaskedString.substring(0, i + 1)
            }
        }

        return fullUnmaskedString
    }

    /**
     * Each Const position, and each readonly position when readOnlyAsMarker is set, emits '•'
     * without using any of s. Every other position copies the next character of s unchecked. Once
     * s runs out, editable positions emit nothing, but later fixed positions still emit bullets.
     * Example with mask Digit, Digit, Const, Digit, Digit: "123" gives "12•3", and "12" gives
     * "12•".
     */
    fun maskWithBullets(s: String, readOnlyAsMarker: Boolean): String {
        val sb = StringBuilder()
        var i: Int
        rules?.let { rules ->
            i = 0
            for (j in rules.indices) {
                val rule = rules[j]
                if (rule is InputRuleConst || (readOnlyAsMarker && rule is InputRuleReadonly)) {
                    sb.append('•')
                } else {
                    if (i < s.length) {
                        sb.append(s[i])
                        i++
                    }
                }
            }
        }

        return sb.toString()
    }

    /**
     * Differs from maskWithBullets in one way: each fixed position also skips one character of s,
     * so s is expected to carry a character at each fixed position. Example: "12/34" gives
     * "12•34".
     */
    fun fillMaskPlaceholders(s: String, readOnlyAsMarker: Boolean): String {
        val sb = StringBuilder()
        var i: Int
        rules?.let { rules ->
            i = 0
            for (j in rules.indices) {
                val rule = rules[j]
                if (rule is InputRuleConst || (readOnlyAsMarker && rule is InputRuleReadonly)) {
                    sb.append('•')
                    i += 1
                } else {
                    if (i < s.length) {
                        sb.append(s[i])
                        i++
                    }
                }
            }
        }

        return sb.toString()
    }

    fun extractUserInputDefault(text: String): String? {
        return extractUserInput(text, false)
    }

    /**
     * Returns null when matchesText fails, that is when the text is empty, longer than the rule
     * list, or has a character its rule rejects. Otherwise it drops characters at Const positions,
     * and at readonly positions if asked. Example: with "[00]/[00]", "12/34" gives "1234".
     * Readonly rules match only their own symbol, so the text must contain those symbols.
     */
    fun extractUserInput(text: String, excludeReadonlyRules: Boolean): String? {
        if (!matchesText(text)) {
            return null
        }

        val res = StringBuilder()
        for (i in text.indices) {
            val rule = rules?.get(i)
            val ch = text[i]
            if (rule is InputRuleConst) {
                continue
            }

            if (excludeReadonlyRules && rule is InputRuleReadonly) {
                continue
            }

            res.append(ch)
        }

        return res.toString()
    }

    /**
     * Collects the run of fixed characters at the start of the mask and stops at the first
     * editable rule. Example: symbol mask "+7 (999)" gives "+7 (".
     */
    fun getReadonlyPrefix(): String {
        val stringBuilder = StringBuilder()
        var i = 0
        val len = getDisplayMask().length
        while (i < len) {
            val rule = rules?.get(i)
            if (rule is InputRuleConst || rule is InputRuleReadonly) {
                // Both branches are an InputRuleReadonly because InputRuleConst extends
                // InputRuleReadonly.
                stringBuilder.append(rule.getPlaceholder())
                i++
            } else {
                break
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Bullets in res mark fixed positions. When moving left (startPosition > position), it scans
     * left from position-1 and returns the index just after the first typed character. Otherwise
     * it scans right the same way, which needs position of at least 1. Example: res "12•3" with
     * position 3 moving right returns 4, and moving left from 4 to 3 returns 2. A position past
     * the end of res is clamped to its length.
     */
    fun findCursorPosition(s: String, startPosition: Int, position: Int): Int {
        val res = maskWithBullets(s, true)

        if (res.length < position) {
            return res.length
        }

        if (startPosition > position) {
            var i = position - 1
            while (i >= 0) {
                if (i < 0) {
                    return 0
                }

                val ch = res[i]
                if (ch != '•') {
                    return i + 1
                }

                i--
            }
        } else {
            val resLen = res.length
            var i = position - 1
            while (i < resLen) {
                val ch = res[i]
                if (ch != '•') {
                    return i + 1
                }

                i++
            }
        }

        return position
    }

    companion object {

        /**
         * Returns null only for null or empty input. A mask that parses to no rules, such as "[]",
         * still gives an instance.
         */
        fun createFromBrackets(inputMask: String?): CustomTextMask? {
            if (inputMask == null || inputMask.isEmpty()) {
                return null
            } else {
                val mask = CustomTextMask()
                mask.parseBracketMask(inputMask)

                return mask
            }
        }

        /**
         * Returns null only for null or empty input. Otherwise it always returns a parsed
         * instance.
         */
        fun createFromSymbols(inputMask: String?): CustomTextMask? {
            if (inputMask == null || inputMask.isEmpty()) {
                return null
            }

            val mask = CustomTextMask()
            mask.parseSymbolMask(inputMask)

            return mask
        }

        /** Names the payment forms use for [createFromSymbols] (their masks are symbol masks). */
        fun create(inputMask: String?) = createFromSymbols(inputMask)
        /**
         * A second alias that gives the same result as create.
         */
        fun createMask(inputMask: String?) = createFromSymbols(inputMask)
    }
}
