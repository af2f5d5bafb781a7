/*
 * Builds a holder for a layout rooted in a CoordinatorLayout, with typed references to seventeen
 * required children. The children include an app bar with a collapsing toolbar, a tab bar, a text
 * input, a list, a swipe-to-refresh container, two plain views and several text views and
 * containers. bind resolves each id in a set order and throws on the first absent one, naming it.
 * With all present, it passes them positionally to the private constructor. inflate inflates the
 * resource detached, optionally attaches it to the parent, and calls bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentLoyaltyTimelineBinding implements ViewBinding {
    /**
     * Set from the cast in bind, so a root of another class throws ClassCastException there.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Typed as plain View, like secondView, so any view class at ids 2131367351 and 2131367354
     * passes the lookup.
     */
    @NonNull
    public final View firstView;

    /**
     * Found with id 2131363951, the same literal the main binding uses for its LinearLayout. Here
     * the view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A view at id 2131366714 that is not an AppCompatEditText fails in bind with
     * ClassCastException. The same holds for titleTextView and AppCompatTextView.
     */
    @NonNull
    public final AppCompatEditText textSearch;

    @NonNull
    public final View secondView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Filled by the third lookup, id 2131363724, while secondTextView gets the fifth, 2131364283.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Typed as Toolbar2, although the id literal matches the one the other bindings use for their
     * Toolbar. The layout must hold a Toolbar2 at that id.
     */
    @NonNull
    public final Toolbar2 toolbar;

    /**
     * This field and the two after it come from ids that bind takes from the generated R class by
     * name.
     */
    @NonNull
    public final LinearLayout layoutOperationSumList;

    @NonNull
    public final TextView textSummaryValue;

    @NonNull
    public final TextView inaccessibilityMessage;

    /**
     * Parameter order matches bind. Because firstView and secondView are both View, swapping them
     * here would compile and silently exchange them.
     */
    private FragmentLoyaltyTimelineBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull TextView textView,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView secondTextView,
            @NonNull LinearLayout linearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AppCompatEditText textSearch, @NonNull AppCompatTextView titleTextView,
            @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
            @NonNull Toolbar2 toolbar, @NonNull View firstView, @NonNull View secondView, @NonNull LinearLayout layoutOperationSumList, @NonNull TextView textSummaryValue, @NonNull TextView inaccessibilityMessage) {
        this.rootView = rootView;
        this.inaccessibilityMessage = inaccessibilityMessage;
        this.textSummaryValue = textSummaryValue;
        this.layoutOperationSumList = layoutOperationSumList;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.secondTextView = secondTextView;
        this.linearLayout = linearLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textSearch = textSearch;
        this.titleTextView = titleTextView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    public static FragmentLoyaltyTimelineBinding bind(@NonNull View view) {
        // id holds the id of the lookup in progress. Example: with the tab bar id 2131366987
        // missing, the chain stops at its eleventh lookup, the message names that id, and the six
        // lookups after it are not tried.
        int id = 2131362133;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = 2131363045;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = 2131363724;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = 2131363951;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = 2131364283;
                        TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = 2131364601;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = 2131365711;
                                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
                                if (swipeRefreshLayout != null) {
                                    id = 2131366714;
                                    AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(view, id);
                                    if (appCompatEditText != null) {
                                        id = 2131366742;
                                        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView != null) {
                                            id = 2131366979;
                                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = 2131366987;
                                                TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
                                                if (tabLayout != null) {
                                                    // The same toolbar id literal as the other bindings,
                                                    // but cast to Toolbar2.
                                                    id = 2131367068;
                                                    Toolbar2 toolbar2 = ViewBindings.findChildViewById(view, id);
                                                    if (toolbar2 != null) {
                                                        id = 2131367351;
                                                        View view2 = ViewBindings.findChildViewById(view, id);
                                                        if (view2 != null) {
                                                            id = 2131367354;
                                                            View view3 = ViewBindings.findChildViewById(view, id);
                                                            if (view3 != null) {
                                                                // The last three ids come from this app's generated
                                                                // R class by name.
                                                                id = ru.lantero.Prometheus.R.id.layout_operation_sum_list;
                                                                LinearLayout layoutOperationSumList = ViewBindings.findChildViewById(view, id);
                                                                if (layoutOperationSumList != null) {
                                                                    id = ru.lantero.Prometheus.R.id.text_summary_value;
                                                                    TextView textSummaryValue = ViewBindings.findChildViewById(view, id);
                                                                    if (textSummaryValue != null) {
                                                                        id = ru.lantero.Prometheus.R.id.inaccessibility_message;
                                                                        TextView inaccessibilityMessage = ViewBindings.findChildViewById(view, id);
                                                                        if (inaccessibilityMessage != null) {
                                                                            // All seventeen lookups succeeded. The cast of the
                                                                            // root to CoordinatorLayout happens only now.
                                                                            return new FragmentLoyaltyTimelineBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, textView, constraintLayout, textView2, linearLayout, swipeRefreshLayout, appCompatEditText, appCompatTextView, recyclerView, tabLayout, toolbar2, view2, view3, layoutOperationSumList, textSummaryValue, inaccessibilityMessage);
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
        // Reached only after a null lookup. getResourceName turns the id left in id into the
        // resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentLoyaltyTimelineBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, so viewGroup may be null when attachToParent is false.
        View root = layoutInflater.inflate(2131558794, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, and the root stays attached if
        // bind then throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        // Returns the root captured by the cast in bind.
        return this.rootView;
    }
}
