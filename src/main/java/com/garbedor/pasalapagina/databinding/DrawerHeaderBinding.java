/*
 * Gives typed access to the drawer_header layout: a logo, a greeting text, the freemium countdown
 * views and the search field with its input layout. Both inflate overloads inflate the layout and
 * call bind. bind looks up every child by id in declaration order and fails fast on the first one
 * missing. Only when all eight lookups succeed does it cast the root to LinearLayout and build the
 * binding.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.pasalapagina.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DrawerHeaderBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. It is not a separate child view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appDrawerLogo;

  /**
   * The container for the three countdown texts below; its child texts are also reachable directly
   * through their own fields.
   */
  @NonNull
  public final LinearLayout freemiumCountdownLayout;

  @NonNull
  public final TextView freemiumCountdownTextPostfix;

  @NonNull
  public final TextView freemiumCountdownTextSubfix;

  @NonNull
  public final TextView freemiumCountdownValue;

  @NonNull
  public final TextView hiUserTextView;

  /**
   * The text field inside searchTextInputLayout; both are kept so callers can read text from one
   * and set hints or errors on the other.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView appDrawerLogo,
      @NonNull LinearLayout freemiumCountdownLayout,
      @NonNull TextView freemiumCountdownTextPostfix,
      @NonNull TextView freemiumCountdownTextSubfix, @NonNull TextView freemiumCountdownValue,
      @NonNull TextView hiUserTextView, @NonNull EditText searchEditText,
      @NonNull TextInputLayout searchTextInputLayout) {
    this.rootView = rootView;
    this.appDrawerLogo = appDrawerLogo;
    this.freemiumCountdownLayout = freemiumCountdownLayout;
    this.freemiumCountdownTextPostfix = freemiumCountdownTextPostfix;
    this.freemiumCountdownTextSubfix = freemiumCountdownTextSubfix;
    this.freemiumCountdownValue = freemiumCountdownValue;
    this.hiUserTextView = hiUserTextView;
    this.searchEditText = searchEditText;
    this.searchTextInputLayout = searchTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so a given parent only supplies layout params. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from top to bottom, and the first null one stores its id and breaks here.
    // Example: if both the logo and the search field are missing, only app_drawer_logo is named in
    // the exception.
    missingId: {
      // findChildViewById searches the root's descendants by id and returns null when there is no
      // match, which the check below turns into the error path.
      ImageView appDrawerLogo = ViewBindings.findChildViewById(rootView, R.id.app_drawer_logo);
      if (appDrawerLogo == null) {
        id = R.id.app_drawer_logo;
        break missingId;
      }

      LinearLayout freemiumCountdownLayout = ViewBindings.findChildViewById(rootView, R.id.freemium_countdown_layout);
      if (freemiumCountdownLayout == null) {
        id = R.id.freemium_countdown_layout;
        break missingId;
      }

      TextView freemiumCountdownTextPostfix = ViewBindings.findChildViewById(rootView, R.id.freemium_countdown_text_postfix);
      if (freemiumCountdownTextPostfix == null) {
        id = R.id.freemium_countdown_text_postfix;
        break missingId;
      }

      TextView freemiumCountdownTextSubfix = ViewBindings.findChildViewById(rootView, R.id.freemium_countdown_text_subfix);
      if (freemiumCountdownTextSubfix == null) {
        id = R.id.freemium_countdown_text_subfix;
        break missingId;
      }

      TextView freemiumCountdownValue = ViewBindings.findChildViewById(rootView, R.id.freemium_countdown_value);
      if (freemiumCountdownValue == null) {
        id = R.id.freemium_countdown_value;
        break missingId;
      }

      TextView hiUserTextView = ViewBindings.findChildViewById(rootView, R.id.hi_user_text_view);
      if (hiUserTextView == null) {
        id = R.id.hi_user_text_view;
        break missingId;
      }

      EditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.search_edit_text);
      if (searchEditText == null) {
        id = R.id.search_edit_text;
        break missingId;
      }

      TextInputLayout searchTextInputLayout = ViewBindings.findChildViewById(rootView, R.id.search_text_input_layout);
      if (searchTextInputLayout == null) {
        id = R.id.search_text_input_layout;
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast to LinearLayout is unchecked,
      // so any other root type throws ClassCastException.
      return new DrawerHeaderBinding((LinearLayout) rootView, appDrawerLogo, freemiumCountdownLayout,
          freemiumCountdownTextPostfix, freemiumCountdownTextSubfix, freemiumCountdownValue,
          hiUserTextView, searchEditText, searchTextInputLayout);
    }
    // Converts the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
