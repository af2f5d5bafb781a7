/*
 * Binds nine child views of the layout_biometry_prompt layout, whose root is a RelativeLayout
 * rather than the FrameLayout used by the fragment bindings. inflate creates the tree unattached,
 * adds it to parent on request and passes it to bind. bind finds each view by id in a fixed nested
 * order and either returns a binding holding all nine or throws for the first missing one.
 */
package ru.ralveno.biometry.databinding;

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

import ru.ralveno.biometry.R;
import ru.ralveno.ui.widgets.RoundCornerRelativeLayout;

public final class LayoutBiometryPromptBinding implements ViewBinding {
    /**
     * getRoot returns this field as a RelativeLayout, narrowing the ViewBinding contract so hosts
     * can call RelativeLayout methods on it without casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final LinearLayout buttonsLayout;

    /**
     * dialogLayout is a separate RelativeLayout found by the id dialog_layout; it is a view
     * beneath the root rather than the root itself, because the lookup searches below rootView.
     */
    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * Typed as RoundCornerRelativeLayout from the shared widgets package; a view of an unrelated
     * class under the rounded_container id would fail the typed assignment in bind.
     */
    @NonNull
    public final RoundCornerRelativeLayout roundedContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout actionsLayout;

    private LayoutBiometryPromptBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button positiveButton,
            @NonNull Button negativeButton,
            @NonNull LinearLayout buttonsLayout,
            @NonNull RelativeLayout dialogLayout,
            @NonNull ImageView iconImage,
            @NonNull RoundCornerRelativeLayout roundedContainer,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull LinearLayout actionsLayout
    ) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonsLayout = buttonsLayout;
        this.dialogLayout = dialogLayout;
        this.iconImage = iconImage;
        this.roundedContainer = roundedContainer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionsLayout = actionsLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBiometryPromptBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToParent false the inflater uses parent, when one is given, only for layout
        // parameters; parent is dereferenced just on the attach branch, so a null parent is usable
        // only with false.
        View root = inflater.inflate(R.layout.layout_biometry_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBiometryPromptBinding bind(@NonNull View rootView) {
        int id = R.id.positive_button;
        Button positiveButton = ViewBindings.findChildViewById(rootView, id);
        if (positiveButton != null) {
            // negativeButton is read from secondary_button, the same id that the success layout
            // binds to doneButton; each binding searches its own root, so the fields stay
            // independent.
            id = R.id.secondary_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton != null) {
                id = R.id.buttons_layout;
                LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
                if (buttonsLayout != null) {
                    id = R.id.dialog_layout;
                    RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
                    if (dialogLayout != null) {
                        id = R.id.icon_image;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = R.id.rounded_container;
                            RoundCornerRelativeLayout roundedContainer = ViewBindings.findChildViewById(rootView, id);
                            if (roundedContainer != null) {
                                // The title is read from prompt_title_text, so it does not pick up
                                // the title_text id bound in the fragment_biometry layout.
                                id = R.id.prompt_title_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.message_text;
                                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                    if (messageText != null) {
                                        id = R.id.actions_layout;
                                        LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (actionsLayout != null) {
                                            // The cast requires the root passed to bind to be a
                                            // RelativeLayout; a root of another class throws
                                            // ClassCastException here even when all nine children
                                            // were found.
                                            return new LayoutBiometryPromptBinding(
                                                    (RelativeLayout) rootView,
                                                    positiveButton,
                                                    negativeButton,
                                                    buttonsLayout,
                                                    dialogLayout,
                                                    iconImage,
                                                    roundedContainer,
                                                    titleText,
                                                    messageText,
                                                    actionsLayout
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
        // id still holds the last id set before the failing check; if icon_image is missing, the
        // four earlier views were found and the message names icon_image.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
