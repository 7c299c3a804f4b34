/*
 * Renders a QR share screen. The text view shows qr_sharing_message formatted with the QR time,
 * and the image view loads the QR url with a placeholder and is sized to a square of the
 * controller's device width minus 5. Each setter stores its value, ors in its own dirty bit,
 * notifies its property id and requests a rebind. executeBindings takes a snapshot of the flags
 * under the lock, clears them, and reruns only the parts whose bits are set: 0x1 for qrCode, 0x2
 * for controller, 0x4 for everything.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout;
import com.garbedor.pasalapagina.controllers.ShareQRCodeController;
import com.garbedor.pasalapagina.utils.bindings.ViewBindings;
import com.garbedor.pasalapagina.vos.PLPQR;

public class FragmentShareQrCodeBindingImpl extends FragmentShareQrCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so mapBindings locates the bound views by the markers in the layout
        // rather than by an id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final BaseAsyncRelativeLayout mboundView0;

    public FragmentShareQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the sharing text view and 2 is the QR image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentShareQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (BaseAsyncRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once mapping is done the tags of the image and text views are cleared, like the root's,
        // so the lookup markers do not stay on the views.
        this.qrCodeImageView.setTag(null);
        this.sharingTimeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both the 0x5 and the 0x6 masks, so a full invalidation reruns the
                // text, image and size blocks together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 9 = qrCode, 4 = controller
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variableSet becomes false only for an id other than 9 or 4, which lets a caller tell
        // that this layout has no such variable.
        boolean variableSet = true;
        if (9 == variableId) {
            // The cast throws a ClassCastException if the value passed for id 9 is not a PLPQR.
            setQrCode((PLPQR) variable);
        }
        else if (4 == variableId) {
            setController((ShareQRCodeController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrCode(@Nullable PLPQR QrCode) {
        // The value is stored before the flag is set, so any pass that sees the bit also sees the
        // new value.
        this.mQrCode = QrCode;
        synchronized(this) {
            // or-ing keeps bits that are already pending: after setController then setQrCode the
            // flags go 0x2 then 0x3, and the next pass redoes both the size and the content.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 9 changed; this does not touch the views.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable ShareQRCodeController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Sets only the controller bit, so the image size is recomputed while the text and the
            // image source are not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the field cleared in one synchronized step, so a setter
            // that runs during this pass sets its bit on the fresh zero and gets a later pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PLPQR qrCode = mQrCode;
        java.lang.String sharingTimeTextViewAndroidStringQrSharingMessageMQrCodeQR = null;
        float controllerDeviceWidthDPFloat5 = 0;
        PLPQR.QRData qrData = null;
        ShareQRCodeController controller = mController;
        java.lang.String qrDataTime = null;
        float controllerDeviceWidthDP = 0;
        java.lang.String qrDataUrl = null;

        // For example, after only setQrCode the flags are 0x1: 0x1 & 0x5 is non-zero so this block
        // runs, while 0x1 & 0x6 is zero so the size blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read qrCode.QR
                    qrData = qrCode != null ? qrCode.getQR() : null;
            if (qrData != null) {
                // read qrCode.QR.time
                qrDataTime = qrData.getTime();
                // read qrCode.QR.url
                qrDataUrl = qrData.getUrl();
            }


                // read @string/qr_sharing_message
                sharingTimeTextViewAndroidStringQrSharingMessageMQrCodeQR = sharingTimeTextView.getResources().getString(R.string.qr_sharing_message);


                // read String.format(@string/qr_sharing_message, qrCode.QR.time)
                sharingTimeTextViewAndroidStringQrSharingMessageMQrCodeQR = String.format(sharingTimeTextViewAndroidStringQrSharingMessageMQrCodeQR, qrDataTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null controller the width stays 0, so the image gets -5.0f for both width
                // and height.
                if (controller != null) {
                    // read controller.DeviceWidthDP
                    controllerDeviceWidthDP = controller.getDeviceWidthDP();
                }


                // read controller.DeviceWidthDP - 5.0f
                controllerDeviceWidthDPFloat5 = controllerDeviceWidthDP - 5.0f;
        }
        // This uses the same mask as the block above; computing and applying are separate steps,
        // but both run together.
        if ((dirtyFlags & 0x6L) != 0) {
                // the QR image is square
                ViewBindings.setLayoutWidth(this.qrCodeImageView, controllerDeviceWidthDPFloat5);
                ViewBindings.setLayoutHeight(this.qrCodeImageView, controllerDeviceWidthDPFloat5);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The placeholder is resolved from the image view's context on each pass and
                // passed along with the possibly null url.
                ViewBindings.loadImageFromUrl(this.qrCodeImageView, qrDataUrl, AppCompatResources.getDrawable(this.qrCodeImageView.getContext(), R.drawable.qr_placeholder));
                TextViewBindingAdapter.setText(this.sharingTimeTextView, sharingTimeTextViewAndroidStringQrSharingMessageMQrCodeQR);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrCode
        flag 1 (0x2L): controller
        flag 2 (0x4L): null
    flag mapping end*/
}
