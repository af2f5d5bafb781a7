/*
 * Lists the features of the "More" screen that a config may name, each matched by Gson to its
 * lowercase key.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Фича экрана «Ещё», приходящая в конфиге
 */
enum class MoreScreenFeature : Serializable {
    @SerializedName("profile") PROFILE,
    @SerializedName("map") MAP,
    @SerializedName("chat") CHAT,
    @SerializedName("contact") CONTACT,
    @SerializedName("notifications") NOTIFICATIONS,
    @SerializedName("video") VIDEO,
    @SerializedName("settings") SETTINGS,
    @SerializedName("rating") RATING,
    @SerializedName("agreements") AGREEMENTS,
    /**
     * The config key "addchild" has no separator while the constant is ADD_CHILD, so the config
     * must send exactly this spelling.
     */
    @SerializedName("addchild") ADD_CHILD,
    @SerializedName("statements") STATEMENTS,
    @SerializedName("subscriptions") SUBSCRIPTIONS,
    @SerializedName("services") SERVICES
}
