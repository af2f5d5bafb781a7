/*
 * Holds the redirect parameters used for authorization, read from JSON with Gson. @SerializedName
 * maps keys such as redirect_uri and client_secret onto Kotlin names. Each permission nests lists
 * of scopes, actions and purposes, and each item carries only a sysname.
 */
package ru.ralveno.esiaauth.data.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON leaves that field null despite
 * its non-null type.
 */
data class RedirectParametersResponse(
    @SerializedName(value = "clientId")
    val clientId: String,
    @SerializedName(value = "redirect_uri")
    val redirectUrl: String,
    @SerializedName(value = "permissions")
    val permissions: List<Permission>,
    @SerializedName(value = "client_secret")
    val clientSecret: String,
    @SerializedName(value = "state")
    val state: String,
    @SerializedName(value = "timestamp")
    val timestamp: String,
    @SerializedName(value = "scope")
    val scope: String
) {
    data class Permission(
        @SerializedName(value = "sysname")
        val sysName: String,
        @SerializedName(value = "scopes")
        val scopes: List<Scope>,
        @SerializedName(value = "actions")
        val actions: List<Action>,
        @SerializedName(value = "purposes")
        val purposes: List<Purpose>,
        @SerializedName(value = "expire")
        val expire: Long
    )

    data class Scope(
        @SerializedName(value = "sysname")
        val sysName: String
    )

    data class Action(
        @SerializedName(value = "sysname")
        val sysName: String
    )

    data class Purpose(
        @SerializedName(value = "sysname")
        val sysName: String
    )
}
