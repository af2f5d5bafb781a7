/*
 * Binds a layout with a ConstraintLayout root holding an add button, a RecyclerView list, a nested
 * ConstraintLayout, a ScrollView, a Toolbar2 and four text views. bind resolves the ids in order,
 * some numeric and some read from two different R classes, and builds the binding only when all
 * nine views exist. inflate is the usual entry point, but bind can also be called on a tree
 * inflated elsewhere.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentConnectNonTokenizedCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final TextView daysCount;

  @NonNull
  public final ConstraintLayout endBlock;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView inaccessibilityMessage;

  private FragmentConnectNonTokenizedCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAdd, @NonNull TextView daysCount, @NonNull ConstraintLayout endBlock,
      @NonNull RecyclerView list, @NonNull Toolbar2 toolbar, @NonNull ScrollView scrollView,
      @NonNull TextView timer, @NonNull TextView textView2, @NonNull TextView inaccessibilityMessage) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.daysCount = daysCount;
    this.endBlock = endBlock;
    this.list = list;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.timer = timer;
    this.textView2 = textView2;
    this.inaccessibilityMessage = inaccessibilityMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectNonTokenizedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached, so the result is the
    // layout's own root.
    View root = inflater.inflate(2131558688, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectNonTokenizedCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id always holds the id of the most recent lookup, which is the one that failed when the
    // block is left early.
    missingId: {
      id = 2131363077;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = 2131364283;
      TextView daysCount = ViewBindings.findChildViewById(rootView, id);
      if (daysCount == null) {
        break missingId;
      }

      id = 2131364347;
      ConstraintLayout endBlock = ViewBindings.findChildViewById(rootView, id);
      if (endBlock == null) {
        break missingId;
      }

      id = 2131365084;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131365085;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from the imported com.facebook.stetho.R rather than the app's R, so the
      // lookup succeeds only if the layout's scroll view carries that same value.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366265;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }
      // From here on, ids come from the app's own R class, written out in full because the simple
      // name R already refers to the imported one.
      id = ru.lantero.Prometheus.R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = ru.lantero.Prometheus.R.id.inaccessibility_message;
      TextView inaccessibilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (inaccessibilityMessage == null) {
        break missingId;
      }

      // Arguments are positional, and daysCount, timer, textView2 and inaccessibilityMessage share
      // one type, so reordering them would still compile but would fill the wrong fields.
      return new FragmentConnectNonTokenizedCardsBinding((ConstraintLayout) rootView, btnAdd,
          daysCount, endBlock, list, toolbar, scrollView, timer, textView2, inaccessibilityMessage);
    }
    // The message holds the resource name of the first id that was not found, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
