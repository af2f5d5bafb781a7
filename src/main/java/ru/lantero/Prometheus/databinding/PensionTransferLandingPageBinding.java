/*
 * Binds a ConstraintLayout-rooted layout to typed references: six TextViews, two ImageViews, two
 * Lottie animation views, a card, a button, a VerticalViewPager and a divider. inflate inflates
 * without attaching, optionally adds the root to parent, and passes it to bind. bind resolves
 * children by id in a fixed order and throws for the first missing one. The content field is not
 * looked up by id: it is the root itself, so content and getRoot() return the same object.
 */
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

public final class PensionTransferLandingPageBinding implements ViewBinding {
    public final TextView additionalTextLarge;
    public final CardView addidionalContent;
    public final TextView currentDayText;
    public final TextView hint;
    public final ImageView currentDayArrow;
    public final TextView currentMonthText;
    public final VerticalViewPager pager;
    public final LottieAnimationView headerPensionAnimation;
    public final TextView currentDayArrowText;
    public final LottieAnimationView calendarAnimated;
    public final Button nextBtn;
    public final ImageView scrollDownIndicator;
    public final ConstraintLayout content;
    public final TextView lastPageHeaderText;
    public final View divider;
    private final ConstraintLayout rootView;

    /**
     * Parameter order follows bind's lookup order rather than field order. With six TextView
     * parameters and two Lottie views among them, a positional swap in bind's constructor call
     * compiles and binds the wrong view.
     */
    private PensionTransferLandingPageBinding(ConstraintLayout rootView,
            CardView addidionalContent, TextView additionalTextLarge, LottieAnimationView headerPensionAnimation,
            ConstraintLayout content, VerticalViewPager pager, ImageView currentDayArrow,
            TextView currentDayText, TextView hint, TextView currentMonthText, View divider,
            LottieAnimationView calendarAnimated, TextView currentDayArrowText, Button nextBtn,
            ImageView scrollDownIndicator, TextView lastPageHeaderText) {
        this.rootView = rootView;
        this.additionalTextLarge = additionalTextLarge;
        this.addidionalContent = addidionalContent;
        this.currentDayText = currentDayText;
        this.hint = hint;
        this.currentDayArrow = currentDayArrow;
        this.currentMonthText = currentMonthText;
        this.pager = pager;
        this.headerPensionAnimation = headerPensionAnimation;
        this.currentDayArrowText = currentDayArrowText;
        this.calendarAnimated = calendarAnimated;
        this.nextBtn = nextBtn;
        this.scrollDownIndicator = scrollDownIndicator;
        this.content = content;
        this.lastPageHeaderText = lastPageHeaderText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PensionTransferLandingPageBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Setting attach to false during inflation keeps parent's layout params without adding the
        // view. A null parent is only valid when attachToParent is false, because addView would
        // then throw NullPointerException.
        View root = inflater.inflate(2131559653, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows addView, so a failed bind leaves the inflated root already attached to
        // parent.
        return bind(root);
    }

    /**
     * A missing addidionalContent, additionalTextLarge or headerPensionAnimation gives a NullPointerException. Otherwise a root that is not
     * a ConstraintLayout gives a ClassCastException at the content cast before the remaining
     * lookups run.
     */
    public static PensionTransferLandingPageBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = 2131361980;
            // The lookup's result type is inferred from this assignment, so a view with this id
            // that is not a CardView fails with ClassCastException rather than producing null.
            CardView addidionalContent = ViewBindings.findChildViewById(rootView, id);
            if (addidionalContent == null) {
                break missingId;
            }

            id = 2131361986;
            TextView additionalTextLarge = ViewBindings.findChildViewById(rootView, id);
            if (additionalTextLarge == null) {
                break missingId;
            }

            id = 2131362635;
            LottieAnimationView headerPensionAnimation = ViewBindings.findChildViewById(rootView, id);
            if (headerPensionAnimation == null) {
                break missingId;
            }

            // Unlike every other field, content needs no id because it aliases the root, which is
            // why the constructor receives the root twice.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = 2131363163;
            VerticalViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = 2131363230;
            ImageView currentDayArrow = ViewBindings.findChildViewById(rootView, id);
            if (currentDayArrow == null) {
                break missingId;
            }

            id = 2131363231;
            TextView currentDayText = ViewBindings.findChildViewById(rootView, id);
            if (currentDayText == null) {
                break missingId;
            }

            id = 2131363232;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = 2131363236;
            TextView currentMonthText = ViewBindings.findChildViewById(rootView, id);
            if (currentMonthText == null) {
                break missingId;
            }

            id = 2131363952;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363956;
            LottieAnimationView calendarAnimated = ViewBindings.findChildViewById(rootView, id);
            if (calendarAnimated == null) {
                break missingId;
            }

            id = 2131364548;
            TextView currentDayArrowText = ViewBindings.findChildViewById(rootView, id);
            if (currentDayArrowText == null) {
                break missingId;
            }

            id = 2131365038;
            // nextBtn is typed Button, so the view with this id must be a Button or a subclass;
            // any other type fails with ClassCastException at this assignment.
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = 2131365917;
            ImageView scrollDownIndicator = ViewBindings.findChildViewById(rootView, id);
            if (scrollDownIndicator == null) {
                break missingId;
            }

            id = 2131367488;
            TextView lastPageHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (lastPageHeaderText == null) {
                break missingId;
            }

            // The root is cast again here, but the cast at content has already succeeded on the
            // same object, so this one cannot fail.
            return new PensionTransferLandingPageBinding((ConstraintLayout) rootView, addidionalContent, additionalTextLarge,
                    headerPensionAnimation, content, pager, currentDayArrow, currentDayText, hint, currentMonthText, divider, calendarAnimated, currentDayArrowText,
                    nextBtn, scrollDownIndicator, lastPageHeaderText);
        }
        // Only reached via break, with id left at the lookup that returned null. For instance, if
        // pager is found but currentDayArrow is not, the message names currentDayArrow's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
