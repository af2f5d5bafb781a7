package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for fragment_quick_pay_info.xml, with only the views its callers read.
 */
public final class FragmentQuickPayInfoBinding implements ViewBinding {
    public final LinearLayout quickPayInfo;
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView2;
    public final TextView textView10;
    public final TextView textView;
    public final TextView textView2;
    public final ProgressBar progressBar;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView3;
    public final LinearLayout layoutConnectQuickPay;
    public final LinearLayout layoutChooseBill;
    public final LinearLayout layoutMe2MeSetup;
    public final LinearLayout layoutMe2MeSubscribe;
    private final LinearLayout rootView;

    private FragmentQuickPayInfoBinding(LinearLayout rootView, LinearLayout quickPayInfo, ConstraintLayout constraintLayout, ImageView imageView2, TextView textView10, TextView textView, TextView textView2, ProgressBar progressBar, TextView textView12, TextView textView13, TextView textView3, LinearLayout layoutConnectQuickPay, LinearLayout layoutChooseBill, LinearLayout layoutMe2MeSetup, LinearLayout layoutMe2MeSubscribe) {
        this.rootView = rootView;
        this.quickPayInfo = quickPayInfo;
        this.constraintLayout = constraintLayout;
        this.imageView2 = imageView2;
        this.textView10 = textView10;
        this.textView = textView;
        this.textView2 = textView2;
        this.progressBar = progressBar;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView3 = textView3;
        this.layoutConnectQuickPay = layoutConnectQuickPay;
        this.layoutChooseBill = layoutChooseBill;
        this.layoutMe2MeSetup = layoutMe2MeSetup;
        this.layoutMe2MeSubscribe = layoutMe2MeSubscribe;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentQuickPayInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quick_pay_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuickPayInfoBinding bind(View rootView) {
        int id;
        id = R.id.quickPayInfo;
        LinearLayout quickPayInfo = ViewBindings.findChildViewById(rootView, id);
        if (quickPayInfo != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = R.id.imageView2;
                ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = R.id.textView10;
                    TextView textView10 = ViewBindings.findChildViewById(rootView, id);
                    if (textView10 != null) {
                        id = R.id.textView;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.textView2;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.textView12;
                                    TextView textView12 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView12 != null) {
                                        id = R.id.textView13;
                                        TextView textView13 = ViewBindings.findChildViewById(rootView, id);
                                        if (textView13 != null) {
                                            id = R.id.textView3;
                                            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                            if (textView3 != null) {
                                                id = R.id.layoutConnectQuickPay;
                                                LinearLayout layoutConnectQuickPay = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutConnectQuickPay != null) {
                                                    id = R.id.layoutChooseBill;
                                                    LinearLayout layoutChooseBill = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutChooseBill != null) {
                                                        id = R.id.layoutMe2MeSetup;
                                                        LinearLayout layoutMe2MeSetup = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutMe2MeSetup != null) {
                                                            id = R.id.layoutMe2MeSubscribe;
                                                            LinearLayout layoutMe2MeSubscribe = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutMe2MeSubscribe != null) {
                                                                return new FragmentQuickPayInfoBinding((LinearLayout) rootView, quickPayInfo, constraintLayout, imageView2, textView10, textView, textView2, progressBar, textView12, textView13, textView3, layoutConnectQuickPay, layoutChooseBill, layoutMe2MeSetup, layoutMe2MeSubscribe);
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
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
