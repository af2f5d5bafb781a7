/*
 * Binds the fragment_contract_early_repayment layout to typed public fields, so a fragment can
 * reach each widget without repeated lookups. Callers get an instance from inflate, which creates
 * the layout and passes its root to bind, or straight from bind on a view tree that already
 * exists. bind looks up twelve child ids in a fixed order and wraps the included banner content in
 * its own binding. It throws a NullPointerException naming the first id it cannot find. All fields
 * are final and set once in the private constructor, so a binding always refers to the tree it was
 * built from.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.databinding.ImageLoanBannerContentBinding;
import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.actions.ActionView;
import ru.ralveno.ui.widgets.actions.ActionViewSwitch;
import ru.ralveno.ui.widgets.banners.SolidBanner;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.picker.PickerView;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class FragmentContractEarlyRepaymentBinding implements ViewBinding {

    /**
     * The layout's top view, kept private and exposed through getRoot, which returns it typed as
     * ConstraintLayout rather than as a plain View.
     */
    private final ConstraintLayout root;
    public final ActionViewSwitch actionSwitch;
    public final SolidBanner banner;
    public final LinearLayout contentLayout;
    public final ActionView actionView;
    /**
     * A nested binding for an included layout rather than a view; the banner's own children are
     * reached through its fields.
     */
    public final ImageLoanBannerContentBinding bannerContent;
    public final TextInputViewMoney moneyInput;
    public final ScrollView scrollView;
    public final ButtonView button;
    public final PickerView picker;
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final Toolbar2 toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null before this runs.
     */
    private FragmentContractEarlyRepaymentBinding(ConstraintLayout root, ActionViewSwitch actionSwitch, SolidBanner banner, LinearLayout contentLayout, ActionView actionView, ImageLoanBannerContentBinding bannerContent, TextInputViewMoney moneyInput, ScrollView scrollView, ButtonView button, PickerView picker, TextView labelPrimary, TextView labelSecondary, Toolbar2 toolbar) {
        this.root = root;
        this.actionSwitch = actionSwitch;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.bannerContent = bannerContent;
        this.moneyInput = moneyInput;
        this.scrollView = scrollView;
        this.button = button;
        this.picker = picker;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater is always called with false and the root is added afterwards, so parent can
     * still supply layout params while attaching stays a separate step; when attachToParent is
     * true, parent must be non-null because addView is called on it directly.
     */
    public static FragmentContractEarlyRepaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contract_early_repayment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching, so when a lookup fails and breaks out of
     * the labelled block, id still holds the id that failed. For example, if actionSwitch and
     * banner are found but contentLayout is absent, the break leaves id equal to
     * R.id.contentLayout and the message names that resource. The order of the lookups therefore
     * decides which id is reported when several are absent.
     */
    public static FragmentContractEarlyRepaymentBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.actionSwitch;
            ActionViewSwitch actionSwitch = ViewBindings.findChildViewById(view, id);
            if (actionSwitch == null) {
                break missingId;
            }

            id = R.id.banner;
            SolidBanner banner = ViewBindings.findChildViewById(view, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.actionView;
            ActionView actionView = ViewBindings.findChildViewById(view, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.bannerContent;
            View bannerContent = ViewBindings.findChildViewById(view, id);
            if (bannerContent == null) {
                break missingId;
            }
            // The included layout is found as a plain View and then bound, so its child lookups
            // run only inside that subtree.
            ImageLoanBannerContentBinding binding_bannerContent = ImageLoanBannerContentBinding.bind(bannerContent);

            id = R.id.moneyInput;
            TextInputViewMoney moneyInput = ViewBindings.findChildViewById(view, id);
            if (moneyInput == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.button;
            ButtonView button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.picker;
            PickerView picker = ViewBindings.findChildViewById(view, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.labelPrimary;
            TextView labelPrimary = ViewBindings.findChildViewById(view, id);
            if (labelPrimary == null) {
                break missingId;
            }

            id = R.id.labelSecondary;
            TextView labelSecondary = ViewBindings.findChildViewById(view, id);
            if (labelSecondary == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar2 toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the view passed in is the ConstraintLayout root of this layout; any
            // other root type fails here with a ClassCastException.
            return new FragmentContractEarlyRepaymentBinding((ConstraintLayout) view, actionSwitch, banner, contentLayout,
                    actionView, binding_bannerContent, moneyInput, scrollView, button, picker, labelPrimary,
                    labelSecondary, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form so the message is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
