package ru.ralveno.ui.navcontroller

import ru.ralveno.navcontroller.NavController

class AppNavController : NavController {
    enum class Event {
        /*
            Атомарное событие может прочитать только один обсервер. Можно создавать такие события синглтонами.

            Синглтоны — это константы перечисления, где конкретный атомарный экземпляр хранится в поле 'event'
            Это нужно для того, чтобы из любого места приложения был доступ к конкретному инстансу
        */

        OnSuccessCreateGoogleProfile;

        /**
         * Built once per constant, with the constant itself as its payload.
         */
        val event = AtomicEvent<Event>(this)

        /**
         * Every caller gets that same stored instance, never a new one.
         */
        fun getInstance() = event
    }
}
