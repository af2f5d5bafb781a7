/*
 * Gives typed access to the views of the ocr_card_scanner layout: a SurfaceView for camera output,
 * a custom CardElementsView, several ImageViews and a hint TextView, all under a RelativeLayout
 * root. inflate builds the tree and hands it to bind. bind resolves the children in a fixed order
 * and throws on the first one that is absent. The root is stored twice, as rootView and as
 * overlayLayout, so both fields refer to the same object.
 */
package ru.ralveno.camerascanner.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.camerascanner.R;
import ru.ralveno.camerascanner.ui.ocr.card.CardElementsView;

/**
 * Implements ViewBinding; getRoot returns the RelativeLayout that is also exposed as
 * overlayLayout.
 */
public final class OcrCardScannerBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.ImageView backImage;

    public final android.widget.ImageView frameImage;

    /**
     * Found under the generic id elementsView rather than an id specific to this layout.
     */
    public final ru.ralveno.camerascanner.ui.ocr.card.CardElementsView cardElements;

    public final android.widget.ImageView flashImage;

    public final android.widget.ImageView maskImage;

    /**
     * Not a child lookup: bind assigns the root view itself to this field.
     */
    public final android.widget.RelativeLayout overlayLayout;

    /**
     * A plain SurfaceView, not a CameraX PreviewView. The surface it exposes through getHolder
     * becomes usable only after its surfaceCreated callback.
     */
    public final android.view.SurfaceView cameraSurface;

    public final android.widget.TextView hintText;

    private OcrCardScannerBinding(android.widget.RelativeLayout rootView, android.widget.ImageView backImage, android.widget.ImageView frameImage, ru.ralveno.camerascanner.ui.ocr.card.CardElementsView cardElements, android.widget.ImageView flashImage, android.widget.ImageView maskImage, android.widget.RelativeLayout overlayLayout, android.view.SurfaceView cameraSurface, android.widget.TextView hintText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.frameImage = frameImage;
        this.cardElements = cardElements;
        this.flashImage = flashImage;
        this.maskImage = maskImage;
        this.overlayLayout = overlayLayout;
        this.cameraSurface = cameraSurface;
        this.hintText = hintText;
    }

    /**
     * Resolves the children in this order: backImage, frameImage, elementsView, ocrFlashImage,
     * maskImage, the root as overlay, cameraSurface, ocrHintText. Example: if elementsView is
     * missing, id holds R.id.elementsView at the break, and the message names it. The overlay step
     * does no lookup, so it can never cause the missing-view path; a root that is not a
     * RelativeLayout throws ClassCastException there instead.
     */
    public static ru.ralveno.camerascanner.databinding.OcrCardScannerBinding bind(@androidx.annotation.NonNull android.view.View view) {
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
            // The cast requires the view with id elementsView to be a CardElementsView; any other
            // class throws ClassCastException.
            CardElementsView cardElements = (CardElementsView) ViewBindings.findChildViewById(view, id);
            if (cardElements == null) {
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
            // flashImage and hintText are looked up under ids with an ocr prefix, ocrFlashImage
            // and ocrHintText, which differ from their field names.
            TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            // overlayLayout is passed both as the root and as the overlay field.
            return new OcrCardScannerBinding(overlayLayout, backImage, frameImage, cardElements, flashImage,
                    maskImage, overlayLayout, cameraSurface, hintText);
        }
        // Reached only through a break; id names the first child that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When attachity is true, parent must be non-null because addView is called on it. With
     * attachToRoot false, the inflater returns the layout root rather than parent.
     */
    public static ru.ralveno.camerascanner.databinding.OcrCardScannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachity) {
        View view = inflater.inflate(R.layout.ocr_card_scanner, parent, false);
        if (attachity) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.RelativeLayout getRoot() {
        // Same object as overlayLayout.
        return rootView;
    }
}
