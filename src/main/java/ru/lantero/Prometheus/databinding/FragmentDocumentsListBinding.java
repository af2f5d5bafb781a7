/*
 * Binds a layout rooted at a ConstraintLayout that holds an action bar container with a button and
 * hint text, a progress bar, a RecyclerView and a toolbar widget from the app's UI library.
 * inflate builds the tree and hands it to bind. bind looks up six ids in order and either returns
 * the binding or throws a NullPointerException naming the first id not found.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentDocumentsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout actionBarContainer;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView actionHintText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter names differ from the fields they fill: headerLayout goes into actionBarContainer
     * and titleView into actionHintText, so callers must use the field names.
     */
    private FragmentDocumentsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull Button actionButton,
            @NonNull TextView titleView, @NonNull ProgressBar progressLoading,
            @NonNull RecyclerView listView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionBarContainer = headerLayout;
        this.actionButton = actionButton;
        this.actionHintText = titleView;
        this.progressLoading = progressLoading;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDocumentsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because addView is called on it after
        // inflation.
        View root = inflater.inflate(2131558719, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361865;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131361867;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131361876;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131365552;
            // The local is named progressBar but ends up in the progressLoading field.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131365686;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131367068;
            // Toolbar is the widget class imported from ru.ralveno.ui.widgets. A platform
            // toolbar under this id fails the assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor order: the LinearLayout, the button, the TextView,
            // the progress bar, the list and the toolbar. The cast needs a ConstraintLayout root.
            return new FragmentDocumentsListBinding((ConstraintLayout) rootView, headerLayout,
                    actionButton, titleView, progressBar, listView, toolbar);
        }
        // The id left from the last assignment is turned into its resource name, so the message
        // points at the first view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
