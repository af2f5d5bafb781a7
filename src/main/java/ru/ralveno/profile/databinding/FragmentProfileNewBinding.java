/*
 * Binds the fragment_profile_new layout, whose root is a NestedScrollView, to typed references for
 * 22 of its descendant views. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by resource
 * id in a fixed order and, once all are found, builds the binding through the private constructor.
 * The first id that cannot be found stops the lookup and is named in a NullPointerException. After
 * construction every field is final, so a binding reflects one view tree for its whole life.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.CircleImageView;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

/**
 * Each public field is non-null once construction succeeds, because bind returns only after every
 * lookup has produced a view. Callers can use the fields without null checks.
 */
public final class FragmentProfileNewBinding implements ViewBinding {
    public final ButtonSmall buttonSmall;
    public final CircleImageView avatarPrimary;
    public final CircleImageView avatarSecondary;
    public final CardView cardPrimary;
    public final CardView cardSecondary;
    public final CardView cardTertiary;
    public final View divider;
    public final FrameLayout frameLayout;
    /**
     * Filled from the view with id R.id.icon, not an id named iconPrimary. Keep the layout id and
     * the lookup in bind in step when renaming either.
     */
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final RecyclerView recyclerViewPrimary;
    public final RecyclerView recyclerViewSecondary;
    /**
     * Kept private and exposed only through getRoot, which returns the NestedScrollView type
     * rather than plain View.
     */
    private final NestedScrollView rootView;
    public final TextView textView1;
    /**
     * Filled from the view with id R.id.subtitleText. The other textView fields use matching
     * textViewN ids.
     */
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;

    /**
     * The parameter order differs from the field declaration order, and bind must pass arguments
     * in exactly this order. Many parameters share a type, such as the five LinearLayouts and the
     * five TextViews. Swapping two of them in the call would still compile and silently bind the
     * wrong views.
     */
    private FragmentProfileNewBinding(NestedScrollView rootView, ButtonSmall buttonSmall, CardView cardPrimary, CardView cardSecondary, CardView cardTertiary, CircleImageView avatarPrimary, CircleImageView avatarSecondary, ImageView iconPrimary, ImageView iconSecondary, FrameLayout frameLayout, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerViewPrimary, RecyclerView recyclerViewSecondary, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View divider) {
        this.rootView = rootView;
        this.buttonSmall = buttonSmall;
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.cardTertiary = cardTertiary;
        this.avatarPrimary = avatarPrimary;
        this.avatarSecondary = avatarSecondary;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.frameLayout = frameLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.recyclerViewPrimary = recyclerViewPrimary;
        this.recyclerViewSecondary = recyclerViewSecondary;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.divider = divider;
    }

    /**
     * Resolves the 22 children of view one at a time with ViewBindings.findChildViewById, which
     * returns null when no descendant carries the id. Each lookup is nested inside the success of
     * the previous one, so the search stops at the first missing view. A view that is found but
     * has a different type fails the cast with a ClassCastException instead.
     */
    public static FragmentProfileNewBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that lookup's
        // id for the error message at the end.
        int id = R.id.buttonSmall;
        ButtonSmall buttonSmall = (ButtonSmall) ViewBindings.findChildViewById(view, id);
        if (buttonSmall != null) {
            id = R.id.cardPrimary;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.cardSecondary;
                CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView2 != null) {
                    id = R.id.cardTertiary;
                    CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, id);
                    if (cardView3 != null) {
                        id = R.id.avatarPrimary;
                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                        if (circleImageView != null) {
                            id = R.id.avatarSecondary;
                            CircleImageView circleImageView2 = (CircleImageView) ViewBindings.findChildViewById(view, id);
                            if (circleImageView2 != null) {
                                // The result of this lookup becomes the iconPrimary field, even
                                // though the id is the generic R.id.icon.
                                id = R.id.icon;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = R.id.iconSecondary;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView2 != null) {
                                        id = R.id.frameLayout;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout != null) {
                                            id = R.id.linearLayout1;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.linearLayout2;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.linearLayout3;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout3 != null) {
                                                        id = R.id.linearLayout4;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout4 != null) {
                                                            id = R.id.linearLayout5;
                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout5 != null) {
                                                                id = R.id.recyclerViewPrimary;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                if (recyclerView != null) {
                                                                    id = R.id.recyclerViewSecondary;
                                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                    if (recyclerView2 != null) {
                                                                        id = R.id.textView1;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView != null) {
                                                                            // The view found under R.id.subtitleText is what
                                                                            // becomes the textView2 field.
                                                                            id = R.id.subtitleText;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView2 != null) {
                                                                                id = R.id.textView3;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.textView4;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.textView5;
                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView5 != null) {
                                                                                            id = R.id.divider;
                                                                                            // The divider is kept as a plain View with no cast,
                                                                                            // so any view type placed under this id is accepted.
                                                                                            View divider = ViewBindings.findChildViewById(view, id);
                                                                                            if (divider != null) {
                                                                                                // The root is cast to NestedScrollView only after
                                                                                                // all children have been found. A layout whose root
                                                                                                // has another type but which contains every child
                                                                                                // fails here with a ClassCastException.
                                                                                                return new FragmentProfileNewBinding((NestedScrollView) view, buttonSmall, cardView, cardView2, cardView3, circleImageView, circleImageView2, imageView, imageView2, frameLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, recyclerView, recyclerView2, textView, textView2, textView3, textView4, textView5, divider);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if cardSecondary is absent, id
        // still holds R.id.cardSecondary, and getResourceName adds the package:id/cardSecondary
        // form of the name to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     * With false it may be null, since it is only passed to the inflater.
     */
    public static FragmentProfileNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater take layout params from
        // viewGroup, and it returns the layout's own root rather than the parent. bind needs that
        // root.
        View root = layoutInflater.inflate(R.layout.fragment_profile_new, viewGroup, false);
        if (attachToParent) {
            // Attachment is done by hand after inflation, so the returned binding always wraps the
            // layout root whichever way the flag is set.
            viewGroup.addView(root);
        }
        // bind runs after attaching, so a missing view throws even though the root may already
        // have been added to viewGroup.
        return bind(root);
    }

    /**
     * Narrows the View return type of ViewBinding to NestedScrollView, so callers get the scroll
     * container without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
