/*
 * Holds typed references to the views of a code-entry screen: a toolbar, a logo, three texts, a
 * masked input inside a TextInputLayout and a submit button. inflate creates the tree and passes
 * the root to bind. bind looks up the eight children in a fixed order and builds the binding only
 * when all are present. A missing child ends the chain with a NullPointerException naming its
 * resource ID, so every public field of a built binding is non-null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralveno.ui.widgets.common.WeakMaskedEditText;

public final class FragmentEsiaCreateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button submitButton;

    /**
     * codeInput and codeInputLayout are found separately by their own IDs. bind does not check
     * that the input actually sits inside that layout.
     */
    @NonNull
    public final WeakMaskedEditText codeInput;

    @NonNull
    public final TextInputLayout codeInputLayout;

    @NonNull
    public final TextView hintText;

    /**
     * This is the androidx appcompat Toolbar, so the view under its ID must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentEsiaCreateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView logoImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull Button submitButton,
            @NonNull WeakMaskedEditText codeInput,
            @NonNull TextInputLayout codeInputLayout,
            @NonNull TextView hintText,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.codeInputLayout = codeInputLayout;
        this.hintText = hintText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentEsiaCreateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false, so the returned view is the new root rather
        // than parent. parent, if non-null, only supplies layout params here.
        View root = inflater.inflate(2131558737, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEsiaCreateBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if the logo and title are found but the
        // subtitle is not, id is left at the third value and the exception names the subtitle's
        // resource.
        int id = 2131363648;
        ImageView logoImage = ViewBindings.findChildViewById(rootView, 2131363648);
        if (logoImage != null) {
            id = 2131363649;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131363649);
            if (titleText != null) {
                id = 2131363650;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363650);
                if (subtitleText != null) {
                    id = 2131365038;
                    Button submitButton = ViewBindings.findChildViewById(rootView, 2131365038);
                    if (submitButton != null) {
                        id = 2131366139;
                        WeakMaskedEditText codeInput = ViewBindings.findChildViewById(rootView, 2131366139);
                        if (codeInput != null) {
                            id = 2131366142;
                            TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, 2131366142);
                            if (codeInputLayout != null) {
                                id = 2131367006;
                                TextView hintText = ViewBindings.findChildViewById(rootView, 2131367006);
                                if (hintText != null) {
                                    id = 2131367068;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131367068);
                                    if (toolbar != null) {
                                        // Built only after all eight lookups succeed. The root is
                                        // cast to ConstraintLayout here, so a root of another
                                        // class fails with ClassCastException at this point.
                                        return new FragmentEsiaCreateBinding(
                                                (ConstraintLayout) rootView,
                                                logoImage,
                                                titleText,
                                                subtitleText,
                                                submitButton,
                                                codeInput,
                                                codeInputLayout,
                                                hintText,
                                                toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName converts id into the resource's full
        // name, or throws Resources.NotFoundException if id has no entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
