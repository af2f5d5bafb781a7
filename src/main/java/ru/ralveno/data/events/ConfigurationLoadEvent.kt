/*
 * Reports the outcome of a configuration load as one of two results, each with its own status
 * text.
 */
package ru.ralveno.data.events

class ConfigurationLoadEvent(val result: ConfigurationLoadEvent.Result) {
    enum class Result(val status: String) {
        kSuccess(""),
        /**
         * The status text is fixed per constant and shared by every event reporting this result.
         */
        kError("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0441\u0435\u0442\u044c\u044e: \u043d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435")
    }
}
