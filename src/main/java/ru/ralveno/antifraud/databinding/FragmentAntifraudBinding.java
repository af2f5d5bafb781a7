/*
 * Gives typed access to the fragment_antifraud layout: a RelativeLayout root with ten required
 * children, namely five text views, four linear layouts and one image view. Control flows from
 * inflate, which inflates the layout without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind searches for the ten children in the alphabetical order of their
 * IDs and constructs the binding only when every search succeeds. The first failed search ends the
 * chain and throws an exception naming that ID.
 */
package ru.ralveno.antifraud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.antifraud.R;

public final class FragmentAntifraudBinding implements ViewBinding {

    /**
     * Every view field is marked NonNull. The private constructor is called only from bind, and
     * only after each lookup has returned non-null, which keeps that promise.
     */
    @NonNull
    public final TextView acceptBtn;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout contentButton;

    @NonNull
    public final LinearLayout contentText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView icon2;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final TextView other;

    @NonNull
    public final TextView rejectBtn;

    /**
     * Kept private and reached only through getRoot, which returns it as a RelativeLayout so
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Takes the root first, then the ten children in the same order bind searches them. Several
     * arguments share the LinearLayout or TextView type, so swapping two of them would compile but
     * wire the wrong views to the fields.
     */
    private FragmentAntifraudBinding(@NonNull RelativeLayout rootView, @NonNull TextView acceptBtn,
                                     @NonNull LinearLayout content, @NonNull LinearLayout contentButton,
                                     @NonNull LinearLayout contentText, @NonNull ImageView icon,
                                     @NonNull TextView icon2, @NonNull LinearLayout llButtons,
                                     @NonNull TextView other, @NonNull TextView rejectBtn,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.acceptBtn = acceptBtn;
        this.content = content;
        this.contentButton = contentButton;
        this.contentText = contentText;
        this.icon = icon;
        this.icon2 = icon2;
        this.llButtons = llButtons;
        this.other = other;
        this.rejectBtn = rejectBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAntifraudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root, which bind needs. Attaching is done
        // separately when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_antifraud, parent, false);
        // parent is marked Nullable, but it must be non-null whenever attachToParent is true,
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAntifraudBinding bind(@NonNull View view) {
        // id always holds the ID last searched for, so the exception reports the first missing
        // view.
        int id = R.id.acceptBtn;
        // Each lookup is nested inside the previous one's null check, so searching stops at the
        // first missing view. For instance, if content is absent, contentButton through title are
        // never searched.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.contentButton;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = R.id.contentText;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout3 != null) {
                        id = R.id.icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.icon2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.llButtons;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout4 != null) {
                                    id = R.id.other;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.rejectBtn;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = R.id.title;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                // The root is cast to RelativeLayout, so binding a
                                                // view of another type throws ClassCastException.
                                                return new FragmentAntifraudBinding((RelativeLayout) view, textView, linearLayout, linearLayout2, linearLayout3, imageView, textView2, linearLayout4, textView3, textView4, textView5);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
