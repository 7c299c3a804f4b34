/*
 * Declares the binding for the PDF reader screen: public references to the drawer, the main
 * content, the floating menu and its screenshot button, the PDF view, and two nested layout
 * bindings, plus a bindable controller. The static inflate and bind overloads resolve to the
 * ViewDataBinding helpers with the activity_plppdf_reader layout id. When no component is given,
 * they fill in DataBindingUtil's default one. The controller is written only through the abstract
 * setController, whose implementation flags the change and queues a rebind; getController just
 * reads the stored field.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PLPPDFReaderController;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.radaee.reader.PDFLayoutView;

public abstract class ActivityPlppdfReaderBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is a nested binding, not a view. The subclass registers it as a contained binding and
   * observes it as local field 0.
   */
  @NonNull
  public final FreemiumChronometerBinding freemiumChronometerLayout;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final FloatingActionMenu pdfMenu;

  @NonNull
  public final PDFLayoutView pdfReader;

  /**
   * This may be null, because the subclass binds it only when the layout has a view in that slot.
   */
  @Nullable
  public final PdfReaderAdMessageBinding pdfReaderAdMessageLayout;

  @NonNull
  public final FloatingActionButton screenshotMenuOption;

  /**
   * The controller is read when the screenshot button is clicked; if it is null, the click does
   * nothing.
   */
  @Bindable
  protected PLPPDFReaderController mController;

  /**
   * The subclass passes 1 as _localFieldCount because it observes the chronometer binding for
   * changes.
   */
  protected ActivityPlppdfReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, FreemiumChronometerBinding freemiumChronometerLayout,
      LinearLayout mainContent, FloatingActionMenu pdfMenu, PDFLayoutView pdfReader,
      PdfReaderAdMessageBinding pdfReaderAdMessageLayout,
      FloatingActionButton screenshotMenuOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.freemiumChronometerLayout = freemiumChronometerLayout;
    this.mainContent = mainContent;
    this.pdfMenu = pdfMenu;
    this.pdfReader = pdfReader;
    this.pdfReaderAdMessageLayout = pdfReaderAdMessageLayout;
    this.screenshotMenuOption = screenshotMenuOption;
  }

  public abstract void setController(PLPPDFReaderController controller);

  public PLPPDFReaderController getController() {
    return mController;
  }

  @NonNull
  public static ActivityPlppdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlppdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPlppdfReaderBinding)ViewDataBinding.<ActivityPlppdfReaderBinding>inflateInternal(inflater, R.layout.activity_plppdf_reader, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPlppdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with a null parent and attachToRoot false, so the caller
    // must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlppdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPlppdfReaderBinding)ViewDataBinding.<ActivityPlppdfReaderBinding>inflateInternal(inflater, R.layout.activity_plppdf_reader, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPlppdfReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlppdfReaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from activity_plppdf_reader.
    return (ActivityPlppdfReaderBinding)bind(bindingComponent, view, R.layout.activity_plppdf_reader);
  }
}
