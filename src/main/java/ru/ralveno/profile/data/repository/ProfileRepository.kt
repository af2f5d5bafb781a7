package ru.ralveno.profile.data.repository

import android.net.Uri
import io.reactivex.Single
import java.io.IOException
import okhttp3.MultipartBody
import ru.ralveno.data.models.profile.ProfilePhotoModel
import ru.ralveno.profile.data.models.email.SendEmailModel
import okhttp3.ResponseBody
import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.config.profile.applications.ClientApplicationsModel
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel

/**
 * Основной репозиторий экрана профиля
 */
@Suppress("TooManyFunctions")
interface ProfileRepository {

    /**
     * Получение сведений о профиле пользователя
     */
    fun getProfile(): Single<EmailVerificationStatusModel>

    /**
     * Отправка кода для смены email
     *
     * @param sendEmailModel параметры для отправки запроса на смену email
     */
    fun sendEmail(sendEmailModel: SendEmailModel): Single<EmailVerificationStatusModel>

    /**
     * Получение данных изображения лица клиента в ПФ
     */
    fun getPfData(): Single<ResponseBody>

    /**
     * Удаление изображения лица клиента в ПФ
     */
    fun getPfDetails(): Single<ResponseBody>

    /**
     * Получение данных персональных данных пользователя с сервер
     */
    fun getUserData(): Single<ClientProfileRedesign>

    /**
     * Получение данных о пользователе (фото, почта, логин и тд)
     */
    fun getUserDetails(): Single<UserPersonalData>

    /**
     * Получение данных изображения для формирования тела запроса
     *
     * @param uri - ссылка на изображение в памяти телефона
     */
    @Throws(IOException::class)
    fun getProfilePhoto(uri: Uri): ProfilePhotoModel

    /**
     * Загрузка фото в ПФ
     *
     * @param overwrite - параметр указывающий на возможность перезаписи
     * @param imageContent - данные изображения для отправки
     */
    fun uploadProfilePhoto(overwrite: Boolean, imageContent: MultipartBody.Part) : Single<ResponseBody>

    /**
     * Получение статуса пользователя для заявки на индобанк
     */
    fun getUserStatus() : Single<ClientApplicationsModel>
}
