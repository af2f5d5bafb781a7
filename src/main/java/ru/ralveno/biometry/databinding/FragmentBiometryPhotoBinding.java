/*
 * Binds seventeen child views of the fragment_biometry_photo layout, plus the FrameLayout root, to
 * typed final fields. inflate creates the tree detached, optionally attaches it to the given
 * parent, and hands it to bind. bind resolves each id in a fixed order with one nested check per
 * view, and it builds the binding only when all seventeen are present. The first absent view stops
 * the chain and becomes an exception naming its resource. Because the constructor is private, bind
 * is the only way an instance is made, so callers can rely on every field being set.
 */
package ru.ralveno.biometry.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.biometry.R;
import ru.ralveno.biometry.presentation.custom.FaceBoundSurfaceView;

public final class FragmentBiometryPhotoBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
     * FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the id photo_title_text; the field name does not match the id, so search the
     * layouts by that id when tracing this view.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CardView cardView;

    /**
     * Typed as the app's FaceBoundSurfaceView, so the layout entry for face_bound_view must be
     * that class or a subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FaceBoundSurfaceView faceBoundView;

    @NonNull
    public final ImageView frontImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView hintText;

    /**
     * Declared as a plain View, so a widget of any type with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * A SurfaceView, whose drawing surface is created and destroyed apart from the view object;
     * the binding only holds the reference.
     */
    @NonNull
    public final SurfaceView cameraPreview;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView errorText;

    /**
     * Takes the root and the seventeen children in the same order that bind finds them; it only
     * stores references and does no checks, relying on bind to have rejected nulls.
     */
    private FragmentBiometryPhotoBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView titleText,
            @NonNull RelativeLayout contentLayout,
            @NonNull CardView cardView,
            @NonNull FaceBoundSurfaceView faceBoundView,
            @NonNull ImageView frontImage,
            @NonNull ImageView backImage,
            @NonNull TextView hintText,
            @NonNull View divider,
            @NonNull TextView statusText,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull SurfaceView cameraPreview,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView captionText,
            @NonNull TextView subtitleText,
            @NonNull TextView errorText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.faceBoundView = faceBoundView;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.hintText = hintText;
        this.divider = divider;
        this.statusText = statusText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.cameraPreview = cameraPreview;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBiometryPhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent with false lets the inflater read layout parameters from parent
        // while leaving the add step to the explicit check below.
        View root = inflater.inflate(R.layout.fragment_biometry_photo, parent, false);
        // parent is dereferenced only on this branch, so a null parent works when attachToParent
        // is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated tree goes through the same lookups as a view passed in from
        // outside, so a layout edit that drops one of these ids fails here at inflate time.
        return bind(root);
    }

    @NonNull
    public static FragmentBiometryPhotoBinding bind(@NonNull View rootView) {
        // Each step sets id first and then looks up the view, so at any failure id names the view
        // just found absent. Each lookup is typed by its assignment target, so a view of the wrong
        // widget class fails at the assignment with ClassCastException rather than producing null.
        int id = R.id.photo_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            // contentLayout and the views after it are all searched from rootView, not from their
            // enclosing containers, so their nesting in the layout can change without touching
            // this method as long as they stay beneath the root.
            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.card_view;
                CardView cardView = ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.face_bound_view;
                    FaceBoundSurfaceView faceBoundView = ViewBindings.findChildViewById(rootView, id);
                    if (faceBoundView != null) {
                        id = R.id.front_image;
                        ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
                        if (frontImage != null) {
                            id = R.id.back_image;
                            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
                            if (backImage != null) {
                                id = R.id.hint_text;
                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                if (hintText != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    if (divider != null) {
                                        id = R.id.status_text;
                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                        if (statusText != null) {
                                            id = R.id.left_icon;
                                            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (leftIcon != null) {
                                                id = R.id.right_icon;
                                                ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (rightIcon != null) {
                                                    // camera_preview and progress_bar are the same ids
                                                    // that the fragment_biometry binding looks up; each
                                                    // binding searches only its own root, so the shared
                                                    // names do not collide.
                                                    id = R.id.camera_preview;
                                                    SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
                                                    if (cameraPreview != null) {
                                                        id = R.id.progress_bar;
                                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (progressBar != null) {
                                                            id = R.id.footer_layout;
                                                            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerLayout != null) {
                                                                id = R.id.caption_text;
                                                                TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                                if (captionText != null) {
                                                                    id = R.id.subtitle_text;
                                                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (subtitleText != null) {
                                                                        id = R.id.error_text;
                                                                        TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (errorText != null) {
                                                                            // Reached only after all seventeen lookups returned
                                                                            // non-null, which is what makes the @NonNull fields
                                                                            // hold.
                                                                            return new FragmentBiometryPhotoBinding(
                                                                                    (FrameLayout) rootView,
                                                                                    titleText,
                                                                                    contentLayout,
                                                                                    cardView,
                                                                                    faceBoundView,
                                                                                    frontImage,
                                                                                    backImage,
                                                                                    hintText,
                                                                                    divider,
                                                                                    statusText,
                                                                                    leftIcon,
                                                                                    rightIcon,
                                                                                    cameraPreview,
                                                                                    progressBar,
                                                                                    footerLayout,
                                                                                    captionText,
                                                                                    subtitleText,
                                                                                    errorText
                                                                            );
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if every view up to footer_layout exists but caption_text does not, the
        // chain exits at the caption check with id equal to caption_text, and the message ends
        // with that resource's full name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
