/*
 * Gives typed access to the views of the dialog_commision_skip_payment layout: icon, title and
 * message views, an image, a confirm Button and a close icon. The root ConstraintLayout is exposed
 * both by getRoot and by the contentLayout field. Several fields are filled from ids with
 * different names: skipIcon fills icon, skipTitle fills title, description fills message and
 * dialogCloseIcon fills closeIcon. inflate builds the tree and passes it to bind. bind finds the
 * six children in order and either builds the binding or throws a NullPointerException naming the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class DialogCommisionSkipPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Not looked up by id: bind stores the root here, so contentLayout and getRoot() refer to the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Private, so the only way to get an instance is bind, which checks every child before calling
     * this.
     */
    private DialogCommisionSkipPaymentBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView icon,
                                              @NonNull TextView title,
                                              @NonNull TextView message,
                                              @NonNull ImageView image,
                                              @NonNull Button confirmButton,
                                              @NonNull ImageView closeIcon,
                                              @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.image = image;
        this.confirmButton = confirmButton;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommisionSkipPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The inflater does not attach the view, and parent only provides layout parameters.
        // Attachment follows as a separate addView when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_commision_skip_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommisionSkipPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each null lookup records the missing id and breaks out past the return,
        // so the throw reports the first absent view in the order skipIcon, skipTitle,
        // description, image, confirmButton, dialogCloseIcon.
        missingId: {
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.skipIcon);
            if (icon == null) {
                id = R.id.skipIcon;
                break missingId;
            }
            TextView title = ViewBindings.findChildViewById(rootView, R.id.skipTitle);
            if (title == null) {
                id = R.id.skipTitle;
                break missingId;
            }
            // The message field is filled from the description id, so a layout edit must keep that
            // id for the message text.
            TextView message = ViewBindings.findChildViewById(rootView, R.id.description);
            if (message == null) {
                id = R.id.description;
                break missingId;
            }
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                id = R.id.image;
                break missingId;
            }
            // Typed as Button, so a view with id confirmButton of another type throws
            // ClassCastException here.
            Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
            if (confirmButton == null) {
                id = R.id.confirmButton;
                break missingId;
            }
            // The closeIcon field is filled from the dialogCloseIcon id.
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.dialogCloseIcon);
            if (closeIcon == null) {
                id = R.id.dialogCloseIcon;
                break missingId;
            }
            // Cast unchecked; a root that is not a ConstraintLayout throws ClassCastException
            // here. The same cast root is passed twice below, once as rootView and once as
            // contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            return new DialogCommisionSkipPaymentBinding((ConstraintLayout) rootView, icon, title, message,
                    image, confirmButton, closeIcon, contentLayout);
        }
        // Runs only after a break. The id recorded there is converted to its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
