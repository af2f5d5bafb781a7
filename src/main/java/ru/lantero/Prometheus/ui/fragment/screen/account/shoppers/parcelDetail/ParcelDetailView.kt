/*
 * Callbacks the presenter invokes on the main thread after history loads, tracking succeeds or a
 * photo uploads.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail

import ru.ralveno.data.models.shoppers.MyParcelRaw
import ru.ralveno.ui.base.mvp.IView

interface ParcelDetailView : IView {

    fun showParcelDetail(myParcel: MyParcelRaw)
    fun showTrackAdded(needGotoMyParcels: Boolean)
    fun showPhotoUploaded()
}
