/*
 * Binds a ConstraintLayout root to eight required children, among them a Button, a FrameLayout, a
 * UseBonusesView, two ImageViews and three TextViews. Since the constructor is private, bind is
 * the way to build an instance. It runs eight nested lookups in a fixed order. It either returns a
 * binding whose child fields are all non-null or throws a NullPointerException naming the first ID
 * it could not find.
 */
package ru.ralveno.personalservices.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;
import ru.ralveno.ui.widget.personalservices.UseBonusesView;

public final class LayoutMultibonusApplicationBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final Button okBtn;
    public final ImageView imageClose;
    public final TextView amountText;
    public final FrameLayout containerLayout;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final UseBonusesView useBonusesView;

    /**
     * Parameters run in a different order from the fields. titleText, subtitleText and amountText
     * are all TextView, and iconImage and imageClose are both ImageView, so a swap in the call
     * compiles and binds the wrong view.
     */
    private LayoutMultibonusApplicationBinding(ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, TextView subtitleText, ImageView imageClose, Button okBtn, TextView amountText, FrameLayout containerLayout, UseBonusesView useBonusesView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageClose = imageClose;
        this.okBtn = okBtn;
        this.amountText = amountText;
        this.containerLayout = containerLayout;
        this.useBonusesView = useBonusesView;
    }

    /**
     * Precondition: view must be the root of the matching layout; any other view leads to the
     * missing-view exception or to a ClassCastException on a child or root cast.
     */
    public static LayoutMultibonusApplicationBinding bind(View view) {
        // id follows the lookup in progress; if the first five lookups succeed and the sixth
        // returns null, the throw reports the sixth ID, and the later IDs are never checked.
        int id = R.id_2.j;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id_2.k;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id_2.l;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id_2.Z;
                    ImageView imageClose = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageClose != null) {
                        id = R.id_2.E0;
                        Button okBtn = (Button) ViewBindings.findChildViewById(view, id);
                        if (okBtn != null) {
                            id = R.id_2.m1;
                            TextView amountText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (amountText != null) {
                                id = R.id_2.o1;
                                // If a view with this ID exists but has another type, this cast,
                                // like the UseBonusesView cast below, fails with
                                // ClassCastException rather than the missing-view exception.
                                FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (containerLayout != null) {
                                    id = R.id_2.v1;
                                    UseBonusesView useBonusesView = (UseBonusesView) ViewBindings.findChildViewById(view, id);
                                    if (useBonusesView != null) {
                                        // The root is cast only after all eight children are
                                        // found, so a missing child is reported even when the root
                                        // has the wrong type.
                                        return new LayoutMultibonusApplicationBinding((ConstraintLayout) view, iconImage, titleText, subtitleText, imageClose, okBtn, amountText, containerLayout, useBonusesView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not known to the view's
        // Resources.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
