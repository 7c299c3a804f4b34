/*
 * Gives typed access to the error_toast_view layout, whose whole content is a single TextView.
 * bind checks for null and then uses that one view as both the root and toastMessage, so both
 * fields refer to the same TextView.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garbedor.pasalapagina.R;

public final class ErrorToastViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toastMessage;

  private ErrorToastViewBinding(@NonNull TextView rootView, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the view to it happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.error_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorToastViewBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is caught explicitly here instead of failing
    // later at a cast or call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast unchecked; a root that is not a TextView throws ClassCastException.
    TextView toastMessage = (TextView) rootView;

    return new ErrorToastViewBinding((TextView) rootView, toastMessage);
  }
}
