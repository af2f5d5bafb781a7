/*
 * Decides whether a logger message falls inside this configured logging area by matching its
 * screen id first, then its service id, against lists that Gson fills in. When an entry matches,
 * the message must also pass Restrictions for the device and, if Objectives are set, pass
 * Objectives, which are then applied to the message. If either check fails, the loop moves on to
 * the next entry instead of returning false. Ids are compared without regard to case, and an "any"
 * entry matches every non-empty id.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

class LoggingArea {
    @SerializedName("screenId")
    private var screenIds: List<String>? = null
    @SerializedName("serviceId")
    private var serviceIds: List<String>? = null
    @SerializedName("restrictions")
    private var restrictions: Restrictions? = null
    @SerializedName("objectives")
    private var objectives: Objectives? = null
    @SerializedName("enabled")
    private var enabled = false

    fun isEnabled(): Boolean {
        return enabled
    }

    fun contain(info: DeviceInfo, message: OldLoggerModel): Boolean {
        // An empty screenId or a null list skips straight to service matching, so a message
        // rejected for its screen can still match through its service id.
        if (!message.screenId.isEmpty() && screenIds != null) {
            for (screenId in screenIds!!) {
                if (screenId.equals(message.screenId, ignoreCase = true)
                    || "any".equals(screenId, ignoreCase = true)
                ) {
                    if (restrictions != null && !restrictions!!.contain(
                            info,
                            message
                        )
                    ) continue
                    if (objectives != null) {
                        if (!objectives!!.contain(message)) continue
                        // Runs only after contain passed, so a message rejected here is never
                        // changed by apply.
                        message.apply(objectives!!)
                    }
                    return true
                }
            }
        }
        if (!message.serviceId.isEmpty() && serviceIds != null) {
            for (serviceId in serviceIds!!) {
                if (serviceId.equals(message.serviceId, ignoreCase = true)
                    || "any".equals(serviceId, ignoreCase = true)
                ) {
                    if (restrictions != null && !restrictions!!.contain(
                            info,
                            message
                        )
                    ) continue
                    if (objectives != null) {
                        if (!objectives!!.contain(message)) continue
                        message.apply(objectives!!)
                    }
                    return true
                } else {
                    // A "min-max" entry matches any numeric service id within the range
                    val serviceCodeArray = serviceId.split(("-").toRegex())
                        .toTypedArray()
                    if (serviceCodeArray.size == 2) {
                        val min = Integer.valueOf(serviceCodeArray[0])
                        val max = Integer.valueOf(serviceCodeArray[1])
                        val messageCode = message.serviceId.toIntOrNull()
                        if (messageCode != null && messageCode >= min && messageCode <= max) {
                            if (restrictions != null && !restrictions!!.contain(
                                    info,
                                    message
                                )
                            ) continue
                            if (objectives != null) {
                                if (!objectives!!.contain(message)) continue
                                message.apply(objectives!!)
                            }
                            return true
                        }
                    }
                }
            }
        }
        // Reached when neither list produced a match that passed both checks.
        return false
    }
}
