package ru.ralveno.data.interactors

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType

/**
 * Интерфейс взаимодействия с моделью уведомлений
 */
interface StoriesInteractor {

    /**
     * Позволяет установить список уведомлений.
     */
    fun setNotifications(data: List<NotificationModel>): Observable<*>

    /**
     * Получение идентификатора текущей истории для отображения в модальном окне
     * @return current story id.
     */
    fun getCurrentStoryId(): String

    /**
     * Получение текущей истории для отображения в модальном окне
     * @param id story id.
     */
    fun getStory(id: String): Single<NotificationModel>

    /**
     * Получение списка сториз для отображения на showcase
     * @param notificationGroupActionValue ID выбранной группы для фильтрации, может быть null
     * @param notificationGroupActionCode ID кода для фильтрации, может быть null
     * @param isFromShowCase Признак историй, запрошенных с FS
     * @param groupId Код группы, указанный в deepLink
     */
    fun getStoriesViewModel(
        notificationGroupActionValue: String? = null,
        notificationGroupActionCode: String? = null,
        isFromShowCase: Boolean = false,
        groupId: String? = null,
        deeplinkAction: String? = null
    ): Observable<*>

    /**
     * Takes no filter arguments, unlike getStoriesViewModel. Its element type is star-projected,
     * so subscribers read emitted values as Any?.
     */
    fun observeStories(): Observable<*>

    /**
     * Получение списка баннеров на основании группы [notificationGroupActionCode]
     */
    fun getBanners(
        isNotFavorite: Boolean? = null,
        notificationGroupActionCode: String? = null,
        notificationGroupActionCode2: String? = null,
        notificationGroupActionValue: String? = null
    ): Observable<List<NotificationBannerData>>

    /**
     * Очистка информации о показанных историях
     */
    fun clearStories()

    /**
     * Слушатель данных об открытых/закрытых историях
     */
    fun getStoriesState(): BehaviorSubject<Boolean>

    /**
     * Отправка ответа на уведомление типа Story
     * @param story Данные истории
     * @param format формат истории с выбранной buttons
     * @param responseType Тип ответа на buttons. STORY_BUTTONS_FORMAT buttons
     * @param notificationReferenceValue ссылка на источник кнопки
     */
    fun sendStoryResponse(
        story: NotificationModel,
        format: FormatCode,
        responseType: ResponseType,
        notificationReferenceValue: String?
    ): Completable
}
