/*
 * Drives the photo confirmation step. loadPhoto pushes the stored photo into viewData.
 * confirmPhoto runs ML Kit face detection on the bitmap and, when it passes, uploadPhoto sends the
 * bitmap Base64-encoded inside a JSON object. Every outcome is navigation through Routing: the
 * pass screen, a status screen, a generic error with a retry action, or the retake screen. The
 * fragment passes the scenario into each call, and none is kept here.
 */
package ru.ralveno.cultureCard.ui.pass.confirmation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.repositories.PhotoRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.ImageUtils

class ConfirmPhotoViewModel(
    private val cultureCardRepository: CultureCardRepository,
    private val photoRepository: PhotoRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Written only by this view model; the fragment sees it read-only through viewData.
     */
    private val mutableViewData = MutableLiveData<ConfirmPhotoViewState>()
    val viewData: LiveData<ConfirmPhotoViewState>
        get() = mutableViewData

    fun confirmPhoto(bitmap: Bitmap, scenario: PassScenario) {
        AppMetricUtils.logEvent("pushkin_click_confirm_photo")

        // Rotation 0 treats the bitmap as already upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setMinFaceSize(0.1f)
            .enableTracking()
            .build()
        // A new detector is created for each confirmation and closed on completion, whether
        // detection succeeded or failed.
        val detector = FaceDetection.getClient(options)
        detector.process(image)
            .addOnSuccessListener { faces ->
                // The photo is accepted only when exactly one face is found
                if (faces.size == 1) {
                    uploadPhoto(ImageUtils.toBase64(bitmap), scenario)
                } else {
                    // Zero faces and several faces both lead to the same NO_FACE_ERROR status.
                    routing.cultureCardStatus(null, CultureCardStatus.NO_FACE_ERROR)
                }
            }
            .addOnFailureListener {
                // A detection failure is reported exactly like a photo without a face.
                routing.cultureCardStatus(null, CultureCardStatus.NO_FACE_ERROR)
            }
            .addOnCompleteListener {
                detector.close()
            }
    }

    fun uploadPhoto(encodedBitmap: String, scenario: PassScenario) {
        val jsonObject = JsonObject().apply {
            addProperty("photo", encodedBitmap)
        }
        cultureCardRepository.uploadPhoto(jsonObject)
            .subscribeLoadingSingleSource({
                routing.cultureCardPass(null, scenario)
            }, {
                routing.genericError {
                    // The retry reuses the already encoded string, so face detection is not run
                    // again.
                    uploadPhoto(encodedBitmap, scenario)
                }
                FirebaseCrashlytics.getInstance().recordException(it)
            })
    }

    fun loadPhoto(scenario: PassScenario) {
        val photo = photoRepository.photo
        if (photo != null) {
            mutableViewData.value = ShowPhoto(photo)
        } else {
            // With no stored photo, the error screen's action sends the user back to take one.
            routing.genericError {
                routing.openTakePhoto(scenario)
            }
        }
    }

    fun onCloseClick(scenario: PassScenario) {
        // PRODUCTS navigates away directly, while TICKETS asks the fragment to go back.
        when (scenario) {
            PassScenario.PRODUCTS -> {
                routing.openProducts()
            }
            PassScenario.TICKETS -> {
                mutableViewData.value = OnBackPressed
            }
        }
    }

    fun onRetryClick(scenario: PassScenario) {
        routing.openTakePhoto(scenario)
    }
}
