package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Binding for fragment_auto_payments: thirteen views under a RelativeLayout root. All fields are
 * final and non-null, set once from bind.
 */
public final class FragmentAutoPaymentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addStoreCredentials;

  @NonNull
  public final TextView connectedSubscription;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView noConnectedAddresses;

  @NonNull
  public final LinearLayout regionContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serviceProviderInfo;

  @NonNull
  public final RelativeLayout serviceProviderLayout;

  @NonNull
  public final StyledDarkEditText serviceProviderSelector;

  @NonNull
  public final StyledDarkEditText serviceRegionSelector;

  @NonNull
  public final TextView showAllAddresses;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentAutoPaymentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addStoreCredentials, @NonNull TextView connectedSubscription,
      @NonNull ImageView imageView, @NonNull TextView link, @NonNull TextView noConnectedAddresses,
      @NonNull LinearLayout regionContainer, @NonNull ScrollView scrollView,
      @NonNull TextView serviceProviderInfo, @NonNull RelativeLayout serviceProviderLayout,
      @NonNull StyledDarkEditText serviceProviderSelector,
      @NonNull StyledDarkEditText serviceRegionSelector, @NonNull TextView showAllAddresses,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addStoreCredentials = addStoreCredentials;
    this.connectedSubscription = connectedSubscription;
    this.imageView = imageView;
    this.link = link;
    this.noConnectedAddresses = noConnectedAddresses;
    this.regionContainer = regionContainer;
    this.scrollView = scrollView;
    this.serviceProviderInfo = serviceProviderInfo;
    this.serviceProviderLayout = serviceProviderLayout;
    this.serviceProviderSelector = serviceProviderSelector;
    this.serviceRegionSelector = serviceRegionSelector;
    this.showAllAddresses = showAllAddresses;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The layout is inflated unattached first so that
   * bind receives the root itself, not parent.
   */
  @NonNull
  public static FragmentAutoPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPaymentsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first missing view, and its id stays in id for the message. Reordering
    // these lines changes which view is reported when several are missing.
    missingId: {
      id = 2131362566;
      TextView addStoreCredentials = ViewBindings.findChildViewById(rootView, id);
      if (addStoreCredentials == null) {
        break missingId;
      }

      id = 2131362608;
      TextView connectedSubscription = ViewBindings.findChildViewById(rootView, id);
      if (connectedSubscription == null) {
        break missingId;
      }

      id = 2131364155;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364513;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = 2131364536;
      TextView noConnectedAddresses = ViewBindings.findChildViewById(rootView, id);
      if (noConnectedAddresses == null) {
        break missingId;
      }

      id = 2131364642;
      LinearLayout regionContainer = ViewBindings.findChildViewById(rootView, id);
      if (regionContainer == null) {
        break missingId;
      }

      id = 2131365924;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366045;
      TextView serviceProviderInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderInfo == null) {
        break missingId;
      }

      id = 2131366826;
      // Each result is cast to its variable's type when assigned. A view of another type under
      // this id throws ClassCastException, not the missing-view exception.
      RelativeLayout serviceProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderLayout == null) {
        break missingId;
      }

      id = 2131366878;
      // serviceProviderSelector and serviceRegionSelector have the same type. Swapping their ids
      // would still compile and bind without error.
      StyledDarkEditText serviceProviderSelector = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderSelector == null) {
        break missingId;
      }

      id = 2131366879;
      StyledDarkEditText serviceRegionSelector = ViewBindings.findChildViewById(rootView, id);
      if (serviceRegionSelector == null) {
        break missingId;
      }

      id = 2131366911;
      TextView showAllAddresses = ViewBindings.findChildViewById(rootView, id);
      if (showAllAddresses == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The arguments follow the
      // constructor's parameter order.
      return new FragmentAutoPaymentsBinding((RelativeLayout) rootView, addStoreCredentials,
          connectedSubscription, imageView, link, noConnectedAddresses, regionContainer, scrollView,
          serviceProviderInfo, serviceProviderLayout, serviceProviderSelector, serviceRegionSelector,
          showAllAddresses, toolbar);
    }
    // A NullPointerException is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
