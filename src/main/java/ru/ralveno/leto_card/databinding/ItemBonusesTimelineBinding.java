/*
 * Binds one timeline bonus row. inflate creates item_bonuses_timeline and attaches it only when
 * asked. bind resolves a title, two icons and a value text under the ConstraintLayout root,
 * throwing with the name of the first id it does not find.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;

public final class ItemBonusesTimelineBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    /**
     * Parameters follow lookup order (title, start icon, end icon, value), not field order;
     * iconStart and iconEnd share a type, so swapping them in the call from bind would compile.
     */
    private ItemBonusesTimelineBinding(ConstraintLayout rootView, TextView titleText, ImageView iconStart, ImageView iconEnd, TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.valueText = valueText;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static ItemBonusesTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bonuses_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBonusesTimelineBinding bind(View rootView) {
        // item_title is also used by ItemCashbackBinding; each binding searches only the root it
        // is given, so the two rows do not interfere.
        int id = R.id.item_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.item_icon_start;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart != null) {
                id = R.id.item_icon_end;
                ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
                if (iconEnd != null) {
                    // value_text is the same id FragmentLetoCardCashbackDetailsBinding reads as
                    // cashbackAmount; here it becomes valueText.
                    id = R.id.value_text;
                    TextView valueText = ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        // The root cast runs only after all four children resolved; a root that is
                        // not a ConstraintLayout throws ClassCastException.
                        return new ItemBonusesTimelineBinding((ConstraintLayout) rootView,titleText, iconStart, iconEnd, valueText);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
