/*
 * Binds the pension_plan_item_benefit layout. inflate builds the tree and hands it to bind, which
 * casts the root to LinearLayout and then requires two text children before creating the binding.
 * A missing child ends in a NullPointerException naming its id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class PensionPlanItemBenefitBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    /**
     * Same object as rootLayout; bind passes the one cast root for both.
     */
    public final LinearLayout linearLayout;
    public final TextView textView1;
    public final TextView textView2;

    private PensionPlanItemBenefitBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView1,
            @NonNull TextView textView2
    ) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PensionPlanItemBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pension_plan_item_benefit, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PensionPlanItemBenefitBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with a
        // ClassCastException before any missing child is checked.
        LinearLayout linearLayout = (LinearLayout) rootView;
        int id = R.id.benefitText1;
        // benefitText1 goes to textView1 and benefitText2 to textView2; each is searched among the
        // children of rootView.
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = R.id.benefitText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                return new PensionPlanItemBenefitBinding(
                        linearLayout,
                        linearLayout,
                        textView1,
                        textView2
                );
            }
        }
        // id holds benefitText1 or benefitText2, whichever lookup returned null first, so the
        // message names the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
