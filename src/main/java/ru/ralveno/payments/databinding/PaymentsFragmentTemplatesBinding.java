/*
 * Gives the templates screen layout typed fields, so callers reach its views without repeated id
 * lookups. inflate builds R.layout.payments_fragment_templates and hands the new view to bind.
 * bind looks up every required child by id in a fixed order and wraps the three included layouts
 * in their own bindings. It then passes all of them to the private constructor. The first child
 * that is not found stops the lookup and turns into an exception naming its resource, so any
 * binding that is returned has every field non-null.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.controls.Bubble;

public final class PaymentsFragmentTemplatesBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Binding of the included empty-list layout, built by its own bind from the view with id
   * templates_empty_list. Reach that layout's children through this field rather than through this
   * class.
   */
  @NonNull
  public final ItemPaymentsEmptyTemplatesListBinding emptyTemplatesList;

  @NonNull
  public final ItemPaymentsTemplatesErrorBinding errorState;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView hint;

  /**
   * Shimmer placeholder binding made from templates_placeholder. Its bind needs three child ids of
   * its own, so a fault in that included layout throws from inside this class's bind.
   */
  @NonNull
  public final PlaceholderPaymentsTemplatesBinding placeholder;

  @NonNull
  public final CardView templatesCard;

  @NonNull
  public final TextView counter;

  @NonNull
  public final Bubble firstBubble;

  @NonNull
  public final Bubble secondBubble;

  @NonNull
  public final Bubble thirdBubble;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type (three
   * TextViews, three Bubbles, two CardViews), so a swapped argument in the call in bind would
   * still compile and wire the wrong view to a field.
   */
  private PaymentsFragmentTemplatesBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ItemPaymentsEmptyTemplatesListBinding emptyTemplatesList,
      @NonNull ItemPaymentsTemplatesErrorBinding errorState, @NonNull ImageButton closeButton,
      @NonNull TextView hint, @NonNull PlaceholderPaymentsTemplatesBinding placeholder,
      @NonNull CardView templatesCard, @NonNull TextView counter, @NonNull Bubble firstBubble,
      @NonNull Bubble secondBubble, @NonNull Bubble thirdBubble,
      @NonNull RecyclerView recyclerView, @NonNull CardView bottomCard,
      @NonNull FrameLayout container, @NonNull HorizontalScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.emptyTemplatesList = emptyTemplatesList;
    this.errorState = errorState;
    this.closeButton = closeButton;
    this.hint = hint;
    this.placeholder = placeholder;
    this.templatesCard = templatesCard;
    this.counter = counter;
    this.firstBubble = firstBubble;
    this.secondBubble = secondBubble;
    this.thirdBubble = thirdBubble;
    this.recyclerView = recyclerView;
    this.bottomCard = bottomCard;
    this.container = container;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentsFragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Adding happens explicitly below, and bind receives the same view
    // either way.
    View root = inflater.inflate(R.layout.payments_fragment_templates, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsFragmentTemplatesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id names the view that was
    // missing. Falling through to the return means all eighteen views were found.
    missingId: {
      id = R.id.templates_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.templates_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.templates_empty_list;
      View emptyTemplatesList = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplatesList == null) {
        break missingId;
      }
      // The included layout is bound right after it is found. A child missing inside it therefore
      // throws from the nested bind, naming that child's id rather than one from this layout.
      ItemPaymentsEmptyTemplatesListBinding binding_emptyTemplatesList = ItemPaymentsEmptyTemplatesListBinding.bind(emptyTemplatesList);

      id = R.id.templates_error;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      ItemPaymentsTemplatesErrorBinding binding_errorState = ItemPaymentsTemplatesErrorBinding.bind(errorState);

      id = R.id.templates_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.templates_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.templates_placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // Same pattern as the empty-list and error includes: the found view is only the root of the
      // included layout, and PlaceholderPaymentsTemplatesBinding.bind checks its three shimmer
      // children.
      PlaceholderPaymentsTemplatesBinding binding_placeholder = PlaceholderPaymentsTemplatesBinding.bind(placeholder);

      id = R.id.templates_card;
      CardView templatesCard = ViewBindings.findChildViewById(rootView, id);
      if (templatesCard == null) {
        break missingId;
      }

      id = R.id.templates_counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.templates_first_bubble;
      Bubble firstBubble = ViewBindings.findChildViewById(rootView, id);
      if (firstBubble == null) {
        break missingId;
      }

      id = R.id.templates_second_bubble;
      Bubble secondBubble = ViewBindings.findChildViewById(rootView, id);
      if (secondBubble == null) {
        break missingId;
      }

      id = R.id.templates_third_bubble;
      Bubble thirdBubble = ViewBindings.findChildViewById(rootView, id);
      if (thirdBubble == null) {
        break missingId;
      }

      id = R.id.templates_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.templates_bottom_card;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.templates_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.templates_scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.templates_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast happens only here, after all children were found, so a wrongly typed root
      // surfaces only once every id lookup has passed.
      return new PaymentsFragmentTemplatesBinding((ConstraintLayout) rootView, icon, title,
          binding_emptyTemplatesList, binding_errorState, closeButton, hint, binding_placeholder,
          templatesCard, counter, firstBubble, secondBubble, thirdBubble, recyclerView, bottomCard,
          container, scrollView, swipeRefresh);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string, so a missing templates_hint reports that resource name in the
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
