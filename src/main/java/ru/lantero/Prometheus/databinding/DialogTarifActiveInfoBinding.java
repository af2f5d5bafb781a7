package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for dialog_tarif_active_info.xml, with only the views its callers read.
 */
public final class DialogTarifActiveInfoBinding implements ViewBinding {
    public final TextView rateLowText;
    public final TextView rateHighText;
    public final TextView rateInfoText;
    private final LinearLayout rootView;

    private DialogTarifActiveInfoBinding(LinearLayout rootView, TextView rateLowText, TextView rateHighText, TextView rateInfoText) {
        this.rootView = rootView;
        this.rateLowText = rateLowText;
        this.rateHighText = rateHighText;
        this.rateInfoText = rateInfoText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogTarifActiveInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tarif_active_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTarifActiveInfoBinding bind(View rootView) {
        int id;
        id = R.id.rateLowText;
        TextView rateLowText = ViewBindings.findChildViewById(rootView, id);
        if (rateLowText != null) {
            id = R.id.rateHighText;
            TextView rateHighText = ViewBindings.findChildViewById(rootView, id);
            if (rateHighText != null) {
                id = R.id.rateInfoText;
                TextView rateInfoText = ViewBindings.findChildViewById(rootView, id);
                if (rateInfoText != null) {
                    return new DialogTarifActiveInfoBinding((LinearLayout) rootView, rateLowText, rateHighText, rateInfoText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
