/*
 * Gson-mapped record of name, value, mask, photo source and validator; the fields are private, so
 * code fills them only through the setters, and each starts as an empty string.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

class Function {
    @SerializedName("name")
    private var mName = ""

    @SerializedName("value")
    private var mValue = ""

    @SerializedName("mask")
    private var mMask = ""

    @SerializedName("photo_source")
    private var mPhotoSource = ""

    @SerializedName("validator")
    private var mValidator = ""

    /**
     * Every setter stores toString() of its argument, so null becomes the text "null".
     */
    fun setMask(mask: String?) {
        mMask = mask.toString()
    }

    fun setName(name: String?) {
        mName = name.toString()
    }

    fun setPhotoSource(photoSource: String?) {
        mPhotoSource = photoSource.toString()
    }

    fun setValidator(validator: String?) {
        mValidator = validator.toString()
    }

    fun setValue(value: String?) {
        mValue = value.toString()
    }
}
