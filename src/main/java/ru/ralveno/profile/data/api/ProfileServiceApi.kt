/*
 * Declares the emailService calls: one reads the current email verification status, the other
 * posts a send-email request and gets back the same status model.
 */
package ru.ralveno.profile.data.api

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.profile.data.models.email.SendEmailModel

interface ProfileServiceApi {

    @GET("emailService/api/emailVerificationStatus")
    fun getEmailVerificationStatus(): Single<EmailVerificationStatusModel>

    @POST("emailService/api/sendEmail")
    fun sendEmail(@Body sendEmailModel: SendEmailModel?): Single<EmailVerificationStatusModel>

}
