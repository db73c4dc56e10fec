/*
 * Stand-in for the PDF viewer's ScrollHandle (com.github.barteksc.pdfviewer.scroll): only passed as
 * null here.
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
