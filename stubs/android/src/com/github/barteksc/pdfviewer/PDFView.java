// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer, not served by any
// registry here). A plain view that reads the document with PDFBox (org.apache.pdfbox),
// draws the current page and reports to the listeners the app sets. Only the members the app
// calls are here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
    private boolean recycled = true;
    private PDDocument document;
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
        if (document != null) {
            try {
                document.close();
            } catch (Exception ignored) {
            }
            document = null;
        }
        pageBitmap = null;
        pageCount = 0;
        currentPage = 0;
        recycled = true;
        invalidate();
    }

    /** Every field of the returned Meta is null. */
    public PdfDocument.Meta getDocumentMeta() {
        return document == null ? null : new PdfDocument.Meta();
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The outline is not read, so the list is always empty. */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    /**
     * In this stub withAnimation is ignored and the page is replaced at once, whereas the library
     * scrolls to it when asked to animate.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (document == null) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        showCurrentPage(true);
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * In this stub the zoom is set at once and the page is rendered again, with no animation,
     * unlike the library's animated zoom about the view centre.
     */
    public void zoomWithAnimation(float scale) {
        zoom = scale;
        showCurrentPage(false);
    }

    private void load(Configurator configurator) {
        recycle();
        recycled = false;
        onPageChangeListener = configurator.onPageChangeListener;
        onPageErrorListener = configurator.onPageErrorListener;
        // In this stub the document is read synchronously on the calling thread, and a load
        // failure goes to the page-error listener with the default page. The library decodes in
        // the background and reports load failures through its separate error listener.
        try (InputStream in = getContext().getContentResolver().openInputStream(configurator.uri)) {
            document = Loader.loadPDF(new RandomAccessReadBuffer(in));
            pageCount = document.getNumberOfPages();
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
        if (document == null || pageCount == 0) {
            return;
        }
        try {
            PDRectangle box = document.getPage(currentPage).getCropBox();
            float scale = (getWidth() > 0 ? getWidth() / box.getWidth() : 1f) * zoom;
            BufferedImage image = new PDFRenderer(document).renderImage(currentPage, scale);
            int width = image.getWidth();
            int height = image.getHeight();
            pageBitmap = Bitmap.createBitmap(image.getRGB(0, 0, width, height, null, 0, width), width, height, Bitmap.Config.ARGB_8888);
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

    /** The page is drawn again at the view's width once it has one. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        showCurrentPage(false);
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
        /**
         * Annotation rendering, the scroll handle, spacing and horizontal swipe are stored but
         * never read in this stub, whereas the library applies them to the view.
         */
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
