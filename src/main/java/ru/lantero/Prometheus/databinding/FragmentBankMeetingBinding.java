/*
 * Binds the fragment_bank_meeting layout: an image, a RecyclerView and two text views under a
 * RelativeLayout root. bind resolves the four children and builds the binding, or throws with the
 * resource name of the first one it can't find. inflate feeds it a freshly inflated tree.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentBankMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView list;

  /**
   * strTitle and title share the TextView type, so ids swapped between them would bind without
   * error and only show up as text in the wrong place.
   */
  @NonNull
  public final TextView strTitle;

  @NonNull
  public final TextView title;

  private FragmentBankMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView list, @NonNull TextView strTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.list = list;
    this.strTitle = strTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankMeetingBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order, not id order: the two text views are looked up after the image
      // and the list even though their ids are smaller. With several views missing, the image is
      // reported first, then the list.
      id = 2131362242;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362243;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362237;
      TextView strTitle = ViewBindings.findChildViewById(rootView, id);
      if (strTitle == null) {
        break missingId;
      }

      id = 2131362238;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentBankMeetingBinding((RelativeLayout) rootView, imageView, list, strTitle,
          title);
    }
    // getResourceName gives the failed id as package:type/name, or throws
    // Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
