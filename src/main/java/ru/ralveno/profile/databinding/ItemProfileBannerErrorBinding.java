/*
 * Binds the item_profile_banner_error layout, a CardView root holding a LinearLayout and three
 * text views. bind casts the root, looks up four children in order, and throws with the first
 * missing id's resource name, while inflate supplies the root.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class ItemProfileBannerErrorBinding implements ViewBinding {
    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    public final CardView cardView;
    /**
     * Filled from the view with id R.id.content.
     */
    public final LinearLayout linearLayout;
    private final CardView rootView;
    public final TextView textView1;
    public final TextView textView2;
    /**
     * Filled from the view with id R.id.textTertiary. textView1 and textView2 come from
     * R.id.titleText and R.id.subtitleText.
     */
    public final TextView textView3;

    private ItemProfileBannerErrorBinding(CardView rootView, CardView cardView, LinearLayout linearLayout, TextView textView1, TextView textView2, TextView textView3) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public static ItemProfileBannerErrorBinding bind(View view) {
        // The root cast happens before any lookup, so a root of the wrong type fails with a
        // ClassCastException even when children are missing too.
        CardView cardView = (CardView) view;
        int id = R.id.content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.titleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.subtitleText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.textTertiary;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        return new ItemProfileBannerErrorBinding(cardView, cardView, linearLayout, textView, textView2, textView3);
                    }
                }
            }
        }
        // id still holds the id of the failed lookup, for example R.id.textTertiary when only the
        // third text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemProfileBannerErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the CardView root is what bind receives.
        View root = layoutInflater.inflate(R.layout.item_profile_banner_error, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
