package ru.ralveno.applogger.oldlogger.builders

import ru.ralveno.applogger.api.model.Function
import ru.ralveno.applogger.api.model.FunctionResponse
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

/**
 * Builder for log model
 */
@Suppress("DEPRECATION")
class AppLogMessageBuilder(
    private val mScreenId: String,
    private val mServiceId: String?
) {
    private var mError = false
    private var mException: Throwable? = null
    private var startEventTimeStamp: Long = 0
    private var mUserId = ""
    private val mFunction = Function()
    private val mFunctionResponse = FunctionResponse()
    private val mActivity = UserActivity()

    /**
     * Return model
     *
     * @return OldLoggerModel
     */
    fun build(): OldLoggerModel {
        val model = OldLoggerModel(
            mUserId,
            mScreenId,
            mServiceId,
            mFunction,
            mFunctionResponse,
            mError,
            mActivity
        )
        // Elapsed time is added only for a positive start timestamp, measured against
        // model.timestamp. For example, timestamp 1500 and start 1000 append "et: 500; " to the
        // existing parametrs.
        if (startEventTimeStamp > 0) {
            val elapsedTime = model.timestamp - startEventTimeStamp
            model.parametrs = model.parametrs + String.format("et: %s; ", elapsedTime)
        }
        return model
    }

    /**
     * Set event element id
     *
     * @param elementId event element id
     * @return this builder
     */
    fun setElementId(elementId: String?): AppLogMessageBuilder {
        mActivity.elementId = elementId
        return this
    }

    /**
     * Set flag error
     *
     * @param error
     */
    fun setError(error: Boolean): AppLogMessageBuilder {
        // setError(false) wipes errorInfo and errorCode. Call it before setErrorCode, setErrorInfo
        // or setException, or their values are lost.
        mError = error
        if (!error) {
            mFunctionResponse.setErrorInfo("")
            mFunctionResponse.setErrorCode(0)
        }
        return this
    }

    fun setErrorCode(errorCode: Int): AppLogMessageBuilder {
        mFunctionResponse.setErrorCode(errorCode)
        return this
    }

    /**
     * Set error info
     *
     * @param errorInfo
     */
    fun setErrorInfo(errorInfo: String?): AppLogMessageBuilder {
        mFunctionResponse.setErrorInfo(errorInfo)
        return this
    }

    /**
     * Set exception info
     *
     * @param exception
     */
    fun setException(exception: Exception): AppLogMessageBuilder {
        mFunctionResponse.setErrorInfo(exception.message)
        mException = exception
        return this
    }

    /**
     * Set validator mask
     *
     * @param mask
     */
    fun setMask(mask: String?): AppLogMessageBuilder {
        mFunction.setMask(mask)
        return this
    }

    /**
     * Set event name
     *
     * @param name
     */
    fun setName(name: String?): AppLogMessageBuilder {
        mFunction.setName(name)
        return this
    }

    /**
     * Set event name with prefix of screen Id
     *
     * @param namePrefix
     */
    fun setNamePrefixScreenId(namePrefix: String): AppLogMessageBuilder {
        // Overwrites any name from setName. For example, prefix "open_" with screen id "Main"
        // gives "open_Main".
        mFunction.setName(namePrefix + mScreenId)
        return this
    }

    fun setPhotoSource(photoSource: String?): AppLogMessageBuilder {
        mFunction.setPhotoSource(photoSource)
        return this
    }

    /**
     * Logging timer start. Timer end set automatically on build()
     * Sets to message in [parameters] section like 'et: <ElapsedTime>'
     *
     * @param startEventTimeStamp
     */
    fun setStartEventTimeStamp(startEventTimeStamp: Long): AppLogMessageBuilder {
        this.startEventTimeStamp = startEventTimeStamp
        return this
    }

    fun setUserId(userId: String?): AppLogMessageBuilder {
        // A null userId becomes the text "null", not an empty string.
        mUserId = userId.toString()
        return this
    }

    /**
     * Set validator type
     *
     * @param validator
     */
    fun setValidator(validator: String?): AppLogMessageBuilder {
        mFunction.setValidator(validator)
        return this
    }

    /**
     * Set value
     *
     * @param value
     */
    fun setValue(value: String?): AppLogMessageBuilder {
        mFunction.setValue(value)
        return this
    }

    /**
     * Set error as exception
     *
     * @param exception
     * @return this builder
     */
    fun setException(exception: Throwable): AppLogMessageBuilder {
        // For an Exception argument Kotlin picks the Exception overload instead. Both set the same
        // fields.
        mFunctionResponse.setErrorInfo(exception.message)
        mException = exception
        return this
    }

}
