// Stand-in for android-pdf-viewer's PDFView (com.github.mhiew:android-pdf-viewer draws with pdfium's
// native library, which has no build for this host): shows a PDF's pages one under another, rendered
// off the main thread by pdfbox-android.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import stark.common.basic.utils.RxUtil;

public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            RxUtil.create(new RxUtil.Callback<List<Bitmap>>() {
                @Override
                public void doBackground(ObservableEmitter<List<Bitmap>> emitter) {
                    PDFBoxResourceLoader.init(getContext());
                    List<Bitmap> bitmaps = new ArrayList<>();
                    try (PDDocument document = PDDocument.load(file)) {
                        PDFRenderer renderer = new PDFRenderer(document);
                        // Every page is rendered up front into a whole bitmap, unlike the library,
                        // which renders parts of pages as they come into view.
                        for (int i = 0; i < document.getNumberOfPages(); i++) {
                            bitmaps.add(renderer.renderImage(i));
                        }
                    } catch (IOException e) {
                        // A file that fails to load leaves the view with no pages and reports
                        // nothing, where the library hands the error to an onError listener if one
                        // is set.
                        bitmaps.clear();
                    }
                    emitter.onNext(bitmaps);
                }

                @Override
                public void accept(List<Bitmap> bitmaps) {
                    pages.removeAllViews();
                    for (Bitmap bitmap : bitmaps) {
                        ImageView page = new ImageView(getContext());
                        page.setAdjustViewBounds(true);
                        page.setImageBitmap(bitmap);
                        pages.addView(page, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    }
                }
            });
        }
    }
}
