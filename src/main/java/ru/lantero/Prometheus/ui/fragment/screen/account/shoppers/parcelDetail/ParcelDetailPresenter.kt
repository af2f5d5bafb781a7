/*
 * Drives the parcel detail screen. Each public method starts one repository request on the io
 * scheduler, moves its result to the main thread and reports it to the view. The view may be
 * detached, so every view call is null-safe. Tracking and photo upload wrap the request in
 * showProgress and hideProgress, while history loading shows no progress. Each subscription is
 * passed to addDisposable, and failures produce no view callback.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.parcelDetail.api.ParcelDetailRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class ParcelDetailPresenter : RxPresenter<ParcelDetailView>(), KoinComponent {
    /**
     * Koin's inject returns a Lazy, so the repository is resolved on its first use inside a
     * method, not when the presenter is built.
     */
    private val repositoryLazy = inject<ParcelDetailRepository>()
    private val repository by repositoryLazy

    fun addTrack(trackId: String, packageName: String, needGotoMyParcels: Boolean) {
        addDisposable(
            repository.subscribeTracking(trackId, packageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs on the thread that calls addTrack, before the request is sent.
                    getView()?.showProgress()
                }
                .doFinally {
                    // Runs after success, error or disposal, so the progress indicator is cleared
                    // even though errors are swallowed.
                    getView()?.hideProgress()
                }
                .subscribe({
                    // The flag is passed through unchanged, so the view decides whether to
                    // navigate.
                    getView()?.showTrackAdded(needGotoMyParcels)
                }, {
                    // errors are ignored
                })
        )
    }

    fun loadParcels() {
        addDisposable(
            repository.getGroupedHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getView()?.showParcelDetail(it)
                }, {
                    // errors are ignored
                })
        )
    }

    fun uploadPhoto(trackId: String?, compressedBitmap: ByteArray) {
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), compressedBitmap)
        val imagePart = MultipartBody.Part.createFormData("multipartFile", "${UUID.randomUUID()}.jpg", requestBody)

        addDisposable(
            repository.uploadTrackPhoto(trackId, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    getView()?.showProgress()
                }
                .doFinally {
                    getView()?.hideProgress()
                }
                .subscribe({
                    // The String returned by the upload is discarded, so the view only learns that
                    // it succeeded.
                    getView()?.showPhotoUploaded()
                }, {
                    // errors are ignored
                })
        )
    }
}
