/*
 * Typed view holder for the ocr_interpass_scanner layout. Its RelativeLayout root contains a
 * SurfaceView for camera frames, an InterpassElementsView, image views and a hint TextView.
 * inflate produces the tree and passes it to bind. bind resolves each child by id in a set order
 * and throws on the first absent one. The root is kept in both rootView and overlayLayout, so the
 * two fields refer to one view.
 */
package ru.ralveno.camerascanner.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.camerascanner.R;
import ru.ralveno.camerascanner.ui.ocr.interpass.InterpassElementsView;

/**
 * bind casts the root to RelativeLayout, so the layout's top element must be of that class.
 */
public final class OcrInterpassScannerBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.ImageView backImage;

    public final android.widget.ImageView frameImage;

    /**
     * Taken from the id elementsView, the same id name the other OCR scanner layouts use for their
     * elements view.
     */
    public final ru.ralveno.camerascanner.ui.ocr.interpass.InterpassElementsView interpassElements;

    public final android.widget.ImageView flashImage;

    public final android.widget.ImageView maskImage;

    /**
     * The root itself, assigned in bind without a lookup.
     */
    public final android.widget.RelativeLayout overlayLayout;

    /**
     * A SurfaceView rather than a CameraX PreviewView; its surface can be drawn into only once its
     * surfaceCreated callback has run.
     */
    public final android.view.SurfaceView cameraSurface;

    public final android.widget.TextView hintText;

    /**
     * Private; instances come only from bind, after every lookup returned a view.
     */
    private OcrInterpassScannerBinding(android.widget.RelativeLayout rootView, android.widget.ImageView backImage, android.widget.ImageView frameImage, ru.ralveno.camerascanner.ui.ocr.interpass.InterpassElementsView interpassElements, android.widget.ImageView flashImage, android.widget.ImageView maskImage, android.widget.RelativeLayout overlayLayout, android.view.SurfaceView cameraSurface, android.widget.TextView hintText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.frameImage = frameImage;
        this.interpassElements = interpassElements;
        this.flashImage = flashImage;
        this.maskImage = maskImage;
        this.overlayLayout = overlayLayout;
        this.cameraSurface = cameraSurface;
        this.hintText = hintText;
    }

    /**
     * Lookup order: backImage, frameImage, elementsView, ocrFlashImage, maskImage, then the root
     * as overlay, then cameraSurface and ocrHintText. Example: if ocrFlashImage is missing, the
     * first three succeed, id becomes R.id.ocrFlashImage, and the exception names that resource.
     */
    public static ru.ralveno.camerascanner.databinding.OcrInterpassScannerBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.frameImage;
            ImageView frameImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (frameImage == null) {
                break missingId;
            }
            id = R.id.elementsView;
            // Requires the view with id elementsView to be an InterpassElementsView; otherwise the
            // cast throws ClassCastException.
            InterpassElementsView interpassElements = (InterpassElementsView) ViewBindings.findChildViewById(view, id);
            if (interpassElements == null) {
                break missingId;
            }
            id = R.id.ocrFlashImage;
            ImageView flashImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (flashImage == null) {
                break missingId;
            }
            id = R.id.maskImage;
            ImageView maskImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (maskImage == null) {
                break missingId;
            }
            // The root view doubles as the overlay layout.
            RelativeLayout overlayLayout = (RelativeLayout) view;
            id = R.id.cameraSurface;
            SurfaceView cameraSurface = (SurfaceView) ViewBindings.findChildViewById(view, id);
            if (cameraSurface == null) {
                break missingId;
            }
            id = R.id.ocrHintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            // The same overlayLayout reference fills both the root and overlay parameters.
            return new OcrInterpassScannerBinding(overlayLayout, backImage, frameImage, interpassElements,
                    flashImage, maskImage, overlayLayout, cameraSurface, hintText);
        }
        // Runs only after a break; id still holds the child that failed, because it is declared
        // before the labeled block.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When attachity is true, parent must be non-null because addView is called on it.
     * attachToRoot stays false, so the inflater returns the layout root while taking layout params
     * from parent.
     */
    public static ru.ralveno.camerascanner.databinding.OcrInterpassScannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachity) {
        View view = inflater.inflate(R.layout.ocr_interpass_scanner, parent, false);
        if (attachity) {
            parent.addView(view);
        }
        // Attachment happens before binding, so a missing child throws after the view is already
        // added to parent.
        return bind(view);
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.RelativeLayout getRoot() {
        // Same object as overlayLayout.
        return rootView;
    }
}
