package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Written from its callers: binding for view_macro_templates.xml, with only the views they read.
 */
public final class ViewMacroTemplatesBinding implements ViewBinding {
    public final TextView title;
    public final TextView information;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final Button button;
    private final LinearLayout rootView;

    private ViewMacroTemplatesBinding(LinearLayout rootView, TextView title, TextView information, TextView emptyTitle, TextView emptySubtitle, Button button) {
        this.rootView = rootView;
        this.title = title;
        this.information = information;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.button = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewMacroTemplatesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_macro_templates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewMacroTemplatesBinding bind(View rootView) {
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.information;
            TextView information = ViewBindings.findChildViewById(rootView, id);
            if (information != null) {
                id = R.id.emptyTitle;
                TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
                if (emptyTitle != null) {
                    id = R.id.emptySubtitle;
                    TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (emptySubtitle != null) {
                        id = R.id.button;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            return new ViewMacroTemplatesBinding((LinearLayout) rootView, title, information, emptyTitle, emptySubtitle, button);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
