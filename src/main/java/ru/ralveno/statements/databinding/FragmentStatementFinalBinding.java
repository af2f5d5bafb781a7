/*
 * Binds the views of the R.layout.fragment_statement_final layout to typed public fields. inflate
 * builds the view tree, optionally adds it to a parent and hands the root to bind. bind looks up
 * eleven child views by id in a fixed order and builds the binding only when all of them are
 * found. The first id that finds nothing is turned into its resource name and reported in a
 * NullPointerException, so a binding never holds a null view.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;

public final class FragmentStatementFinalBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout headerLayout;
    public final ImageView icon;
    public final TextView title;
    public final LinearLayout bodyLayout;
    public final Button actionButton;
    public final TextView subtitle;
    public final LinearLayout footerLayout;
    /**
     * Holds the TextView found under R.id.amount, which the constructor receives as its amount
     * parameter.
     */
    public final TextView statementFinalLink;
    public final TextView date;
    public final ImageView statusIcon;
    public final Button orderButtonDone;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup has returned a non-null view.
     */
    private FragmentStatementFinalBinding(ConstraintLayout rootView, LinearLayout headerLayout, ImageView icon, TextView title, LinearLayout bodyLayout, Button actionButton, TextView subtitle, LinearLayout footerLayout, TextView amount, TextView date, ImageView statusIcon, Button orderButtonDone) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.icon = icon;
        this.title = title;
        this.bodyLayout = bodyLayout;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.footerLayout = footerLayout;
        this.statementFinalLink = amount;
        this.date = date;
        this.statusIcon = statusIcon;
        this.orderButtonDone = orderButtonDone;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because the root is added to it
     * directly.
     */
    public static FragmentStatementFinalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, while parent
        // still supplies layout parameters, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_statement_final, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws instead of returning a partial binding; rootView must also be a ConstraintLayout, or
     * the cast in the final step throws ClassCastException.
     */
    public static FragmentStatementFinalBinding bind(View rootView) {
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out
        // of this labelled block, id still names the missing view; the success path returns from
        // inside the block.
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = R.id.final_icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.body_layout;
                        LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
                        if (bodyLayout != null) {
                            id = R.id.action_button;
                            Button actionButton = ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                id = R.id.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                if (subtitle != null) {
                                    id = R.id.footer_layout;
                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        id = R.id.amount;
                                        TextView amount = ViewBindings.findChildViewById(rootView, id);
                                        if (amount != null) {
                                            id = R.id.date;
                                            TextView date = ViewBindings.findChildViewById(rootView, id);
                                            if (date != null) {
                                                id = R.id.status_icon;
                                                ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (statusIcon != null) {
                                                  id = R.id.button_done;
                                                  Button orderButtonDone = ViewBindings.findChildViewById(rootView, id);
                                                  if (orderButtonDone != null) {
                                                    return new FragmentStatementFinalBinding((ConstraintLayout) rootView, headerLayout, icon, title, bodyLayout, actionButton, subtitle, footerLayout, amount, date, statusIcon, orderButtonDone);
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
        // The label and this local share a name, which Java allows because labels have their own
        // namespace. If the first eight lookups succeed and R.id.date finds nothing, id holds
        // R.id.date here and getResourceName yields its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
