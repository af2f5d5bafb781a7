/*
 * Gives typed access to the views of a RelativeLayout-rooted product row. inflate builds the tree
 * from R.layout.Y and hands it to bind, which looks up every required child by id in a fixed order
 * and passes them to the private constructor. A holder exists only when all lookups succeed;
 * otherwise bind throws a NullPointerException with the resource name of the first id that had no
 * view. ItemBrokerAccountBinding looks up the ids V and c2 through sa (apart from i5) too, but
 * stores them in differently named fields, so field names do not carry across the two classes.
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

import com.google.android.material.divider.MaterialDivider;

import ru.ralveno.products.R;

public final class ItemBaseProductContentBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object that actionsLayout holds.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound to the view under h. h is the first id bind checks, so it is the one reported when the
     * layout lacks every required view.
     */
    @NonNull
    public final LinearLayout contentForCurrencyAccount;

    /**
     * Bound to the view under i, checked right after h.
     */
    @NonNull
    public final ImageView headerIcon;

    /**
     * Bound to the view under j.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound to the view under V; ItemBrokerAccountBinding stores the view found under V in
     * balanceTextForCurrencyAccount.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Not looked up: bind assigns rootView itself here, so this cannot be missing.
     */
    @NonNull
    public final RelativeLayout actionsLayout;

    /**
     * Bound to c2; ItemBrokerAccountBinding stores c2 in its contentForCurrencyAccount instead.
     */
    @NonNull
    public final LinearLayout mainTextLine;

    /**
     * Bound to d2, which ItemBrokerAccountBinding stores in mainTextLine.
     */
    @NonNull
    public final LinearLayout statusContainer;

    /**
     * Bound to w3; ItemBrokerAccountBinding puts w3 in iconImage.
     */
    @NonNull
    public final ImageView rowOneIcon;

    /**
     * Bound to x3, a LinearLayout here and statusContainer in ItemBrokerAccountBinding.
     */
    @NonNull
    public final LinearLayout rowThreeLayout;

    /**
     * Bound to z3.
     */
    @NonNull
    public final ImageView rowThreeIcon;

    /**
     * Bound to A3.
     */
    @NonNull
    public final ImageView leftIcon;

    /**
     * Bound to B3; this class's iconImage and ItemBrokerAccountBinding's iconImage come from
     * different ids.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Bound to a5, which must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout startLayout;

    /**
     * Bound to d5, which must also be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout endLayout;

    /**
     * Bound to i5, an id that ItemBrokerAccountBinding does not look up.
     */
    @NonNull
    public final MaterialDivider divider;

    /**
     * Bound to j5.
     */
    @NonNull
    public final ImageView iconSecondImage;

    /**
     * Bound to Q5.
     */
    @NonNull
    public final ImageView secondIcon;

    /**
     * Bound to X5.
     */
    @NonNull
    public final ImageView thirdIcon;

    /**
     * Bound to h7; ItemBrokerAccountBinding stores h7 in secondText.
     */
    @NonNull
    public final TextView firstText;

    /**
     * Bound to i7.
     */
    @NonNull
    public final ImageView fourthIcon;

    /**
     * Bound to A7.
     */
    @NonNull
    public final ImageView mobilePayIcon;

    /**
     * Bound to B7.
     */
    @NonNull
    public final ImageView smallIconImage;

    /**
     * Bound to H7, a LinearLayout.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Bound to J7.
     */
    @NonNull
    public final ImageView seventhIcon;

    /**
     * Bound to N7; ItemBrokerAccountBinding stores N7 in statusText.
     */
    @NonNull
    public final TextView secondText;

    /**
     * Bound to ea.
     */
    @NonNull
    public final TextView thirdText;

    /**
     * Bound to fa.
     */
    @NonNull
    public final TextView fourthText;

    /**
     * Bound to pa.
     */
    @NonNull
    public final TextView fifthText;

    /**
     * Bound to qa.
     */
    @NonNull
    public final TextView sixthText;

    /**
     * Bound to ra.
     */
    @NonNull
    public final TextView seventhText;

    /**
     * Bound to sa, the last id found before the flat series of checks in bind.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Bound to top_status_text, the first of the checks in bind that use an early break.
     */
    @NonNull
    public final TextView topStatusText;

    /**
     * Bound to additional_status_container.
     */
    @NonNull
    public final LinearLayout additionalStatusContainer;

    /**
     * Bound to additional_status_text.
     */
    @NonNull
    public final TextView additionalStatusText;

    /**
     * Bound to badge_text.
     */
    @NonNull
    public final TextView badgeText;

    /**
     * Bound to details_text, the last id bind checks before building the holder.
     */
    @NonNull
    public final TextView detailsText;

    /**
     * Private, so instances come only from bind, which passes a found, correctly typed view for
     * every parameter.
     */
    private ItemBaseProductContentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentForCurrencyAccount, @NonNull ImageView headerIcon,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull RelativeLayout actionsLayout, @NonNull LinearLayout mainTextLine,
            @NonNull LinearLayout statusContainer, @NonNull ImageView rowOneIcon,
            @NonNull LinearLayout rowThreeLayout, @NonNull ImageView rowThreeIcon,
            @NonNull ImageView leftIcon, @NonNull ImageView iconImage,
            @NonNull RelativeLayout startLayout, @NonNull RelativeLayout endLayout,
            @NonNull MaterialDivider divider, @NonNull ImageView iconSecondImage,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull TextView firstText,
            @NonNull ImageView fourthIcon, @NonNull ImageView mobilePayIcon,
            @NonNull ImageView smallIconImage, @NonNull LinearLayout bottomLayout,
            @NonNull ImageView seventhIcon, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
            @NonNull TextView seventhText, @NonNull LinearLayout footerLayout, @NonNull TextView topStatusText, @NonNull LinearLayout additionalStatusContainer, @NonNull TextView additionalStatusText, @NonNull TextView badgeText, @NonNull TextView detailsText) {
        // Assignments do not follow the parameter order, but each final field is set once, so the
        // order has no effect.
        this.rootView = rootView;
        this.detailsText = detailsText;
        this.badgeText = badgeText;
        this.additionalStatusText = additionalStatusText;
        this.additionalStatusContainer = additionalStatusContainer;
        this.topStatusText = topStatusText;
        this.contentForCurrencyAccount = contentForCurrencyAccount;
        this.headerIcon = headerIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionsLayout = actionsLayout;
        this.mainTextLine = mainTextLine;
        this.statusContainer = statusContainer;
        this.rowOneIcon = rowOneIcon;
        this.rowThreeLayout = rowThreeLayout;
        this.rowThreeIcon = rowThreeIcon;
        this.leftIcon = leftIcon;
        this.iconImage = iconImage;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.divider = divider;
        this.iconSecondImage = iconSecondImage;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstText = firstText;
        this.fourthIcon = fourthIcon;
        this.mobilePayIcon = mobilePayIcon;
        this.smallIconImage = smallIconImage;
        this.bottomLayout = bottomLayout;
        this.seventhIcon = seventhIcon;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that actionsLayout holds.
        return rootView;
    }

    @NonNull
    public static ItemBaseProductContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the RelativeLayout root that bind casts, while
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemBaseProductContentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when control leaves the labeled block it names the
        // failing view. For example, if everything through sa is found but badge_text is absent,
        // id is R.ViewIds.badge_text at the break and the message names that resource.
        int id;
        missingId: {
            id = R.ViewIds.h;
            // findChildViewById's result is assigned to a typed local. If a view exists under the
            // id but has another type, this assignment throws ClassCastException instead of the
            // missing-view exception.
            LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
            if (contentForCurrencyAccount != null) {
                id = R.ViewIds.i;
                ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
                if (headerIcon != null) {
                    id = R.ViewIds.j;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.ViewIds.V;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // A cast, not a lookup, so it cannot return null. It runs only after
                            // h, i, j and V are found, so a root of the wrong type throws
                            // ClassCastException here, but only if those four exist.
                            RelativeLayout actionsLayout = (RelativeLayout) rootView;
                            id = R.ViewIds.c2;
                            LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
                            if (mainTextLine != null) {
                                id = R.ViewIds.d2;
                                LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
                                if (statusContainer != null) {
                                    id = R.ViewIds.w3;
                                    ImageView rowOneIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (rowOneIcon != null) {
                                        id = R.ViewIds.x3;
                                        LinearLayout rowThreeLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (rowThreeLayout != null) {
                                            id = R.ViewIds.z3;
                                            ImageView rowThreeIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (rowThreeIcon != null) {
                                                id = R.ViewIds.A3;
                                                ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (leftIcon != null) {
                                                    id = R.ViewIds.B3;
                                                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconImage != null) {
                                                        id = R.ViewIds.a5;
                                                        RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (startLayout != null) {
                                                            id = R.ViewIds.d5;
                                                            RelativeLayout endLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (endLayout != null) {
                                                                id = R.ViewIds.i5;
                                                                // MaterialDivider is the only Material component
                                                                // type required by this binding.
                                                                MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider != null) {
                                                                    id = R.ViewIds.j5;
                                                                    ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconSecondImage != null) {
                                                                        id = R.ViewIds.Q5;
                                                                        ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondIcon != null) {
                                                                            id = R.ViewIds.X5;
                                                                            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (thirdIcon != null) {
                                                                                id = R.ViewIds.h7;
                                                                                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (firstText != null) {
                                                                                    id = R.ViewIds.i7;
                                                                                    ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (fourthIcon != null) {
                                                                                        id = R.ViewIds.A7;
                                                                                        ImageView mobilePayIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (mobilePayIcon != null) {
                                                                                            id = R.ViewIds.B7;
                                                                                            ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (smallIconImage != null) {
                                                                                                id = R.ViewIds.H7;
                                                                                                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomLayout != null) {
                                                                                                    id = R.ViewIds.J7;
                                                                                                    ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (seventhIcon != null) {
                                                                                                        id = R.ViewIds.N7;
                                                                                                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (secondText != null) {
                                                                                                            id = R.ViewIds.ea;
                                                                                                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (thirdText != null) {
                                                                                                                id = R.ViewIds.fa;
                                                                                                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (fourthText != null) {
                                                                                                                    id = R.ViewIds.pa;
                                                                                                                    TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (fifthText != null) {
                                                                                                                        id = R.ViewIds.qa;
                                                                                                                        TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (sixthText != null) {
                                                                                                                            id = R.ViewIds.ra;
                                                                                                                            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (seventhText != null) {
                                                                                                                                id = R.ViewIds.sa;
                                                                                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (footerLayout != null) {
                                                                                                                                    // From here the checks use an early break instead of
                                                                                                                                    // deeper nesting. The effect is the same: id keeps
                                                                                                                                    // the failing lookup and control jumps to the throw
                                                                                                                                    // below.
                                                                                                                                    id = R.ViewIds.top_status_text;
                                                                                                                                    TextView topStatusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (topStatusText == null) {
                                                                                                                                      break missingId;
                                                                                                                                    }

                                                                                                                                    id = R.ViewIds.additional_status_container;
                                                                                                                                    LinearLayout additionalStatusContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (additionalStatusContainer == null) {
                                                                                                                                      break missingId;
                                                                                                                                    }

                                                                                                                                    id = R.ViewIds.additional_status_text;
                                                                                                                                    TextView additionalStatusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (additionalStatusText == null) {
                                                                                                                                      break missingId;
                                                                                                                                    }

                                                                                                                                    id = R.ViewIds.badge_text;
                                                                                                                                    TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (badgeText == null) {
                                                                                                                                      break missingId;
                                                                                                                                    }

                                                                                                                                    id = R.ViewIds.details_text;
                                                                                                                                    TextView detailsText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (detailsText == null) {
                                                                                                                                      break missingId;
                                                                                                                                    }

                                                                                                                                    // Every local here is non-null. The argument order
                                                                                                                                    // must match the constructor's parameter order
                                                                                                                                    // exactly; many neighbouring parameters share a
                                                                                                                                    // type, so a swap would still compile and bind the
                                                                                                                                    // wrong views.
                                                                                                                                    return new ItemBaseProductContentBinding(
                                                                                                                                            (RelativeLayout) rootView, contentForCurrencyAccount, headerIcon,
                                                                                                                                            titleText, subtitleText, actionsLayout, mainTextLine,
                                                                                                                                            statusContainer, rowOneIcon, rowThreeLayout, rowThreeIcon,
                                                                                                                                            leftIcon, iconImage, startLayout, endLayout, divider,
                                                                                                                                            iconSecondImage, secondIcon, thirdIcon, firstText, fourthIcon,
                                                                                                                                            mobilePayIcon, smallIconImage, bottomLayout, seventhIcon, secondText,
                                                                                                                                            thirdText, fourthText, fifthText, sixthText, seventhText,
                                                                                                                                            footerLayout, topStatusText, additionalStatusContainer, additionalStatusText, badgeText, detailsText);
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
                        }
                    }
                }
            }
            // Reached when any nested if fails. The early breaks above leave the block directly
            // and reach the same throw.
            break missingId;
        }
        // Runs only after a failed lookup; getResourceName converts id into the package:type/name
        // text used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
