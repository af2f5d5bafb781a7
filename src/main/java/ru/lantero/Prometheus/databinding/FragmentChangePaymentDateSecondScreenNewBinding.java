/*
 * Binds a ConstraintLayout root to twelve required children: an ImageView, a Button, nine
 * TextViews and a Toolbar2, all looked up by resource ID. The image, button, first text and
 * toolbar use the same numeric IDs, with the same types, as the other payment-date binding in this
 * package. bind checks the IDs in ascending order and throws naming the first missing one. inflate
 * builds the tree from a layout resource and delegates to bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentChangePaymentDateSecondScreenNewBinding implements ViewBinding {
    public final TextView amountLabel;
    public final TextView amountValue;
    public final Button confirmButton;
    public final TextView dateLabel;
    public final TextView dateValue;
    public final TextView feeLabel;
    public final TextView feeValue;
    public final ImageView iconImage;
    public final TextView noteText;
    private final ConstraintLayout rootView;
    /**
     * Comes from ID 2131367031, the first of the label/value run that ends with noteText at
     * 2131367040.
     */
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar2 toolbar;

    /**
     * Nine TextView parameters follow each other, so only their position decides which field each
     * fills. The TextView found under 2131367034 is the eighth argument and becomes amountLabel;
     * swapping any two compiles and mislabels the screen.
     */
    private FragmentChangePaymentDateSecondScreenNewBinding(ConstraintLayout rootView, ImageView iconImage, Button confirmButton, TextView titleText, TextView subtitleText, TextView dateLabel, TextView dateValue, TextView amountLabel, TextView amountValue, TextView feeLabel, TextView feeValue, TextView noteText, Toolbar2 toolbar) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateLabel = dateLabel;
        this.dateValue = dateValue;
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.feeLabel = feeLabel;
        this.feeValue = feeValue;
        this.noteText = noteText;
        this.toolbar = toolbar;
    }

    /**
     * Returns a binding only when all twelve children exist. A missing one gives
     * NullPointerException naming it, and a view of the wrong class gives ClassCastException from
     * its cast.
     */
    public static FragmentChangePaymentDateSecondScreenNewBinding bind(View view) {
        // id is updated before each search, so a failure at the ninth TextView, for example,
        // leaves id at 2131367040 for the message.
        int id = 2131364027;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131364027);
        if (imageView != null) {
            id = 2131364751;
            Button button = (Button) ViewBindings.findChildViewById(view, 2131364751);
            if (button != null) {
                id = 2131365498;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131365498);
                if (textView != null) {
                    // The IDs checked from here to the toolbar skip 2131367035 and 2131367036;
                    // bind never looks those up, so their absence cannot make it fail.
                    id = 2131367031;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131367031);
                    if (textView2 != null) {
                        id = 2131367032;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131367032);
                        if (textView3 != null) {
                            id = 2131367033;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131367033);
                            if (textView4 != null) {
                                id = 2131367034;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131367034);
                                if (textView5 != null) {
                                    id = 2131367037;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131367037);
                                    if (textView6 != null) {
                                        id = 2131367038;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131367038);
                                        if (textView7 != null) {
                                            id = 2131367039;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131367039);
                                            if (textView8 != null) {
                                                id = 2131367040;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131367040);
                                                if (textView9 != null) {
                                                    id = 2131367072;
                                                    Toolbar2 toolbar2 = (Toolbar2) ViewBindings.findChildViewById(view, 2131367072);
                                                    if (toolbar2 != null) {
                                                        // The root cast happens only after every child is
                                                        // confirmed, so a non-ConstraintLayout root throws
                                                        // ClassCastException here.
                                                        return new FragmentChangePaymentDateSecondScreenNewBinding((ConstraintLayout) view, imageView, button, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, toolbar2);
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
        // getResourceName turns the numeric ID left in id into the resource name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentChangePaymentDateSecondScreenNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root, which bind needs; the parent
        // supplies only layout parameters.
        View viewInflate = layoutInflater.inflate(2131558672, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // Attachment, if requested, has already happened, so a missing child throws after the view
        // was added to the parent.
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Same instance cast in bind and stored by the constructor.
        return this.rootView;
    }
}
