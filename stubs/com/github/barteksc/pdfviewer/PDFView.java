/*
 * Stand-in for the PDF viewer's PDFView (com.github.barteksc.pdfviewer), a native PDF renderer that
 * can't load here. It opens the document, counts its pages and reports them to onLoad; it draws
 * nothing of the pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * The flag is ignored, but the library draws a page's annotations when it is true.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        /** Reads the document; a missing or unreadable one throws. */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) {
                    throw new IllegalArgumentException(assetName + " is not a PDF");
                }
                // Pages are counted by their /Type /Page dictionaries in the raw bytes. The
                // library counts them with its native renderer. A file that packs its page objects
                // into compressed object streams can count fewer pages here.
                Matcher m = Pattern.compile("/Type\\s*/Page(?![s\\w])").matcher(text);
                int pages = 0;
                while (m.find()) {
                    pages++;
                }
                pageCount = pages;
                currentPage = Math.min(defaultPage, Math.max(0, pages - 1));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // onLoad runs at once, on the calling thread, after the file is read. The library
            // decodes in the background and calls it later.
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
        }
    }
}
