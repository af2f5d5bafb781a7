/*
 * Declares Retrofit calls for a registration service that start a flow, update a template within
 * it, authorize and register. Each call returns one RxJava result. The flow and template names are
 * placed into the URL path.
 */
package ru.ralveno.data.api

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ru.ralveno.data.models.auth.Authorization
import ru.ralveno.data.models.auth.RegisterDSRequest
import ru.ralveno.data.models.auth.RegisterDSResponse
import ru.ralveno.data.models.auth.Template

interface AuthApiService {

    @POST("registrationService/{flow}")
    fun postFlow(@Path("flow") flow: String): Single<Template?>

    /**
     * Both path arguments are nullable in the signature, but Retrofit refuses to build a request
     * with a null path value.
     */
    @PUT("registrationService/{flow}/{template}")
    fun updateTemplate(
        @Path("flow") flow: String?,
        @Path("template") template: String?,
        @Body outputTemplateParams: JsonObject?
    ): Single<Template?>

    @POST("registrationService/auth")
    fun postAuth(@Body params: Authorization?): Single<Template?>

    @POST("registrationService/registerDs")
    fun registerDs(
        @Body body: RegisterDSRequest
    ): Single<RegisterDSResponse?>
}
