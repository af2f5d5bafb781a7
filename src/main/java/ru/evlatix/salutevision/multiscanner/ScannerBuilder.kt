/*
 * Factories that wrap either the gallery or the detector barcode wrapper from
 * ScannerWrapperBuilder in a Scanner, passing the format set through unchanged.
 */
package ru.evlatix.salutevision.multiscanner

import ru.evlatix.salutevision.core.data.BarcodeFormat

class ScannerBuilder {
    companion object {

        fun barcodeScannerGallery(formats:  Set<BarcodeFormat> = setOf()): Scanner {
            return Scanner(wrapper = ScannerWrapperBuilder.barcodeGallery(formats))
        }

        fun barcodeScannerWithDetector(formats: Set<BarcodeFormat> = setOf()): Scanner {
            return Scanner(wrapper = ScannerWrapperBuilder.barcodeDetector(formats))
        }
    }
}
