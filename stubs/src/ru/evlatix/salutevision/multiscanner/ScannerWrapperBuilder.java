// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): builds the barcode engine for gallery pictures or camera frames.
package ru.evlatix.salutevision.multiscanner;

import java.util.Collections;
import java.util.Set;

import ru.evlatix.salutevision.core.data.BarcodeFormat;

public final class ScannerWrapperBuilder {
    private ScannerWrapperBuilder() {
    }

    public static ScannerWrapper barcodeGallery(Set<BarcodeFormat> formats) {
        return new ScannerWrapper(formats, Collections.singletonList("barcode-gallery"));
    }

    public static ScannerWrapper barcodeDetector(Set<BarcodeFormat> formats) {
        return new ScannerWrapper(formats, Collections.singletonList("barcode-detector"));
    }
}
