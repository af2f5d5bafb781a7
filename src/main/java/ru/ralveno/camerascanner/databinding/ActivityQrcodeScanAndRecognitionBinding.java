/*
 * Holds typed references to the views of the activity_qrcode_scan_and_recognition layout so
 * callers can reach each child without their own findViewById calls. inflate and inflateWithAttach
 * inflate the layout and pass the tree to bind; bind can also be called directly on a root that is
 * already inflated. bind looks up sixteen child ids in a fixed order. It builds the binding only
 * when every one is found and throws on the first id that is absent. Every field is final and set
 * once in the private constructor, so each one keeps pointing at the view found during binding.
 */
package ru.ralveno.camerascanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.camerascanner.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. bind casts the root to
 * RelativeLayout, so the layout's top element must be a RelativeLayout.
 */
public final class ActivityQrcodeScanAndRecognitionBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Root of the bound tree, kept private and exposed only through getRoot.
     */
    private final android.widget.RelativeLayout rootView;

    public final android.widget.ImageView backImage;

    /**
     * CameraX PreviewView from androidx.camera.view, the widget a camera preview can render into.
     */
    public final androidx.camera.view.PreviewView cameraPreview;

    public final android.widget.RelativeLayout topLayout;

    public final android.widget.RelativeLayout bottomLayout;

    public final android.widget.FrameLayout overlayFrame;

    public final android.widget.ImageView flashImage;

    public final android.widget.RelativeLayout scanLayout;

    public final android.widget.RelativeLayout frameLayout;

    public final android.widget.RelativeLayout cornerLayout;

    public final android.widget.RelativeLayout hintLayout;

    public final android.widget.TextView hintText;

    public final android.widget.FrameLayout resultFrame;

    public final android.widget.RelativeLayout resultLayout;

    public final android.widget.ImageView resultImage;

    public final android.widget.TextView resultText;

    public final android.widget.ImageView closeImage;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private ActivityQrcodeScanAndRecognitionBinding(android.widget.RelativeLayout rootView, android.widget.ImageView backImage, androidx.camera.view.PreviewView cameraPreview, android.widget.RelativeLayout topLayout, android.widget.RelativeLayout bottomLayout, android.widget.FrameLayout overlayFrame, android.widget.ImageView flashImage, android.widget.RelativeLayout scanLayout, android.widget.RelativeLayout frameLayout, android.widget.RelativeLayout cornerLayout, android.widget.RelativeLayout hintLayout, android.widget.TextView hintText, android.widget.FrameLayout resultFrame, android.widget.RelativeLayout resultLayout, android.widget.ImageView resultImage, android.widget.TextView resultText, android.widget.ImageView closeImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.cameraPreview = cameraPreview;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.overlayFrame = overlayFrame;
        this.flashImage = flashImage;
        this.scanLayout = scanLayout;
        this.frameLayout = frameLayout;
        this.cornerLayout = cornerLayout;
        this.hintLayout = hintLayout;
        this.hintText = hintText;
        this.resultFrame = resultFrame;
        this.resultLayout = resultLayout;
        this.resultImage = resultImage;
        this.resultText = resultText;
        this.closeImage = closeImage;
    }

    /**
     * Resolves every required child of an inflated root. The variable id is set before each
     * lookup, so when the labeled block is left by break it still holds the id that failed. The
     * code after the block turns that id into a resource name for the message. Example: backImage
     * is found, then id becomes R.id.cameraPreview and that lookup returns null; the break skips
     * the constructor and the exception names cameraPreview's resource.
     */
    public static ru.ralveno.camerascanner.databinding.ActivityQrcodeScanAndRecognitionBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Declared outside the labeled block so that its last value is still readable after the
        // break.
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId: {
            id = R.id.backImage;
            // If a view has this id but is of another class, the cast throws ClassCastException
            // instead of taking the missing-view path.
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.cameraPreview;
            PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(view, id);
            if (cameraPreview == null) {
                break missingId;
            }
            id = R.id.topLayout;
            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.overlayFrame;
            FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = R.id.flashImage;
            ImageView flashImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (flashImage == null) {
                break missingId;
            }
            id = R.id.scanLayout;
            RelativeLayout scanLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (scanLayout == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            RelativeLayout frameLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.cornerLayout;
            RelativeLayout cornerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (cornerLayout == null) {
                break missingId;
            }
            id = R.id.hintLayout;
            RelativeLayout hintLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (hintLayout == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.resultFrame;
            FrameLayout resultFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (resultFrame == null) {
                break missingId;
            }
            id = R.id.resultLayout;
            RelativeLayout resultLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (resultLayout == null) {
                break missingId;
            }
            id = R.id.resultImage;
            ImageView resultImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (resultImage == null) {
                break missingId;
            }
            id = R.id.resultText;
            TextView resultText = (TextView) ViewBindings.findChildViewById(view, id);
            if (resultText == null) {
                break missingId;
            }
            id = R.id.closeImage;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeImage == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeeded. The root itself is cast to
            // RelativeLayout, which throws ClassCastException if the top element is some other
            // type.
            return new ActivityQrcodeScanAndRecognitionBinding((RelativeLayout) view, backImage, cameraPreview,
                    topLayout, bottomLayout, overlayFrame, flashImage, scanLayout, frameLayout, cornerLayout,
                    hintLayout, hintText, resultFrame, resultLayout, resultImage, resultText, closeImage);
        }
        // Runs only after a break. getResourceName turns the numeric id into its package:type/name
        // form, so the message is readable.
        String resourceName = view.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so a handler that catches only other
        // exception types will not intercept a layout that lacks a required child.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. The root therefore gets no layout params derived
     * from a parent, and the caller must place getRoot() somewhere itself.
     */
    public static ru.ralveno.camerascanner.databinding.ActivityQrcodeScanAndRecognitionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * parent may be null only when attachity is false, because attaching calls parent.addView.
     */
    public static ru.ralveno.camerascanner.databinding.ActivityQrcodeScanAndRecognitionBinding inflateWithAttach(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachity) {
        // attachToRoot is always false here. Passing parent lets the inflater build matching
        // layout params, and inflate then returns the layout root rather than parent. Any
        // attachment happens explicitly below.
        View view = inflater.inflate(R.layout.activity_qrcode_scan_and_recognition, parent, false);
        if (attachity) {
            parent.addView(view);
        }
        // Binding runs after the optional attach, so if a child is missing the exception is thrown
        // with the view already added to parent.
        return bind(view);
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.RelativeLayout getRoot() {
        // Same RelativeLayout object that bind received.
        return rootView;
    }
}
