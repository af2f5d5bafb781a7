/*
 * Binds a block-card screen's layout to typed, final view references. inflate builds the view tree
 * from one layout resource and hands its root to bind. bind finds seventeen required children by
 * id and passes them, with the ConstraintLayout root, to the private constructor. Once a binding
 * exists every field is non-null, so callers use the views without further lookups. A missing
 * child ends construction with a NullPointerException that names its resource, and no partial
 * binding is returned.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

/**
 * Instances come only from bind, since the constructor is private; inflate also finishes by
 * calling bind.
 */
public final class FragmentBlockCardBinding implements ViewBinding {
  @NonNull
  public final ButtonView button1;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final ButtonView button2;

  @NonNull
  public final ButtonView button3;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonView button4;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvBlockTitle;

  @NonNull
  public final TextView tvBlockTitleDesc;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditDesc;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   * Several parameters share a type (four ButtonViews, three LinearLayouts, eight TextViews), so
   * the argument order in bind must match this list exactly: a swap would still compile but would
   * store the wrong view in a field.
   */
  private FragmentBlockCardBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView button1,
      @NonNull Toolbar2 toolbar, @NonNull LinearLayout first, @NonNull ButtonView button2,
      @NonNull ButtonView button3, @NonNull LinearLayout second, @NonNull ScrollView scrollView,
      @NonNull ButtonView button4, @NonNull LinearLayout third, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvBlockTitle, @NonNull TextView tvBlockTitleDesc,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditDesc, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.toolbar = toolbar;
    this.first = first;
    this.button2 = button2;
    this.button3 = button3;
    this.second = second;
    this.scrollView = scrollView;
    this.button4 = button4;
    this.third = third;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvBlockTitle = tvBlockTitle;
    this.tvBlockTitleDesc = tvBlockTitleDesc;
    this.tvCredit = tvCredit;
    this.tvCreditDesc = tvCreditDesc;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view passed to bind, not a child found inside it.
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentBlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout parameters, while false keeps the new view
    // detached. Inflating with true would return parent rather than the inflated view, so
    // attaching by hand below keeps bind working on the layout's own root.
    View root = inflater.inflate(2131558646, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break it still holds the id that failed.
      // For example, if button1 and toolbar are found but first is absent, id is 2131362364 when
      // control reaches getResourceName.
      id = 2131362345;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      ButtonView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131362346;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362364;
      LinearLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = 2131362649;
      ButtonView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131365385;
      ButtonView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = 2131365386;
      LinearLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = 2131365928;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366447;
      ButtonView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = 2131366448;
      LinearLayout third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = 2131366743;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = 2131367018;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = 2131367174;
      TextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      id = 2131367175;
      TextView tvBlockTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitleDesc == null) {
        break missingId;
      }

      id = 2131367176;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = 2131367177;
      TextView tvCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDesc == null) {
        break missingId;
      }

      id = 2131367178;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = 2131367179;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seventeen children are found, so a root
      // of another type passes every lookup and then throws ClassCastException here.
      return new FragmentBlockCardBinding((ConstraintLayout) rootView, button1, toolbar, first,
          button2, button3, second, scrollView, button4, third, tv4, tv5, tvBlockTitle,
          tvBlockTitleDesc, tvCredit, tvCreditDesc, tvTitle1, tvTitle2);
    }
    // Reached only through a break, with id holding the value whose lookup returned null.
    // getResourceName throws Resources.NotFoundException if that id has no entry in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
