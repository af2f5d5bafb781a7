/*
 * Gson-mapped holder for an error code and text, serialized as errorCode and errorInfo;
 * setErrorInfo stores a null argument as the text "null" via toString().
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

class FunctionResponse {

    //<editor-fold desc="Fields">

    @SerializedName("errorCode")
    private var mErrorCode: Int = 0

    @SerializedName("errorInfo")
    private var mErrorInfo: String = ""

    //</editor-fold>

    //<editor-fold desc="Public Methods">

    fun setErrorCode(errorCode: Int) {
        mErrorCode = errorCode
    }

    fun setErrorInfo(errorInfo: String?) {
        mErrorInfo = errorInfo.toString()
    }

    //</editor-fold>

}
