package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.ralveno.ui.widget.VerticalViewPager;

/**
 * Binding for the pension transfer landing page. Every child listed here is required, and bind
 * fails if any one is absent.
 */
public final class PensionTransferLandingPageBinding implements ViewBinding {
    public final TextView caption;
    public final CardView card;
    public final TextView footer;
    public final TextView hint;
    public final ImageView banner;
    public final TextView subtitle;
    public final VerticalViewPager pager;
    public final LottieAnimationView loader;
    public final TextView note;
    public final LottieAnimationView animation;
    public final Button actionButton;
    public final ImageView closeIcon;
    public final ConstraintLayout content;
    public final TextView title;
    public final View divider;
    private final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order, and many parameters are TextViews. A swapped
     * argument in bind would still compile, so the call must follow this list.
     */
    private PensionTransferLandingPageBinding(ConstraintLayout rootView,
            CardView card, TextView caption, LottieAnimationView loader,
            ConstraintLayout content, VerticalViewPager pager, ImageView banner,
            TextView footer, TextView hint, TextView subtitle, View divider,
            LottieAnimationView animation, TextView note, Button actionButton,
            ImageView closeIcon, TextView title) {
        this.rootView = rootView;
        this.caption = caption;
        this.card = card;
        this.footer = footer;
        this.hint = hint;
        this.banner = banner;
        this.subtitle = subtitle;
        this.pager = pager;
        this.loader = loader;
        this.note = note;
        this.animation = animation;
        this.actionButton = actionButton;
        this.closeIcon = closeIcon;
        this.content = content;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attach false, so parent only supplies layout params. It is added
     * to parent afterwards when asked, so parent must be non-null when attachToParent is true.
     */
    public static PensionTransferLandingPageBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559653, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing card, caption or loader gives a NullPointerException. Otherwise a root that is not
     * a ConstraintLayout gives a ClassCastException at the content cast before the remaining
     * lookups run.
     */
    public static PensionTransferLandingPageBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Each failed lookup breaks out with id still set to that view's id. The lookup order
        // decides which view is named when several are missing.
        missingId: {
            id = 2131361980;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131361986;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = 2131362635;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // content is the root itself, not a child lookup, so content and getRoot() are the
            // same view. This step leaves id unchanged.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = 2131363163;
            VerticalViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = 2131363230;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = 2131363231;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = 2131363232;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = 2131363236;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131363952;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363956;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = 2131364548;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = 2131365038;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131365917;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = 2131367488;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PensionTransferLandingPageBinding((ConstraintLayout) rootView, card, caption,
                    loader, content, pager, banner, footer, hint, subtitle, divider, animation, note,
                    actionButton, closeIcon, title);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
