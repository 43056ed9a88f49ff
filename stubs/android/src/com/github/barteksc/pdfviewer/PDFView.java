// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer, not served by any
// registry here). A plain view that opens the document with android.graphics.pdf.PdfRenderer,
// draws the current page and reports to the listeners the app sets. Only the members the app
// calls are here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
    private boolean recycled = true;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private int pageCount;
    private int currentPage;
    private float zoom = 1f;
    private Bitmap pageBitmap;
    private OnPageChangeListener onPageChangeListener;
    private OnPageErrorListener onPageErrorListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (Exception ignored) {
            }
            fileDescriptor = null;
        }
        pageBitmap = null;
        pageCount = 0;
        currentPage = 0;
        recycled = true;
        invalidate();
    }

    /** PdfRenderer gives no document information, so every field of the returned Meta is null. */
    public PdfDocument.Meta getDocumentMeta() {
        return renderer == null ? null : new PdfDocument.Meta();
    }

    /** PdfRenderer gives no outline, so the list is always empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (renderer == null) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        showCurrentPage(true);
    }

    public float getZoom() {
        return zoom;
    }

    public void zoomWithAnimation(float scale) {
        zoom = scale;
        showCurrentPage(false);
    }

    private void load(Configurator configurator) {
        recycle();
        recycled = false;
        onPageChangeListener = configurator.onPageChangeListener;
        onPageErrorListener = configurator.onPageErrorListener;
        try {
            fileDescriptor = getContext().getContentResolver().openFileDescriptor(configurator.uri, "r");
            renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
        } catch (Throwable t) {
            if (onPageErrorListener != null) {
                onPageErrorListener.onPageError(configurator.defaultPage, t);
            }
            return;
        }
        currentPage = Math.max(0, Math.min(configurator.defaultPage, pageCount - 1));
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        showCurrentPage(true);
    }

    private void showCurrentPage(boolean pageChanged) {
        if (renderer == null || pageCount == 0) {
            return;
        }
        try {
            PdfRenderer.Page page = renderer.openPage(currentPage);
            int width = Math.max(1, Math.round((getWidth() > 0 ? getWidth() : page.getWidth()) * zoom));
            int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            pageBitmap = bitmap;
        } catch (Throwable t) {
            pageBitmap = null;
            if (onPageErrorListener != null) {
                onPageErrorListener.onPageError(currentPage, t);
            }
        }
        invalidate();
        if (pageChanged && onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        }
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private boolean annotationRendering;
        private ScrollHandle scrollHandle;
        private int spacing;
        private boolean swipeHorizontal;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
