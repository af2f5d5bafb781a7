package ru.ralveno.data.models.personalservices

enum class LoyaltyStatus {
    CONNECTABLE,                 //Подключаемый
    CONNECTABLE_CAN_SPEND,       //Подключаемый, использование в покупках
    PENDING,                     //Подключается
    PENDING_CAN_SPEND,           //Подключается, использование в покупках
    CONNECTED,                   //Подключен
    ERROR,                       //Ошибка
    NOT_AVAILABLE,               //Недоступно подключение
    NOT_AVAILABLE_CAN_SPEND,     //Недоступно подключение,  использование в покупках
    UNKNOWN;                     //что то иное

    companion object {
        /**
         * Matches entry names without regard to case, so "connected" gives CONNECTED. Null or
         * unmatched input gives UNKNOWN. Renaming an entry changes which strings it accepts.
         */
        fun getValueOf(name: String?) = entries.firstOrNull {
            it.name.equals(name, true)
        } ?: UNKNOWN
    }
}
