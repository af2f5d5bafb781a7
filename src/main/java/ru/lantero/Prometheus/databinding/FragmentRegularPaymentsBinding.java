/*
 * Wraps a view tree rooted in a RelativeLayout and exposes nineteen of its descendants as non-null
 * fields, among them a CalendarView, a StyledDarkEditText and a Toolbar taken from the app's own
 * widget packages. inflate builds the tree and delegates to bind, and bind can also be called
 * directly on a root that already exists. bind resolves the ids one after another and builds the
 * instance only when every one is found; the first missing id ends the process with a
 * NullPointerException.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;
import ru.lantero.Prometheus.ui.widget.payments.CalendarView;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentRegularPaymentsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout; getRoot returns this object, so a root of
     * any other type makes bind throw before an instance exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView headerText;

    /**
     * The imported CalendarView from the app's payments widget package, not the platform
     * android.widget.CalendarView; the view under this id must be that class or a subclass.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView hintText;

    /**
     * A StyledDarkEditText from the app's widget package; bind requires the view under its id to
     * be of this type.
     */
    @NonNull
    public final StyledDarkEditText inputEditText;

    /**
     * The imported Toolbar widget class, not a platform or AppCompat toolbar; bind's last lookup
     * fills it.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind. Parameters are assigned by position, and nine of them are TextViews
     * and five LinearLayouts, so swapping two arguments of the same type in bind's call would
     * still compile but would bind views to the wrong fields.
     */
    private FragmentRegularPaymentsBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView iconImage,
                                           @NonNull TextView headerText,
                                           @NonNull CalendarView calendarView,
                                           @NonNull LinearLayout firstLayout,
                                           @NonNull LinearLayout secondLayout,
                                           @NonNull LinearLayout thirdLayout,
                                           @NonNull TextView labelText,
                                           @NonNull TextView valueText,
                                           @NonNull ImageView arrowImage,
                                           @NonNull TextView amountText,
                                           @NonNull TextView feeText,
                                           @NonNull TextView totalText,
                                           @NonNull LinearLayout summaryLayout,
                                           @NonNull TextView noteText,
                                           @NonNull ScrollView scrollView,
                                           @NonNull LinearLayout contentLayout,
                                           @NonNull TextView hintText,
                                           @NonNull StyledDarkEditText inputEditText,
                                           @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerText = headerText;
        this.calendarView = calendarView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.amountText = amountText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.summaryLayout = summaryLayout;
        this.noteText = noteText;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.inputEditText = inputEditText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegularPaymentsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only if attachToParent is true;
        // in both cases the root then goes through bind.
        View root = inflater.inflate(2131558891, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentRegularPaymentsBinding.bind(root);
    }

    @NonNull
    public static FragmentRegularPaymentsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; each break leaves this block with it unchanged,
        // which lets the code after the block name the failing view.
        int id;
        missingId: {
            id = 2131362566;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362608;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = 2131362642;
            // The lookup result is cast to CalendarView on assignment, so a view of another class
            // under this id causes a ClassCastException rather than the missing-view exception.
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = 2131363316;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131363321;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363843;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131364008;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131364009;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131364155;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = 2131364518;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = 2131364519;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = 2131364536;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = 2131364642;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = 2131365049;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = 2131365924;
            // Found by searching below rootView; a ScrollView nested anywhere under the root
            // satisfies this check.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131366797;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131366801;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131366910;
            StyledDarkEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            // The final lookup; reaching its null check means the eighteen earlier views were all
            // found.
            id = 2131367068;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all nineteen lookups returned non-null; the argument order matches
            // the constructor parameter order, field by field.
            return new FragmentRegularPaymentsBinding((RelativeLayout) rootView, iconImage, headerText,
                    calendarView, firstLayout, secondLayout, thirdLayout, labelText, valueText,
                    arrowImage, amountText, feeText, totalText, summaryLayout, noteText, scrollView,
                    contentLayout, hintText, inputEditText, toolbar);
        }
        // Turns the failing numeric id into its resource name for the message. For example, if
        // only the toolbar lookup fails, id still holds the last constant and the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
