/*
 * Gives typed access to the views of an employee rating layout whose root is a RelativeLayout.
 * Instances come only from bind, applied to an already built view tree, since the constructor is
 * private. Most fields are filled from ids with different names: avatar fills
 * barcodeEmployeeImage, card fills hideRateBackground, description fills name, rating_bar fills
 * employeeRatingBar, comment_text fills helperText, rate_divider fills loaderView,
 * comment_container fills errorView and submit_text fills rateButton. bind resolves all nine ids
 * in order and throws a NullPointerException naming the first one absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class DialogEmployeeRateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView barcodeEmployeeImage;

    @NonNull
    public final CardView hideRateBackground;

    @NonNull
    public final FrameLayout errorView;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView commentTitle;

    @NonNull
    public final View loaderView;

    @NonNull
    public final TextView name;

    @NonNull
    public final AppCompatRatingBar employeeRatingBar;

    @NonNull
    public final TextView rateButton;

    /**
     * Parameter names follow the layout ids, while the fields they are stored in have different
     * names, for example commentContainer goes into errorView and divider into loaderView. The
     * bind call passes arguments by position in this order.
     */
    private DialogEmployeeRateBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView avatar,
                                      @NonNull CardView card,
                                      @NonNull TextView name,
                                      @NonNull AppCompatRatingBar ratingBar,
                                      @NonNull TextView commentTitle,
                                      @NonNull TextView commentText,
                                      @NonNull View divider,
                                      @NonNull FrameLayout commentContainer,
                                      @NonNull TextView submitText) {
        this.rootView = rootView;
        this.barcodeEmployeeImage = avatar;
        this.hideRateBackground = card;
        this.name = name;
        this.employeeRatingBar = ratingBar;
        this.commentTitle = commentTitle;
        this.helperText = commentText;
        this.loaderView = divider;
        this.errorView = commentContainer;
        this.rateButton = submitText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The entry point for an existing view. It returns a binding only if all nine children are
     * found below rootView and the root is a RelativeLayout.
     */
    @NonNull
    public static DialogEmployeeRateBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup sets id and breaks past the return to the throw. Lookup
        // order avatar, card, description, rating_bar, comment_title, comment_text, rate_divider,
        // comment_container, submit_text decides which id is reported when several are missing.
        missingId: {
            ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
            if (avatar == null) {
                id = R.id.avatar;
                break missingId;
            }
            CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
            if (card == null) {
                id = R.id.card;
                break missingId;
            }
            // The name field comes from the description id, not from an id called name.
            TextView name = ViewBindings.findChildViewById(rootView, R.id.description);
            if (name == null) {
                id = R.id.description;
                break missingId;
            }
            // Typed as AppCompatRatingBar, so the rating_bar view must be that widget or a
            // subclass, or this assignment throws ClassCastException.
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.rating_bar);
            if (ratingBar == null) {
                id = R.id.rating_bar;
                break missingId;
            }
            TextView commentTitle = ViewBindings.findChildViewById(rootView, R.id.comment_title);
            if (commentTitle == null) {
                id = R.id.comment_title;
                break missingId;
            }
            TextView commentText = ViewBindings.findChildViewById(rootView, R.id.comment_text);
            if (commentText == null) {
                id = R.id.comment_text;
                break missingId;
            }
            // Typed as plain View, so any widget with id rate_divider is accepted, and it is
            // stored in loaderView.
            View divider = ViewBindings.findChildViewById(rootView, R.id.rate_divider);
            if (divider == null) {
                id = R.id.rate_divider;
                break missingId;
            }
            // Must be a FrameLayout, stored in errorView.
            FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, R.id.comment_container);
            if (commentContainer == null) {
                id = R.id.comment_container;
                break missingId;
            }
            TextView submitText = ViewBindings.findChildViewById(rootView, R.id.submit_text);
            if (submitText == null) {
                id = R.id.submit_text;
                break missingId;
            }
            // Reached only when every lookup succeeded. The root is cast unchecked to
            // RelativeLayout.
            return new DialogEmployeeRateBinding((RelativeLayout) rootView, avatar, card, name, ratingBar,
                    commentTitle, commentText, divider, commentContainer, submitText);
        }
        // id holds the first missing view's id here. It is turned into a resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
