/*
 * Builds a holder for a layout whose root is a RelativeLayout, with typed references to fifteen
 * required children. The children are two images, six text views, two relative containers, a
 * toolbar, two linear containers and two buttons. bind walks their ids in a fixed chain and throws
 * with the first missing id's name. Otherwise it passes all views positionally to the private
 * constructor. inflate inflates the resource detached, optionally adds it to a parent, then binds.
 * After construction, the instance only exposes the stored references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentLoyaltyShopBinding implements ViewBinding {
    /**
     * Comes from the cast in bind, so a root of another class fails with ClassCastException, but
     * only after all fifteen children are found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Receives the view with id 2131363078, found fifth.
     */
    @NonNull
    public final RelativeLayout firstRelativeLayout;

    @NonNull
    public final TextView firstTextView;

    /**
     * Holds the view with id 2131366088, and fifthTextView holds 2131366089. Both are found right
     * after the second image.
     */
    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final ImageView secondImageView;

    /**
     * Receives the view with id 2131367432, found eleventh, immediately after the one for
     * sixthTextView.
     */
    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView sixthTextView;

    /**
     * Receives the view with id 2131363077, found fourth.
     */
    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * connectLayout and waitingLayout are both required. The layout must contain both for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout connectLayout;

    @NonNull
    public final LinearLayout waitingLayout;

    /**
     * connectButton and waitingButton are looked up last. A view that is not a Button at either id
     * fails in bind with ClassCastException.
     */
    @NonNull
    public final Button connectButton;

    @NonNull
    public final Button waitingButton;

    /**
     * Parameters run in bind's lookup order. The body assigns the last four first, which changes
     * nothing.
     */
    private FragmentLoyaltyShopBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView, @NonNull RelativeLayout firstRelativeLayout,
            @NonNull ImageView secondImageView, @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView, @NonNull Toolbar toolbar,
            @NonNull TextView sixthTextView, @NonNull RelativeLayout secondRelativeLayout, @NonNull LinearLayout connectLayout, @NonNull LinearLayout waitingLayout, @NonNull Button connectButton, @NonNull Button waitingButton) {
        this.rootView = rootView;
        this.waitingButton = waitingButton;
        this.connectButton = connectButton;
        this.waitingLayout = waitingLayout;
        this.connectLayout = connectLayout;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondImageView = secondImageView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.toolbar = toolbar;
        this.sixthTextView = sixthTextView;
        this.secondRelativeLayout = secondRelativeLayout;
    }

    @NonNull
    public static FragmentLoyaltyShopBinding bind(@NonNull View view) {
        // Example: with the toolbar id 2131367068 missing, the chain stops at its ninth lookup, id
        // still holds 2131367068 for the message, and the six lookups after it are skipped.
        int id = 2131362141;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = 2131362142;
            // This view and the next go to firstTextView and secondTextView, in that order.
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = 2131362143;
                TextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = 2131363077;
                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = 2131363078;
                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = 2131366087;
                            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = 2131366088;
                                TextView textView4 = ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = 2131366089;
                                    TextView textView5 = ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        // The same toolbar id literal as in the application and
                                        // landing bindings.
                                        id = 2131367068;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            id = 2131367431;
                                            TextView textView6 = ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = 2131367432;
                                                RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout2 != null) {
                                                    // The remaining four ids come from this app's
                                                    // generated R class by name.
                                                    id = ru.lantero.Prometheus.R.id.connect_layout;
                                                    LinearLayout connectLayout = ViewBindings.findChildViewById(view, id);
                                                    if (connectLayout != null) {
                                                        id = ru.lantero.Prometheus.R.id.waiting_layout;
                                                        LinearLayout waitingLayout = ViewBindings.findChildViewById(view, id);
                                                        if (waitingLayout != null) {
                                                            id = ru.lantero.Prometheus.R.id.connect_button;
                                                            Button connectButton = ViewBindings.findChildViewById(view, id);
                                                            if (connectButton != null) {
                                                                id = ru.lantero.Prometheus.R.id.waiting_button;
                                                                Button waitingButton = ViewBindings.findChildViewById(view, id);
                                                                if (waitingButton != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // views.
                                                                    return new FragmentLoyaltyShopBinding((RelativeLayout) view, imageView, textView, textView2, textView3, relativeLayout, imageView2, textView4, textView5, toolbar, textView6, relativeLayout2, connectLayout, waitingLayout, connectButton, waitingButton);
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
        // The first null lookup leads here. getResourceName resolves the id left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentLoyaltyShopBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than viewGroup,
        // which is what bind and getRoot rely on.
        View root = layoutInflater.inflate(2131558793, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null. The view is attached before bind, so it stays
        // attached if bind throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs on the root even when it is already attached to viewGroup.
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
