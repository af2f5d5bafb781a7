/*
 * Typed view holder for the ocr_passport_scanner layout, the largest of the OCR bindings. Besides
 * the SurfaceView, the PassportElementsView, the image views and the hint text, it also binds an
 * action button, a retry button, a progress bar, a help image, a close image and a separate
 * content layout. inflate builds the tree and hands it to bind. bind resolves twelve child ids in
 * a fixed order, takes the RelativeLayout root as overlayLayout, and throws on the first id it
 * cannot find.
 */
package ru.ralveno.camerascanner.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.camerascanner.R;
import ru.ralveno.camerascanner.ui.ocr.passport.PassportElementsView;

/**
 * getRoot returns the root RelativeLayout, which is also the public overlayLayout field.
 */
public final class OcrPassportScannerBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.ImageView backImage;

    /**
     * One of two Button fields; the other is retryButton, resolved from its own id.
     */
    public final android.widget.Button actionButton;

    /**
     * Resolved from the shared id elementsView, and it must be a PassportElementsView for the cast
     * in bind to succeed.
     */
    public final ru.ralveno.camerascanner.ui.ocr.passport.PassportElementsView passportElements;

    public final android.widget.ImageView flashImage;

    public final android.widget.ImageView maskImage;

    /**
     * The root view itself, not a child lookup.
     */
    public final android.widget.RelativeLayout overlayLayout;

    /**
     * A separate RelativeLayout found by the id contentLayout, distinct from the root that
     * overlayLayout holds.
     */
    public final android.widget.RelativeLayout contentLayout;

    public final android.view.SurfaceView cameraSurface;

    public final android.widget.ProgressBar progressBar;

    public final android.widget.Button retryButton;

    public final android.widget.ImageView helpImage;

    public final android.widget.TextView hintText;

    /**
     * Found under the id passportCloseImage, which differs from the field name.
     */
    public final android.widget.ImageView closeImage;

    /**
     * Private; only bind calls it, once all twelve lookups have returned views.
     */
    private OcrPassportScannerBinding(android.widget.RelativeLayout rootView, android.widget.ImageView backImage, android.widget.Button actionButton, ru.ralveno.camerascanner.ui.ocr.passport.PassportElementsView passportElements, android.widget.ImageView flashImage, android.widget.ImageView maskImage, android.widget.RelativeLayout overlayLayout, android.widget.RelativeLayout contentLayout, android.view.SurfaceView cameraSurface, android.widget.ProgressBar progressBar, android.widget.Button retryButton, android.widget.ImageView helpImage, android.widget.TextView hintText, android.widget.ImageView closeImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.actionButton = actionButton;
        this.passportElements = passportElements;
        this.flashImage = flashImage;
        this.maskImage = maskImage;
        this.overlayLayout = overlayLayout;
        this.contentLayout = contentLayout;
        this.cameraSurface = cameraSurface;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.helpImage = helpImage;
        this.hintText = hintText;
        this.closeImage = closeImage;
    }

    /**
     * Lookup order: backImage, actionButton, elementsView, ocrFlashImage and maskImage, then the
     * root as overlay, then contentLayout, cameraSurface, progressBar, retryButton, helpImage,
     * ocrHintText and passportCloseImage. id is set before each lookup, so after a break it names
     * the failed child. Example: if retryButton is missing, eight lookups and the root cast
     * succeed, then id equals R.id.retryButton and the exception names that resource.
     */
    public static ru.ralveno.camerascanner.databinding.OcrPassportScannerBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.actionButton;
            // A view with this id that is not a Button makes the cast throw ClassCastException
            // rather than the missing-view exception.
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.elementsView;
            PassportElementsView passportElements = (PassportElementsView) ViewBindings.findChildViewById(view, id);
            if (passportElements == null) {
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
            id = R.id.contentLayout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.cameraSurface;
            SurfaceView cameraSurface = (SurfaceView) ViewBindings.findChildViewById(view, id);
            if (cameraSurface == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // Requires the contentLayout lookup and every earlier one to have succeeded; any
            // failure before this point leaves progressBar unresolved.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.retryButton;
            Button retryButton = (Button) ViewBindings.findChildViewById(view, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.helpImage;
            ImageView helpImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (helpImage == null) {
                break missingId;
            }
            id = R.id.ocrHintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.passportCloseImage;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeImage == null) {
                break missingId;
            }
            // All twelve lookups succeeded. overlayLayout fills both the root and overlay
            // parameters, and contentLayout is passed separately.
            return new OcrPassportScannerBinding(overlayLayout, backImage, actionButton, passportElements,
                    flashImage, maskImage, overlayLayout, contentLayout, cameraSurface, progressBar, retryButton,
                    helpImage, hintText, closeImage);
        }
        // Turns the id of the first missing child into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachity is false, because attaching calls parent.addView.
     * With attachToRoot false, the inflater returns the layout root and uses parent only for
     * layout params.
     */
    public static ru.ralveno.camerascanner.databinding.OcrPassportScannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachity) {
        View view = inflater.inflate(R.layout.ocr_passport_scanner, parent, false);
        if (attachity) {
            parent.addView(view);
        }
        // bind runs after the optional attach, so a missing child throws while the view is already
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
