/*
 * Declares Retrofit endpoints under clientprofileservice for reading the user's info, profile and
 * applications; each call returns a Single that emits one parsed response or an error.
 */
package ru.ralveno.profile.api

import io.reactivex.Single

import retrofit2.http.GET

import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.config.profile.applications.ClientApplicationsModel
import ru.ralveno.profile.data.models.UserPersonalData

interface UserDataServiceApi {

    @GET("clientprofileservice/api/userInfo")
    fun getUserPersonalData(): Single<UserPersonalData>

    @GET("clientprofileservice/api/userInfo/profile")
    fun getClientProfile(): Single<ClientProfileRedesign>

    @GET("clientprofileservice/api/applications")
    fun getClientApplications(): Single<ClientApplicationsModel>
}
