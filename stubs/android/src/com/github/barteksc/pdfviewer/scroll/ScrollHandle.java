// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (android-pdf-viewer, not served
// by any registry here). The app only passes one to PDFView.Configurator.scrollHandle.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
