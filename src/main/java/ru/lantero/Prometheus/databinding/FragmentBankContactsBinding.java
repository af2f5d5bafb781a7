/*
 * Binds the fragment_bank_contacts layout: an image, a RecyclerView list, a material TabLayout and
 * a title ConstraintLayout under a LinearLayout root. bind finds the four children in field order
 * and throws on the first missing one, naming its id. inflate only adds inflation and optional
 * attaching in front of bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.lantero.Prometheus.R;

public final class FragmentBankContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ConstraintLayout: bind casts whatever view has this id to that type, so a view of
   * another type under the id throws ClassCastException at bind time.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private FragmentBankContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView list, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.list = list;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without adding the view. The root is attached below only
    // if attachToParent is set, and is passed to bind in both cases.
    View root = inflater.inflate(R.layout.fragment_bank_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankContactsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131362217;
      // The lookup returns null when no child carries this id, and that null sends control
      // straight to the throw below the block.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131365666;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131366397;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131367068;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only with all four children found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentBankContactsBinding((LinearLayout) rootView, imageView, list, tabLayout,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
