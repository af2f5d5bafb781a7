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
 * Binding for drm_layout_caption_table_row_view.xml, with only the views its callers read.
 */
public final class DrmLayoutCaptionTableRowViewBinding implements ViewBinding {
    public final TextView captionText;
    public final TextView valueText;
    private final LinearLayout rootView;

    private DrmLayoutCaptionTableRowViewBinding(LinearLayout rootView, TextView captionText, TextView valueText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.valueText = valueText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrmLayoutCaptionTableRowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drm_layout_caption_table_row_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DrmLayoutCaptionTableRowViewBinding bind(View rootView) {
        int id;
        id = R.id.captionText;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText != null) {
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText != null) {
                return new DrmLayoutCaptionTableRowViewBinding((LinearLayout) rootView, captionText, valueText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
