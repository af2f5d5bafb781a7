/*
 * Binds view_poll_checkbox_item, a LinearLayout root holding a check box and a divider, to typed
 * fields. inflate creates the tree and delegates to bind. bind looks up the check box first, then
 * the divider, and throws with the first missing id.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class ViewPollCheckboxItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkBox;

    /**
     * Typed as plain View, so any widget under id divider satisfies the lookup.
     */
    public final View divider;

    private ViewPollCheckboxItemBinding(LinearLayout rootView, CheckBox checkBox,
            View divider) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewPollCheckboxItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the explicit addView attaches when asked and
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_poll_checkbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPollCheckboxItemBinding bind(View rootView) {
        int id;
        // id is set before each search, so a break reports checkbox if it is missing and divider
        // only when checkbox was found.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ViewPollCheckboxItemBinding((LinearLayout) rootView, checkBox, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
