/*
 * Turns a UTF-8 Markdown file into a PDF or Word document holding its plain text. Each create
 * method reads the file with readFile and flattens it with markdownToText. createPdf then
 * word-wraps the text in Helvetica 12 over as many pages as needed, and createWord writes one
 * paragraph per line. The static block runs when the class is first loaded: it sets the StAX
 * factory system properties and initialises PDFBox's resource loader before any conversion can
 * run.
 */
package app.document;

import com.blankj.utilcode.util.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/**
 * 文档转换工具类。
 *
 * 这个类实现了以下功能：
 * 1. 创建PDF文件。
 * 2. 创建Word文档。
 * 3. 将Markdown格式的文本转换为纯文本。
 * 4. 读取文件内容。
 */
public abstract class DocumentConverter {

    static {
        // POI 使用 Aalto 作为 StAX 实现
        System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        // PDFBox reads its fonts' metrics from the app's assets
        PDFBoxResourceLoader.init(Utils.getApp());
    }

    /**
     * 创建PDF文件
     */
    public static void createPdf(String inputPath, String outputPath) throws IOException {
        File inputFile = new File(inputPath);
        File outputFile = new File(outputPath);
        // Helvetica is a standard Type 1 font with WinAnsi encoding, so text with characters it
        // cannot encode, such as Chinese, makes showText throw IllegalArgumentException.
        PDType1Font font = PDType1Font.HELVETICA;
        String content = markdownToText(readFile(inputFile));

        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            PDPageContentStream contentStream = new PDPageContentStream(document, page);
            contentStream.beginText();
            contentStream.setFont(font, 12);
            // Repeats the 12 passed to setFont above; both values must change together.
            float fontSize = 12;

            // 文本行高 = 字体大小 * 1.2
            float leading = 1.2f * fontSize;

            // 设置边距
            float margin = 50;

            // 计算可用宽度：媒体框第 3 个坐标减第 1 个坐标得到页面宽度
            PDRectangle mediaBox = page.getMediaBox();
            // Page width is upper-right x minus lower-left x; for PDPage's default Letter box that
            // is 612 − 0 = 612, which leaves textWidth 612 − 50 − 50 = 512 points.
            float pageWidth = ((COSNumber) mediaBox.getCOSArray().getObject(2)).floatValue()
                    - ((COSNumber) mediaBox.getCOSArray().getObject(0)).floatValue();
            float textWidth = pageWidth - margin - margin;

            // 开始位置
            float startY = 700;
            float currentY = startY;
            // Inside a text block, newLineAtOffset moves relative to the start of the current
            // line, so each later move is just (0, -leading).
            contentStream.newLineAtOffset(margin, startY);

            // 将文本按行分割处理
            String[] lines = content.split("\\r?\\n");
            for (String line : lines) {
                // Splitting on a single space keeps the empty words made by repeated spaces, and
                // each of them adds a space to the line.
                String[] words = line.split(" ");
                StringBuilder currentLine = new StringBuilder();
                for (String word : words) {
                    String testLine = currentLine.length() == 0
                            ? word
                            : currentLine + " " + word;
                    // Glyph widths are in thousandths of an em, so a string 5000 units wide at 12
                    // pt measures 60 points.
                    float testWidth = font.getStringWidth(testLine) * fontSize / 1000;
                    // On overflow the built line is flushed and the word starts a new one; a
                    // single word wider than textWidth is still shown whole and runs past the
                    // margin.
                    if (testWidth > textWidth) {
                        if (currentLine.length() > 0) {
                            contentStream.showText(currentLine.toString());
                            currentY -= leading;
                            // Breaks when the line after this one would fall below the margin.
                            // With leading 14.4 a page holds 45 lines: after 44, currentY is 66.4
                            // and 66.4 − 14.4 = 52 is not below 50; after 45, 52 − 14.4 = 37.6 is,
                            // so the page ends.
                            if (currentY - leading < margin) {
                                // 结束当前页面
                                contentStream.endText();
                                // Closing the stream finishes this page's content before a stream
                                // is opened on the next page.
                                contentStream.close();
                                // 创建新页面
                                page = new PDPage();
                                document.addPage(page);
                                contentStream = new PDPageContentStream(document, page);
                                contentStream.beginText();
                                contentStream.setFont(font, fontSize);
                                // Font and position belong to each content stream, so they are set
                                // again on every new page.
                                contentStream.newLineAtOffset(margin, startY);
                                // 重置当前位置
                                currentY = startY;
                            } else {
                                contentStream.newLineAtOffset(0, -leading);
                            }
                            currentLine.setLength(0);
                        }
                        currentLine.append(word);
                    } else {
                        // The word fits, so the tested string becomes the line.
                        currentLine = new StringBuilder(testLine);
                    }
                }
                // Flushes the rest of the source line with the same page-break rule.
                if (currentLine.length() > 0) {
                    contentStream.showText(currentLine.toString());
                    currentY -= leading;
                    if (currentY - leading < margin) {
                        contentStream.endText();
                        contentStream.close();
                        page = new PDPage();
                        document.addPage(page);
                        contentStream = new PDPageContentStream(document, page);
                        contentStream.beginText();
                        contentStream.setFont(font, fontSize);
                        contentStream.newLineAtOffset(margin, startY);
                        // 重置当前位置
                        currentY = startY;
                    } else {
                        contentStream.newLineAtOffset(0, -leading);
                    }
                }
            }

            // If the break fired after the final line, this ends the text of an empty page, and
            // that page is still saved.
            contentStream.endText();
            contentStream.close();
            // Saving inside the try-with-resources block means the document is closed even when
            // the save fails.
            document.save(outputFile);
        }
    }

    /**
     * 创建Word文档
     */
    public static void createWord(String inputPath, String outputPath) throws IOException {
        File inputFile = new File(inputPath);
        File outputFile = new File(outputPath);
        String content = markdownToText(readFile(inputFile));

        try (XWPFDocument document = new XWPFDocument()) {
            // One paragraph per line of the converted text.
            for (String line : content.split("\\r?\\n")) {
                XWPFParagraph paragraph = document.createParagraph();
                XWPFRun run = paragraph.createRun();
                run.setText(line);
                // The font is set on each run, since the paragraphs carry no shared style.
                run.setFontFamily("Times New Roman");
                run.setFontSize(12);
            }

            // The stream is closed after writing and before the document closes.
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                document.write(out);
            }
        } catch (IOException e) {
            // Logs the error and rethrows it, so callers still receive the IOException.
            System.err.println("生成 Word 文件时出错: " + e.getMessage());
            throw e;
        }

    }

    /**
     * 将Markdown格式的文本转换为纯文本
     *
     * @param markdown 待转换的 Markdown 文本
     * @return 渲染为 HTML 后去除标签得到的文本
     */
    public static String markdownToText(String markdown) {
        // Parses with the core block types and inline parsers, renders to HTML, then strips the tags.
        Node root = Parser.builder().build().parse(markdown);
        String content = HtmlRenderer.builder().build().render(root);
        // Removes every run from '<' to the next '>'. For example, "<p>Hi</p>\n" becomes "Hi\n".
        // The renderer escapes the text's & < > and ", so they are unescaped after the tags go.
        return content.replaceAll("<[^>]+>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
    }

    /**
     * 读取文件内容
     */
    public static String readFile(File file) throws IOException {
        // Lines are joined with "\n" whatever the file's line endings, a final "\n" is added even
        // if the file lacks one, and an empty file gives "".
        StringBuilder textBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                textBuilder.append(line).append("\n");
            }
        }
        return textBuilder.toString();
    }
}
