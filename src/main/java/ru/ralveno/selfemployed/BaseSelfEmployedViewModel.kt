/*
 * Turns failures from self-employed requests into user-facing dialogs or loading errors. postError
 * first reads a structured body from a RequestError, then checks for an HTTP 500 FinalNotification
 * and for nested RequestResponseError codes that send the user home. Last, it maps either the
 * parsed error code through buildError or the HTTP status plus screen type to a SelfEmployedError.
 * Results go to the errors LiveData, except for a few cases that only update the inherited
 * _loadingViewState.
 */
package ru.ralveno.selfemployed

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import java.net.HttpURLConnection

import ru.ralveno.data.api.error.ErrorResponseModel
import ru.ralveno.data.api.error.FinalNotification
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

abstract class BaseSelfEmployedViewModel : BaseViewModel() {

    /**
     * Screens observe this to show dialogs. Values are set with postValue, so postError may run
     * off the main thread.
     */
    val errors = MutableLiveData<SelfEmployedError>()

    /**
     * Shortens messages that mention ИНН by dropping everything from the first opening
     * parenthesis, so "Неверный ИНН (код 400)" becomes "Неверный ИНН ". Without a parenthesis the
     * text is kept whole, and other messages pass unchanged.
     */
    private fun cleanErrorMessage(errorMessage: String): String {
        var msg = errorMessage
        if (errorMessage.contains("ИНН")) {
            msg = errorMessage.substringBefore("(")
        }
        return msg
    }

    /**
     * Returns null only when there is no error code, which lets postError fall through to its
     * status-code checks. Every non-null code yields an error, and unknown codes, including the
     * UNKNOWN fallback from an unparsable body, get the generic text.
     */
    private fun buildError(errorCode: String?, errorMessage: String?): SelfEmployedError? {
        if (errorCode == null) return null

        return when (errorCode) {
            "REQUEST_VALIDATION_ERROR" -> {
                // Only this code shows the server's own clientMessage, trimmed by
                // cleanErrorMessage; a missing message falls back to the generic text.
                SelfEmployedError(
                    title = "Сервис временно недоступен",
                    message = if (errorMessage != null) {
                        cleanErrorMessage(errorMessage)
                    } else {
                        "Мы уже работаем над восстановлением сервиса, повторите попытку позднее."
                    }
                )
            }
            "TAXPAYER_UNBOUND" -> {
                SelfEmployedError(
                    title = "Сервис временно недоступен",
                    message = "Для использования сервиса \"Веду Бизнес\" Вам необходимо предоставить права компании Пример в личном кабинете на сайте ФНС"
                )
            }
            "TAXPAYER_UNREGISTERED" -> {
                SelfEmployedError(
                    title = "Сервис временно недоступен",
                    message = "Вы не стоите на учете в ФНС в качестве Самозанятого. Для использования функционала Вы можете осуществить постановку на учет через наше Приложение"
                )
            }
            else -> {
                SelfEmployedError(
                    title = "Сервис временно недоступен",
                    message = "Мы уже работаем над восстановлением сервиса, повторите попытку позднее."
                )
            }
        }
    }

    /**
     * Преобразует ошибку при работе с самозанятыми в SelfEmployedError и публикует её в LiveData
     * либо обновляет состояние загрузки.
     *
     * @param throwable Ошибка, внутри которой содержится информация об ошибке из ФНС.
     * @param viewModel Экран, на котором возникла ошибка.
     */
    fun postError(throwable: Throwable, viewModel: EnumViewModel) {
        // The RequestError may be wrapped as the cause or be the throwable itself; the cause is
        // checked first.
        val requestError = (throwable.cause as? RequestError) ?: (throwable as? RequestError)

        // errorData stays null when there is no RequestError or no body. A body that fails to
        // parse becomes an UNKNOWN code, so buildError later returns the generic message rather
        // than null.
        val errorData: ErrorResponseModel? = requestError?.getBody()?.let { body ->
            try {
                Gson().fromJson(body, ErrorResponseModel::class.java)
            } catch (_: Exception) {
                ErrorResponseModel("UNKNOWN", null)
            }
        }
        // An HTTP 500 wrapped as the cause may carry a FinalNotification, whose label and sublabel
        // are shown. There is no return here, so the code below still runs and can post another
        // value after this one.
        if (throwable.cause is HttpException && (throwable.cause as HttpException).statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            val finalNotification: FinalNotification? = try {
                Gson().fromJson(
                    (throwable.cause as HttpException).responseBody,
                    FinalNotification::class.java
                )
            } catch (_: Exception) {
                null
            }
            if (finalNotification != null) {
                errors.postValue(
                    SelfEmployedError(
                        finalNotification.label,
                        finalNotification.sublabel
                    )
                )
            }
        }
        (throwable.cause?.cause)?.let { internalCause ->
            if (internalCause is RequestResponseError) {
                when (internalCause.errorCode) {
                    "CLIENT_NOT_FULL" -> {
                        val notification = internalCause.finalNotification
                        errors.postValue(
                            SelfEmployedError(
                                title = notification?.label,
                                message = notification?.sublabel,
                                backToHome = true
                            )
                        )
                        return
                    }
                    "MASTER_ACCOUNT_NOT_FOUND" -> {
                        val notification = internalCause.finalNotification
                        errors.postValue(
                            SelfEmployedError(
                                title = notification?.label,
                                message = notification?.sublabel,
                                backToHome = true
                            )
                        )
                        return
                    }
                }
            }
        }

        val mappedError = buildError(
            errorCode = errorData?.errorCode,
            errorMessage = errorData?.clientMessage
        )

        // A mapped body error takes priority. Otherwise the branches are tried in order, so
        // screen-specific cases such as 202 on PAY_CASH must stay before the general 202 case.
        // These checks test the throwable itself, not its cause.
        if (mappedError != null) {
            errors.postValue(mappedError)
        } else if (throwable is HttpException &&
            throwable.statusCode == 202 &&
            viewModel == EnumViewModel.PAY_CASH
        ) {
            errors.postValue(
                SelfEmployedError(
                    title = "Заявка на формирование чека направлена в ФНС.",
                    message = "Повторное создание чека не требуется. Сформированный чек будет отображен в разделе «Список чеков». Обновите страницу через несколько минут",
                    status = DialogItem.State.ACCESS)
            )
        } else if (throwable is HttpException &&
            throwable.statusCode == 500 &&
            viewModel == EnumViewModel.PAY_CASH
        ) {
            errors.postValue(
                SelfEmployedError(
                    title = "Чек направлен на рассмотрение в ФНС.",
                    message = "Сформированный чек появится в списке чеков. Обновите список чеков через несколько минут. При необходимости создайте чек повторно",
                    status = DialogItem.State.WAITING
                )

            )
        } else if (throwable is HttpException &&
            throwable.statusCode == 500 &&
            viewModel == EnumViewModel.DETAILED
        ) {
            errors.postValue(
                SelfEmployedError(
                    "Сервис временно не доступен",
                    "Попробуйте аннулировать чек через несколько минут."
                )

            )
        } else if (throwable is HttpException &&
            throwable.statusCode == 202
        ) {
            // A 202 on any screen other than PAY_CASH only sets a loading error, without a dialog.
            _loadingViewState.postValue(
                LoadingViewState.LoadingError("Ваш запрос обрабатывается. Попробуйте повторить позднее.")
            )
        } else if (throwable is HttpException &&
            throwable.statusCode == 200
        ) {
            // A 200 that reaches this point is reported as the service not being connected, and
            // the user is sent home.
            errors.postValue(
                SelfEmployedError(
                    title = "Сервис не подключен",
                    message = "Для регистрации в сервисе «Веду бизнес» вам необходимо открыть Сберегательный Счет. Обратитесь в отделение Банка",
                    backToHome = true
                )
            )
        } else if (throwable is HttpException &&
            throwable.statusCode == 422 &&
            viewModel == EnumViewModel.FIRST_STEP
        ) {
            errors.postValue(
                SelfEmployedError(
                    title = "Сервис не подключен",
                    message = "Для подключения сервиса обратитесь в ФНС для получения ИНН",
                    backToHome = true
                )
            )
        } else if (throwable is HttpException &&
            throwable.statusCode == 500 &&
            viewModel == EnumViewModel.BILLS
        ) {
            // On BILLS a 500 is reported through the loading state instead of a dialog.
            _loadingViewState.postValue(
                LoadingViewState.LoadingError("Обновите список чеков через несколько минут.")
            )
        } else {
            // Everything else ends with a generic warning dialog, including non-HTTP throwables
            // without a mapped error code.
            errors.postValue(
                SelfEmployedError(
                    title = "Внимание",
                    message = "Возникла ошибка, попробуйте повторить операцию позднее."
                )
            )
        }
    }

    /**
     * title and message are nullable because the notification-based cases may supply null.
     * backToHome is set for cases that send the user home, and status stays null unless a branch
     * picks a dialog state.
     */
    data class SelfEmployedError(
        val title: String?,
        val message: String?,
        val backToHome: Boolean = false,
        val status: DialogItem.State? = null
    )
}
