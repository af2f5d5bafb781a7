/*
 * Binds control_layout, a ConstraintLayout root holding a title, a check box, a radio button, a
 * LinearLayout, two icons, two more texts and four inner ConstraintLayouts. inflate builds the
 * tree and calls bind, which resolves the twelve children by id in a fixed order and throws with
 * the name of the first missing one. The result holds every view in a public final field for
 * callers to read directly.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ControlLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout layoutFirst;

    @NonNull
    public final ConstraintLayout layoutFifth;

    /**
     * Filled from control_container, the same id ButtonLayoutBinding uses for its textContainer.
     */
    @NonNull
    public final ConstraintLayout layoutFourth;

    @NonNull
    public final ConstraintLayout layoutThird;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final TextView textSecond;

    /**
     * Looked up first in bind, so a layout lacking control_title fails before any other view is
     * searched.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from control_text, the id ButtonLayoutBinding uses for its caption.
     */
    @NonNull
    public final TextView textThird;

    /**
     * Parameter order matches the lookup order in bind, not the field order, so the constructor
     * call in bind must list views in this exact sequence; two neighbouring arguments of the same
     * type, such as the ConstraintLayouts, can be swapped without any compile error.
     */
    private ControlLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout layoutFirst, @NonNull TextView textSecond,
            @NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton,
            @NonNull ImageView iconView, @NonNull ConstraintLayout layoutThird,
            @NonNull ConstraintLayout layoutFourth, @NonNull TextView textThird,
            @NonNull ConstraintLayout layoutFifth, @NonNull ImageView iconSecond) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.layoutFirst = layoutFirst;
        this.layoutFifth = layoutFifth;
        this.layoutFourth = layoutFourth;
        this.layoutThird = layoutThird;
        this.linearLayout = linearLayout;
        this.radioButton = radioButton;
        this.iconView = iconView;
        this.iconSecond = iconSecond;
        this.textSecond = textSecond;
        this.titleText = titleText;
        this.textThird = textThird;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params; the explicit addView attaches the root and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twelve steps sets id before calling findChildViewById, so the break leaves
        // id on the first view not found; with control_radio_button missing, the icon, the
        // remaining layouts, control_text and the second icon are never searched.
        missingId: {
            id = R.ViewIds.control_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.ViewIds.control_check_box;
            // findChildViewById is generic, so the cast to CheckBox happens at this assignment; a
            // view with this id but of another type throws ClassCastException instead of breaking
            // out.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.ViewIds.control_first_layout;
            ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.ViewIds.control_second_text;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.ViewIds.control_linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.ViewIds.control_radio_button;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.ViewIds.control_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.ViewIds.control_third_layout;
            ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }

            // layoutFourth and textThird below come from control_container and control_text, ids
            // without the ordinal naming of the other layouts and texts.
            id = R.ViewIds.control_container;
            ConstraintLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = R.ViewIds.control_text;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = R.ViewIds.control_fifth_layout;
            ConstraintLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFifth == null) {
                break missingId;
            }

            id = R.ViewIds.control_second_icon;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            // The root is cast only after every child resolves, so a root of the wrong type
            // surfaces as ClassCastException, not as the missing-view error.
            return new ControlLayoutBinding((ConstraintLayout) rootView, titleText, checkBox,
                    layoutFirst, textSecond, linearLayout, radioButton, iconView, layoutThird,
                    layoutFourth, textThird, layoutFifth, iconSecond);
        }
        // getResourceName renders the stored id as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
