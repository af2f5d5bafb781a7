/*
 * Binds the include_antifraud_button layout: a LinearLayout root holding an image found by
 * buttonIcon and a text view found by buttonText. inflate builds the layout detached, optionally
 * attaches it to the parent, and delegates to bind. bind returns a binding only when both children
 * exist.
 */
package ru.ralveno.antifraud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.antifraud.R;

public final class IncludeAntifraudButtonBinding implements ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    /**
     * The arguments follow the order in which bind finds the views.
     */
    private IncludeAntifraudButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                          @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeAntifraudButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_antifraud_button, parent, false);
        // parent is Nullable, yet it must be non-null when attachToParent is true, because addView
        // is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeAntifraudButtonBinding bind(@NonNull View view) {
        // If buttonIcon is missing, id keeps that value and buttonText is never searched. If only
        // buttonText is missing, id has already moved on to buttonText.
        int id = R.id.buttonIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.buttonText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast to LinearLayout, so a root of another type throws
                // ClassCastException.
                return new IncludeAntifraudButtonBinding((LinearLayout) view, imageView, textView);
            }
        }
        // id names the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
