/*
 * Gives typed access to a ConstraintLayout root with twelve required children: six LinearLayouts,
 * three ActiveLimitView views, two TextViews and a SwitchCompat. inflate creates the layout
 * detached, optionally adds it to parent, and hands it to bind. bind resolves the children one by
 * one in a fixed order and stops at the first null, throwing a NullPointerException with that id's
 * resource name. It builds the binding only when all twelve are found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.lantero.Prometheus.ui.widget.account.cards.ActiveLimitView;

public final class ItemCardLimitBinding implements ViewBinding {
    /**
     * Every field is final and set once in the private constructor, so a binding refers to the
     * views found during its own bind call.
     */
    public final ActiveLimitView activeLimitOne;
    public final ActiveLimitView activeLimitThree;
    public final ActiveLimitView activeLimitTwo;
    public final LinearLayout limitFive;
    public final LinearLayout limitFour;
    public final LinearLayout buttonActivateDailyLimit;
    public final SwitchCompat viewSwitch;
    public final LinearLayout limitSwitchRow;
    public final LinearLayout buttonActivateSingleLimit;
    public final LinearLayout buttonActivateMonthlyLimit;
    public final TextView limitValue;
    private final ConstraintLayout rootView;
    public final TextView title;

    /**
     * Parameter order here differs from field declaration order, and bind passes arguments in this
     * order. Many parameters share a type, so a swap on either side would still compile and bind
     * the wrong views.
     */
    private ItemCardLimitBinding(ConstraintLayout rootView, LinearLayout buttonActivateDailyLimit, LinearLayout buttonActivateMonthlyLimit, LinearLayout buttonActivateSingleLimit, LinearLayout limitFour, LinearLayout limitFive, ActiveLimitView activeLimitOne, ActiveLimitView activeLimitTwo, ActiveLimitView activeLimitThree, TextView title, LinearLayout limitSwitchRow, SwitchCompat viewSwitch, TextView limitValue) {
        this.rootView = rootView;
        this.buttonActivateDailyLimit = buttonActivateDailyLimit;
        this.buttonActivateMonthlyLimit = buttonActivateMonthlyLimit;
        this.buttonActivateSingleLimit = buttonActivateSingleLimit;
        this.limitFour = limitFour;
        this.limitFive = limitFive;
        this.activeLimitOne = activeLimitOne;
        this.activeLimitTwo = activeLimitTwo;
        this.activeLimitThree = activeLimitThree;
        this.title = title;
        this.limitSwitchRow = limitSwitchRow;
        this.viewSwitch = viewSwitch;
        this.limitValue = limitValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCardLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the call returns the new root
        // itself. The manual addView below attaches it instead and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(2131559067, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child still throws even though the view
        // has already been added to parent.
        return bind(root);
    }

    public static ItemCardLimitBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the exception names the first view
        // that came back null. For example, if buttonActivateDailyLimit is found but buttonActivateMonthlyLimit is not, the message
        // names 2131362471.
        int id = 2131362470;
        // Each cast turns a view of the wrong type into a ClassCastException rather than the
        // missing-view exception. A null result passes through the cast and is caught by the check
        // that follows.
        LinearLayout buttonActivateDailyLimit = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362470);
        if (buttonActivateDailyLimit != null) {
            id = 2131362471;
            LinearLayout buttonActivateMonthlyLimit = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362471);
            if (buttonActivateMonthlyLimit != null) {
                id = 2131362472;
                LinearLayout buttonActivateSingleLimit = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362472);
                if (buttonActivateSingleLimit != null) {
                    id = 2131363094;
                    LinearLayout limitFour = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363094);
                    if (limitFour != null) {
                        id = 2131363113;
                        LinearLayout limitFive = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363113);
                        if (limitFive != null) {
                            id = 2131366531;
                            ActiveLimitView activeLimitOne = (ActiveLimitView) ViewBindings.findChildViewById(rootView, 2131366531);
                            if (activeLimitOne != null) {
                                id = 2131366532;
                                ActiveLimitView activeLimitTwo = (ActiveLimitView) ViewBindings.findChildViewById(rootView, 2131366532);
                                if (activeLimitTwo != null) {
                                    id = 2131366533;
                                    ActiveLimitView activeLimitThree = (ActiveLimitView) ViewBindings.findChildViewById(rootView, 2131366533);
                                    if (activeLimitThree != null) {
                                        // This id comes from the imported R class constant rather
                                        // than a literal, so the error message names whatever
                                        // resource that constant resolves to.
                                        id = R.id_2.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id_2.title);
                                        if (title != null) {
                                            id = 2131367290;
                                            LinearLayout limitSwitchRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131367290);
                                            if (limitSwitchRow != null) {
                                                id = 2131367347;
                                                SwitchCompat viewSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131367347);
                                                if (viewSwitch != null) {
                                                    id = 2131367352;
                                                    TextView limitValue = (TextView) ViewBindings.findChildViewById(rootView, 2131367352);
                                                    if (limitValue != null) {
                                                        // The root cast runs only after every child lookup
                                                        // succeeds, so a root that is not a ConstraintLayout
                                                        // fails here with ClassCastException, not with the
                                                        // missing-view message.
                                                        return new ItemCardLimitBinding((ConstraintLayout) rootView, buttonActivateDailyLimit, buttonActivateMonthlyLimit, buttonActivateSingleLimit, limitFour, limitFive, activeLimitOne, activeLimitTwo, activeLimitThree, title, limitSwitchRow, viewSwitch, limitValue);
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
        // Reached only when a lookup returned null. getResourceName turns the stored id into a
        // readable name, or throws Resources.NotFoundException instead if the id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
