/*
 * Exposes the parts of a screen rooted at a ConstraintLayout: a title TextView, a ButtonView, two
 * images, an inner ConstraintLayout, a ProgressBar, a ScrollView, a Toolbar2 and a plain divider
 * View, plus a nested ItemWithdrawLimitBannerBinding. bind resolves ten IDs in a fixed order and
 * throws with the name of the first one missing. inflate builds the tree from a layout resource
 * and delegates to bind, so after either path every field is non-null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentCashWithdrawalBinding implements ViewBinding {
    public final ImageView bottomImage;
    /**
     * A separate ConstraintLayout found by its own ID below the root; it is not the same object as
     * rootView, which is the view passed to bind.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Typed as plain View, so any view class under its ID is accepted; only absence can fail its
     * check.
     */
    public final View divider;
    /**
     * Populated by the banner binding's own bind, which resolves that subtree's children itself.
     */
    public final ItemWithdrawLimitBannerBinding limitBanner;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final ScrollView scrollView;
    public final ButtonView submitButton;
    public final Toolbar2 toolbar;
    public final TextView titleText;
    public final ImageView topImage;

    /**
     * The two ImageView parameters sit side by side: the one found under 2131364044 becomes
     * topImage and the one under 2131364048 becomes bottomImage. Swapping the arguments would
     * compile and silently swap the fields.
     */
    private FragmentCashWithdrawalBinding(ConstraintLayout rootView, TextView titleText, ButtonView submitButton, ImageView topImage, ImageView bottomImage, ConstraintLayout contentLayout, ProgressBar progressBar, ItemWithdrawLimitBannerBinding limitBanner, ScrollView scrollView, Toolbar2 toolbar, View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.limitBanner = limitBanner;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * Returns a binding only when all ten children exist. Otherwise it throws NullPointerException
     * naming the first missing one, or ClassCastException if a view has the wrong class.
     */
    public static FragmentCashWithdrawalBinding bind(View view) {
        // id tracks the lookup in progress, so after a failed check it still holds that view's ID;
        // a missing ScrollView, for example, leaves 2131365915 for the message.
        int id = 2131362239;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362239);
        if (textView != null) {
            id = 2131362491;
            ButtonView buttonView = (ButtonView) ViewBindings.findChildViewById(view, 2131362491);
            if (buttonView != null) {
                id = 2131364044;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131364044);
                if (imageView != null) {
                    id = 2131364048;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131364048);
                    if (imageView2 != null) {
                        id = 2131364779;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131364779);
                        if (constraintLayout != null) {
                            id = 2131365538;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131365538);
                            if (progressBar != null) {
                                id = 2131365595;
                                // Fetched as a plain View, because here only its presence is
                                // checked before it is handed to the nested binding.
                                View bannerView = ViewBindings.findChildViewById(view, 2131365595);
                                if (bannerView != null) {
                                    // The nested bind runs before the ScrollView, Toolbar2 and
                                    // divider checks, so a missing view inside the banner throws
                                    // first.
                                    ItemWithdrawLimitBannerBinding itemWithdrawLimitBannerBinding = ItemWithdrawLimitBannerBinding.bind(bannerView);
                                    id = 2131365915;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131365915);
                                    if (scrollView != null) {
                                        id = 2131367068;
                                        Toolbar2 toolbar2 = (Toolbar2) ViewBindings.findChildViewById(view, 2131367068);
                                        if (toolbar2 != null) {
                                            id = 2131367092;
                                            View dividerView = ViewBindings.findChildViewById(view, 2131367092);
                                            if (dividerView != null) {
                                                // Casting the root happens only after every child is
                                                // confirmed; a root that is not a ConstraintLayout
                                                // throws ClassCastException here.
                                                return new FragmentCashWithdrawalBinding((ConstraintLayout) view, textView, buttonView, imageView, imageView2, constraintLayout, progressBar, itemWithdrawLimitBannerBinding, scrollView, toolbar2, dividerView);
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
        // getResourceName converts the failing numeric ID into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCashWithdrawalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root rather than viewGroup, which is
        // what bind expects.
        View viewInflate = layoutInflater.inflate(2131558664, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // Any missing child throws here, after the view may already have been added to the parent.
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Same instance that bind cast and stored; no lookup happens here.
        return this.rootView;
    }
}
