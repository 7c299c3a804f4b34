// Stand-in for Radaee PDF: Page, drawn as a plain white page showing its page number.
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class Page {
    /** Annotations are not read by this stand-in; the type exists for the reader's listener. */
    public class Annotation {
    }

    private final int index;
    private final float width, height;
    private boolean finished;

    Page(int index, float width, float height) {
        this.index = index;
        this.width = width;
        this.height = height;
    }

    /** Draws the page area mapped through mat: white, with the 1-based page number in its centre. */
    public boolean RenderToBmp(Bitmap bmp, Matrix mat) {
        float xa = mat.x0, xb = mat.sx * width + mat.x0;
        float ya = mat.y0, yb = mat.sy * height + mat.y0;
        RectF r = new RectF(Math.min(xa, xb), Math.min(ya, yb), Math.max(xa, xb), Math.max(ya, yb));
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(8f, r.height() / 8));
        canvas.drawText(String.valueOf(index + 1), r.centerX(), r.centerY() + paint.getTextSize() / 3, paint);
        finished = true;
        return true;
    }

    public boolean RenderIsFinished() {
        return finished;
    }

    public void Close() {
    }
}
