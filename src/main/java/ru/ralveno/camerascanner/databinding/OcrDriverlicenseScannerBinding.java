/*
 * Binds the ocr_driverlicense_scanner layout to typed fields: a SurfaceView for the camera, a
 * DriverLicenseElementsView, image views for back, frame, flash and mask, and a hint TextView. The
 * layout root is a RelativeLayout and serves as both rootView and overlayLayout. inflate creates
 * the tree, optionally attaches it to a parent, and calls bind. bind looks up each child by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package ru.ralveno.camerascanner.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.camerascanner.R;
import ru.ralveno.camerascanner.ui.ocr.driverlicense.DriverLicenseElementsView;

/**
 * getRoot and the public overlayLayout field return the same RelativeLayout instance.
 */
public final class OcrDriverlicenseScannerBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.ImageView backImage;

    public final android.widget.ImageView frameImage;

    /**
     * Resolved from the shared id elementsView. The cast in bind requires that view to be a
     * DriverLicenseElementsView.
     */
    public final ru.ralveno.camerascanner.ui.ocr.driverlicense.DriverLicenseElementsView driverLicenseElements;

    public final android.widget.ImageView flashImage;

    public final android.widget.ImageView maskImage;

    /**
     * Holds the root view itself; no child lookup fills it.
     */
    public final android.widget.RelativeLayout overlayLayout;

    /**
     * Camera output goes to a SurfaceView here rather than to a CameraX PreviewView.
     */
    public final android.view.SurfaceView cameraSurface;

    public final android.widget.TextView hintText;

    /**
     * Private; only bind constructs instances, once every required view has been found.
     */
    private OcrDriverlicenseScannerBinding(android.widget.RelativeLayout rootView, android.widget.ImageView backImage, android.widget.ImageView frameImage, ru.ralveno.camerascanner.ui.ocr.driverlicense.DriverLicenseElementsView driverLicenseElements, android.widget.ImageView flashImage, android.widget.ImageView maskImage, android.widget.RelativeLayout overlayLayout, android.view.SurfaceView cameraSurface, android.widget.TextView hintText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.frameImage = frameImage;
        this.driverLicenseElements = driverLicenseElements;
        this.flashImage = flashImage;
        this.maskImage = maskImage;
        this.overlayLayout = overlayLayout;
        this.cameraSurface = cameraSurface;
        this.hintText = hintText;
    }

    /**
     * Looks up backImage, frameImage, elementsView, ocrFlashImage and maskImage, takes the root as
     * the overlay, then looks up cameraSurface and ocrHintText. id is updated before each lookup,
     * so after a break it names the failed one. Example: a tree without cameraSurface passes five
     * lookups and the root cast, then breaks with id equal to R.id.cameraSurface.
     */
    public static ru.ralveno.camerascanner.databinding.OcrDriverlicenseScannerBinding bind(@androidx.annotation.NonNull android.view.View view) {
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
            // If the view with this id is of another class, the cast throws ClassCastException
            // instead of the missing-view exception.
            DriverLicenseElementsView driverLicenseElements = (DriverLicenseElementsView) ViewBindings.findChildViewById(view, id);
            if (driverLicenseElements == null) {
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
            // All lookups succeeded; overlayLayout fills both the rootView and overlayLayout
            // parameters.
            return new OcrDriverlicenseScannerBinding(overlayLayout, backImage, frameImage, driverLicenseElements,
                    flashImage, maskImage, overlayLayout, cameraSurface, hintText);
        }
        // getResourceName converts the failed id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachity is false. The inflater never attaches by itself, so
     * it returns the layout root, and addView below performs any attachment.
     */
    public static ru.ralveno.camerascanner.databinding.OcrDriverlicenseScannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachity) {
        View view = inflater.inflate(R.layout.ocr_driverlicense_scanner, parent, false);
        if (attachity) {
            parent.addView(view);
        }
        // bind runs after the optional attach, so a missing child throws with the view already
        // inside parent.
        return bind(view);
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.RelativeLayout getRoot() {
        // Same object as overlayLayout.
        return rootView;
    }
}
