/*
 * Holds device and app details; the constructors set the identity fields, while setParamters and
 * updateDate change the object and return the same instance so calls can be chained.
 */
package ru.ralveno.applogger.api.model

import java.util.Date

class DeviceInfo {
    private var dbo = ""
    private var buildVersion = ""
    private var paramters = ""
    /**
     * Epoch milliseconds taken at construction; updateDate replaces it with the current time.
     */
    private var date = Date().time
    var appVersion: String
        private set
    var hwModel: String
        private set
    private var hwId: String? = null
    private var OS: String
    private var rooted: String

    constructor(appVersion: String, hwModel: String, hwId: String, OS: String, rooted: String) {
        this.appVersion = appVersion
        this.hwModel = hwModel
        this.hwId = hwId
        this.OS = OS
        this.rooted = rooted
    }

    constructor(
        appVersion: String,
        hwModel: String,
        hwId: String,
        OS: String,
        rooted: String,
        contour: String?
    ) : this(appVersion, hwModel, hwId, OS, rooted) {
        // Kotlin's toString on a null String? yields the text "null", so a null contour is stored
        // as that word rather than left empty.
        this.dbo = contour.toString()
    }

    /**
     * Assigns every field itself rather than delegating, which lets hwId be null and stores
     * buildVersion through toString the same way as contour.
     */
    constructor(
        appVersion: String,
        hwModel: String,
        hwId: String?,
        OS: String,
        rooted: String,
        contour: String?,
        buildVersion: String?
    ) {
        this.appVersion = appVersion
        this.hwModel = hwModel
        this.hwId = hwId
        this.OS = OS
        this.rooted = rooted
        this.dbo = contour.toString()
        this.buildVersion = buildVersion.toString()
    }

    fun setParamters(paramters: String?): DeviceInfo {
        this.paramters = paramters.toString()
        return this
    }

    fun updateDate(): DeviceInfo {
        date = Date().time
        return this
    }
}
