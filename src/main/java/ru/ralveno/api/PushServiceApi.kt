/*
 * Reads and writes the user's push settings at one endpoint: GET fetches them, PUT sends the whole
 * object and gets settings back.
 */
package ru.ralveno.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import ru.ralveno.data.models.push.UserPushSettings

interface PushServiceApi {
    @PUT("clientservice/api/userSettings")
    fun updateUserSettings(@Body settings: UserPushSettings): Single<UserPushSettings?>

    @GET("clientservice/api/userSettings")
    fun getUserSettings(): Single<UserPushSettings?>
}
