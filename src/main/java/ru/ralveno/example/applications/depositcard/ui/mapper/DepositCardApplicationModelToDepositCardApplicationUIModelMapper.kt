/*
 * Turns one debit card application container into the list item model that the card applications
 * list shows. The title is capitalized, and both the status icon and the status text color are
 * picked from the application's icon value. The payment badge comes from the token priority list,
 * checked against the device maker and the card's pay system. The status alone decides which of
 * the two buttons is visible.
 */
package ru.ralveno.example.applications.depositcard.ui.mapper

import android.os.Build
import android.view.View
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.IconsDebitCardApplication
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.TokenTypes
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.example.applications.depositcard.ui.delegates.DepositCardApplicationItemDelegate.DepositCardApplicationItemAdapterType
import ru.ralveno.products.R

class DepositCardApplicationModelToDepositCardApplicationUIModelMapper :
    Mapper<DebitCardApplicationContainer, DepositCardApplicationItemAdapterType> {
    /**
     * Every field except modelType comes from the nested application; modelType is read from the
     * container itself.
     */
    fun transform(model: DebitCardApplicationContainer): DepositCardApplicationItemAdapterType =
        with(model) {
            DepositCardApplicationItemAdapterType(
                titleText = application.productName?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase() else it.toString()
                },
                icon = when (application.icon) {
                    IconsDebitCardApplication.IN_PROCESS -> R.drawable.s3
                    IconsDebitCardApplication.IN_DELIVERY -> R.drawable.r3
                    IconsDebitCardApplication.ATTENTION -> R.drawable.L2
                    IconsDebitCardApplication.SUCCESS -> R.drawable.u3
                    IconsDebitCardApplication.PRODUCTION -> R.drawable.t3
                    IconsDebitCardApplication.DELIVERED -> R.drawable.Q1
                    else -> {
                        R.drawable.V2
                    }
                },
                statusText = application.statusTitle,
                statusTextColor = when (application.icon) {
                    IconsDebitCardApplication.IN_PROCESS -> R.color.v
                    IconsDebitCardApplication.IN_DELIVERY -> R.color.s
                    IconsDebitCardApplication.ATTENTION -> R.color.H
                    IconsDebitCardApplication.SUCCESS -> R.color.J
                    IconsDebitCardApplication.PRODUCTION -> R.color.M
                    IconsDebitCardApplication.DELIVERED -> R.color.J
                    else -> {
                        R.color.v
                    }
                },
                // the last matching token in priority order wins
                payIcon = application.tokenPriority?.sortedBy { it?.order }?.mapNotNull {
                    when {
                        // Samsung Pay
                        it?.tokenType == TokenTypes.SAMSUNG_PAY && Build.MANUFACTURER == "samsung" -> R.drawable.u1
                        // GPay
                        it?.tokenType == TokenTypes.GOOGLE_PAY && application.paySystem != PaySystemTypes.MIR -> R.drawable.s1
                        // MIR PAY
                        it?.tokenType == TokenTypes.MIR_PAY && application.paySystem == PaySystemTypes.MIR -> R.drawable.t1
                        else -> null
                    }
                }?.lastOrNull(),
                imageName = application.imageName,
                buttonHideVisibility = if (application.status != Statuses.CLIENT_AVAILABLE) View.VISIBLE else View.GONE,
                buttonActivateVisibility = if (application.status == Statuses.CLIENT_AVAILABLE) View.VISIBLE else View.GONE,
                clickUrl = "",
                application = application,
                applicationId = application.applicationId,
                modelType = modelType,
                order = 1 / 10.0
            )
        }
}
