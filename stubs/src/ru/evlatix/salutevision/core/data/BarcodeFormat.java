// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): barcode formats.
package ru.evlatix.salutevision.core.data;

public enum BarcodeFormat { QR_CODE, DATA_MATRIX, PDF_417, AZTEC, EAN_13, CODE_128 }
