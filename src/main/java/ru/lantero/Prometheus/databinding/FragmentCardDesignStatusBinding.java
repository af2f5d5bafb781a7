/*
 * Wraps a view tree whose root is a RelativeLayout and exposes fifteen of its descendant views,
 * plus one nested binding, as final fields. The static bind looks up each child by its integer
 * resource ID in a fixed order. It stops at the first child it cannot find and throws with that
 * ID's resource name. Only when every lookup succeeds does it call the private constructor.
 * inflate builds the tree from a layout resource, optionally adds it to a parent, and hands it to
 * bind, so both entry points give the same fully populated object.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null once construction finishes. The constructor is private,
 * and bind, its only caller, passes only values it has already checked against null.
 */
public final class FragmentCardDesignStatusBinding implements ViewBinding {
    public final TextView amountText;
    public final TextView captionText;
    public final LinearLayout footerLayout;
    public final ImageView iconImage;
    /**
     * Built by its own bind from the child found under its own ID, so the views inside it are
     * resolved by that binding, not looked up here.
     */
    public final ItemCardDesignBinding itemCardDesign;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView hintText;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionFive;
    public final RecyclerView statusList;
    public final FrameLayout progressContainer;
    /**
     * Reachable only through getRoot; bind fills it by casting the view it was given, not by a
     * lookup.
     */
    private final RelativeLayout rootView;

    /**
     * Arguments are positional, and six LinearLayouts and six TextViews share types, so a
     * reordered argument compiles and silently binds the wrong field. For example, the TextView
     * found second is the ninth argument and lands in subtitleText.
     */
    private FragmentCardDesignStatusBinding(RelativeLayout rootView, ItemCardDesignBinding itemCardDesign, TextView titleText, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive, TextView subtitleText, TextView amountText, RecyclerView statusList, FrameLayout progressContainer, LinearLayout footerLayout, ImageView iconImage, TextView captionText, TextView valueText, TextView hintText) {
        this.rootView = rootView;
        this.itemCardDesign = itemCardDesign;
        this.titleText = titleText;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.statusList = statusList;
        this.progressContainer = progressContainer;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    /**
     * Resolves every required child of the given view and returns a binding only if all are
     * present; it never returns a partial result. A child that exists but has another class fails
     * its cast with ClassCastException rather than the NullPointerException below.
     */
    public static FragmentCardDesignStatusBinding bind(View view) {
        // id is set before each search, so it always holds the ID currently being looked up. When
        // a check fails and control falls out of the nested ifs, the exception names that exact
        // view; a missing 2131362747, for instance, leaves id at 2131362747.
        int id = 2131362745;
        View view2 = ViewBindings.findChildViewById(view, 2131362745);
        if (view2 != null) {
            // The nested bind runs at once and may throw for a view missing inside that subtree
            // before any later ID here is checked.
            ItemCardDesignBinding itemCardDesignBinding = ItemCardDesignBinding.bind(view2);
            id = 2131362746;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362746);
            if (textView != null) {
                id = 2131362747;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362747);
                if (linearLayout != null) {
                    id = 2131362748;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362748);
                    if (linearLayout2 != null) {
                        id = 2131362749;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362749);
                        if (linearLayout3 != null) {
                            id = 2131362750;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362750);
                            if (linearLayout4 != null) {
                                id = 2131362751;
                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362751);
                                if (linearLayout5 != null) {
                                    id = 2131362752;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362752);
                                    if (textView2 != null) {
                                        id = 2131362753;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362753);
                                        if (textView3 != null) {
                                            id = 2131362754;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362754);
                                            if (recyclerView != null) {
                                                id = 2131362682;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362682);
                                                if (frameLayout != null) {
                                                    id = 2131363335;
                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363335);
                                                    if (linearLayout6 != null) {
                                                        id = 2131363336;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363336);
                                                        if (imageView != null) {
                                                            id = 2131363337;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363337);
                                                            if (textView4 != null) {
                                                                id = 2131363635;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363635);
                                                                if (textView5 != null) {
                                                                    id = 2131363889;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363889);
                                                                    if (textView6 != null) {
                                                                        // The root itself is cast last, so a view that is
                                                                        // not a RelativeLayout can pass every child check
                                                                        // and still throw ClassCastException here.
                                                                        return new FragmentCardDesignStatusBinding((RelativeLayout) view, itemCardDesignBinding, textView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, textView2, textView3, recyclerView, frameLayout, linearLayout6, imageView, textView4, textView5, textView6);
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
        }
        // Reached from any failed check. getResourceName turns the number left in id into its
        // resource name for the message, and it throws Resources.NotFoundException itself if the
        // ID has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent is used for layout parameters and is attached to by hand, so the binding's root
     * is the new view either way. When attachToParent is true, viewGroup must be non-null.
     */
    public static FragmentCardDesignStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root rather than the parent, which
        // is the view bind must cast to RelativeLayout.
        View viewInflate = layoutInflater.inflate(2131558659, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attach, so a missing child throws while the new view is already
        // added to the parent.
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        // Returns the same instance bind cast and passed in, not a fresh lookup.
        return this.rootView;
    }
}
