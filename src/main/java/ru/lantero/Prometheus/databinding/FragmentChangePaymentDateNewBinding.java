/*
 * Binds a ConstraintLayout root holding an app bar with a collapsing toolbar, images, two benefit
 * rows, a text input, two buttons, two texts, a NestedScrollView and two Toolbar2 views. Each
 * benefit row is wrapped in its own ProductShowcaseItemBenefitBinding. bind checks fifteen
 * children in a fixed order and throws naming the first missing one, building each nested binding
 * as soon as its view is found. inflate produces the tree from a layout resource and passes it to
 * bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.products_showcase.databinding.ProductShowcaseItemBenefitBinding;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentChangePaymentDateNewBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final TextInputView amountInput;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Both benefit fields share one binding class but come from different IDs, 2131363058 for this
     * one and 2131363553 for secondBenefit.
     */
    public final ProductShowcaseItemBenefitBinding firstBenefit;
    public final ImageView headerImage;
    public final ImageView logoImage;
    public final ProductShowcaseItemBenefitBinding secondBenefit;
    public final NestedScrollView scrollView;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * An inner layout found by ID under the root, distinct from rootView even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout contentLayout;
    private final ConstraintLayout rootView;
    /**
     * Filled from ID 2131367075, while toolbar below comes from 2131367072; both are Toolbar2, so
     * only the argument order keeps them apart.
     */
    public final Toolbar2 secondaryToolbar;
    public final Toolbar2 toolbar;

    /**
     * Several parameters share types: two ProductShowcaseItemBenefitBinding, two ImageView, two
     * Button, two TextView and two Toolbar2. Reordering any pair compiles and silently swaps those
     * fields.
     */
    private FragmentChangePaymentDateNewBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView headerImage, ProductShowcaseItemBenefitBinding firstBenefit, ConstraintLayout contentLayout, ProductShowcaseItemBenefitBinding secondBenefit, ImageView logoImage, TextInputView amountInput, CollapsingToolbarLayout collapsingToolbar, Button primaryButton, Button secondaryButton, TextView titleText, TextView subtitleText, NestedScrollView scrollView, Toolbar2 toolbar, Toolbar2 secondaryToolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.firstBenefit = firstBenefit;
        this.contentLayout = contentLayout;
        this.secondBenefit = secondBenefit;
        this.logoImage = logoImage;
        this.amountInput = amountInput;
        this.collapsingToolbar = collapsingToolbar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.secondaryToolbar = secondaryToolbar;
    }

    /**
     * Returns a binding only when all fifteen lookups succeed. A missing view ends with
     * NullPointerException; a view of the wrong class ends with ClassCastException from its cast.
     */
    public static FragmentChangePaymentDateNewBinding bind(View view) {
        // id is reassigned before each lookup, so after any failed check it names the view that
        // was missing.
        int id = 2131362084;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131362084);
        if (appBarLayout != null) {
            id = 2131362223;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362223);
            if (imageView != null) {
                id = 2131363058;
                View firstBenefitView = ViewBindings.findChildViewById(view, 2131363058);
                if (firstBenefitView != null) {
                    // This nested bind runs right after its view is found, so a child missing
                    // inside the first benefit row throws before the later IDs here are checked.
                    ProductShowcaseItemBenefitBinding firstBenefitBinding = ProductShowcaseItemBenefitBinding.bind(firstBenefitView);
                    id = 2131363157;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363157);
                    if (constraintLayout != null) {
                        id = 2131363553;
                        View secondBenefitView = ViewBindings.findChildViewById(view, 2131363553);
                        if (secondBenefitView != null) {
                            // The same nested bind applied to the second row; a failure inside it
                            // surfaces before the image, input and later checks.
                            ProductShowcaseItemBenefitBinding secondBenefitBinding = ProductShowcaseItemBenefitBinding.bind(secondBenefitView);
                            id = 2131364027;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131364027);
                            if (imageView2 != null) {
                                id = 2131364356;
                                TextInputView textInputView = (TextInputView) ViewBindings.findChildViewById(view, 2131364356);
                                if (textInputView != null) {
                                    id = 2131364558;
                                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131364558);
                                    if (collapsingToolbarLayout != null) {
                                        id = 2131364751;
                                        // The Button under 2131364751 becomes primaryButton and
                                        // the one under 2131364752 becomes secondaryButton,
                                        // following argument position.
                                        Button button = (Button) ViewBindings.findChildViewById(view, 2131364751);
                                        if (button != null) {
                                            id = 2131364752;
                                            Button button2 = (Button) ViewBindings.findChildViewById(view, 2131364752);
                                            if (button2 != null) {
                                                id = 2131365498;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131365498);
                                                if (textView != null) {
                                                    id = 2131365508;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131365508);
                                                    if (textView2 != null) {
                                                        // This ID is read from the R.id_2.scrollView
                                                        // constant of the imported R class rather than
                                                        // written as a literal. If the scroll view is
                                                        // missing, that constant's value is what id reports.
                                                        id = R.id_2.scrollView;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id_2.scrollView);
                                                        if (nestedScrollView != null) {
                                                            id = 2131367072;
                                                            Toolbar2 toolbar2 = (Toolbar2) ViewBindings.findChildViewById(view, 2131367072);
                                                            if (toolbar2 != null) {
                                                                id = 2131367075;
                                                                Toolbar2 secondaryToolbar = (Toolbar2) ViewBindings.findChildViewById(view, 2131367075);
                                                                if (secondaryToolbar != null) {
                                                                    // The root is cast to ConstraintLayout only after
                                                                    // every child and nested binding exists.
                                                                    return new FragmentChangePaymentDateNewBinding((ConstraintLayout) view, appBarLayout, imageView, firstBenefitBinding, constraintLayout, secondBenefitBinding, imageView2, textInputView, collapsingToolbarLayout, button, button2, textView, textView2, nestedScrollView, toolbar2, secondaryToolbar);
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
        }
        // getResourceName turns the last ID stored in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentChangePaymentDateNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the inflated root for bind to cast; the parent
        // only supplies layout parameters.
        View viewInflate = layoutInflater.inflate(2131558671, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attach, so a missing child throws with the view already inside the
        // parent.
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Same object that bind cast and stored.
        return this.rootView;
    }
}
