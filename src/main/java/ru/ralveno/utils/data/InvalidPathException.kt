package ru.ralveno.utils.data

/**
 * Исключение, если не верно указан путь в json или xml,
 * распарсить которые не получается с помощью стандартных парсеров по указанному пути.
 */
class InvalidPathException : Exception {
    constructor() {}
    constructor(detailMessage: String?) : super(detailMessage) {}

    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form stable when the class is recompiled.
         */
        private const val serialVersionUID = 8039716174434082237L
    }
}
