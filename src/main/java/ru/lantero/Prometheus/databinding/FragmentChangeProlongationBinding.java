/*
 * Binds a ConstraintLayout root to six required children: a SimpleBannerView from this app's
 * widget package, a Button and four TextViews. bind looks them up by resource ID in a fixed order
 * and throws naming the first missing one. inflate builds the view from a layout resource,
 * optionally attaches it, and passes it to bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.SimpleBannerView;

public final class FragmentChangeProlongationBinding implements ViewBinding {
    public final SimpleBannerView bannerView;
    public final Button btnAction;
    public final TextView detailText;
    public final TextView footnoteText;
    public final TextView titleText;
    public final TextView subtitleText;
    private final ConstraintLayout rootView;

    /**
     * The four TextView arguments are placed by position only. The one found under 2131363635
     * becomes titleText, then 2131364000, 2131365569 and 2131365570 fill subtitleText, detailText
     * and footnoteText in that order.
     */
    private FragmentChangeProlongationBinding(ConstraintLayout rootView, SimpleBannerView bannerView, Button btnAction, TextView titleText, TextView subtitleText, TextView detailText, TextView footnoteText) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.btnAction = btnAction;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footnoteText = footnoteText;
    }

    /**
     * Succeeds only when all six views exist. Otherwise it throws NullPointerException for the
     * first one missing, or ClassCastException if a view is not the expected class, such as a
     * non-SimpleBannerView under the first ID.
     */
    public static FragmentChangeProlongationBinding bind(View view) {
        // id is set before each lookup so the exception below names whichever check failed.
        int id = 2131362258;
        SimpleBannerView simpleBannerView = (SimpleBannerView) ViewBindings.findChildViewById(view, 2131362258);
        if (simpleBannerView != null) {
            id = 2131362403;
            Button button = (Button) ViewBindings.findChildViewById(view, 2131362403);
            if (button != null) {
                id = 2131363635;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363635);
                if (textView != null) {
                    id = 2131364000;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364000);
                    if (textView2 != null) {
                        id = 2131365569;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131365569);
                        if (textView3 != null) {
                            id = 2131365570;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131365570);
                            if (textView4 != null) {
                                // The root is cast only after all children are found; a root of
                                // another layout class throws here.
                                return new FragmentChangeProlongationBinding((ConstraintLayout) view, simpleBannerView, button, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentChangeProlongationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the new root, not the parent; attaching,
        // when requested, needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(2131558673, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any attach, so a missing child throws with the view already in the
        // parent.
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
