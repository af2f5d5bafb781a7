package ru.ralveno.data.models.products

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.BaseModelContainer

/**
 * Card data for one product: logo, name and main title are required, while header, subtitle, info
 * line and their states may be absent.
 */
data class Product (
    // Логотип
    val imageName: String,

    // Наименование
    val displayName: String,

    /// Главный заголовок карточки
    val headerTitle: String?,

    /// Статус заголовка
    val mainState: ProductInfoState?,

    /// Заголовок карточки
    val mainTitle: String,

    /// Описание карточки
    val mainSubtitle: String?,
    
    /// Строка с информацией о продукте
    val productInfoString: String?,

    /// Статус информации о продукте
    val productInfoState: ProductInfoState?,

    /// Модель данных продукта
    val container: BaseModelContainer<BaseModel>
)
