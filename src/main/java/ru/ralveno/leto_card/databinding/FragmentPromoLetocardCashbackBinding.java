/*
 * Binds the promo cashback layout: a CoordinatorLayout root with an app bar, a collapsing toolbar,
 * scrollable content and two Toolbar2 instances. inflate builds the tree and passes it to bind,
 * which looks up fourteen children in a fixed order. It constructs the holder only when all
 * fourteen exist, and otherwise throws, naming the first id it could not find. Fields are assigned
 * by constructor position: helper takes the notification_view view and moreInfo the promo_caption
 * view, so those names do not follow their ids.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.leto_card.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.actions.ActionView;
import ru.ralveno.ui.widgets.notifications.NotificationInfoView;

public final class FragmentPromoLetocardCashbackBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ActionView actionView;
    public final AppBarLayout appBarLayout;
    public final Button actionButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    /**
     * Filled from notification_view.
     */
    public final NotificationInfoView helper;
    /**
     * Filled from promo_caption.
     */
    public final TextView moreInfo;
    /**
     * Filled from promo_secondary_toolbar, while toolbar below comes from promo_toolbar.
     */
    public final Toolbar2 secondaryToolbar;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar2 toolbar;
    /**
     * Two Toolbar2 parameters sit side by side and four TextViews are spread through the list, so
     * swapping same-typed arguments in the call from bind would compile and exchange the views
     * held by those fields.
     */
    private FragmentPromoLetocardCashbackBinding(CoordinatorLayout rootView, Button actionButton,
                                                 AppBarLayout appBarLayout, ImageView imageView, TextView titleText,
                                                 ActionView actionView, ConstraintLayout contentLayout, NotificationInfoView notificationView,
                                                 CollapsingToolbarLayout collapsingToolbar, TextView subtitleText, TextView captionText,
                                                 NestedScrollView scrollView, Toolbar2 toolbar, Toolbar2 secondaryToolbar, TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.actionView = actionView;
        this.contentLayout = contentLayout;
        this.helper = notificationView;
        this.collapsingToolbar = collapsingToolbar;
        this.subtitleText = subtitleText;
        this.moreInfo = captionText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.secondaryToolbar = secondaryToolbar;
        this.footerText = footerText;
    }
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
    public static FragmentPromoLetocardCashbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                               boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_promo_letocard_cashback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPromoLetocardCashbackBinding bind(View rootView) {
        // id tracks the current lookup so the exception names the first absent view; for example,
        // if everything up to collapsing_toolbar resolves and promo_subtitle does not, the message
        // reports promo_subtitle.
        int id = R.id.promo_action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.promo_image;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.promo_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.promo_action_view;
                        ActionView actionView = ViewBindings.findChildViewById(rootView, id);
                        if (actionView != null) {
                            id = R.id.promo_content;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                // notification_view is also cast to NotificationInfoView by
                                // FragmentLetoCardCashbackDetailsBinding, where it fills that
                                // class's helper field too.
                                id = R.id.notification_view;
                                NotificationInfoView notificationView = ViewBindings.findChildViewById(rootView, id);
                                if (notificationView != null) {
                                    id = R.id.collapsing_toolbar;
                                    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (collapsingToolbar != null) {
                                        id = R.id.promo_subtitle;
                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = R.id.promo_caption;
                                            TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                            if (captionText != null) {
                                                id = R.id.scroll_view;
                                                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = R.id.promo_toolbar;
                                                    // promo_toolbar and promo_secondary_toolbar are both
                                                    // Toolbar2, so only the id decides which one lands
                                                    // in toolbar and which in secondaryToolbar.
                                                    Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = R.id.promo_secondary_toolbar;
                                                        Toolbar2 secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
                                                        if (secondaryToolbar != null) {
                                                            id = R.id.promo_footer;
                                                            TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerText != null) {
                                                                // The CoordinatorLayout cast of the root runs only
                                                                // after all fourteen children resolved, and the
                                                                // arguments must stay in constructor order.
                                                                return new FragmentPromoLetocardCashbackBinding((CoordinatorLayout) rootView,actionButton, appBarLayout, imageView, titleText,actionView, contentLayout, notificationView, collapsingToolbar, subtitleText, captionText,scrollView, toolbar, secondaryToolbar, footerText);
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
        }
        // Reached when any lookup returns null; the message uses the full resource name of the id
        // still held in id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
