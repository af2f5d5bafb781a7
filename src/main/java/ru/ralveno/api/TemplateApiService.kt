/*
 * Declares Retrofit calls that create macro templates from raw JSON and delete either a whole
 * template or one service inside it.
 */
package ru.ralveno.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import ru.ralveno.data.models.macrotemplate.CreateMacroTemplateResponse

interface TemplateApiService {
    /**
     * Both identifiers fill the path, targeting one service under the template, whereas
     * deleteMacroTemplate takes only the template id.
     */
    @DELETE("macrotemplate/api/v1/macrotemplate/{mtId}/service/{mtServiceId}")
    fun deleteMacroTemplateService(
            @Path("mtId") macroTemplateId: String?,
            @Path("mtServiceId") macroTemplateServiceId: String?
    ): Completable

    @DELETE("macrotemplate/api/v1/macrotemplate/{mtId}")
    fun deleteMacroTemplate(@Path("mtId") macroTemplateId: String?): Completable

    @POST("macrotemplate/api/v1/macrotemplate")
    fun createMacroTemplate(@Body macroTemplateParams: JsonObject?): Single<CreateMacroTemplateResponse?>
}
