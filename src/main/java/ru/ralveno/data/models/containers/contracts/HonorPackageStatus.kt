/*
 * Gson maps the lowercase JSON values through SerializedName, while parse maps raw codes by hand;
 * NEW keeps its constant name for Gson.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class HonorPackageStatus {
    NEW,
    @SerializedName("active")
    ACTIVE,
    @SerializedName("waiting")
    WAITING,
    @SerializedName("stopped")
    STOPPED,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Active" gives UNKNOWN; NEW is never returned.
         */
        fun parse(packageCode: String): HonorPackageStatus {
            return when (packageCode) {
                "active" -> ACTIVE
                "waiting" -> WAITING
                "stopped" -> STOPPED
                else -> UNKNOWN
            }
        }
    }
}
