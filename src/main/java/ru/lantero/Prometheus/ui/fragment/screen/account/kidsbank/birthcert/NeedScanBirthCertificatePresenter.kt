/*
 * Presenter for the birth certificate scan step. requestScan asks the view to open the scanner.
 * processRecognitionResults logs which field types were recognized and uploads the certificate
 * image from KidsUtils as a png document. It then prepares a modal intent for
 * BirthCertificateEditFragmentView that carries the child phone and the recognized fields. The
 * view stores that intent, and a non-empty upload result makes the view start it. An empty result
 * or an error shows the photo saving failure toast.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert

import android.text.TextUtils
import org.koin.java.KoinJavaComponent
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.edit.BirthCertificateEditFragmentView
import ru.lantero.Prometheus.util.KidsUtils
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.antifraud.pfService.PfServiceFileType
import ru.ralveno.data.repositories.UploadImageRepository
import ru.ralveno.recognition.model.Field
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvp.RxPresenter

class NeedScanBirthCertificatePresenter : RxPresenter<NeedScanBirthCertificateView>() {

    /**
     * Both dependencies are Koin lazies, resolved on first .value access.
     */
    private val uploadRepositoryLazy = KoinJavaComponent.inject<UploadImageRepository>(UploadImageRepository::class.java)
    private val appLoggerLazy = KoinJavaComponent.inject<IAppLogger>(IAppLogger::class.java)

    fun processRecognitionResults(results: List<Field>) {
        val logFieldsMessage = AppLogMessageBuilder("AddChildBCPhoto", null)
            .setName("BCPhotoFiledsRecognition")
            .setError(false)
            .setErrorCode(0)
            .setValue(buildRecognizedText(results))
            .build()

        appLoggerLazy.value.log(logFieldsMessage)

        val entityType = PfServiceEntityType.CLIENT
        val fileType = PfServiceFileType.DOCUMENT
        val certificate = KidsUtils.getCertificateBytes(view()?.getViewContext())
        // Without certificate bytes nothing is uploaded and no edit intent is stored.
        if (certificate != null) {
            uploadRepositoryLazy.value.uploadImage(
                certificate,
                "documents",
                entityType,
                null,
                "png",
                fileType
            )
                .doOnSubscribe {
                    // Progress is shown at subscription time and hidden in doFinally, so it also
                    // closes on error.
                    view()!!.showProgress(view()!!.getString(R.string.waiting))
                }
                .doFinally {
                    view()?.hideProgress()
                }
                .subscribe({ s ->
                    if (TextUtils.isEmpty(s as CharSequence?)) {
                        view()?.let { it.showToast(it.getString(R.string.photo_saving_failed)) }
                    } else {
                        view()?.startPendingIntent()
                    }
                }, { throwable: Throwable? ->
                    view()?.let { it.showToast(it.getString(R.string.photo_saving_failed)) }
                })
            // The edit intent is built only while a view with a context is attached, and it
            // carries the child phone and the full recognized field list.
            view()?.let { notNullView ->
                view()?.getViewContext()?.let { context ->
                    val builder = LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.MODAL)
                        .hideActionBar(false)
                    notNullView.storePendingIntent(
                        builder.build(
                            BirthCertificateEditFragmentView::class.java,
                            BirthCertificateEditFragmentView.createArguments(
                                view()!!.getChildPhone(),
                                results
                            )
                        )!!
                    )
                }
            }
        }
    }

    /**
     * Joins the non-null field types with ", " and trims the trailing separator. Example: types A
     * and B build "A, B, ", the last ", " sits at index 4, and the result is "A, B". With no typed
     * fields lastIndexOf returns -1 and the result is empty.
     */
    private fun buildRecognizedText(results: List<Field?>): String {
        val result = StringBuilder()
        for (field in results) {
            if (field?.type != null) {
                result.append(field.type.toString())
                result.append(", ")
            }
        }
        val lastComma = result.lastIndexOf(", ")
        return if (lastComma > 0) result.substring(0, lastComma) else ""
    }

    fun requestScan() {
        // The view launches the scanner, and the outcome comes back through the fragment's
        // onActivityResult.
        view()!!.openDocumentScanner()
    }
}
