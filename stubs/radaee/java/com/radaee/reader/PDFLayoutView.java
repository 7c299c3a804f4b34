// Stand-in for Radaee PDF: PDFLayoutView, a reader view showing one plain page at a time. A tap
// reports a blank tap, a horizontal fling turns the page; text selection, markup and ink are not
// supported by this stand-in (no text layer, documents are read-only).
package com.radaee.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;
import com.radaee.view.ILayoutView;

public class PDFLayoutView extends View {
    private Document doc;
    private ILayoutView.PDFLayoutListener listener;
    private int page;
    private boolean selecting, inking;
    private Bitmap shown;
    private int shownPage = -1;
    private float scale = 1, left, bottom;
    private final GestureDetector gestures;

    public PDFLayoutView(Context context) {
        this(context, null);
    }

    public PDFLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.OnPDFBlankTapped(page);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.OnPDFDoubleTapped(page, pdfX(e), pdfY(e));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.OnPDFLongPressed(page, pdfX(e), pdfY(e));
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!PDFIsOpen() || Math.abs(vx) <= Math.abs(vy)) return false;
                int next = page + (vx < 0 ? 1 : -1);
                if (next >= 0 && next < doc.GetPageCount()) PDFGotoPage(next);
                return true;
            }
        });
    }

    /** Shows the document from its first page and reports events to listener. */
    public void PDFOpen(Document doc, ILayoutView.PDFLayoutListener listener) {
        this.doc = doc;
        this.listener = listener;
        page = 0;
        shown = null;
        invalidate();
    }

    public boolean PDFIsOpen() {
        return doc != null && doc.GetPageCount() > 0;
    }

    /** Moves to a 0-based page (kept within the document) and reports it through OnPDFPageChanged. */
    public void PDFGotoPage(int pageno) {
        if (!PDFIsOpen()) return;
        page = Math.max(0, Math.min(pageno, doc.GetPageCount() - 1));
        invalidate();
        if (listener != null) listener.OnPDFPageChanged(page);
    }

    public void PDFClose() {
        doc = null;
        listener = null;
        shown = null;
        invalidate();
    }

    public boolean PDFCanSave() {
        return doc != null && doc.CanSave();
    }

    /** Marks up the selected text; pages here have no text, so there is never a selection. */
    public boolean PDFSetSelMarkup(int type) {
        return false;
    }

    /** Turns selection mode on or off; a gesture in it ends with OnPDFSelectEnd and no text. */
    public void PDFSetSelect() {
        selecting = !selecting;
    }

    /** 0 starts ink mode, anything else ends it; strokes are not kept. */
    public void PDFSetInk(int code) {
        inking = code == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!PDFIsOpen()) return false;
        if (inking) return true;
        if (selecting) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) listener.OnPDFSelectEnd(null);
            return true;
        }
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        int w = getWidth(), h = getHeight();
        if (!PDFIsOpen() || w == 0 || h == 0) return;
        if (shown == null || shownPage != page || shown.getWidth() != w || shown.getHeight() != h) {
            float pw = doc.GetPageWidth(page), ph = doc.GetPageHeight(page);
            scale = Math.min(w / pw, h / ph);
            left = (w - pw * scale) / 2;
            bottom = (h + ph * scale) / 2;
            shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Page p = doc.GetPage(page);
            Matrix mat = new Matrix(scale, -scale, left, bottom);
            p.RenderToBmp(shown, mat);
            mat.Destroy();
            p.Close();
            shownPage = page;
        }
        canvas.drawBitmap(shown, 0, 0, null);
    }

    private float pdfX(MotionEvent e) {
        return (e.getX() - left) / scale;
    }

    private float pdfY(MotionEvent e) {
        return (bottom - e.getY()) / scale;
    }
}
