/*
 * Binds the views of the R.layout.fragment_super_rate_statement layout to typed public fields,
 * including a Toolbar2 and a PickerView. inflate builds the tree from the layout, attaches it to a
 * parent only when asked, and passes the root to bind. bind searches for fifteen child views one
 * after another and constructs the binding only if every search succeeds. At the first failed
 * search the loop of checks stops, and the id that failed is reported by resource name in a
 * NullPointerException, so no public field is ever null.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.picker.PickerView;

public final class FragmentSuperRateStatementBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout; it is exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final CheckBox checkBox;
    /**
     * Holds the LinearLayout found under R.id.container.
     */
    public final LinearLayout disclaimer;
    public final TextView label;
    /**
     * Holds the ConstraintLayout found under R.id.panel.
     */
    public final ConstraintLayout emailContainer;
    /**
     * Holds the ImageView found under R.id.super_rate_icon.
     */
    public final ImageView tooltip;
    /**
     * Holds the TextView found under R.id.caption.
     */
    public final TextView textSendToChat;
    public final TextView hint;
    public final LinearLayout optionsLayout;
    public final Button submitButton;
    /**
     * Holds the TextView found under R.id.value_text.
     */
    public final TextView helperText;
    public final PickerView picker;
    public final TextView unitText;
    public final Toolbar2 toolbar;
    public final TextView titleText;
    public final ImageView closeIcon;

    /**
     * Private and reached only from bind after all fifteen lookups succeeded. Several parameters
     * land in fields with other names: container in disclaimer, panel in emailContainer, icon in
     * tooltip, caption in textSendToChat and valueText in helperText.
     */
    private FragmentSuperRateStatementBinding(ConstraintLayout rootView, CheckBox checkBox, LinearLayout container, TextView label, ConstraintLayout panel, ImageView icon, TextView caption, TextView hint, LinearLayout optionsLayout, Button submitButton, TextView valueText, PickerView picker, TextView unitText, Toolbar2 toolbar, TextView titleText, ImageView closeIcon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.disclaimer = container;
        this.label = label;
        this.emailContainer = panel;
        this.tooltip = icon;
        this.textSendToChat = caption;
        this.hint = hint;
        this.optionsLayout = optionsLayout;
        this.submitButton = submitButton;
        this.helperText = valueText;
        this.picker = picker;
        this.unitText = unitText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
    }

    /**
     * Returns the root as ConstraintLayout rather than the plain View declared by ViewBinding.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it.
     */
    public static FragmentSuperRateStatementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's root, not the parent, and only borrows parent
        // for layout parameters; attaching is left to addView so bind always gets that root.
        View root = inflater.inflate(R.layout.fragment_super_rate_statement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws; a root that is not a ConstraintLayout fails the cast
     * at the end with ClassCastException.
     */
    public static FragmentSuperRateStatementBinding bind(View rootView) {
        int id;
        // id is assigned before each search, so breaking out of this labelled block on a null
        // result leaves id naming the view that was missing, while a full match returns from
        // inside and skips the throw.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                id = R.id.container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.label;
                    TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        id = R.id.panel;
                        ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
                        if (panel != null) {
                            id = R.id.super_rate_icon;
                            ImageView icon = ViewBindings.findChildViewById(rootView, id);
                            if (icon != null) {
                                id = R.id.caption;
                                TextView caption = ViewBindings.findChildViewById(rootView, id);
                                if (caption != null) {
                                    id = R.id.hint;
                                    TextView hint = ViewBindings.findChildViewById(rootView, id);
                                    if (hint != null) {
                                        id = R.id.options_layout;
                                        LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (optionsLayout != null) {
                                            id = R.id.submit_button;
                                            Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                            if (submitButton != null) {
                                                id = R.id.value_text;
                                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                                if (valueText != null) {
                                                    id = R.id.picker;
                                                    PickerView picker = ViewBindings.findChildViewById(rootView, id);
                                                    if (picker != null) {
                                                        id = R.id.unit_text;
                                                        TextView unitText = ViewBindings.findChildViewById(rootView, id);
                                                        if (unitText != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                id = R.id.title_text;
                                                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleText != null) {
                                                                    id = R.id.close_icon;
                                                                    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (closeIcon != null) {
                                                                        return new FragmentSuperRateStatementBinding((ConstraintLayout) rootView, checkBox, container, label, panel, icon, caption, hint, optionsLayout, submitButton, valueText, picker, unitText, toolbar, titleText, closeIcon);
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, if the first ten searches succeed and R.id.picker finds nothing, id holds
        // R.id.picker here, getResourceName turns it into its package:type/entry name and that
        // name ends the exception message. The local reusing the label's name is legal because
        // labels have a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
