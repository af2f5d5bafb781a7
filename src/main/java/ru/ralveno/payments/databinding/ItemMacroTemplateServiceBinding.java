/*
 * Binds a swipeable service row: a SwipeLayout root that carries an avatar, an icon, a check box,
 * title and subtitle texts and a frame for swipe actions. inflate builds the row from its layout
 * and passes it to bind. bind resolves six children by ID in a fixed order and treats the root
 * itself as the swipe layout. A missing child ends in a NullPointerException naming its ID, so
 * callers get either a fully populated binding or an exception.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemMacroTemplateServiceBinding implements ViewBinding {
    public final FrameLayout actionContainer;
    public final CircleImageView avatar;
    public final CheckBox checkBox;
    public final ImageView icon;
    /**
     * root and swipeLayout refer to the same SwipeLayout instance, so getRoot() and swipeLayout
     * can be used interchangeably.
     */
    private final SwipeLayout root;
    public final SwipeLayout swipeLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemMacroTemplateServiceBinding(SwipeLayout rootView, CircleImageView avatar, ImageView icon, SwipeLayout swipeLayout, FrameLayout actionContainer, CheckBox checkBox, TextView titleText, TextView subtitleText) {
        this.root = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.swipeLayout = swipeLayout;
        this.actionContainer = actionContainer;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public SwipeLayout getRoot() {
        return this.root;
    }

    /**
     * Lookup order is serviceAvatar, serviceIcon, swipeActionContainer, checkBox, serviceTitle,
     * serviceSubtitle. If checkBox is absent, for example, id holds R.id.checkBox when the nested
     * checks fall through, and the two text lookups never run.
     */
    public static ItemMacroTemplateServiceBinding bind(View rootView) {
        int id = R.id.serviceAvatar;
        CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.serviceIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // The swipe layout is the root itself, so no lookup happens and id is not updated.
                // A root that is not a SwipeLayout fails here with ClassCastException before the
                // remaining lookups run.
                SwipeLayout swipeLayout = (SwipeLayout) rootView;
                id = R.id.swipeActionContainer;
                FrameLayout actionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (actionContainer != null) {
                    id = R.id.checkBox;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = R.id.serviceTitle;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.serviceSubtitle;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // swipeLayout is passed twice, once as the root and once for the
                                // swipeLayout field.
                                return new ItemMacroTemplateServiceBinding(swipeLayout, avatar, icon, swipeLayout, actionContainer, checkBox, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, and the name for id is resolved
        // through the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemMacroTemplateServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a SwipeLayout for bind to succeed. Inflating with attach false
        // lets parent supply layout params before the optional addView.
        View root = inflater.inflate(R.layout.item_macro_template_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
