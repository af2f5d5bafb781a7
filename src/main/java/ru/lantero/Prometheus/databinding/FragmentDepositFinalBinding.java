/*
 * Binds a layout rooted at a RelativeLayout that nests two included sub-layouts. bind finds six
 * plain views plus the roots of both includes. For each include root it calls that include's own
 * bind and keeps the resulting binding object, so callers reach the included views through
 * clientOrderLayout and notClientOrderLayout. Lookups stop at the first missing id, which is
 * reported in a NullPointerException.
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

public final class FragmentDepositFinalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Holds the binding object built from the include's root view, not the view itself.
     */
    @NonNull
    public final IncludeOrderClientBinding clientOrderLayout;

    @NonNull
    public final IncludeOrderNotClientBinding notClientOrderLayout;

    @NonNull
    public final LinearLayout footerLayout;

    private FragmentDepositFinalBinding(@NonNull RelativeLayout rootView,
            @NonNull Button confirmButton, @NonNull LinearLayout contentLayout,
            @NonNull ImageView imageView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull IncludeOrderClientBinding clientOrderLayout,
            @NonNull IncludeOrderNotClientBinding notClientOrderLayout,
            @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.clientOrderLayout = clientOrderLayout;
        this.notClientOrderLayout = notClientOrderLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDepositFinalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; if attachToParent is true
        // it must be non-null, because addView is then called on it.
        View root = inflater.inflate(2131558705, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositFinalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131363166;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364199;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364537;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364695;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131365204;
            // The include root is fetched as a plain View, because only its presence is checked
            // here and its own children are resolved by the include's bind. An exception thrown by
            // that nested bind is not caught here and leaves this method directly.
            View clientOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (clientOrderLayout == null) {
                break missingId;
            }
            // The nested bind does not change id, so if a later lookup breaks out, the message
            // still names the outer id that failed.
            IncludeOrderClientBinding binding_clientOrderLayout = IncludeOrderClientBinding.bind(clientOrderLayout);

            id = 2131365205;
            View notClientOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (notClientOrderLayout == null) {
                break missingId;
            }
            IncludeOrderNotClientBinding binding_notClientOrderLayout = IncludeOrderNotClientBinding.bind(notClientOrderLayout);

            id = 2131366195;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Passes the two include bindings rather than their root views, and the constructor
            // stores them as they are.
            return new FragmentDepositFinalBinding((RelativeLayout) rootView, confirmButton,
                    contentLayout, imageView, titleView, subtitleView, binding_clientOrderLayout, binding_notClientOrderLayout,
                    footerLayout);
        }
        // id holds the last value assigned before the break, which is the id of the view whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
