// Stand-in for the SaluteVision SDK (vendor SDK present only in part, not on any registry): the barcode engine, decoding with ZXing.
package ru.evlatix.salutevision.multiscanner;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.evlatix.salutevision.core.data.BarcodeFormat;
import ru.evlatix.salutevision.core.data.BarcodeRecognition;
import ru.evlatix.salutevision.core.data.SaluteVisionImage;
import ru.evlatix.salutevision.core.data.SaluteVisionRecognition;

public class ScannerWrapper {
    private final MultiFormatReader reader = new MultiFormatReader();
    private final List<String> modelsDescription;

    public ScannerWrapper(Set<BarcodeFormat> formats, List<String> modelsDescription) {
        this.modelsDescription = modelsDescription;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (!formats.isEmpty()) {
            List<com.google.zxing.BarcodeFormat> wanted = new ArrayList<>();
            for (BarcodeFormat f : formats) wanted.add(com.google.zxing.BarcodeFormat.valueOf(f.name()));
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        reader.setHints(hints);
    }

    public List<String> getModelsDescription() {
        return modelsDescription;
    }

    private static LuminanceSource source(SaluteVisionImage image) {
        Bitmap bitmap = image.bitmap;
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
        Image frame = image.frame;
        if (frame == null) return null;
        Image.Plane luma = frame.getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new PlanarYUVLuminanceSource(data, luma.getRowStride(), frame.getHeight(), 0, 0,
                frame.getWidth(), frame.getHeight(), false);
    }

    /** The barcode found in the image (within roi when given), or nothing. */
    public synchronized List<SaluteVisionRecognition> read(SaluteVisionImage image, RectF roi) {
        LuminanceSource src = source(image);
        if (src == null) return Collections.emptyList();
        if (roi != null && src.isCropSupported()) {
            src = src.crop((int) roi.left, (int) roi.top, (int) roi.width(), (int) roi.height());
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(src)));
            BarcodeFormat format = null;
            for (BarcodeFormat f : BarcodeFormat.values()) if (f.name().equals(result.getBarcodeFormat().name())) format = f;
            return Collections.<SaluteVisionRecognition>singletonList(new BarcodeRecognition(result.getText(), format));
        } catch (ReaderException e) {
            return Collections.emptyList();
        } finally {
            reader.reset();
        }
    }
}
