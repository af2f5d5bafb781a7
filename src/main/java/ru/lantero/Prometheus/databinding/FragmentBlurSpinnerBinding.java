/*
 * Binds a layout with a button, a circular progress view, a content container and a message text.
 * inflate builds the tree and passes it to bind, which resolves four required children in order.
 * bind then casts the root to RelativeLayout and constructs the binding, or throws a
 * NullPointerException naming the first child it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.facebook.stetho.R;

public final class FragmentBlurSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvMessage;

  /**
   * The parameter named cancel is stored in the field button; bind passes the view it found under
   * its first id.
   */
  private FragmentBlurSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull CircleProgressView progressView, @NonNull LinearLayout content,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.button = cancel;
    this.progressView = progressView;
    this.content = content;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlurSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the inflated view itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(2131558647, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlurSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362553;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131362995;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This id comes from the imported com.facebook.stetho R class rather than a numeric literal,
      // so this lookup depends on that library's id for content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131367042;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once all four children are found; any other root type
      // throws ClassCastException here.
      return new FragmentBlurSpinnerBinding((RelativeLayout) rootView, cancel, progressView,
          content, tvMessage);
    }
    // id still holds the value whose lookup failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
