package ru.ralveno.ui.pensiontransfer.landingpage.adapter

import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams
import ru.ralveno.ui.base.mvp.IView

/**
 * @description View for [LandingPageFragment]
 */
interface LandingPageView : IView {

    /**
     * Отображение полученных параметров
     */
    fun showParams(params: PensionTransferLandingPageParams)

}
