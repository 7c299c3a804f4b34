/*
 * Declares the binding for fragment_share_qr_code: an image view and a text view, plus two
 * bindable variables, qrCode and controller. The setters are abstract so that the concrete
 * subclass can store the value and also mark it dirty. The getters return whatever was last set,
 * which is null before any setter call. The factories work as they do in the other layouts:
 * inflate overloads reach inflateInternal with this layout id, and bind overloads reach the base
 * lookup.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.ShareQRCodeController;
import com.garbedor.pasalapagina.vos.PLPQR;

public abstract class FragmentShareQrCodeBinding extends ViewDataBinding {
  /**
   * Shows the QR image; the subclass sizes it and fills it from the QR url.
   */
  @NonNull
  public final ImageView qrCodeImageView;

  /**
   * Shows the sharing message built from the QR time.
   */
  @NonNull
  public final TextView sharingTimeTextView;

  @Bindable
  protected PLPQR mQrCode;

  /**
   * Supplies the device width used to size the QR image.
   */
  @Bindable
  protected ShareQRCodeController mController;

  protected FragmentShareQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qrCodeImageView, TextView sharingTimeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCodeImageView = qrCodeImageView;
    this.sharingTimeTextView = sharingTimeTextView;
  }

  /**
   * Implementations must store the value and flag it dirty; assigning mQrCode directly would not
   * trigger a rebind.
   */
  public abstract void setQrCode(@Nullable PLPQR qrCode);

  @Nullable
  public PLPQR getQrCode() {
    // Returns null until setQrCode or setVariable has been called.
    return mQrCode;
  }

  public abstract void setController(@Nullable ShareQRCodeController controller);

  @Nullable
  public ShareQRCodeController getController() {
    // Returns null until a controller has been set.
    return mController;
  }

  @NonNull
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentShareQrCodeBinding>inflateInternal(inflater, R.layout.fragment_share_qr_code, null, false, component);
  }

  @NonNull
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Resolves the root's layout params against root and attaches it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareQrCodeBinding>inflateInternal(inflater, R.layout.fragment_share_qr_code, root, attachToRoot, component);
  }

  public static FragmentShareQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for view.
    return (FragmentShareQrCodeBinding)bind(component, view, R.layout.fragment_share_qr_code);
  }
}
