/*
 * Feeds camera frames to the PhoneScannerRepository and publishes scan results and torch changes
 * as a single LiveData state stream. The fragment observes that stream.
 */
package ru.ralveno.camerascanner.ui.mobilePhone

import androidx.camera.core.ImageProxy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.camerascanner.R
import ru.ralveno.camerascanner.domain.repositories.PhoneScannerRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

internal class MobilePhoneScanViewModel(
    private val qrScannerRepository: PhoneScannerRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<MobilePhoneScanViewState>()
    /**
     * Starts false, so the first toggle posts TorchEnabled(true).
     */
    private var torchOn: Boolean = false

    fun scanImage(imageProxy: ImageProxy) {
        // Both callbacks assign value, which LiveData accepts only on the main thread. A null
        // error message falls back to the phone_scan_error string.
        qrScannerRepository.recognize(
            imageProxy,
            { stateLiveData.value = ScanSuccess(it) },
            { message: String? ->
                stateLiveData.value = ScanError(
                    message
                        ?: resourceRepository.getString(R.string.phone_scan_error)
                )
            },
        )
    }

    fun getStateLiveData(): LiveData<MobilePhoneScanViewState> {
        return stateLiveData
    }

    fun toggleTorch() {
        torchOn = !torchOn
        // postValue hands the update to the main thread, and quick toggles may merge into the last
        // one.
        stateLiveData.postValue(TorchEnabled(torchOn))
    }

}
