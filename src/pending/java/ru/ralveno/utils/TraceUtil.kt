package ru.ralveno.utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.repositories.ConfigRepository
import java.util.Random

object TraceUtil : KoinComponent {
    private val configRepository by inject<ConfigRepository>()

    private fun randomHexId(): String {
        return java.lang.Long.toHexString(Random().nextLong())
    }

    fun newTraceId(): String {
        val spanId = randomHexId()
        val traceId = randomHexId()
        // Format is span:trace:span:flags, with spanId in both the first and third slots.
        // toHexString is unsigned: negative longs give 16 digits, others can be shorter.
        return spanId + ":" + traceId + ":" + spanId + ":" + configRepository.commonConfig.traceIdFlags
    }
}
