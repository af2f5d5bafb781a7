/*
 * Adds an isScannable flag to ItemMenu and makes the result Serializable.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.menu

import java.io.Serializable

import ru.ralveno.data.models.postbankdbo.model.invoices.CategoryCount

/**
 * Only isScannable is a property declared here; every other argument is passed unchanged, in the
 * same order, to the ItemMenu constructor.
 */
class ScannableItemMenu(
        val isScannable: Boolean,
        alias: String?,
        platform: String,
        displayName: String,
        id: String,
        imageName: String?,
        description: String?,
        score: Double,
        totalCount: Long?,
        type: TypeItemMenu,
        serviceId: String,
        menuId: String?,
        isLocked: Boolean,
        invoice: CategoryCount?,
        uiStyle: TypeUiStyle,
        eventSubType: String?
) : ItemMenu(alias, platform, displayName, id, imageName, description, score, totalCount, type, serviceId, menuId, isLocked, invoice, uiStyle, eventSubType), Serializable
