/*
 * Binds the add-service screen: header icon, title, subtitle and close icon, two nested banner
 * bindings, a swipe-refresh layout, back button, search bar, divider, list and empty-state text.
 * inflate delegates to bind. bind walks the ids in a fixed order and wraps the two banner subtrees
 * by passing them to their own binding classes' bind. It throws a NullPointerException naming the
 * first outer id that is not found. The root doubles as container and is cast partway through the
 * sequence, after both banners are bound.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ExtendedSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.textinput.SearchBar;

public final class FragmentMacroTemplateAddServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView subtitle;

  /**
   * Built by passing the view found under empty_invoices_banner to
   * ItemEmptyInvoicesBannerBinding.bind rather than holding a raw view.
   */
  @NonNull
  public final ItemEmptyInvoicesBannerBinding emptyInvoicesBanner;

  /**
   * Built the same way from the view under invoices_banner via ItemInvoicesBannerBinding.bind.
   */
  @NonNull
  public final ItemInvoicesBannerBinding invoicesBanner;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExtendedSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SearchBar searchBar;

  /**
   * Typed as plain View, so a view of any class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private FragmentMacroTemplateAddServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView closeIcon,
      @NonNull TextView subtitle, @NonNull ItemEmptyInvoicesBannerBinding emptyInvoicesBanner,
      @NonNull ItemInvoicesBannerBinding invoicesBanner, @NonNull ConstraintLayout container,
      @NonNull ExtendedSwipeRefreshLayout swipeRefresh, @NonNull ImageButton backButton,
      @NonNull SearchBar searchBar, @NonNull View divider, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.closeIcon = closeIcon;
    this.subtitle = subtitle;
    this.emptyInvoicesBanner = emptyInvoicesBanner;
    this.invoicesBanner = invoicesBanner;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroTemplateAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent afterwards when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_macro_template_add_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroTemplateAddServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header views are checked first: header_icon, header_title, close_icon,
      // header_subtitle. If several are missing, the earliest in this order is the one reported.
      id = R.ResourceIds.header_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ResourceIds.header_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ResourceIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ResourceIds.header_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.ResourceIds.empty_invoices_banner;
      // Fetched as a plain View because the nested binding's bind types its own children. This
      // null check covers only the outer id.
      View emptyInvoicesBanner = ViewBindings.findChildViewById(rootView, id);
      if (emptyInvoicesBanner == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind propagates straight out of this method. It does
      // not reach the missing-id path below, so its message comes from the nested binding, not
      // from this one.
      ItemEmptyInvoicesBannerBinding binding_emptyInvoicesBanner = ItemEmptyInvoicesBannerBinding.bind(emptyInvoicesBanner);

      id = R.ResourceIds.invoices_banner;
      View invoicesBanner = ViewBindings.findChildViewById(rootView, id);
      if (invoicesBanner == null) {
        break missingId;
      }
      // Runs only after the empty-invoices banner has bound, so that banner's failures surface
      // first.
      ItemInvoicesBannerBinding binding_invoicesBanner = ItemInvoicesBannerBinding.bind(invoicesBanner);

      // Cast sits after both banners: with a wrong root type, a missing header or banner id is
      // still reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Remaining views follow in order: swipe_refresh, back_button, search_bar, divider,
      // recycler_view, empty_text.
      id = R.ResourceIds.swipe_refresh;
      ExtendedSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ResourceIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.ResourceIds.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ResourceIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentMacroTemplateAddServiceBinding((ConstraintLayout) rootView, icon, title,
          closeIcon, subtitle, binding_emptyInvoicesBanner, binding_invoicesBanner, container,
          swipeRefresh, backButton, searchBar, divider, recyclerView, emptyText);
    }
    // id holds the outer id whose lookup returned null, resolved to its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
