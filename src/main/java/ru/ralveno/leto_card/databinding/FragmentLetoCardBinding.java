/*
 * Binds the card screen layout: inflate creates it and bind resolves thirteen required children by
 * id, one after another, before wrapping them with the RelativeLayout root. Lookup stops at the
 * first absent id, and the thrown message reports that id. Several public fields have names that
 * differ from both their ids and their constructor parameters, so the mapping must be read from
 * the constructor: closeButton holds the icon_top view, submitButton the leto_action_button view
 * and termsLayout the leto_third_block view.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;
import ru.ralveno.ui.widgets.controls.ControlView;

public final class FragmentLetoCardBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button submitButton;
    public final TextView bodyText;
    public final TextView captionText;
    public final ControlView controlView;
    public final LinearLayout firstBlock;
    public final TextView footerText;
    public final ImageView iconBottom;
    public final ImageView closeButton;
    public final LinearLayout secondBlock;
    public final ScrollView scrollContainer;
    public final TextView subtitleText;
    public final LinearLayout termsLayout;

    public final TextView titleText;
    /**
     * Parameters arrive in lookup order, not field declaration order; because many share a type
     * (five TextViews, three LinearLayouts, two ImageViews), swapping two arguments in the call
     * from bind would still compile and attach views to the wrong fields.
     */
    private FragmentLetoCardBinding(RelativeLayout rootView, ImageView iconTop, ImageView iconBottom,
                                    TextView titleText, LinearLayout firstBlock, TextView subtitleText,
                                    LinearLayout secondBlock, ScrollView scrollContainer, TextView bodyText,
                                    Button actionButton, ControlView controlView, LinearLayout thirdBlock,
                                    TextView captionText, TextView footerText) {
        this.rootView = rootView;
        // closeButton receives the view found under icon_top.
        this.closeButton = iconTop;
        this.iconBottom = iconBottom;
        this.titleText = titleText;
        this.firstBlock = firstBlock;
        this.subtitleText = subtitleText;
        this.secondBlock = secondBlock;
        this.scrollContainer = scrollContainer;
        this.bodyText = bodyText;
        // submitButton receives leto_action_button, and termsLayout two lines below receives
        // leto_third_block.
        this.submitButton = actionButton;
        this.controlView = controlView;
        this.termsLayout = thirdBlock;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentLetoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true, in
        // which case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_leto_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLetoCardBinding bind(View rootView) {
        // id is narrowed before every lookup so the exception names the first child not found; for
        // example, if the first eight lookups succeed and leto_action_button is absent, id equals
        // R.id.leto_action_button when the throw runs.
        int id = R.id.icon_top;
        ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
        if (iconTop != null) {
            id = R.id.card_icon;
            // card_icon is also looked up by FragmentLetoStatusBinding, which casts it to
            // ImageView as well, storing it as statusIcon there and as iconBottom here.
            ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
            if (iconBottom != null) {
                id = R.id.leto_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.summary_block;
                    // summary_block is cast to LinearLayout here but to ConstraintLayout in
                    // FragmentLetoCardCashbackDetailsBinding; the type depends on the layout being
                    // searched, so each binding must be given only its own layout's root.
                    LinearLayout firstBlock = ViewBindings.findChildViewById(rootView, id);
                    if (firstBlock != null) {
                        id = R.id.leto_subtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.leto_second_block;
                            LinearLayout secondBlock = ViewBindings.findChildViewById(rootView, id);
                            if (secondBlock != null) {
                                id = R.id.scroll_container;
                                ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
                                if (scrollContainer != null) {
                                    id = R.id.leto_body;
                                    TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                                    if (bodyText != null) {
                                        id = R.id.leto_action_button;
                                        Button actionButton = ViewBindings.findChildViewById(rootView, id);
                                        if (actionButton != null) {
                                            id = R.id.control_view;
                                            ControlView controlView = ViewBindings.findChildViewById(rootView, id);
                                            if (controlView != null) {
                                                id = R.id.leto_third_block;
                                                LinearLayout thirdBlock = ViewBindings.findChildViewById(rootView, id);
                                                if (thirdBlock != null) {
                                                    id = R.id.leto_caption;
                                                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                    if (captionText != null) {
                                                        id = R.id.leto_footer;
                                                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                        if (footerText != null) {
                                                            // The RelativeLayout cast of the root runs only
                                                            // after all thirteen children resolved, and the
                                                            // argument order must match the constructor's
                                                            // parameter order exactly.
                                                            return new FragmentLetoCardBinding((RelativeLayout) rootView,iconTop, iconBottom, titleText, firstBlock, subtitleText, secondBlock,scrollContainer, bodyText, actionButton, controlView,thirdBlock, captionText, footerText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message uses the full resource name of the id
        // still held in id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
