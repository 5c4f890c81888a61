// Stand-in for the maker's PDF library (com.stark.pdf.lib, not served): PDF pages to PNG images and
// pictures to one PDF, the work handed on to pdfbox-android, off the main thread (RxUtil); the
// listener hears the result on the main thread.
package com.stark.pdf.lib.model;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class PdfUtil {

    /** One page per picture, each page the picture's size; the result is the new PDF's path. */
    public static void img2Pdf(List<String> imgPaths, IConvResultListener listener) {
        run(listener, () -> {
            String outPath = FileUtil.generateFilePath("/myPdf", ".pdf");
            try (PDDocument document = new PDDocument()) {
                for (String imgPath : imgPaths) {
                    PDImageXObject image = PDImageXObject.createFromByteArray(document,
                            FileIOUtils.readFile2BytesByStream(imgPath), imgPath);
                    PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
                    document.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.drawImage(image, 0, 0);
                    }
                }
                document.save(new File(outPath));
            }
            return outPath;
        });
    }

    /** Each page as a PNG named after the PDF and the page number; the result is their folder. */
    public static void pdf2Img(String pdfPath, IConvResultListener listener) {
        run(listener, () -> {
            String outDir = FileUtil.generateFilePath("/pdfImg", "");
            FileUtils.createOrExistsDir(outDir);
            try (PDDocument document = PDDocument.load(new File(pdfPath))) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    Bitmap bitmap = renderer.renderImage(i, 2f);
                    try (OutputStream out = new FileOutputStream(outDir + "/"
                            + FileUtils.getFileNameNoExtension(pdfPath) + "_" + (i + 1) + ".png")) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    bitmap.recycle();
                }
            }
            return outDir;
        });
    }

    private static void run(IConvResultListener listener, Work work) {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                PDFBoxResourceLoader.init(Utils.getApp());
                try {
                    emitter.onNext(work.run());
                } catch (Exception e) {
                    emitter.onNext("");
                }
            }

            @Override
            public void accept(String path) {
                listener.onResult(!path.isEmpty(), path);
            }
        });
    }

    private interface Work {
        String run() throws Exception;
    }

    public interface IConvResultListener {
        void onResult(boolean isOk, String path);
    }
}
