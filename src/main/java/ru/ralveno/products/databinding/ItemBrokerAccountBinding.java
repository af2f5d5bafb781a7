/*
 * Gives typed access to the views of a RelativeLayout-rooted account row. inflate builds the tree
 * from R.layout.a0 and passes the root to bind. bind checks each required id in a fixed order,
 * from V to sa, and builds the holder only when every lookup returns a view of the expected type.
 * On the first missing id it throws a NullPointerException with that id's resource name. Most ids
 * match ones ItemBaseProductContentBinding uses, but they are stored in differently named fields
 * here.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemBrokerAccountBinding implements ViewBinding {
    /**
     * Returned by getRoot; contentLayout refers to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound to V, the first id bind checks, so it is reported when the layout has none of the
     * required views. ItemBaseProductContentBinding stores V in subtitleText.
     */
    @NonNull
    public final TextView balanceTextForCurrencyAccount;

    /**
     * Not looked up: bind assigns the root itself, so this is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Bound to c2, which ItemBaseProductContentBinding stores in mainTextLine.
     */
    @NonNull
    public final LinearLayout contentForCurrencyAccount;

    /**
     * Bound to d2, which ItemBaseProductContentBinding stores in statusContainer.
     */
    @NonNull
    public final LinearLayout mainTextLine;

    /**
     * Bound to w3, which ItemBaseProductContentBinding stores in rowOneIcon.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Bound to x3, a LinearLayout.
     */
    @NonNull
    public final LinearLayout statusContainer;

    /**
     * Bound to z3.
     */
    @NonNull
    public final ImageView secondIcon;

    /**
     * Bound to A3.
     */
    @NonNull
    public final ImageView thirdIcon;

    /**
     * Bound to B3.
     */
    @NonNull
    public final ImageView fourthIcon;

    /**
     * Bound to a5, which must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout fourthLayout;

    /**
     * Bound to d5, which must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout fifthLayout;

    /**
     * Bound to j5. bind checks it right after d5, because i5 is not required in this layout.
     */
    @NonNull
    public final ImageView smallIconImageForCurrencyAccount;

    /**
     * Bound to Q5.
     */
    @NonNull
    public final ImageView sixthIcon;

    /**
     * Bound to X5.
     */
    @NonNull
    public final ImageView seventhIcon;

    /**
     * Bound to h7, a TextView.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Bound to i7.
     */
    @NonNull
    public final ImageView eighthIcon;

    /**
     * Bound to A7.
     */
    @NonNull
    public final ImageView ninthIcon;

    /**
     * Bound to B7.
     */
    @NonNull
    public final ImageView tenthIcon;

    /**
     * Bound to H7, a LinearLayout.
     */
    @NonNull
    public final LinearLayout sixthLayout;

    /**
     * Bound to J7.
     */
    @NonNull
    public final ImageView eleventhIcon;

    /**
     * Bound to N7.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Bound to ea.
     */
    @NonNull
    public final TextView fourthText;

    /**
     * Bound to fa.
     */
    @NonNull
    public final TextView fifthText;

    /**
     * Bound to pa.
     */
    @NonNull
    public final TextView sixthText;

    /**
     * Bound to qa.
     */
    @NonNull
    public final TextView seventhText;

    /**
     * Bound to ra.
     */
    @NonNull
    public final TextView eighthText;

    /**
     * Bound to sa, the last id bind checks before building the holder.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Private, so only bind creates instances, after every argument has been found.
     */
    private ItemBrokerAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTextForCurrencyAccount,
            @NonNull RelativeLayout contentLayout, @NonNull LinearLayout contentForCurrencyAccount,
            @NonNull LinearLayout mainTextLine, @NonNull ImageView iconImage,
            @NonNull LinearLayout statusContainer, @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
            @NonNull RelativeLayout fourthLayout, @NonNull RelativeLayout fifthLayout,
            @NonNull ImageView smallIconImageForCurrencyAccount, @NonNull ImageView sixthIcon,
            @NonNull ImageView seventhIcon, @NonNull TextView secondText,
            @NonNull ImageView eighthIcon, @NonNull ImageView ninthIcon,
            @NonNull ImageView tenthIcon, @NonNull LinearLayout sixthLayout,
            @NonNull ImageView eleventhIcon, @NonNull TextView statusText,
            @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull TextView seventhText, @NonNull TextView eighthText,
            @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
        this.contentLayout = contentLayout;
        this.contentForCurrencyAccount = contentForCurrencyAccount;
        this.mainTextLine = mainTextLine;
        this.iconImage = iconImage;
        this.statusContainer = statusContainer;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.secondText = secondText;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.sixthLayout = sixthLayout;
        this.eleventhIcon = eleventhIcon;
        this.statusText = statusText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrokerAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root rather than parent; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.a0, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemBrokerAccountBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so at the throw it names the first view not found. For
        // example, with V through B7 present and H7 absent, the message names H7.
        int id;
        missingId: {
            id = R.ViewIds.V;
            // A view that exists under an id but has another type makes the typed assignment throw
            // ClassCastException rather than the missing-view exception.
            TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
            if (balanceTextForCurrencyAccount != null) {
                // A cast of the root, not a lookup, so it never reports a missing id. It runs only
                // after V is found, so a root of the wrong type is reported this way only when V
                // exists.
                RelativeLayout contentLayout = (RelativeLayout) rootView;
                id = R.ViewIds.c2;
                LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                if (contentForCurrencyAccount != null) {
                    id = R.ViewIds.d2;
                    LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
                    if (mainTextLine != null) {
                        id = R.ViewIds.w3;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = R.ViewIds.x3;
                            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
                            if (statusContainer != null) {
                                id = R.ViewIds.z3;
                                ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                                if (secondIcon != null) {
                                    id = R.ViewIds.A3;
                                    ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdIcon != null) {
                                        id = R.ViewIds.B3;
                                        ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (fourthIcon != null) {
                                            id = R.ViewIds.a5;
                                            RelativeLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (fourthLayout != null) {
                                                id = R.ViewIds.d5;
                                                RelativeLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (fifthLayout != null) {
                                                    id = R.ViewIds.j5;
                                                    ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
                                                    if (smallIconImageForCurrencyAccount != null) {
                                                        id = R.ViewIds.Q5;
                                                        ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (sixthIcon != null) {
                                                            id = R.ViewIds.X5;
                                                            ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (seventhIcon != null) {
                                                                id = R.ViewIds.h7;
                                                                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                                if (secondText != null) {
                                                                    id = R.ViewIds.i7;
                                                                    ImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (eighthIcon != null) {
                                                                        id = R.ViewIds.A7;
                                                                        ImageView ninthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ninthIcon != null) {
                                                                            id = R.ViewIds.B7;
                                                                            ImageView tenthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tenthIcon != null) {
                                                                                id = R.ViewIds.H7;
                                                                                LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (sixthLayout != null) {
                                                                                    id = R.ViewIds.J7;
                                                                                    ImageView eleventhIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (eleventhIcon != null) {
                                                                                        id = R.ViewIds.N7;
                                                                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (statusText != null) {
                                                                                            id = R.ViewIds.ea;
                                                                                            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (fourthText != null) {
                                                                                                id = R.ViewIds.fa;
                                                                                                TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (fifthText != null) {
                                                                                                    id = R.ViewIds.pa;
                                                                                                    TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (sixthText != null) {
                                                                                                        id = R.ViewIds.qa;
                                                                                                        TextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (seventhText != null) {
                                                                                                            id = R.ViewIds.ra;
                                                                                                            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (eighthText != null) {
                                                                                                                id = R.ViewIds.sa;
                                                                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (footerLayout != null) {
                                                                                                                    // The arguments must stay in constructor parameter
                                                                                                                    // order; many neighbouring parameters share a type,
                                                                                                                    // so a swap would compile and silently bind the
                                                                                                                    // wrong views.
                                                                                                                    return new ItemBrokerAccountBinding(
                                                                                                                            (RelativeLayout) rootView, balanceTextForCurrencyAccount,
                                                                                                                            contentLayout, contentForCurrencyAccount,
                                                                                                                            mainTextLine, iconImage,
                                                                                                                            statusContainer, secondIcon, thirdIcon,
                                                                                                                            fourthIcon, fourthLayout, fifthLayout,
                                                                                                                            smallIconImageForCurrencyAccount, sixthIcon, seventhIcon,
                                                                                                                            secondText, eighthIcon, ninthIcon,
                                                                                                                            tenthIcon, sixthLayout,
                                                                                                                            eleventhIcon, statusText,
                                                                                                                            fourthText, fifthText, sixthText,
                                                                                                                            seventhText, eighthText,
                                                                                                                            footerLayout
                                                                                                                    );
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
                            }
                        }
                    }
                }
            }
            // Reached when any nested if fails, with id still holding the failing lookup.
            break missingId;
        }
        // getResourceName converts id into the package:type/name text used in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
