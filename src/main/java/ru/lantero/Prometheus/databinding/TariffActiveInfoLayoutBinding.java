/*
 * Binds a layout rooted at a RelativeLayout holding a Toolbar, two nested RelativeLayouts, a
 * LinearLayout and seven TextViews. inflate builds the tree from a layout resource and passes it
 * to bind. bind looks up every child by id, in ascending order of id, and passes them all to the
 * private constructor. Every child is required: the first one absent stops binding with a
 * NullPointerException whose message names that resource.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class TariffActiveInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * Parameters follow the lookup order in bind, not the field order. Seven of them share the
     * TextView type, so a reordered argument still compiles but wires the wrong view to a field.
     */
    private TariffActiveInfoLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6,
            @NonNull LinearLayout linearLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.linearLayout = linearLayout;
        this.toolbar = toolbar;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TariffActiveInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can use it for layout parameters while attachment
        // stays off. With attachToParent true, the next line adds the view and needs a non-null
        // parent.
        View root = inflater.inflate(2131559818, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TariffActiveInfoLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Any null lookup breaks out here and skips the return, and id still holds that lookup's
        // id for the message built after the block. For example, if the first two lookups succeed
        // and the third returns null, the message names id 2131363373.
        missingId: {
            id = 2131363166;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131363227;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131363373;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131363871;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131363941;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = 2131364035;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131364805;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131366423;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131366797;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The lookup result is assigned to the imported Toolbar type, so a view with this id
            // of another class throws ClassCastException at this assignment.
            id = 2131367068;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131367455;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // This is reached only when all eleven lookups returned non-null. The root cast still
            // throws ClassCastException if the root is not a RelativeLayout.
            return new TariffActiveInfoLayoutBinding((RelativeLayout) rootView, relativeLayout,
                    textView, textView2, textView3, relativeLayout2, textView4, textView5, textView6,
                    linearLayout, toolbar, textView7);
        }
        // getResourceName converts the stored numeric id into the resource's full name, so the
        // message shows a readable identifier rather than the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
