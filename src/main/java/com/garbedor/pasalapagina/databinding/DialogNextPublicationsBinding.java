/*
 * Gives typed access to the views of the dialog_next_publications layout, so callers don't have to
 * look them up by id. Both inflate overloads inflate that layout and pass its root to bind. bind
 * casts the root to BaseAsyncRelativeLayout and looks up the single required child grid. The root
 * serves as both rootView and nextPublicationsLayout, so these two fields always hold the same
 * object.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout;
import com.garbedor.pasalapagina.components.views.PLPPublicationsGrid;

public final class DialogNextPublicationsBinding implements ViewBinding {
  @NonNull
  private final BaseAsyncRelativeLayout rootView;

  @NonNull
  public final BaseAsyncRelativeLayout nextPublicationsLayout;

  @NonNull
  public final PLPPublicationsGrid nextPublicationsRecyclerView;

  private DialogNextPublicationsBinding(@NonNull BaseAsyncRelativeLayout rootView,
      @NonNull BaseAsyncRelativeLayout nextPublicationsLayout,
      @NonNull PLPPublicationsGrid nextPublicationsRecyclerView) {
    this.rootView = rootView;
    this.nextPublicationsLayout = nextPublicationsLayout;
    this.nextPublicationsRecyclerView = nextPublicationsRecyclerView;
  }

  @Override
  @NonNull
  public BaseAsyncRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNextPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNextPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent only supplies layout params. Attaching
    // is done by hand below, which means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_next_publications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNextPublicationsBinding bind(@NonNull View rootView) {
    // This cast is unchecked, so a root that is not a BaseAsyncRelativeLayout throws
    // ClassCastException before any child lookup runs.
    BaseAsyncRelativeLayout nextPublicationsLayout = (BaseAsyncRelativeLayout) rootView;

    int id;
    // A failed lookup stores its id and breaks out of this labelled block, skipping the return and
    // reaching the shared error path. The block returns normally only when the grid is found.
    missingId: {
      PLPPublicationsGrid nextPublicationsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.next_publications_recycler_view);
      if (nextPublicationsRecyclerView == null) {
        id = R.id.next_publications_recycler_view;
        break missingId;
      }

      return new DialogNextPublicationsBinding((BaseAsyncRelativeLayout) rootView, nextPublicationsLayout, nextPublicationsRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
