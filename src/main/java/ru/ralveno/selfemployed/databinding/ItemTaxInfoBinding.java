package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding for item_tax_info.xml, with only the views its callers read.
 */
public final class ItemTaxInfoBinding implements ViewBinding {
    public final TextView textView1;
    public final CardView cardViewSum;
    public final LinearLayout layout1;
    public final TextView textView12;
    public final TextView textView14;
    public final CardView cardViewDebt;
    public final LinearLayout layout2;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final CardView cardViewPenalties;
    public final LinearLayout layout3;
    public final TextView textView11;
    private final LinearLayout rootView;

    private ItemTaxInfoBinding(LinearLayout rootView, TextView textView1, CardView cardViewSum, LinearLayout layout1, TextView textView12, TextView textView14, CardView cardViewDebt, LinearLayout layout2, TextView textView5, TextView textView6, TextView textView7, CardView cardViewPenalties, LinearLayout layout3, TextView textView11) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.cardViewSum = cardViewSum;
        this.layout1 = layout1;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.cardViewDebt = cardViewDebt;
        this.layout2 = layout2;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.cardViewPenalties = cardViewPenalties;
        this.layout3 = layout3;
        this.textView11 = textView11;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemTaxInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tax_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTaxInfoBinding bind(View rootView) {
        int id;
        id = R.id.textView1;
        TextView textView1 = ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = R.id.cardViewSum;
            CardView cardViewSum = ViewBindings.findChildViewById(rootView, id);
            if (cardViewSum != null) {
                id = R.id.layout1;
                LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
                if (layout1 != null) {
                    id = R.id.textView12;
                    TextView textView12 = ViewBindings.findChildViewById(rootView, id);
                    if (textView12 != null) {
                        id = R.id.textView14;
                        TextView textView14 = ViewBindings.findChildViewById(rootView, id);
                        if (textView14 != null) {
                            id = R.id.cardViewDebt;
                            CardView cardViewDebt = ViewBindings.findChildViewById(rootView, id);
                            if (cardViewDebt != null) {
                                id = R.id.layout2;
                                LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
                                if (layout2 != null) {
                                    id = R.id.textView5;
                                    TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView5 != null) {
                                        id = R.id.textView6;
                                        TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView6 != null) {
                                            id = R.id.textView7;
                                            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                            if (textView7 != null) {
                                                id = R.id.cardViewPenalties;
                                                CardView cardViewPenalties = ViewBindings.findChildViewById(rootView, id);
                                                if (cardViewPenalties != null) {
                                                    id = R.id.layout3;
                                                    LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (layout3 != null) {
                                                        id = R.id.textView11;
                                                        TextView textView11 = ViewBindings.findChildViewById(rootView, id);
                                                        if (textView11 != null) {
                                                            return new ItemTaxInfoBinding((LinearLayout) rootView, textView1, cardViewSum, layout1, textView12, textView14, cardViewDebt, layout2, textView5, textView6, textView7, cardViewPenalties, layout3, textView11);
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
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
