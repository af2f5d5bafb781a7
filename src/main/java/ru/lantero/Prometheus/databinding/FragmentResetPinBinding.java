/*
 * Wraps a view tree rooted in a LinearLayout and exposes four descendants as non-null fields: a
 * Button, an ImageView and two TextViews. inflate builds the tree and delegates to bind, which
 * resolves each id in order and builds the instance only when all four are found. A missing view
 * ends binding with a NullPointerException that names its id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

public final class FragmentResetPinBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView titleText;

    private FragmentResetPinBinding(@NonNull LinearLayout rootView,
                                    @NonNull Button confirmButton,
                                    @NonNull ImageView iconImage,
                                    @NonNull TextView textView,
                                    @NonNull TextView titleText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.textView = textView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPinBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates without attaching; addView below attaches the root only if attachToParent is
        // true, and bind runs afterwards either way.
        View root = inflater.inflate(2131558894, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentResetPinBinding.bind(root);
    }

    @NonNull
    public static FragmentResetPinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id comes from the imported R class, while the next three come from a different
            // R class written out by its full name, so the four ids are drawn from two R classes.
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = com.facebook.stetho.R.id.icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = com.facebook.stetho.R.id.text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = com.facebook.stetho.R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentResetPinBinding((LinearLayout) rootView, confirmButton, iconImage,
                    textView, titleText);
        }
        // getResourceName turns the failing id into its resource name, which is joined onto the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
