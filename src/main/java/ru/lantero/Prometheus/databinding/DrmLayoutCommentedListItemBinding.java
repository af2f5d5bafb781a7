package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for drm_layout_commented_list_item.xml, with only the views its callers read.
 */
public final class DrmLayoutCommentedListItemBinding implements ViewBinding {
    public final TextView titleText;
    public final TextView commentText;
    private final LinearLayout rootView;

    private DrmLayoutCommentedListItemBinding(LinearLayout rootView, TextView titleText, TextView commentText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.commentText = commentText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrmLayoutCommentedListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drm_layout_commented_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrmLayoutCommentedListItemBinding bind(View rootView) {
        int id;
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.commentText;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText != null) {
                return new DrmLayoutCommentedListItemBinding((LinearLayout) rootView, titleText, commentText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
