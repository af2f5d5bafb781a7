/*
 * Binds the fragment_self_employed_selector_region layout to typed fields, including a nested
 * binding object for an embedded toolbar. inflate creates the tree and passes its root to bind.
 * bind finds ten required views in a fixed order, wraps the toolbar view in its own binding class
 * and builds the instance from a LinearLayout root. A missing view makes bind throw a
 * NullPointerException naming the id it was looking for, so a partly filled binding is never
 * returned.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class FragmentSelfEmployedSelectorRegionBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot. bind casts the root it is given to LinearLayout only at the
     * final return, after all ten lookups.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    
    @androidx.annotation.NonNull
    public final android.widget.ImageButton backButton;
    
    @androidx.annotation.NonNull
    public final android.widget.EditText searchField;
    
    /**
     * Taken from R.id.confirmButton.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button nextButton;
    
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView regions;
    
    /**
     * Holds a nested binding object rather than a view. It wraps the view found under
     * R.id.toolbar.
     */
    @androidx.annotation.NonNull
    public final ru.ralveno.selfemployed.databinding.SelfEmployedToolbarStepViewCustomBinding toolbar;
    
    /**
     * Taken from R.id.content.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stepConstraint;
    
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    
    @androidx.annotation.NonNull
    public final android.widget.TextView viewNoResult;
    
    /**
     * Private, so bind is the only source of instances, and every argument has been null-checked
     * before it arrives.
     */
    private FragmentSelfEmployedSelectorRegionBinding(@androidx.annotation.NonNull
    android.widget.LinearLayout rootView, @androidx.annotation.NonNull
    android.widget.ImageButton backButton, @androidx.annotation.NonNull
    android.widget.EditText searchField, @androidx.annotation.NonNull
    android.widget.Button nextButton, @androidx.annotation.NonNull
    androidx.recyclerview.widget.RecyclerView regions, @androidx.annotation.NonNull
    ru.ralveno.selfemployed.databinding.SelfEmployedToolbarStepViewCustomBinding toolbar, @androidx.annotation.NonNull
    androidx.constraintlayout.widget.ConstraintLayout stepConstraint, @androidx.annotation.NonNull
    android.widget.ProgressBar progressBar, @androidx.annotation.NonNull
    android.widget.TextView titleText, @androidx.annotation.NonNull
    android.widget.TextView subtitleText, @androidx.annotation.NonNull
    android.widget.TextView viewNoResult) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchField = searchField;
        this.nextButton = nextButton;
        this.regions = regions;
        this.toolbar = toolbar;
        this.stepConstraint = stepConstraint;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewNoResult = viewNoResult;
    }
    
    @androidx.annotation.NonNull
    @java.lang.Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSelectorRegionBinding inflate(@androidx.annotation.NonNull
    android.view.LayoutInflater inflater, @androidx.annotation.Nullable
    android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root that bind expects, not
        // parent. parent only lends its layout parameters here.
        android.view.View root = inflater.inflate(ru.ralveno.selfemployed.R.layout.fragment_self_employed_selector_region, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true. In that case a null parent fails with a
            // NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @androidx.annotation.NonNull
    public static ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSelectorRegionBinding bind(@androidx.annotation.NonNull
    android.view.View rootView) {
        // The first required child view that is not found stops the lookup and its id is reported.
        int id;
        // Several fields are looked up under ids with different names. list uses R.id.regionList,
        // titleText uses R.id.selectorTitleText and viewNoResult uses R.id.selectorEmptyText.
        // Renaming either side means updating this mapping.
        missingId: {
            // The lookup order fixes which id gets reported. With both backButton and progressBar
            // absent, for example, the message names R.id.backButton.
            id = R.id.backButton;
            android.widget.ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.searchField;
            android.widget.EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            android.widget.Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.regionList;
            androidx.recyclerview.widget.RecyclerView regions = ViewBindings.findChildViewById(rootView, id);
            if (regions == null) {
                break missingId;
            }
            id = R.id.toolbar;
            android.view.View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar view found above goes straight to the nested binding's bind. In this
            // block, only the absence of the toolbar view itself leads to the report below, and id
            // is reassigned on the next line.
            ru.ralveno.selfemployed.databinding.SelfEmployedToolbarStepViewCustomBinding toolbar = ru.ralveno.selfemployed.databinding.SelfEmployedToolbarStepViewCustomBinding.bind(toolbarView);
            id = R.id.content;
            androidx.constraintlayout.widget.ConstraintLayout stepConstraint = ViewBindings.findChildViewById(rootView, id);
            if (stepConstraint == null) {
                break missingId;
            }
            id = R.id.progressBar;
            android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.selectorTitleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.selectorEmptyText;
            android.widget.TextView viewNoResult = ViewBindings.findChildViewById(rootView, id);
            if (viewNoResult == null) {
                break missingId;
            }
        
            // Reached only if all ten lookups succeeded. The arguments must stay in constructor
            // order: titleText, subtitleText and viewNoResult are all TextViews, so a swap would
            // compile.
            return new FragmentSelfEmployedSelectorRegionBinding((android.widget.LinearLayout) rootView,
              backButton, searchField, nextButton, regions, toolbar, stepConstraint, progressBar, titleText,
              subtitleText, viewNoResult);
        }
        // Converts id, the last one tried, into its full resource name, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
