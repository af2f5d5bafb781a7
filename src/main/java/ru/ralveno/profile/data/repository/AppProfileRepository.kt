/*
 * Implements the profile repository by passing each network call to one of three injected services
 * and returning its Single unchanged, so errors and threading are left to the subscriber. Email
 * status and sending go to profileServiceApi, face image calls go to pfApiService, and client
 * profile, personal data and applications go to apiUserService. Only getProfilePhoto does local
 * work: it reads a picked image through the context's content resolver and builds a
 * ProfilePhotoModel.
 */
package ru.ralveno.profile.data.repository

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import ru.ralveno.data.models.profile.ProfilePhotoModel
import ru.ralveno.profile.api.UserDataServiceApi
import ru.ralveno.profile.data.api.PfServiceApi
import ru.ralveno.profile.data.api.ProfileServiceApi
import ru.ralveno.profile.data.models.email.SendEmailModel
import ru.ralveno.utils.ImageUtil
import okhttp3.ResponseBody
import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.config.profile.applications.ClientApplicationsModel
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel

/**
 * Дефолтная имплементация основного репозитория экрана профиля
 */
class AppProfileRepository(
    private val context: Context,
    private val pfApiService: PfServiceApi,
    private val profileServiceApi: ProfileServiceApi,
    private val apiUserService: UserDataServiceApi
) : ProfileRepository {

    override fun getProfile(): Single<EmailVerificationStatusModel> {
        return profileServiceApi.getEmailVerificationStatus()
    }

    override fun sendEmail(sendEmailModel: SendEmailModel): Single<EmailVerificationStatusModel> {
        return profileServiceApi.sendEmail(sendEmailModel)
    }

    override fun getPfData(): Single<ResponseBody> {
        return pfApiService.getFaceIbImage()
    }

    override fun getPfDetails(): Single<ResponseBody> {
        return pfApiService.deleteFaceIbImage()
    }

    override fun getUserData(): Single<ClientProfileRedesign> {
        return apiUserService.getClientProfile()
    }

    override fun getUserDetails(): Single<UserPersonalData> {
        return apiUserService.getUserPersonalData()
    }

    @Throws(IOException::class)
    override fun getProfilePhoto(uri: Uri): ProfilePhotoModel {
        // The whole stream is read into memory. If the resolver is null or openInputStream returns
        // null, the result is an empty byte array, so the caller gets a model with zero bytes
        // instead of an exception.
        val profilePhotoBytes = context.contentResolver?.let { contentResolver ->
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } ?: byteArrayOf()
        // When no MIME type can be found, multipart/form-data is used. toMediaType throws
        // IllegalArgumentException if the resolver reports a malformed type string.
        val profilePhotoMimeType = (context.contentResolver?.getType(uri)
            ?: "multipart/form-data").toMediaType()
        // The size comes from ImageUtil, separately from the bytes read above, so the two are not
        // guaranteed to agree.
        val profilePhotoSizeMb = ImageUtil.getFileSizeMb(context, uri)

        return ProfilePhotoModel(
            profilePhotoBytes,
            profilePhotoMimeType,
            profilePhotoSizeMb
        )
    }

    override fun uploadProfilePhoto(
        overwrite: Boolean,
        imageContent: MultipartBody.Part
    ): Single<ResponseBody> {
        // The overwrite flag and the multipart part are passed through as given.
        return pfApiService.uploadFaceIbImage(overwrite, imageContent)
    }

    override fun getUserStatus(): Single<ClientApplicationsModel> {
        return apiUserService.getClientApplications()
    }
}
