package ru.ralveno.data.models.postbankdbo.model.payments.operation

/**
 * Модель, содержащая данные для привязки к полю ввода в отображении экрана ввода реквизитов оплаты
 * Соответствует Binding полей ввода [Attribute]
 *
 * @property text текст, привязанный к его полю вводу
 * @property hint подсказка
 * @property imageName имя иконки атрибута (null, если иконки нет)
 * @property readOnly флаг доступности поля ввода (если true - то поле не доступно)
 */
data class BindingModel(
    val text: String?,
    val hint: String?,
    val imageName: String? = null,
    val readOnly: Boolean = false
)
