package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.actions.ActionView;

/**
 * Written from its callers: binding for item_detailed_limit.xml, with only the views they read.
 */
public final class ItemDetailedLimitBinding implements ViewBinding {
    public final LinearLayout expenseTransactionsLayout;
    public final TextView expenseTransactionsLimit;
    public final ProgressBar expenseTransactionsProgress;
    public final TextView expenseTransactionsSpent;
    public final TextView expenseTransactionsLeft;
    public final LinearLayout cashWithdrawalLayout;
    public final TextView cashWithdrawalLimit;
    public final ProgressBar cashWithdrawalProgress;
    public final TextView cashWithdrawalSpent;
    public final TextView cashWithdrawalLeft;
    public final ActionView availableCashWithdrawalLimit;
    private final LinearLayout rootView;

    private ItemDetailedLimitBinding(LinearLayout rootView, LinearLayout expenseTransactionsLayout, TextView expenseTransactionsLimit, ProgressBar expenseTransactionsProgress, TextView expenseTransactionsSpent, TextView expenseTransactionsLeft, LinearLayout cashWithdrawalLayout, TextView cashWithdrawalLimit, ProgressBar cashWithdrawalProgress, TextView cashWithdrawalSpent, TextView cashWithdrawalLeft, ActionView availableCashWithdrawalLimit) {
        this.rootView = rootView;
        this.expenseTransactionsLayout = expenseTransactionsLayout;
        this.expenseTransactionsLimit = expenseTransactionsLimit;
        this.expenseTransactionsProgress = expenseTransactionsProgress;
        this.expenseTransactionsSpent = expenseTransactionsSpent;
        this.expenseTransactionsLeft = expenseTransactionsLeft;
        this.cashWithdrawalLayout = cashWithdrawalLayout;
        this.cashWithdrawalLimit = cashWithdrawalLimit;
        this.cashWithdrawalProgress = cashWithdrawalProgress;
        this.cashWithdrawalSpent = cashWithdrawalSpent;
        this.cashWithdrawalLeft = cashWithdrawalLeft;
        this.availableCashWithdrawalLimit = availableCashWithdrawalLimit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailedLimitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detailed_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedLimitBinding bind(View rootView) {
        int id;
        id = R.id.expenseTransactionsLayout;
        LinearLayout expenseTransactionsLayout = ViewBindings.findChildViewById(rootView, id);
        if (expenseTransactionsLayout != null) {
            id = R.id.expenseTransactionsLimit;
            TextView expenseTransactionsLimit = ViewBindings.findChildViewById(rootView, id);
            if (expenseTransactionsLimit != null) {
                id = R.id.expenseTransactionsProgress;
                ProgressBar expenseTransactionsProgress = ViewBindings.findChildViewById(rootView, id);
                if (expenseTransactionsProgress != null) {
                    id = R.id.expenseTransactionsSpent;
                    TextView expenseTransactionsSpent = ViewBindings.findChildViewById(rootView, id);
                    if (expenseTransactionsSpent != null) {
                        id = R.id.expenseTransactionsLeft;
                        TextView expenseTransactionsLeft = ViewBindings.findChildViewById(rootView, id);
                        if (expenseTransactionsLeft != null) {
                            id = R.id.cashWithdrawalLayout;
                            LinearLayout cashWithdrawalLayout = ViewBindings.findChildViewById(rootView, id);
                            if (cashWithdrawalLayout != null) {
                                id = R.id.cashWithdrawalLimit;
                                TextView cashWithdrawalLimit = ViewBindings.findChildViewById(rootView, id);
                                if (cashWithdrawalLimit != null) {
                                    id = R.id.cashWithdrawalProgress;
                                    ProgressBar cashWithdrawalProgress = ViewBindings.findChildViewById(rootView, id);
                                    if (cashWithdrawalProgress != null) {
                                        id = R.id.cashWithdrawalSpent;
                                        TextView cashWithdrawalSpent = ViewBindings.findChildViewById(rootView, id);
                                        if (cashWithdrawalSpent != null) {
                                            id = R.id.cashWithdrawalLeft;
                                            TextView cashWithdrawalLeft = ViewBindings.findChildViewById(rootView, id);
                                            if (cashWithdrawalLeft != null) {
                                                id = R.id.availableCashWithdrawalLimit;
                                                ActionView availableCashWithdrawalLimit = ViewBindings.findChildViewById(rootView, id);
                                                if (availableCashWithdrawalLimit != null) {
                                                    return new ItemDetailedLimitBinding((LinearLayout) rootView, expenseTransactionsLayout, expenseTransactionsLimit, expenseTransactionsProgress, expenseTransactionsSpent, expenseTransactionsLeft, cashWithdrawalLayout, cashWithdrawalLimit, cashWithdrawalProgress, cashWithdrawalSpent, cashWithdrawalLeft, availableCashWithdrawalLimit);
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
