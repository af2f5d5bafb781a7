package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.ui.widgets.actions.ActionView;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_limit, with the views its holder reads.
 */
public final class ItemDetailedLimitBinding implements ViewBinding {
    private final LinearLayout rootView;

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

    private ItemDetailedLimitBinding(final LinearLayout rootView, final LinearLayout expenseTransactionsLayout, final TextView expenseTransactionsLimit, final ProgressBar expenseTransactionsProgress, final TextView expenseTransactionsSpent, final TextView expenseTransactionsLeft, final LinearLayout cashWithdrawalLayout, final TextView cashWithdrawalLimit, final ProgressBar cashWithdrawalProgress, final TextView cashWithdrawalSpent, final TextView cashWithdrawalLeft, final ActionView availableCashWithdrawalLimit) {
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

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedLimitBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedLimitBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.expense_transactions_layout;
            final LinearLayout expenseTransactionsLayout = ViewBindings.findChildViewById(view, id);
            if (expenseTransactionsLayout == null) {
                break missingId;
            }
            id = R.id.expense_transactions_limit;
            final TextView expenseTransactionsLimit = ViewBindings.findChildViewById(view, id);
            if (expenseTransactionsLimit == null) {
                break missingId;
            }
            id = R.id.expense_transactions_progress;
            final ProgressBar expenseTransactionsProgress = ViewBindings.findChildViewById(view, id);
            if (expenseTransactionsProgress == null) {
                break missingId;
            }
            id = R.id.expense_transactions_spent;
            final TextView expenseTransactionsSpent = ViewBindings.findChildViewById(view, id);
            if (expenseTransactionsSpent == null) {
                break missingId;
            }
            id = R.id.expense_transactions_left;
            final TextView expenseTransactionsLeft = ViewBindings.findChildViewById(view, id);
            if (expenseTransactionsLeft == null) {
                break missingId;
            }
            id = R.id.cash_withdrawal_layout;
            final LinearLayout cashWithdrawalLayout = ViewBindings.findChildViewById(view, id);
            if (cashWithdrawalLayout == null) {
                break missingId;
            }
            id = R.id.cash_withdrawal_limit;
            final TextView cashWithdrawalLimit = ViewBindings.findChildViewById(view, id);
            if (cashWithdrawalLimit == null) {
                break missingId;
            }
            id = R.id.cash_withdrawal_progress;
            final ProgressBar cashWithdrawalProgress = ViewBindings.findChildViewById(view, id);
            if (cashWithdrawalProgress == null) {
                break missingId;
            }
            id = R.id.cash_withdrawal_spent;
            final TextView cashWithdrawalSpent = ViewBindings.findChildViewById(view, id);
            if (cashWithdrawalSpent == null) {
                break missingId;
            }
            id = R.id.cash_withdrawal_left;
            final TextView cashWithdrawalLeft = ViewBindings.findChildViewById(view, id);
            if (cashWithdrawalLeft == null) {
                break missingId;
            }
            id = R.id.available_cash_withdrawal_limit;
            final ActionView availableCashWithdrawalLimit = ViewBindings.findChildViewById(view, id);
            if (availableCashWithdrawalLimit == null) {
                break missingId;
            }
            return new ItemDetailedLimitBinding((LinearLayout) view, expenseTransactionsLayout, expenseTransactionsLimit, expenseTransactionsProgress, expenseTransactionsSpent, expenseTransactionsLeft, cashWithdrawalLayout, cashWithdrawalLimit, cashWithdrawalProgress, cashWithdrawalSpent, cashWithdrawalLeft, availableCashWithdrawalLimit);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
