package ru.ralveno.applogger.oldlogger.builders

import ru.ralveno.applogger.api.model.Index
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

class HealthIndexMessageBuilder(private val mIndexName: Index.IndexName) {
    /**
     * Unset fields stay as an empty user id and zero timestamps in the built model.
     */
    private var mUserId = ""
    private var mTimestampBegin: Long = 0
    private var mTimestampEnd: Long = 0

    /**
     * Return new health index log model
     * @return health logging message
     */
    fun build(): OldLoggerModel {
        return OldLoggerModel(
            mUserId,
            mIndexName,
            mTimestampBegin,
            mTimestampEnd
        )
    }

    /**
     * Set timestamp (in milliseconds) of health index logging start
     * @param timestampBegin health index logging start
     */
    fun setTimestampBegin(timestampBegin: Long): HealthIndexMessageBuilder {
        mTimestampBegin = timestampBegin
        return this
    }

    /**
     * Set timestamp (in milliseconds) of health index logging end
     * @param timestampEnd health index logging end
     */
    fun setTimestampEnd(timestampEnd: Long): HealthIndexMessageBuilder {
        mTimestampEnd = timestampEnd
        return this
    }

    fun setUserId(userId: String?): HealthIndexMessageBuilder {
        // A null userId becomes the text "null", not an empty string.
        mUserId = userId.toString()
        return this
    }

}
