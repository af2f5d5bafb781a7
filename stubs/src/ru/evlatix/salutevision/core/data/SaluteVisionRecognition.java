// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): something recognised in an image.
package ru.evlatix.salutevision.core.data;

public class SaluteVisionRecognition {
}
