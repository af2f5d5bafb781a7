/*
 * Sends non-fatal reports to Firebase Crashlytics, each wrapped in a private Throwable whose
 * overridden message carries the text. recordMessage and recordThrowable pass through
 * recordException. recordWithCategory puts a synthetic first stack frame named after the category.
 * NonFatal assembles the screen and message text and sends it through recordWithCategory.
 */
package ru.ralveno.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticUtil {

    @JvmStatic
    fun recordMessage(message: String) {
        recordThrowable(MessageThrowable(message))
    }

    fun recordException(message: String, throwable: Throwable) {
        // The recorded message is the given text, a dashed line, and then the throwable's message.
        // A throwable without a message contributes the text null.
        FirebaseCrashlytics.getInstance().recordException(MessageThrowable(throwable, message))
    }

    fun recordThrowable(throwable: Throwable) {
        // With the empty prefix, the sent text starts with a blank line and then the dashes. So
        // recordMessage text appears below the dashed line.
        recordException("", throwable)
    }

    fun recordWithCategory(category: Category, message: String) {
        val t: Throwable = MessageThrowable(message)
        val traces: MutableList<StackTraceElement> = ArrayList()
        // A fake frame is placed ahead of the real ones, so the category's constant name, for
        // example MISSING_SPLITS, shows up as the method of the top frame.
        traces.add(
            StackTraceElement(
                "ru.ralveno.utils.CrashlyticUtil", category.name, "CrashlyticUtil.java", 0
            )
        )
        traces.addAll(t.stackTrace.toMutableList())
        t.stackTrace = traces.toTypedArray()
        FirebaseCrashlytics.getInstance().recordException(t)
    }

    class NonFatal private constructor() {
        private var cause: Throwable? = null
        private var category: Category? = null
        private var screenName = ""
        private var message = ""
        /**
         * Builds three lines, Screen class, Message and Throwable, and sends them under the
         * category. Fields that were never set appear as empty text.
         */
        fun report() {
            val builder = StringBuilder()
            builder.append("Screen class: ").append(screenName).append("\n")
            builder.append("Message: ").append(message).append("\n")
            builder.append("Throwable ").append(cause)
            // A missing category falls back to DEFAULT and stays set on the builder.
            if (category == null) {
                category = Category.DEFAULT
            }
            category?.let { recordWithCategory(it, builder.toString()) }
        }

        fun setCategory(category: Category): NonFatal {
            this.category = category
            return this
        }

        fun setScreenClass(screenClass: Class<*>): NonFatal {
            screenName = screenClass.simpleName
            return this
        }

        fun setMessage(message: String?): NonFatal {
            // A null message is stored as the text null.
            this.message = message.toString()
            return this
        }

        companion object {
            fun create(): NonFatal {
                return NonFatal()
            }
        }
    }

    enum class Category(var name1: String) {
        DEFAULT("default"),
        CONTRACT_MANAGER("contractmanager"),
        REQUESTS("requests"),
        FAKTURA("faktura"),
        PRODUCTS("products"),
        AUTH("auth"),
        PUSH("push"),

        MISSING_SPLITS("missing_splits")
    }

    /**
     * Overrides message so that Crashlytics records the text set in either constructor.
     */
    private class MessageThrowable : Throwable {
        override val message: String

        constructor(throwable: Throwable, message: String) {
            this.throwable = throwable
            this.message = """
                   $message
                   --------------------
                   ${throwable.message}
                   """.trimIndent()
        }

        constructor(message: String) {
            this.message = message
        }

        private var throwable: Throwable? = null
    }
}
