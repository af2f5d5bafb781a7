/*
 * Binds a screen with a LinearLayout root to eight typed child views, including a custom
 * OperationWebview and a StyledDarkEditText. inflate creates the view detached, optionally adds it
 * to parent, then calls bind. bind tries eight ids in order, each inside the previous success
 * branch. It passes the found views to the private constructor, or else throws a
 * NullPointerException carrying the missing view's resource name.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;
import ru.ralveno.ui.payments.current.operationweb.webview.OperationWebview;

public final class FragmentWebOperationBinding implements ViewBinding {
  public final StyledDarkEditText editText;

  public final FloatingActionButton fab;

  public final FrameLayout frameContainer;

  public final RelativeLayout headerLayout;

  public final TextView headerTitle;

  public final ImageView iconView;

  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView footerText;

  public final OperationWebview webView;

  /**
   * Every argument comes from bind after a null check, so callers can use the public fields
   * without checking them.
   */
  private FragmentWebOperationBinding(LinearLayout rootView, FloatingActionButton fab, RelativeLayout headerLayout, TextView headerTitle, FrameLayout frameContainer, ImageView iconView, TextView footerText, OperationWebview webView, StyledDarkEditText editText) {
    this.rootView = rootView;
    this.fab = fab;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.footerText = footerText;
    this.webView = webView;
    this.editText = editText;
  }

  public static FragmentWebOperationBinding bind(View rootView) {
    // id tracks the lookup in progress, so the throw below reports the first absent view.
    int id = 2131362489;
    FloatingActionButton floatingActionButton = (FloatingActionButton)ViewBindings.findChildViewById(rootView, 2131362489);
    if (floatingActionButton != null) {
      id = 2131365172;
      RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, 2131365172);
      if (relativeLayout != null) {
        id = 2131365173;
        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, 2131365173);
        if (textView1 != null) {
          id = 2131365174;
          FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, 2131365174);
          if (frameLayout != null) {
            id = 2131365175;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, 2131365175);
            if (imageView != null) {
              id = 2131365176;
              TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, 2131365176);
              if (textView2 != null) {
                id = 2131365182;
                // A view at this id that is not an OperationWebview makes the cast throw
                // ClassCastException.
                OperationWebview operationWebview = (OperationWebview)ViewBindings.findChildViewById(rootView, 2131365182);
                if (operationWebview != null) {
                  id = 2131366036;
                  StyledDarkEditText styledDarkEditText = (StyledDarkEditText)ViewBindings.findChildViewById(rootView, 2131366036);
                  // The root is cast to LinearLayout only after all eight lookups succeed.
                  if (styledDarkEditText != null)
                    return new FragmentWebOperationBinding((LinearLayout)rootView, floatingActionButton, relativeLayout, textView1, frameLayout, imageView, textView2, operationWebview, styledDarkEditText); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when a lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * The parent is used for layout params only, and the view is attached to it only when
   * attachToParent is true. A bind failure after attaching leaves the view in parent.
   */
  public static FragmentWebOperationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(2131558968, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    // The same view bind received.
    return this.rootView;
  }
}
