/*
 * Gives typed access to the views of the PDF reader's ad message layout, a ConstraintLayout root
 * holding one TextView. inflate builds the layout and passes its root to bind. bind looks up the
 * text view by id and creates the holder, or throws with the name of the missing id.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.pasalapagina.R;

/**
 * Holds the views of pdf_reader_ad_message. The root carries the id pdf_reader_ad_message_layout,
 * so it is exposed both as the root and as pdfReaderAdMessageLayout.
 */
public final class PdfReaderAdMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pdfReaderAdMessageLayout;

  @NonNull
  public final TextView pdfReaderAdMessageTextView;

  private PdfReaderAdMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pdfReaderAdMessageLayout,
      @NonNull TextView pdfReaderAdMessageTextView) {
    this.rootView = rootView;
    this.pdfReaderAdMessageLayout = pdfReaderAdMessageLayout;
    this.pdfReaderAdMessageTextView = pdfReaderAdMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfReaderAdMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfReaderAdMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout params; attaching happens
    // separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pdf_reader_ad_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfReaderAdMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the pdf_reader_ad_message_layout view, so it is cast rather than
      // searched for. A root of another type fails with a ClassCastException.
      ConstraintLayout pdfReaderAdMessageLayout = (ConstraintLayout) rootView;

      id = R.id.pdf_reader_ad_message_text_view;
      TextView pdfReaderAdMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (pdfReaderAdMessageTextView == null) {
        break missingId;
      }

      return new PdfReaderAdMessageBinding((ConstraintLayout) rootView, pdfReaderAdMessageLayout,
          pdfReaderAdMessageTextView);
    }
    // Reached only through the labeled break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
