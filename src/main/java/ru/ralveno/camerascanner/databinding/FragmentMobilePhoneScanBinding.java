/*
 * Gives typed access to the eight child views of the fragment_mobile_phone_scan layout, whose root
 * is a ConstraintLayout. inflate builds the tree, optionally attaches it to a parent, then passes
 * it to bind. bind resolves each child id in order and throws on the first one not found. The
 * field names drop the phone prefix that the layout ids carry: backImage is the view with id
 * phoneBackImage, and the same holds for every field.
 */
package ru.ralveno.camerascanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.camerascanner.R;

/**
 * The root must be a ConstraintLayout, otherwise the final cast in bind throws ClassCastException.
 */
public final class FragmentMobilePhoneScanBinding implements androidx.viewbinding.ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView backImage;

    public final android.widget.FrameLayout frameOverlay;

    public final android.widget.ImageView flashImage;

    public final android.widget.ImageView helpImage;

    /**
     * Resolved from phoneCameraPreview; this is a CameraX PreviewView, not a SurfaceView.
     */
    public final androidx.camera.view.PreviewView cameraPreview;

    public final android.widget.TextView hintText;

    public final android.widget.FrameLayout bottomFrame;

    public final android.widget.FrameLayout topFrame;

    /**
     * Private, so instances are created only by bind after all eight lookups succeed.
     */
    private FragmentMobilePhoneScanBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView backImage, android.widget.FrameLayout frameOverlay, android.widget.ImageView flashImage, android.widget.ImageView helpImage, androidx.camera.view.PreviewView cameraPreview, android.widget.TextView hintText, android.widget.FrameLayout bottomFrame, android.widget.FrameLayout topFrame) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.frameOverlay = frameOverlay;
        this.flashImage = flashImage;
        this.helpImage = helpImage;
        this.cameraPreview = cameraPreview;
        this.hintText = hintText;
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
    }

    /**
     * Checks the children in declaration order and stops at the first gap. Example: a tree that
     * lacks phoneHelpImage passes the first three lookups. id is then set to R.id.phoneHelpImage,
     * the lookup returns null, the block is left, and the exception names phoneHelpImage.
     */
    public static ru.ralveno.camerascanner.databinding.FragmentMobilePhoneScanBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // Every child view is required; the first missing one is reported by its resource name.
        missingId: {
            id = R.id.phoneBackImage;
            // A view with this id but of a different class makes the cast throw ClassCastException
            // rather than the missing-view exception.
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.phoneFrameOverlay;
            FrameLayout frameOverlay = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameOverlay == null) {
                break missingId;
            }
            id = R.id.phoneFlashImage;
            ImageView flashImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (flashImage == null) {
                break missingId;
            }
            id = R.id.phoneHelpImage;
            ImageView helpImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (helpImage == null) {
                break missingId;
            }
            id = R.id.phoneCameraPreview;
            PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(view, id);
            if (cameraPreview == null) {
                break missingId;
            }
            id = R.id.phoneHintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.phoneBottomFrame;
            FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (bottomFrame == null) {
                break missingId;
            }
            id = R.id.phoneTopFrame;
            FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (topFrame == null) {
                break missingId;
            }
            // Reached only when none of the eight lookups returned null.
            return new FragmentMobilePhoneScanBinding((ConstraintLayout) view, backImage, frameOverlay, flashImage,
                    helpImage, cameraPreview, hintText, bottomFrame, topFrame);
        }
        // id still holds the value set just before the failed lookup, because it is declared
        // outside the labeled block.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This is the only factory besides bind. When attachity is true, parent must be non-null,
     * since addView is called on it.
     */
    public static ru.ralveno.camerascanner.databinding.FragmentMobilePhoneScanBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachity) {
        // attachToRoot is false, so the inflater returns the layout root while still using parent
        // for layout params. Attachment, when requested, is done by the addView call below.
        View view = inflater.inflate(R.layout.fragment_mobile_phone_scan, parent, false);
        if (attachity) {
            parent.addView(view);
        }
        // Binding happens after attachment, so a missing child still throws after the view has
        // been added to parent.
        return bind(view);
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
