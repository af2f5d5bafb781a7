/*
 * Binds a RelativeLayout root and ten required children: three ImageViews, three TextViews, a
 * LinearLayout, a FrameLayout, a RecyclerView and a nested RelativeLayout. Screen code reaches
 * them as typed fields. inflate builds the tree and hands it to bind. bind searches the tree for
 * each child by ID in turn, then either constructs the instance or throws at the first ID it
 * cannot find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInvoiceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView totalText;

  /**
   * Parameters come in the lookup order of bind. The three ImageView parameters share a type, as
   * do the three TextView parameters, so a reordered call would compile yet bind fields to the
   * wrong views.
   */
  private FragmentInvoiceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TextView headerText, @NonNull LinearLayout itemsLayout,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView totalText, @NonNull TextView footerText,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.headerText = headerText;
    this.itemsLayout = itemsLayout;
    this.frameLayout = frameLayout;
    // The RecyclerView is only stored. No adapter or layout manager is set here, so setting them
    // is left to the caller before it can show items.
    this.recyclerView = recyclerView;
    this.totalText = totalText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it by hand
    // after inflating unattached.
    View root = inflater.inflate(2131558769, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDetailBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow ascending numeric IDs, from first icon to footer layout. If several views are
    // missing, only the first in that order is reported.
    missingId: {
      id = 2131364381;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131364382;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131364383;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131364384;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131364385;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = 2131364386;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131364387;
      // The result is cast to RecyclerView at this assignment. A view of another class under this
      // ID throws ClassCastException instead of reaching the missing-view throw.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364388;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131364389;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364390;
      // footerLayout is a RelativeLayout like the root, but it is searched for among the views
      // beneath rootView. It is therefore a separate view from the root.
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all ten lookups have
      // passed.
      return new FragmentInvoiceDetailBinding((RelativeLayout) rootView, firstIcon, secondIcon,
          thirdIcon, headerText, itemsLayout, frameLayout, recyclerView, totalText, footerText,
          footerLayout);
    }
    // Resolving the name needs the ID to exist in rootView's resources. Otherwise getResourceName
    // throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
