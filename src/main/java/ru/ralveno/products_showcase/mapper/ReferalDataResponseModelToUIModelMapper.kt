/*
 * Turns a referral data response into an UpdateScreen holding the promo code, the promo text and
 * one list row per invited friend with formatted reward text, followed by one extra flagged row.
 */
package ru.ralveno.products_showcase.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.data.ReferalDataResponseModel
import ru.ralveno.products_showcase.ui.extra.refcodedetail.InvitedFriendViewHolderDelegate
import ru.ralveno.products_showcase.ui.extra.refcodedetail.UpdateScreen
import ru.ralveno.utils.MoneyUtils

class ReferalDataResponseModelToUIModelMapper(
    private val moneyStringBuilder: MoneyUtils.MoneyStringBuilder,
    private val resourceRepository: ResourceRepository
) : Mapper<ReferalDataResponseModel, UpdateScreen> {
    fun toUpdateScreen(model: ReferalDataResponseModel): UpdateScreen? {
        return UpdateScreen(
            model.promocode,
            model.invited.map {
                // Each friend row gets the name and a reward text. The text is null when
                // payedAmount is null. Otherwise the amount is formatted by the shared money
                // builder and put into the with-date string when payedDate is present, or into the
                // plain reward string when it is not. The final false marks it as an ordinary row.
                InvitedFriendViewHolderDelegate.InvitedFriendItemAdapterType(
                    it.name,
                    it.payedAmount?.let { rewards ->
                        moneyStringBuilder.setAmountFromString(rewards).build().let { rewardsText ->
                            it.payedDate?.let { strdate ->
                                resourceRepository.getFormattedString(
                                    R.string.invited_friend_reward_with_date,
                                    rewardsText,
                                    strdate
                                )
                            }
                                ?: resourceRepository.getFormattedString(R.string.invited_friend_reward, rewardsText)
                        }
                    },
                    false
                )
            }.toMutableList().apply {
                // One row with no name, no text and the flag true is added after all friends, so
                // two invited friends give three rows and an empty invite list still gives one.
                add(InvitedFriendViewHolderDelegate.InvitedFriendItemAdapterType(null, null, true))
            },
            model.promotext
        )
    }

}
