/*
 * Wraps a view tree rooted in a ConstraintLayout and exposes six of its descendants, one
 * ButtonView, two ImageViews and three TextViews, as non-null fields. inflate builds the tree and
 * passes the root to bind, and bind can also be called directly on an existing root. bind checks
 * each id in turn and builds the instance only when all six are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentRegisterBiometryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from bind's first lookup through the constructor parameter biometryButton. The view
     * under that id must be the imported ButtonView class or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ButtonView btnConfirm;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private FragmentRegisterBiometryBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ButtonView biometryButton,
                                            @NonNull ImageView firstImage,
                                            @NonNull ImageView secondImage,
                                            @NonNull TextView firstText,
                                            @NonNull TextView secondText,
                                            @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.btnConfirm = biometryButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBiometryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the root is added to
        // parent afterwards with addView, and bind then runs on that root in either case.
        View root = inflater.inflate(2131558890, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentRegisterBiometryBinding.bind(root);
    }

    @NonNull
    public static FragmentRegisterBiometryBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup so that, after a break, it names the view that was not
        // found.
        int id;
        // The labeled block is left early at the first null lookup, so if several views are
        // absent, only the earliest in this order is reported. Reordering these checks changes
        // which id appears in the message.
        missingId: {
            id = 2131362429;
            ButtonView biometryButton = ViewBindings.findChildViewById(rootView, id);
            if (biometryButton == null) {
                break missingId;
            }

            id = 2131364156;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131364158;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131366909;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131366912;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131367026;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the root must itself be a ConstraintLayout
            // for this cast to pass.
            return new FragmentRegisterBiometryBinding((ConstraintLayout) rootView, biometryButton,
                    firstImage, secondImage, firstText, secondText, thirdText);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so the message
        // shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
