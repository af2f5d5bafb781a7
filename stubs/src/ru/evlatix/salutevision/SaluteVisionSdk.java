// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): its entry point.
package ru.evlatix.salutevision;

import ru.evlatix.salutevision.multiscanner.Scanner;
import ru.evlatix.salutevision.multiscanner.ScannerBuilder;

public final class SaluteVisionSdk {
    private SaluteVisionSdk() {
    }

    public static Scanner createBarcodeScanner() {
        return ScannerBuilder.Companion.barcodeScannerWithDetector(java.util.Collections.emptySet());
    }

    public static Scanner createBarcodeGalleryScanner() {
        return ScannerBuilder.Companion.barcodeScannerGallery(java.util.Collections.emptySet());
    }
}
