/*
 * Holds typed references to the cashback details layout, whose root is a FrameLayout. bind checks
 * nineteen children by id in a fixed order and throws, naming the first one absent; only when all
 * of them resolve does it build the holder. Parameter names in bind and in the constructor
 * describe view kinds, while the public fields describe roles, and the two are matched purely by
 * argument position. The constructor is therefore the one place that shows which id ends up in
 * which field.
 */
package ru.ralveno.leto_card.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.leto_card.R;
import ru.ralveno.ui.widgets.SimpleProductView;
import ru.ralveno.ui.widgets.notifications.NotificationInfoView;

public final class FragmentLetoCardCashbackDetailsBinding implements ViewBinding {

    public final ConstraintLayout containerLayout;
    /**
     * Filled from the details_action_button view.
     */
    public final MaterialButton replenishLetoCard;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    /**
     * Filled from the details_info view.
     */
    public final ConstraintLayout cardInfoContainer;

    /**
     * Filled from the details_label view.
     */
    public final TextView upperCaption;
    /**
     * Filled from the notification_view view, the same id FragmentPromoLetocardCashbackBinding
     * stores in its own helper field.
     */
    public final NotificationInfoView helper;
    /**
     * Filled from the product_view view.
     */
    public final SimpleProductView product;
    public final ImageView productIcon;
    /**
     * Filled from the product_button view.
     */
    public final MaterialButton buyTickets;
    /**
     * Filled from the value_text view, the same id ItemBonusesTimelineBinding reads as valueText.
     */
    public final TextView cashbackAmount;
    /**
     * Filled from the details_title view.
     */
    public final TextView title;
    /**
     * Filled from the details_total view.
     */
    public final TextView accrualToCardTitle;
    /**
     * Filled from the details_value view.
     */
    public final TextView accrualsTitle;

    /**
     * The root returned by getRoot is the view passed to bind, cast to FrameLayout; it is not one
     * of the looked-up children.
     */
    private final FrameLayout rootView;
    /**
     * Filled from details_first_icon, while questionIcon below comes from details_second_icon.
     */
    public final ImageView cashbackIcon;
    public final ImageView questionIcon;
    public final ConstraintLayout summaryLayout;
    /**
     * Filled from details_recycler, while actionsRecycler below comes from
     * details_second_recycler.
     */
    public final RecyclerView accrualsRecycler;
    public final RecyclerView actionsRecycler;


    /**
     * Arguments are bound to fields by position only, and many share a type (five TextViews, five
     * ConstraintLayouts, three ImageViews, two RecyclerViews, two MaterialButtons), so a reordered
     * call from bind would compile and silently place views in the wrong fields.
     */
    private FragmentLetoCardCashbackDetailsBinding(FrameLayout rootView, TextView titleText, ConstraintLayout containerLayout,
                                                   RecyclerView accrualsRecycler, TextView labelText, RecyclerView secondRecyclerView,
                                                   MaterialButton actionButton, ConstraintLayout headerLayout, TextView valueText,
                                                   ConstraintLayout footerLayout, ImageView firstIcon, ImageView secondIcon,
                                                   ConstraintLayout infoLayout, ConstraintLayout summaryLayout, NotificationInfoView notificationView,

                                                   SimpleProductView productView, ImageView productIcon, MaterialButton productButton,
                                                   TextView amountText, TextView totalText) {
        this.rootView = rootView;
        this.title = titleText;
        this.containerLayout = containerLayout;
        this.accrualsRecycler = accrualsRecycler;
        this.upperCaption = labelText;
        this.actionsRecycler = secondRecyclerView;
        this.replenishLetoCard = actionButton;
        this.headerLayout = headerLayout;
        this.accrualsTitle = valueText;
        this.footerLayout = footerLayout;
        this.cashbackIcon = firstIcon;
        this.questionIcon = secondIcon;
        this.cardInfoContainer = infoLayout;
        this.summaryLayout = summaryLayout;
        this.helper = notificationView;

        this.product = productView;
        this.productIcon = productIcon;
        this.buyTickets = productButton;
        this.cashbackAmount = amountText;
        this.accrualToCardTitle = totalText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLetoCardCashbackDetailsBinding bind(View rootView) {
        // id is replaced before each lookup so the final exception names the first absent view;
        // for example, if details_title through details_footer resolve but details_first_icon does
        // not, the message reports details_first_icon.
        int id = R.id.details_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.details_container;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout != null) {
                id = R.id.details_recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.details_label;
                    TextView labelText = ViewBindings.findChildViewById(rootView, id);
                    if (labelText != null) {
                        id = R.id.details_second_recycler;
                        RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (secondRecyclerView != null) {
                            id = R.id.details_action_button;
                            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                id = R.id.details_header;
                                ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (headerLayout != null) {
                                    id = R.id.details_value;
                                    TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                    if (valueText != null) {
                                        id = R.id.details_footer;
                                        ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (footerLayout != null) {
                                            id = R.id.details_first_icon;
                                            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (firstIcon != null) {
                                                id = R.id.details_second_icon;
                                                ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (secondIcon != null) {
                                                    id = R.id.details_info;
                                                    ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (infoLayout != null) {
                                                        // summary_block is cast to ConstraintLayout here but
                                                        // to LinearLayout in FragmentLetoCardBinding, so
                                                        // this binding must only receive a root of its own
                                                        // layout, or the assignment throws
                                                        // ClassCastException.
                                                        id = R.id.summary_block;
                                                        ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (summaryLayout != null) {
                                                            id = R.id.notification_view;
                                                            NotificationInfoView notificationView = ViewBindings.findChildViewById(rootView, id);
                                                            if (notificationView != null) {
                                                                id = R.id.product_view;
                                                                SimpleProductView productView = ViewBindings.findChildViewById(rootView, id);
                                                                if (productView != null) {
                                                                    id = R.id.product_icon;
                                                                    ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (productIcon != null) {
                                                                        id = R.id.product_button;
                                                                        MaterialButton productButton = ViewBindings.findChildViewById(rootView, id);
                                                                        if (productButton != null) {
                                                                            // The value_text view becomes cashbackAmount, not a
                                                                            // field named after the id.
                                                                            id = R.id.value_text;
                                                                            TextView amountText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (amountText != null) {
                                                                                id = R.id.details_total;
                                                                                TextView totalText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (totalText != null) {
                                                                                    // The FrameLayout cast runs only after all nineteen
                                                                                    // lookups succeed, and this argument list must
                                                                                    // follow the constructor's parameter order exactly.
                                                                                    return new FragmentLetoCardCashbackDetailsBinding((FrameLayout) rootView,titleText, containerLayout,recyclerView,labelText,secondRecyclerView,actionButton,headerLayout,valueText,footerLayout ,firstIcon,secondIcon,infoLayout,summaryLayout,notificationView,productView, productIcon, productButton, amountText, totalText);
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
        // Reached when any lookup returns null; the message carries the full resource name of the
        // id still held in id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
