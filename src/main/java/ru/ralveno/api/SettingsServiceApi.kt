package ru.ralveno.api

/** Интерфейс для взаимодействия с сервисом настроек POST-банкинга.  */
interface SettingsServiceApi
