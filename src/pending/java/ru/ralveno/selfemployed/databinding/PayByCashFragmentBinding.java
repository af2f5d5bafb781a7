package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding of the pay_by_cash_fragment layout; every listed child view is required.
 */
public final class PayByCashFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText inputText2;

  public final EditText yearValue;

  public final EditText inputText;

  public final EditText inputText3;

  public final EditText inputText4;

  public final FrameLayout clickVid;

  public final LinearLayout sumVal;

  public final ImageView innInfo;

  public final ImageView icon3;

  public final ImageView additionalInfo;

  public final ImageView orgNameInfo;

  public final TextView text2;

  public final FrameLayout frameLayout;

  public final Button addServiceButton;

  public final Button clearServicesButton;

  public final RecyclerView recyclerView;

  public final Button continueButton;

  public final LinearLayout innFieldContainer;

  public final LinearLayout orgNameFieldContainer;

  private PayByCashFragmentBinding(LinearLayout rootView, EditText inputText2, EditText yearValue, EditText inputText, EditText inputText3, EditText inputText4, FrameLayout clickVid, LinearLayout sumVal, ImageView innInfo, ImageView icon3, ImageView additionalInfo, ImageView orgNameInfo, TextView text2, FrameLayout frameLayout, Button addServiceButton, Button clearServicesButton, RecyclerView recyclerView, Button continueButton, LinearLayout innFieldContainer, LinearLayout orgNameFieldContainer) {
    this.rootView = rootView;
    this.inputText2 = inputText2;
    this.yearValue = yearValue;
    this.inputText = inputText;
    this.inputText3 = inputText3;
    this.inputText4 = inputText4;
    this.clickVid = clickVid;
    this.sumVal = sumVal;
    this.innInfo = innInfo;
    this.icon3 = icon3;
    this.additionalInfo = additionalInfo;
    this.orgNameInfo = orgNameInfo;
    this.text2 = text2;
    this.frameLayout = frameLayout;
    this.addServiceButton = addServiceButton;
    this.clearServicesButton = clearServicesButton;
    this.recyclerView = recyclerView;
    this.continueButton = continueButton;
    this.innFieldContainer = innFieldContainer;
    this.orgNameFieldContainer = orgNameFieldContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PayByCashFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_by_cash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayByCashFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayByCashFragmentBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.input_text2;
      EditText inputText2 = ViewBindings.findChildViewById(rootView, id);
      if (inputText2 == null) {
        break missingId;
      }

      id = R.id.year_value;
      EditText yearValue = ViewBindings.findChildViewById(rootView, id);
      if (yearValue == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_text3;
      EditText inputText3 = ViewBindings.findChildViewById(rootView, id);
      if (inputText3 == null) {
        break missingId;
      }

      id = R.id.input_text4;
      EditText inputText4 = ViewBindings.findChildViewById(rootView, id);
      if (inputText4 == null) {
        break missingId;
      }

      id = R.id.click_vid;
      FrameLayout clickVid = ViewBindings.findChildViewById(rootView, id);
      if (clickVid == null) {
        break missingId;
      }

      id = R.id.sum_val;
      LinearLayout sumVal = ViewBindings.findChildViewById(rootView, id);
      if (sumVal == null) {
        break missingId;
      }

      id = R.id.inn_info;
      ImageView innInfo = ViewBindings.findChildViewById(rootView, id);
      if (innInfo == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.additional_info;
      ImageView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.org_name_info;
      ImageView orgNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (orgNameInfo == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.add_service_button;
      Button addServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceButton == null) {
        break missingId;
      }

      id = R.id.clear_services_button;
      Button clearServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (clearServicesButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.inn_field_container;
      LinearLayout innFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (innFieldContainer == null) {
        break missingId;
      }

      id = R.id.org_name_field_container;
      LinearLayout orgNameFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (orgNameFieldContainer == null) {
        break missingId;
      }

      return new PayByCashFragmentBinding((LinearLayout) rootView, inputText2, yearValue, inputText, inputText3, inputText4, clickVid, sumVal, innInfo, icon3, additionalInfo, orgNameInfo, text2, frameLayout, addServiceButton, clearServicesButton, recyclerView, continueButton, innFieldContainer, orgNameFieldContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
