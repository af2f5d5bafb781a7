package ru.ralveno.profile.data.repository

import android.net.Uri
import io.reactivex.Single
import java.io.IOException
import okhttp3.MultipartBody
import ru.ralveno.data.models.profile.ProfilePhotoModel
import ru.ralveno.profile.data.models.email.SendEmailModel

/**
 * Основной репозиторий экрана профиля
 */
@Suppress("TooManyFunctions")
interface ProfileRepository {

    /**
     * Получение сведений о профиле пользователя
     */
    fun getProfile(): Single<*>

    /**
     * Отправка кода для смены email
     *
     * @param sendEmailModel параметры для отправки запроса на смену email
     */
    fun sendEmail(sendEmailModel: SendEmailModel): Single<*>

    /**
     * Получение данных изображения лица клиента в ПФ
     */
    fun getPfData(): Single<*>

    /**
     * Удаление изображения лица клиента в ПФ
     */
    fun getPfDetails(): Single<*>

    /**
     * Получение данных персональных данных пользователя с сервер
     */
    fun getUserData(): Single<*>

    /**
     * Получение данных о пользователе (фото, почта, логин и тд)
     */
    fun getUserDetails(): Single<*>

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
    fun uploadProfilePhoto(overwrite: Boolean, imageContent: MultipartBody.Part) : Single<*>

    /**
     * Получение статуса пользователя для заявки на индобанк
     */
    fun getUserStatus() : Single<*>
}
