/*
 * Gives typed, final references to fifteen views inside one layout whose root is a
 * ConstraintLayout. Callers either call inflate, which builds the view tree and then delegates to
 * bind, or call bind on a tree they already hold. bind looks up each required view by id in a
 * fixed order. It builds the binding only when all fifteen are found, and otherwise throws a
 * NullPointerException naming the first id that was not found.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

/**
 * Instances come only from the private constructor that bind calls, so a caller never sees one of
 * the fifteen public fields null, and none of them changes after construction.
 */
public final class FragmentDepositCloseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView noticeView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ScrollView content;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Copies the arguments into the fields without checking them; the non-null guarantee rests on
     * bind having tested each view first.
     */
    private FragmentDepositCloseBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amountView, @NonNull LinearLayout detailsLayout,
            @NonNull CheckBox agreeCheckBox, @NonNull TextView dateView,
            @NonNull TextView noticeView, @NonNull TextView hintView,
            @NonNull Button confirmButton, @NonNull LinearLayout container,
            @NonNull ScrollView content, @NonNull ImageView iconView,
            @NonNull ConstraintLayout headerLayout, @NonNull ImageView logoView,
            @NonNull TextView statusView, @NonNull LinearLayout footerLayout,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.amountView = amountView;
        this.detailsLayout = detailsLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.dateView = dateView;
        this.noticeView = noticeView;
        this.hintView = hintView;
        this.confirmButton = confirmButton;
        this.container = container;
        this.content = content;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.logoView = logoView;
        this.statusView = statusView;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater with attach set to false, so its layout parameters shape the
     * root while attaching is left to the explicit addView. When attachToParent is true the parent
     * must not be null, because addView is called on it directly.
     */
    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDepositCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558702, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDepositCloseBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the single failure path: each null check breaks out past the
        // return and leaves id holding the id that was not found. If amountView and titleView are
        // both absent, the first check breaks, the message names amountView's id, and titleView is
        // never searched for.
        missingId: {
            id = 2131361994;
            // findChildViewById searches below the root, not the root itself. The result is cast
            // to the declared widget type, so a view of another class under this id ends in a
            // ClassCastException rather than a null.
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = 2131362032;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = 2131362033;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = 2131362035;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = 2131362066;
            TextView noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = 2131363017;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.facebook.stetho.R.id.content;
            ScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = 2131364064;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364328;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131364330;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = 2131365651;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = 2131366396;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131367031;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast requires the view passed to
            // bind to be a ConstraintLayout.
            return new FragmentDepositCloseBinding((ConstraintLayout) rootView, amountView,
                    detailsLayout, agreeCheckBox, dateView, noticeView, hintView, confirmButton,
                    container, content, iconView, headerLayout, logoView, statusView, footerLayout,
                    titleView);
        }
        // getResourceName turns the int into its full resource name for the message. It throws
        // Resources.NotFoundException itself if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
