/*
 * Holds typed references to eight views of one layout rooted at a RelativeLayout. inflate builds
 * the tree from a fixed layout resource, attaches it to the parent if asked, and passes the root
 * to bind. bind resolves the eight ids one after another. It either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not resolve.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

/**
 * All fields are final and set once by the private constructor; getRoot narrows the ViewBinding
 * return type to RelativeLayout.
 */
public final class FragmentDepositCloseFinalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    private FragmentDepositCloseFinalBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleView, @NonNull Button confirmButton,
            @NonNull LinearLayout contentLayout, @NonNull ImageView iconView,
            @NonNull ImageView imageView, @NonNull LinearLayout detailsLayout,
            @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.imageView = imageView;
        this.detailsLayout = detailsLayout;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDepositCloseFinalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent size the root. A true
        // attachToParent requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(2131558703, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositCloseFinalBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first null. For example, if iconView is
        // absent, the break happens there, the message names its id, and imageView and the later
        // views are never searched for.
        missingId: {
            id = 2131362066;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The view under this id is read as a LinearLayout here, while the deposit-close
            // binding reads the view under the same id as a ScrollView. Each binding therefore
            // fits only its own layout tree, and a view of the wrong type under this id fails the
            // cast.
            id = com.facebook.stetho.R.id.content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = com.facebook.stetho.R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = com.facebook.stetho.R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364511;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = 2131364524;
            TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView == null) {
                break missingId;
            }

            id = 2131364540;
            TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast requires the view handed to
            // bind to be a RelativeLayout.
            return new FragmentDepositCloseFinalBinding((RelativeLayout) rootView, titleView,
                    confirmButton, contentLayout, iconView, imageView, detailsLayout,
                    primaryTextView, secondaryTextView);
        }
        // The int id is turned into its resource name so the exception text shows which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
