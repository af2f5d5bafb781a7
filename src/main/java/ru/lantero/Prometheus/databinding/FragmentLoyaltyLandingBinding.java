/*
 * Builds a holder of typed references to twenty-one required child views of one inflated layout
 * plus its root. inflate inflates a layout resource detached, optionally adds it to the given
 * parent, and hands the root to bind. bind looks up each child by id in a fixed nested chain. The
 * first null lookup ends the chain with an exception naming that id. Only when all are found does
 * bind pass them positionally to the private constructor. The public fields are final, so the
 * holder does not change after construction.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentLoyaltyLandingBinding implements ViewBinding {
    /**
     * Set from the cast in bind, and getRoot returns this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView eighthTextView;

    /**
     * Receives the view with id 2131362136, the third lookup in bind. Field numbering does not
     * follow lookup order anywhere in this class.
     */
    @NonNull
    public final TextView fifthTextView;

    /**
     * Receives textView3, the view with id 2131364934, which is the eighth lookup.
     */
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    /**
     * Receives the view with id 2131365294.
     */
    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Found through the id_2.image constant of the imported R class, not through a literal or this
     * app's R class.
     */
    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final LinearLayout secondLinearLayout;

    /**
     * Receives textView5, the view with id 2131365295, right after the view that goes to
     * fourthTextView.
     */
    @NonNull
    public final TextView secondTextView;

    /**
     * Receives the view with id 2131365574.
     */
    @NonNull
    public final TextView sixthTextView;

    /**
     * Receives textView7, the view with id 2131365846, so ninthTextView is filled before
     * seventhTextView.
     */
    @NonNull
    public final TextView ninthTextView;

    /**
     * Receives textView8, the view with id 2131366292.
     */
    @NonNull
    public final TextView seventhTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * payButtonAlt and payButton are both required. A layout that has only one of them fails to
     * bind.
     */
    @NonNull
    public final Button payButtonAlt;

    @NonNull
    public final Button payButton;

    /**
     * Typed as plain View, so a view of any class at this id satisfies the lookup. Widget-specific
     * methods need a cast.
     */
    @NonNull
    public final View applicationSuccess;

    @NonNull
    public final Button applSuccessButton;

    @NonNull
    public final Button moreButton;

    @NonNull
    public final TextView rules;

    /**
     * Sixteen positional arguments (then the six named views of this screen) in the order bind
     * finds the views, which does not match the
     * field names. The first view found (id 2131362134) becomes eighthTextView, and textView9
     * (looked up by R.id_2.title) becomes thirdTextView. Reordering either side silently swaps
     * views between fields.
     */
    private FragmentLoyaltyLandingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView eighthTextView, @NonNull ImageView imageView,
            @NonNull TextView fifthTextView, @NonNull RelativeLayout relativeLayout,
            @NonNull LinearLayout firstLinearLayout, @NonNull ImageView secondImageView,
            @NonNull LinearLayout secondLinearLayout, @NonNull TextView firstTextView,
            @NonNull TextView fourthTextView, @NonNull TextView secondTextView, @NonNull TextView sixthTextView,
            @NonNull TextView ninthTextView, @NonNull TextView seventhTextView, @NonNull TextView thirdTextView,
            @NonNull Toolbar toolbar, @NonNull Button payButtonAlt, @NonNull Button payButton, @NonNull View applicationSuccess, @NonNull Button applSuccessButton, @NonNull Button moreButton, @NonNull TextView rules) {
        // The order of these assignments has no effect. Only the parameter positions decide which
        // view lands in which field.
        this.rootView = rootView;
        this.rules = rules;
        this.moreButton = moreButton;
        this.applSuccessButton = applSuccessButton;
        this.applicationSuccess = applicationSuccess;
        this.payButton = payButton;
        this.payButtonAlt = payButtonAlt;
        this.eighthTextView = eighthTextView;
        this.fifthTextView = fifthTextView;
        this.firstTextView = firstTextView;
        this.firstLinearLayout = firstLinearLayout;
        this.fourthTextView = fourthTextView;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.secondImageView = secondImageView;
        this.secondLinearLayout = secondLinearLayout;
        this.secondTextView = secondTextView;
        this.sixthTextView = sixthTextView;
        this.ninthTextView = ninthTextView;
        this.seventhTextView = seventhTextView;
        this.thirdTextView = thirdTextView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentLoyaltyLandingBinding bind(@NonNull View view) {
        TextView textView;
        int id;
        ImageView imageView;
        TextView textView2;
        RelativeLayout relativeLayout;
        LinearLayout linearLayout;
        ImageView imageView2;
        LinearLayout linearLayout2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        TextView textView9;
        Toolbar toolbar;
        // id always holds the id of the lookup in progress. Example: if the view with id
        // 2131364891 is absent, the chain stops at the seventh lookup, id still holds 2131364891
        // for the message, and the fourteen lookups after it are skipped.
        id = 2131362134;
        textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = 2131362135;
            imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131362136;
                textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = 2131362139;
                    relativeLayout = ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = 2131362365;
                        linearLayout = ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            // This id and the one for textView9 come from the imported R class's
                            // id_2 group. The last six lookups instead name this app's R class by
                            // its full package.
                            id = R.id_2.image;
                            imageView2 = ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = 2131364891;
                                linearLayout2 = ViewBindings.findChildViewById(view, id);
                                if (linearLayout2 != null) {
                                    id = 2131364934;
                                    textView3 = ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = 2131365294;
                                        textView4 = ViewBindings.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            id = 2131365295;
                                            textView5 = ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = 2131365574;
                                                textView6 = ViewBindings.findChildViewById(view, id);
                                                if (textView6 != null) {
                                                    id = 2131365846;
                                                    textView7 = ViewBindings.findChildViewById(view, id);
                                                    if (textView7 != null) {
                                                        id = 2131366292;
                                                        textView8 = ViewBindings.findChildViewById(view, id);
                                                        if (textView8 != null) {
                                                            id = R.id_2.title;
                                                            textView9 = ViewBindings.findChildViewById(view, id);
                                                            if (textView9 != null) {
                                                                // The same id literal is used for the toolbar in the
                                                                // application, shop and timeline bindings.
                                                                id = 2131367068;
                                                                toolbar = ViewBindings.findChildViewById(view, id);
                                                                if (toolbar != null) {
                                                                    // From here on, ids come from this app's generated R
                                                                    // class by name. The lookups work like the numeric
                                                                    // ones above.
                                                                    id = ru.lantero.Prometheus.R.id.pay_button_alt;
                                                                    Button payButtonAlt = ViewBindings.findChildViewById(view, id);
                                                                    if (payButtonAlt != null) {
                                                                        id = ru.lantero.Prometheus.R.id.pay_button;
                                                                        Button payButton = ViewBindings.findChildViewById(view, id);
                                                                        if (payButton != null) {
                                                                            id = ru.lantero.Prometheus.R.id.application_success;
                                                                            View applicationSuccess = ViewBindings.findChildViewById(view, id);
                                                                            if (applicationSuccess != null) {
                                                                                id = ru.lantero.Prometheus.R.id.appl_success_button;
                                                                                Button applSuccessButton = ViewBindings.findChildViewById(view, id);
                                                                                if (applSuccessButton != null) {
                                                                                    id = ru.lantero.Prometheus.R.id.more_button;
                                                                                    Button moreButton = ViewBindings.findChildViewById(view, id);
                                                                                    if (moreButton != null) {
                                                                                        id = ru.lantero.Prometheus.R.id.rules;
                                                                                        TextView rules = ViewBindings.findChildViewById(view, id);
                                                                                        if (rules != null) {
                                                                                            // The cast to ConstraintLayout happens only after
                                                                                            // all 21 children are found, so a root of another
                                                                                            // class fails with ClassCastException instead of the
                                                                                            // missing-view message. Arguments are in lookup
                                                                                            // order, and the constructor maps them onto
                                                                                            // differently named fields.
                                                                                            return new FragmentLoyaltyLandingBinding((ConstraintLayout) view, textView, imageView, textView2, relativeLayout, linearLayout, imageView2, linearLayout2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, toolbar, payButtonAlt, payButton, applicationSuccess, applSuccessButton, moreButton, rules);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id left in id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentLoyaltyLandingBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than viewGroup,
        // which is the view bind must receive. viewGroup still supplies layout params.
        View root = layoutInflater.inflate(2131558788, viewGroup, false);
        // The view is added before bind runs, so if bind throws, the view stays attached to
        // viewGroup. viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind receives the new root, so every lookup stays inside the freshly inflated tree.
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the view bind received, typed through the cast made there.
        return this.rootView;
    }
}
