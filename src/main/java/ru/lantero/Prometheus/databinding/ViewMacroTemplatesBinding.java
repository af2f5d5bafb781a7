package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import ru.lantero.Prometheus.R;

/**
 * Binding for view_macro_templates.xml, with only the views its callers read.
 */
public final class ViewMacroTemplatesBinding implements ViewBinding {
    public final TextView title;
    public final TextView information;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final Button button;
    public final MapView map;
    public final ProgressBar loading;
    public final LinearLayout layoutContent;
    public final FrameLayout invoicesHighlight;
    public final TextView invoicesCount;
    public final Guideline guidelineFirst;
    public final LinearLayout firstTemplateContainer;
    public final View firstTemplateSelector;
    public final TextView firstTemplateLabel;
    public final LinearLayout secondTemplateContainer;
    public final View secondTemplateSelector;
    public final TextView secondTemplateLabel;
    public final LinearLayout thirdTemplateContainer;
    public final View thirdTemplateSelector;
    public final TextView thirdTemplateLabel;
    public final TextView otherTemplates;
    private final LinearLayout rootView;

    private ViewMacroTemplatesBinding(LinearLayout rootView, TextView title, TextView information, TextView emptyTitle, TextView emptySubtitle, Button button, MapView map, ProgressBar loading, LinearLayout layoutContent, FrameLayout invoicesHighlight, TextView invoicesCount, Guideline guidelineFirst, LinearLayout firstTemplateContainer, View firstTemplateSelector, TextView firstTemplateLabel, LinearLayout secondTemplateContainer, View secondTemplateSelector, TextView secondTemplateLabel, LinearLayout thirdTemplateContainer, View thirdTemplateSelector, TextView thirdTemplateLabel, TextView otherTemplates) {
        this.rootView = rootView;
        this.title = title;
        this.information = information;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.button = button;
        this.map = map;
        this.loading = loading;
        this.layoutContent = layoutContent;
        this.invoicesHighlight = invoicesHighlight;
        this.invoicesCount = invoicesCount;
        this.guidelineFirst = guidelineFirst;
        this.firstTemplateContainer = firstTemplateContainer;
        this.firstTemplateSelector = firstTemplateSelector;
        this.firstTemplateLabel = firstTemplateLabel;
        this.secondTemplateContainer = secondTemplateContainer;
        this.secondTemplateSelector = secondTemplateSelector;
        this.secondTemplateLabel = secondTemplateLabel;
        this.thirdTemplateContainer = thirdTemplateContainer;
        this.thirdTemplateSelector = thirdTemplateSelector;
        this.thirdTemplateLabel = thirdTemplateLabel;
        this.otherTemplates = otherTemplates;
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
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.information;
            TextView information = ViewBindings.findChildViewById(rootView, id);
            if (information == null) break missingId;
            id = R.id.emptyTitle;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) break missingId;
            id = R.id.emptySubtitle;
            TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (emptySubtitle == null) break missingId;
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) break missingId;
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) break missingId;
            id = R.id.invoices_highlight;
            FrameLayout invoicesHighlight = ViewBindings.findChildViewById(rootView, id);
            if (invoicesHighlight == null) break missingId;
            id = R.id.invoices_count;
            TextView invoicesCount = ViewBindings.findChildViewById(rootView, id);
            if (invoicesCount == null) break missingId;
            id = R.id.guideline_first;
            Guideline guidelineFirst = ViewBindings.findChildViewById(rootView, id);
            if (guidelineFirst == null) break missingId;
            id = R.id.first_template_container;
            LinearLayout firstTemplateContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstTemplateContainer == null) break missingId;
            id = R.id.first_template_selector;
            View firstTemplateSelector = ViewBindings.findChildViewById(rootView, id);
            if (firstTemplateSelector == null) break missingId;
            id = R.id.first_template_label;
            TextView firstTemplateLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstTemplateLabel == null) break missingId;
            id = R.id.second_template_container;
            LinearLayout secondTemplateContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondTemplateContainer == null) break missingId;
            id = R.id.second_template_selector;
            View secondTemplateSelector = ViewBindings.findChildViewById(rootView, id);
            if (secondTemplateSelector == null) break missingId;
            id = R.id.second_template_label;
            TextView secondTemplateLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondTemplateLabel == null) break missingId;
            id = R.id.third_template_container;
            LinearLayout thirdTemplateContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdTemplateContainer == null) break missingId;
            id = R.id.third_template_selector;
            View thirdTemplateSelector = ViewBindings.findChildViewById(rootView, id);
            if (thirdTemplateSelector == null) break missingId;
            id = R.id.third_template_label;
            TextView thirdTemplateLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdTemplateLabel == null) break missingId;
            id = R.id.other_templates;
            TextView otherTemplates = ViewBindings.findChildViewById(rootView, id);
            if (otherTemplates == null) break missingId;
            return new ViewMacroTemplatesBinding((LinearLayout) rootView, title, information, emptyTitle, emptySubtitle, button, map, loading, layoutContent, invoicesHighlight, invoicesCount, guidelineFirst, firstTemplateContainer, firstTemplateSelector, firstTemplateLabel, secondTemplateContainer, secondTemplateSelector, secondTemplateLabel, thirdTemplateContainer, thirdTemplateSelector, thirdTemplateLabel, otherTemplates);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
