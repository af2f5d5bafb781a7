/*
 * Gives typed access to a RelativeLayout root with nineteen required children, one of which is
 * wrapped in a nested LayoutDisabledViewBinding instead of being kept as a view. inflate creates
 * the layout detached, attaches it on request and delegates to bind. bind walks a fixed chain of
 * lookups, writing each id into a shared variable before searching, so the single throw at the end
 * reports the first child that came back null. Only a complete chain reaches the constructor, so
 * every view-typed field of an instance is non-null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralveno.ui.payments.current.widgets.MetaDataEditText;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemFocusedAddressBookBinding implements ViewBinding {
    public final LinearLayout phoneNameGroup;
    public final CircleImageView avatar;
    public final RelativeLayout focusedTextProgress;
    /**
     * input and editText are two different children looked up under different ids. One is typed
     * MetaDataEditText and the other plain EditText, and neither is an alias of the other.
     */
    public final MetaDataEditText input;
    public final LinearLayout contactButtonGroup;
    public final ImageView phoneNameClear;
    public final ImageView bindingIcon;
    public final RelativeLayout bindingGroup;
    /**
     * Holds a nested binding built from the view found under its id, not that view itself. Its own
     * children are resolved by LayoutDisabledViewBinding.bind while this class's bind runs.
     */
    public final LayoutDisabledViewBinding disabledOverlay;
    /**
     * Typed as plain View, like separator, so callers needing a specific view type must cast it
     * themselves.
     */
    public final View bindingDivider;
    public final EditText editText;
    public final RelativeLayout fieldRow;
    public final ImageView icon;
    public final TextInputLayout inputLayout;
    public final RecyclerView contactsRecyclerView;
    public final View separator;
    public final LinearLayout header;
    private final RelativeLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order. Several
     * LinearLayout, RelativeLayout, TextView and ImageView parameters sit side by side, so a
     * misplaced argument still compiles.
     */
    private ItemFocusedAddressBookBinding(RelativeLayout rootView, View bindingDivider, RelativeLayout focusedTextProgress, TextView title, CircleImageView avatar, LinearLayout header, TextView subtitle, LinearLayout phoneNameGroup, RecyclerView contactsRecyclerView, MetaDataEditText input, LinearLayout contactButtonGroup, ImageView phoneNameClear, ImageView bindingIcon, RelativeLayout bindingGroup, LayoutDisabledViewBinding disabledOverlay, View separator, ImageView icon, RelativeLayout fieldRow, EditText editText, TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.bindingDivider = bindingDivider;
        this.focusedTextProgress = focusedTextProgress;
        this.title = title;
        this.avatar = avatar;
        this.header = header;
        this.subtitle = subtitle;
        this.phoneNameGroup = phoneNameGroup;
        this.contactsRecyclerView = contactsRecyclerView;
        this.input = input;
        this.contactButtonGroup = contactButtonGroup;
        this.phoneNameClear = phoneNameClear;
        this.bindingIcon = bindingIcon;
        this.bindingGroup = bindingGroup;
        this.disabledOverlay = disabledOverlay;
        this.separator = separator;
        this.icon = icon;
        this.fieldRow = fieldRow;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemFocusedAddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the new root itself, which bind searches. The manual addView
        // that follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131559201, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    public static ItemFocusedAddressBookBinding bind(View rootView) {
        int id = 2131362312;
        // bindingDivider and separator are kept as plain View, so no cast can fail for them. Any view
        // type with these ids passes.
        View bindingDivider = ViewBindings.findChildViewById(rootView, 2131362312);
        if (bindingDivider != null) {
            id = 2131362313;
            // Each typed cast fails with ClassCastException if a view with this id has another
            // type, which bypasses the missing-view message. Only a null result reaches the check
            // below.
            RelativeLayout focusedTextProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362313);
            if (focusedTextProgress != null) {
                id = 2131362314;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131362314);
                if (title != null) {
                    id = 2131362315;
                    // The view under this id must be a CircleImageView or a subclass of it for the
                    // cast to pass.
                    CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362315);
                    if (avatar != null) {
                        id = 2131362316;
                        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362316);
                        if (header != null) {
                            id = 2131362317;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362317);
                            if (subtitle != null) {
                                id = 2131363085;
                                // For example, if every lookup up to subtitle succeeds but
                                // phoneNameGroup is null, id already holds 2131363085. Control
                                // falls through all open branches to the shared throw, and
                                // contactsRecyclerView and the later ids are never searched.
                                LinearLayout phoneNameGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363085);
                                if (phoneNameGroup != null) {
                                    id = 2131363092;
                                    RecyclerView contactsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363092);
                                    if (contactsRecyclerView != null) {
                                        id = 2131363805;
                                        // input needs the view under 2131363805 to be a
                                        // MetaDataEditText, while editText later accepts any
                                        // EditText.
                                        MetaDataEditText input = (MetaDataEditText) ViewBindings.findChildViewById(rootView, 2131363805);
                                        if (input != null) {
                                            id = 2131363808;
                                            LinearLayout contactButtonGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363808);
                                            if (contactButtonGroup != null) {
                                                id = 2131363914;
                                                ImageView phoneNameClear = (ImageView) ViewBindings.findChildViewById(rootView, 2131363914);
                                                if (phoneNameClear != null) {
                                                    id = 2131363918;
                                                    ImageView bindingIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363918);
                                                    if (bindingIcon != null) {
                                                        id = 2131364351;
                                                        RelativeLayout bindingGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364351);
                                                        if (bindingGroup != null) {
                                                            id = 2131364631;
                                                            // The overlay is first found as a plain View and
                                                            // then passed as the root of a nested binding. That
                                                            // nested bind runs before any later lookup, so its
                                                            // work is already done even if a later child such as
                                                            // separator turns out to be missing.
                                                            View disabledOverlay = ViewBindings.findChildViewById(rootView, 2131364631);
                                                            if (disabledOverlay != null) {
                                                                // id still holds the overlay id during this call and
                                                                // is not changed for the nested lookups. Any
                                                                // exception thrown inside leaves this method
                                                                // directly, without the message built at the end.
                                                                LayoutDisabledViewBinding disabledOverlayBinding = LayoutDisabledViewBinding.bind(disabledOverlay);
                                                                id = 2131364889;
                                                                View separator = ViewBindings.findChildViewById(rootView, 2131364889);
                                                                if (separator != null) {
                                                                    id = 2131365403;
                                                                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131365403);
                                                                    if (icon != null) {
                                                                        id = 2131365404;
                                                                        RelativeLayout fieldRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131365404);
                                                                        if (fieldRow != null) {
                                                                            id = 2131365405;
                                                                            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, 2131365405);
                                                                            if (editText != null) {
                                                                                id = 2131365406;
                                                                                // inputLayout is the last lookup, so reaching the
                                                                                // constructor means all nineteen children resolved.
                                                                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131365406);
                                                                                if (inputLayout != null) {
                                                                                    // The root is cast to RelativeLayout only here,
                                                                                    // after all lookups, so a root of another type gives
                                                                                    // ClassCastException at this point.
                                                                                    return new ItemFocusedAddressBookBinding((RelativeLayout) rootView, bindingDivider, focusedTextProgress, title, avatar, header, subtitle, phoneNameGroup, contactsRecyclerView, input, contactButtonGroup, phoneNameClear, bindingIcon, bindingGroup, disabledOverlayBinding, separator, icon, fieldRow, editText, inputLayout);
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
        // Reached from any failed check through the nested ifs. getResourceName turns the last
        // stored id into its resource name, or throws Resources.NotFoundException instead if that
        // id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
