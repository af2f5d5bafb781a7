/*
 * Turns the menu response into the flat row list the screen adapter shows, using the other loaded
 * parts passed in through the constructor. Each menu group becomes either a banner carousel or a
 * title row followed by one row per item, and the groups are joined in menu order. Credit and ESIA
 * widgets get a status derived from personal data, the ESIA flag and, for ESIA, the account
 * status. When that status has type PENDING, their tap action is replaced by a digital-profile web
 * page built from baseUrl.
 */
package ru.ralveno.more.data.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannersCarouselConfigModel
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.tariffActive.EnergyModel
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.more.R
import ru.ralveno.more.data.model.MoreScreenItemModel
import ru.ralveno.more.data.model.MoreScreenItemType
import ru.ralveno.more.data.model.MoreScreenResponseModel
import ru.ralveno.more.data.model.OptionalWithError
import ru.ralveno.more.ui.delegate.BannerCarouselItemAdapterType
import ru.ralveno.more.ui.delegate.BannersCarouselAdapterType
import ru.ralveno.more.ui.delegate.MoreActionAdapterType
import ru.ralveno.more.ui.delegate.MoreTitleAdapterType
import ru.ralveno.more.ui.delegate.MoreWidgetAdapterType
import ru.ralveno.more.ui.delegate.WidgetEsiaStatusType
import ru.ralveno.more.ui.delegate.WidgetStatusType
import ru.ralveno.profile.data.models.UserPersonalData
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Map [MoreScreenResponseModel] to screen UI models [List<AdapterType>]
 */
class MoreScreenResponseModelToUIModelsMapper(
  private val userPersonalData: OptionalWithError<*>,
  private val esiaStatus: OptionalWithError<*>,
  private val carouselBanners: OptionalWithError<*>,
  private val ibEsiaEnabled: Boolean,
  private val bannersConfig: DashboardBannersCarouselConfigModel?,
  private val baseUrl: String,
  private val energyModel: EnergyModel?,
) : Mapper<MoreScreenResponseModel, List<AdapterType>> {
  /**
   * Returns null when the config is absent, when enabled is not exactly true (null counts as not
   * true), or when the banners part failed or is empty. Otherwise it returns the banners as
   * carousel items, cut to the first maxValue. For example, 5 banners with maxValue 3 give the
   * first 3.
   */
  private fun createBannersCarousel(): BannersCarouselAdapterType? {
    val bannersTemp = bannersConfig?.takeIf {
      it.enabled == true
    }?.let {
      (carouselBanners.valueOrNull as Collection<*>?)?.takeIf { it.isNotEmpty() }?.let {
        (carouselBanners.valueOrNull as Iterable<NotificationBannerData>).map { banner ->
          BannerCarouselItemAdapterType(
            title = banner.title,
            message = banner.message,
            backgroundUrl = banner.backgroundUrl,
            notification = banner.notification,
            selectedNotificationFormat = banner.selectedNotificationFormat,
          )
        }.take(bannersConfig.maxValue)
      }
    }

    return bannersTemp?.let {
      BannersCarouselAdapterType(bannersTemp)
    }
  }


  /**
   * The three statuses differ in colours, icon and subtitle text. Note that the value named
   * pending carries statusType ERROR and the value named error carries PENDING, and the later
   * action choice checks statusType, not the variable name.
   */
  private fun createCreditWidget(item: MoreScreenItemModel): MoreWidgetAdapterType {
    val pending = WidgetStatusType(
      titleColor = R.color.c,
      subtitle = R.string.f,
      subtitleColor = R.color.e,
      icon = R.drawable.b,
      iconColor = R.color.b,
      statusType = WidgetEsiaStatusType.ERROR
    )
    val error = WidgetStatusType(
      titleColor = R.color.g,
      subtitle = R.string.a,
      subtitleColor = R.color.a,
      icon = R.drawable.a,
      iconColor = R.color.c,
      statusType = WidgetEsiaStatusType.PENDING
    )
    val success = WidgetStatusType(
      titleColor = R.color.g,
      subtitle = R.string.b,
      subtitleColor = R.color.f,
      icon = R.drawable.c,
      iconColor = R.color.a,
      statusType = WidgetEsiaStatusType.SUCCESS
    )
    val progressStatus: WidgetStatusType

    // This is null when the personal data load failed, which leads to the pending value.
    val personalData = userPersonalData.valueOrNull as UserPersonalData?
    progressStatus = if (personalData?.confirmationEsiaAvailable == true && ibEsiaEnabled) {
      // A null consentType becomes an empty string, so it takes the error value. The check is a
      // case-sensitive substring match. For example, "DigitalProfileFull" counts as having
      // DigitalProfile.
      if (!personalData.consentType.orEmpty().contains("DigitalProfile")) {
        error
      } else {
        success
      }
    } else {
      pending
    }

    // Only the error value (statusType PENDING) gets here. That case is ESIA confirmation
    // available and the flag on, but no DigitalProfile consent. It opens the digital-profile web
    // page without a toolbar. Every other status keeps the item's own action, with UNDEFINED when
    // there is none.
    val pair = if (progressStatus.statusType == WidgetEsiaStatusType.PENDING) {
      Pair(
        ReferenceType.OPEN_PAGE, listOf(
          Parameter("absoluteURLString", "$baseUrl/webview/digital-profile/"),
          Parameter("enableToolbar", "false")
        )
      )
    } else {
      Pair(item.actionType ?: ReferenceType.UNDEFINED, item.parameters.orEmpty())
    }

    return MoreWidgetAdapterType(
      title = item.title,
      subtitle = item.subtitle.orEmpty(),
      widgetStatus = progressStatus,
      iconName = item.iconName,
      pointEnabled = item.pointEnabled ?: false,
      referenceType = pair.first,
      params = pair.second
    )
  }

  /**
   * Same decision as the credit widget, but the error value and the success value use different
   * subtitle strings, and missing DigitalProfile consent can still give success through the ESIA
   * account status.
   */
  private fun createEsiaWidget(item: MoreScreenItemModel): MoreWidgetAdapterType {
    val pending = WidgetStatusType(
      titleColor = R.color.c,
      subtitle = R.string.f,
      subtitleColor = R.color.e,
      icon = R.drawable.b,
      iconColor = R.color.b,
      statusType = WidgetEsiaStatusType.ERROR
    )
    val error = WidgetStatusType(
      titleColor = R.color.g,
      subtitle = R.string.c,
      subtitleColor = R.color.a,
      icon = R.drawable.a,
      iconColor = R.color.c,
      statusType = WidgetEsiaStatusType.PENDING
    )
    val success = WidgetStatusType(
      titleColor = R.color.g,
      subtitle = R.string.d,
      subtitleColor = R.color.f,
      icon = R.drawable.c,
      iconColor = R.color.a,
      statusType = WidgetEsiaStatusType.SUCCESS
    )
    val progressStatus: WidgetStatusType

    val personalData = userPersonalData.valueOrNull as UserPersonalData?
    progressStatus = if (personalData?.confirmationEsiaAvailable == true && ibEsiaEnabled) {
      if (!personalData.consentType.orEmpty().contains("DigitalProfile")) {
        // A failed ESIA load gives null here, which is not "trusted" and so selects error. For
        // example, status "trusted" without DigitalProfile consent still shows success.
        val esiaAccountStatus =
          esiaStatus.valueOrNull as EsiaAccountStatusResponse?
        if (esiaAccountStatus?.status == "trusted") {
          success
        } else {
          error
        }
      } else {
        success
      }
    } else {
      pending
    }

    // This redirect targets the not-approved variant of the digital-profile page.
    val pair = if (progressStatus.statusType == WidgetEsiaStatusType.PENDING) {
      Pair(
        ReferenceType.OPEN_PAGE, listOf(
          Parameter("absoluteURLString", "$baseUrl/webview/digital-profile/not-approved"),
          Parameter("enableToolbar", "false")
        )
      )
    } else {
      Pair(item.actionType ?: ReferenceType.UNDEFINED, item.parameters.orEmpty())
    }

    return MoreWidgetAdapterType(
      title = item.title,
      subtitle = item.subtitle.orEmpty(),
      widgetStatus = progressStatus,
      iconName = item.iconName,
      pointEnabled = item.pointEnabled ?: false,
      referenceType = pair.first,
      params = pair.second
    )
  }

  /**
   * Each menu group produces its own row list, and flatten concatenates those lists in menu order.
   * For example, a carousel group followed by a group of two items gives carousel, title, item,
   * item, or just title, item, item when no carousel is built.
   */
  override fun map(model: MoreScreenResponseModel): List<AdapterType> {
    return model.menuItems.map { item ->

      val res = mutableListOf<AdapterType>()

      // This is an exact, case-sensitive match. Such a group gets no title row and produces
      // nothing when createBannersCarousel returns null.
      if (item.groupType == "bannersCarousel") {
        val adapterType = createBannersCarousel()
        if (adapterType != null) {
          res.add(adapterType)
        }
      } else {

        res.add(MoreTitleAdapterType(title = item.title))

        // The when has no else branch, so adding a new MoreScreenItemType value requires a branch
        // here before this compiles.
        item.items.forEachIndexed { index, groupItem ->
          val adapterType: AdapterType = when (groupItem.viewType) {
            MoreScreenItemType.ACTION -> {
              // showDivider is false only for the last item of its group. For example, with 3
              // items the dividers are true, true, false.
              MoreActionAdapterType(
                title = groupItem.title,
                subtitle = groupItem.subtitle,
                iconName = groupItem.iconName,
                referenceType = groupItem.actionType ?: ReferenceType.UNDEFINED,
                params = groupItem.parameters,
                showDivider = index != item.items.size - 1,
              )
            }
            MoreScreenItemType.WIDGET -> {
              // If any parameter is named "url" in any letter case and its value contains
              // "tariff", the subtitle becomes energyModel's tariff. When there is no such
              // parameter, or the model or tariff is null, it falls back to the item subtitle or
              // to an empty string.
              val tariff =
                (if (groupItem.parameters?.any { it.name.equals("url", ignoreCase = true) && it.value.contains("tariff", ignoreCase = true) } == true) {
                  energyModel?.tariff
                } else {
                  null
                }) ?: groupItem.subtitle.orEmpty()
              MoreWidgetAdapterType(
                title = groupItem.title,
                subtitle = tariff,
                widgetStatus = null,
                iconName = groupItem.iconName,
                pointEnabled = groupItem.pointEnabled ?: false,
                referenceType = groupItem.actionType ?: ReferenceType.UNDEFINED,
                params = groupItem.parameters,
              )
            }
            MoreScreenItemType.WIDGET_CREDIT -> {
              createCreditWidget(groupItem)
            }
            MoreScreenItemType.WIDGET_ESIA -> {
              createEsiaWidget(groupItem)
            }
          }
          res.add(adapterType)
        }
      }

      return@map res
    }.flatten()
  }

  companion object
}
