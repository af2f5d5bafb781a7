/*
 * Binds the views of the R.layout.statement_item_picker_cell layout, whose root also serves as the
 * cell layout, to typed public fields. inflate creates the tree and calls bind, which finds three
 * child ids in order and throws a NullPointerException naming the first missing one.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.statements.ui.dialogs.adapter.StatementItemPickerContent;

public final class StatementItemPickerCellBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final View separator;

    /**
     * The same object as rootView, since bind takes it from the root itself instead of looking it
     * up.
     */
    public final ConstraintLayout cellLayout;

    public final StatementItemPickerContent content;

    /**
     * Private; bind passes the root twice, once as rootView and once as cellLayout.
     */
    private StatementItemPickerCellBinding(ConstraintLayout rootView, ImageView icon,
            View separator, ConstraintLayout cellLayout,
            StatementItemPickerContent content) {
        this.rootView = rootView;
        this.icon = icon;
        this.separator = separator;
        this.cellLayout = cellLayout;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true; passing false to inflate keeps the
     * layout root as the return value for bind.
     */
    public static StatementItemPickerCellBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.statement_item_picker_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatementItemPickerCellBinding bind(View rootView) {
        int id;
        // id is set before each search, so a null result that breaks out of this block leaves the
        // missing id behind.
        missingId: {
            id = R.id.picker_cell_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.separator;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    // The cast happens before the content lookup, so a non-ConstraintLayout root
                    // throws ClassCastException even when R.id.content is missing; id still holds
                    // R.id.separator at this point.
                    ConstraintLayout cellLayout = (ConstraintLayout) rootView;
                    id = R.id.content;
                    StatementItemPickerContent content = ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        return new StatementItemPickerCellBinding(cellLayout, icon, separator, cellLayout, content);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // If icon and separator are found but R.id.content is not, id holds R.id.content and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
