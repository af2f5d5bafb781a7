package ru.ralveno.applogger.api.model

/** Body of AppLoggerApiService.postTechStatusLog: one tech-status value. */
data class TechStatusLog(val valueString: String)
