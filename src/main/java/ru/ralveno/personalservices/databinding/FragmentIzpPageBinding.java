package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import ru.ralveno.personalservices.R;

/**
 * Binding of the fragment_izp_page layout; every listed child view is required.
 */
public final class FragmentIzpPageBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final Toolbar toolbar;

  public final Toolbar secondToolbar;

  public final ImageView background;

  public final TextView statusView;

  public final TextView izpDescription;

  public final TextView izpMiddleTitle;

  public final Button titleView;

  public final LinearLayout contentLayout;

  public final RecyclerView historyRecyclerView;

  public final RecyclerView benefitsRecyclerView;

  public final CardView cardView;

  public final TextView nameView;

  public final TextView cardTitle;

  public final ImageView cardImage;

  public final RecyclerView servicesRecyclerView;

  public final Button nextButton;

  private FragmentIzpPageBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, Toolbar secondToolbar, ImageView background, TextView statusView, TextView izpDescription, TextView izpMiddleTitle, Button titleView, LinearLayout contentLayout, RecyclerView historyRecyclerView, RecyclerView benefitsRecyclerView, CardView cardView, TextView nameView, TextView cardTitle, ImageView cardImage, RecyclerView servicesRecyclerView, Button nextButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.secondToolbar = secondToolbar;
    this.background = background;
    this.statusView = statusView;
    this.izpDescription = izpDescription;
    this.izpMiddleTitle = izpMiddleTitle;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.historyRecyclerView = historyRecyclerView;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.cardView = cardView;
    this.nameView = nameView;
    this.cardTitle = cardTitle;
    this.cardImage = cardImage;
    this.servicesRecyclerView = servicesRecyclerView;
    this.nextButton = nextButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentIzpPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_izp_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIzpPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIzpPageBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.second_toolbar;
      Toolbar secondToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondToolbar == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.izp_description;
      TextView izpDescription = ViewBindings.findChildViewById(rootView, id);
      if (izpDescription == null) {
        break missingId;
      }

      id = R.id.izp_middle_title;
      TextView izpMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (izpMiddleTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      Button titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.benefits_recycler_view;
      RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRecyclerView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.services_recycler_view;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentIzpPageBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, secondToolbar, background, statusView, izpDescription, izpMiddleTitle, titleView, contentLayout, historyRecyclerView, benefitsRecyclerView, cardView, nameView, cardTitle, cardImage, servicesRecyclerView, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
