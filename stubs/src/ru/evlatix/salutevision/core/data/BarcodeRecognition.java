// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): a decoded barcode.
package ru.evlatix.salutevision.core.data;

public class BarcodeRecognition extends SaluteVisionRecognition {
    private final Info info;

    public BarcodeRecognition(String text, BarcodeFormat format) {
        this.info = new Info(text, format);
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private final String text;
        private final BarcodeFormat format;

        Info(String text, BarcodeFormat format) {
            this.text = text;
            this.format = format;
        }

        public String getText() {
            return text;
        }

        public BarcodeFormat getFormat() {
            return format;
        }
    }
}
