package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Binding for R.layout.item_invoice_content, the invoice row included by item_payments_swipe_invoice.
 * Only bind is offered: the row always comes as an include.
 */
public final class ItemInvoiceContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final View itemInvoiceUnread;
    @NonNull
    public final CircleImageView circleImageView;
    @NonNull
    public final TextView accountNumber;

    private ItemInvoiceContentBinding(@NonNull View rootView, @NonNull TextView textView4, @NonNull TextView textView3,
            @NonNull TextView textView2, @NonNull View itemInvoiceUnread, @NonNull CircleImageView circleImageView,
            @NonNull TextView accountNumber) {
        this.rootView = rootView;
        this.textView4 = textView4;
        this.textView3 = textView3;
        this.textView2 = textView2;
        this.itemInvoiceUnread = itemInvoiceUnread;
        this.circleImageView = circleImageView;
        this.accountNumber = accountNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static ItemInvoiceContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) break missingId;
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) break missingId;
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) break missingId;
            id = R.id.item_invoice_unread;
            View itemInvoiceUnread = ViewBindings.findChildViewById(rootView, id);
            if (itemInvoiceUnread == null) break missingId;
            id = R.id.circleImageView;
            CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
            if (circleImageView == null) break missingId;
            id = R.id.account_number;
            TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) break missingId;
            return new ItemInvoiceContentBinding(rootView, textView4, textView3, textView2, itemInvoiceUnread,
                    circleImageView, accountNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
