package app.document;

import common.IndexedFactory;

import document.font.AudioConvertCallback;
import document.font.StandardFont;

import markdown.block.BlockParser;
import markdown.delimiter.DelimiterProcessor;
import markdown.html.CoreRendererFactory;
import markdown.html.HtmlSettings;
import markdown.html.HtmlWriter;
import markdown.inline.AutolinkParser;
import markdown.inline.BackslashParser;
import markdown.inline.BacktickParser;
import markdown.inline.EmphasisDelimiterProcessor;
import markdown.inline.EntityParser;
import markdown.inline.HtmlTagParser;
import markdown.inline.InlineContentParser;
import markdown.node.DocumentNode;
import markdown.parser.DocumentParser;
import markdown.parser.InlineParser;
import markdown.render.NodeRenderContext;

import pdf.common.PdfRectangle;
import pdf.cos.CosNumber;
import pdf.model.PdfContentStream;
import pdf.model.PdfDocument;
import pdf.model.PdfPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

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
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
    }

    /**
     * 创建PDF文件
     */
    public static void createPdf(String inputPath, String outputPath) throws IOException {
        // Markdown is reduced to plain text first, so the PDF carries no formatting. Text is laid
        // out top-down with word wrapping and new pages as needed.
        File inputFile = new File(inputPath);
        File outputFile = new File(outputPath);
        StandardFont font = StandardFont.DEFAULT;
        String content = markdownToText(readFile(inputFile));

        try (PdfDocument document = new PdfDocument()) {
            PdfPage page = new PdfPage();
            document.addPage(page);
            PdfContentStream contentStream = new PdfContentStream(document, page);
            contentStream.beginText();
            contentStream.setFont(font, 12);
            float fontSize = 12;

            // 文本行高 = 字体大小 * 1.2
            float leading = 1.2f * fontSize;

            // 设置边距
            float margin = 50;

            // 计算可用宽度：媒体框第 3 个坐标减第 1 个坐标得到页面宽度
            PdfRectangle mediaBox = page.getMediaBox();
            // Media box values are [llx, lly, urx, ury], so index 2 minus index 0 is the page
            // width. For example, a width of 612 leaves 612 - 50 - 50 = 512 points for text.
            float pageWidth = ((CosNumber) mediaBox.values.getObject(2)).floatValue()
                    - ((CosNumber) mediaBox.values.getObject(0)).floatValue();
            float textWidth = pageWidth - margin - margin;

            // 开始位置
            float startY = 700;
            float currentY = startY;
            contentStream.newLineAtOffset(margin, startY);

            // 将文本按行分割处理
            String[] lines = content.split("\\r?\\n");
            for (String line : lines) {
                String[] words = line.split(" ");
                StringBuilder currentLine = new StringBuilder();
                for (String word : words) {
                    String testLine = currentLine.length() == 0
                            ? word
                            : currentLine + " " + word;
                    // Font widths are in thousandths of the font size. For example, 5000 units at
                    // 12 pt is 5000 * 12 / 1000 = 60 pt.
                    float testWidth = font.getStringWidth(testLine) * fontSize / 1000;
                    // A word that alone is wider than the text width is never split. It is placed
                    // whole on its own line.
                    if (testWidth > textWidth) {
                        if (currentLine.length() > 0) {
                            contentStream.showText(currentLine.toString());
                            currentY -= leading;
                            // Starts a new page when the next line would fall below the bottom
                            // margin. With start 700 and leading 14.4, this happens after 45
                            // lines, at y = 52.
                            if (currentY - leading < margin) {
                                // 结束当前页面
                                contentStream.endText();
                                // The text object must end before its stream closes. Each page
                                // gets its own stream, so the font and start position are set
                                // again.
                                contentStream.close();
                                // 创建新页面
                                page = new PdfPage();
                                document.addPage(page);
                                contentStream = new PdfContentStream(document, page);
                                contentStream.beginText();
                                contentStream.setFont(font, fontSize);
                                contentStream.newLineAtOffset(margin, startY);
                                // 重置当前位置
                                currentY = startY;
                            } else {
                                // The offset is relative to the start of the previous line, so x
                                // stays at the margin.
                                contentStream.newLineAtOffset(0, -leading);
                            }
                            currentLine.setLength(0);
                        }
                        // The word that overflowed becomes the first word of the next line.
                        currentLine.append(word);
                    } else {
                        currentLine = new StringBuilder(testLine);
                    }
                }
                // Flushes the rest of each source line, so every newline forces a line break. An
                // empty source line shows nothing and adds no vertical gap.
                if (currentLine.length() > 0) {
                    contentStream.showText(currentLine.toString());
                    currentY -= leading;
                    if (currentY - leading < margin) {
                        contentStream.endText();
                        contentStream.close();
                        page = new PdfPage();
                        document.addPage(page);
                        contentStream = new PdfContentStream(document, page);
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

            // The last stream must be ended and closed before the document is saved.
            contentStream.endText();
            contentStream.close();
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
            XWPFParagraph paragraph = document.createParagraph();
            XWPFRun run = paragraph.createRun();
            // All converted text goes into a single run of one paragraph.
            run.setText(content);
            run.setFontFamily("Times New Roman");
            run.setFontSize(12);

            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                document.write(out);
            }
        } catch (IOException e) {
            // Logs the error and rethrows it, so the caller still sees the failure, including
            // errors from writing or closing.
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
        // Parses with the core block types plus emphasis, backslash, backtick, entity, autolink
        // and HTML tag inline parsers. It renders to HTML, then strips the tags.
        List<String> protocols = Arrays.asList("http", "https", "mailto");
        new HashSet<>(protocols);

        // 解析设置
        HtmlSettings parseSettings = new HtmlSettings();
        parseSettings.attributeProviders = new ArrayList<>();
        parseSettings.rendererFactories = new ArrayList<>();

        // 渲染设置，复制解析设置
        HtmlSettings renderSettings = new HtmlSettings();
        // Copies the list, so the render settings do not share a list with the parse settings.
        renderSettings.attributeProviders = new ArrayList<>(parseSettings.attributeProviders);

        ArrayList parseExtra = parseSettings.rendererFactories;

        ArrayList renderExtra = new ArrayList<>(parseExtra.size() + 1);
        renderSettings.rendererFactories = renderExtra;

        // 在已有的渲染器工厂之后追加核心渲染器工厂
        renderExtra.addAll(parseExtra);
        // The core renderer factory is always the last entry, after any existing factories.
        renderExtra.add(new CoreRendererFactory());
        ArrayList blockParsers = new ArrayList<>();
        ArrayList paragraphPreProcessors = new ArrayList<>();
        ArrayList postProcessors = new ArrayList<>();

        // 块解析器工厂：先放自定义的，再放各核心块类型对应的
        Set requiredBlocks = DocumentParser.CORE_BLOCK_TYPES;
        ArrayList specialBlockParsers = new ArrayList<>();

        specialBlockParsers.addAll(blockParsers);
        // Adds one parser factory per core block type, in the set's iteration order, after the
        // custom ones.
        for (Class block : (Set<Class>) requiredBlocks) {
            specialBlockParsers.add(DocumentParser.BLOCK_PARSER_FACTORIES.get(block));
        }

        IndexedFactory idGenerator = new IndexedFactory(11);
        new LinkedHashMap<>();
        HashMap delimiterProcessors = new HashMap<>();
        // 强调符号（*、_）的分隔符处理器
        InlineParser.addDelimiterProcessors(Arrays.asList(new DelimiterProcessor[]{
                new EmphasisDelimiterProcessor('*'), new EmphasisDelimiterProcessor('_')}), delimiterProcessors);
        InlineParser.addDelimiterProcessors(
                paragraphPreProcessors,
                delimiterProcessors);
        // 内联解析器
        HashMap inlineParsers = new HashMap<>();
        inlineParsers.put('\\', Collections.singletonList(new BackslashParser()));
        inlineParsers.put('`', Collections.singletonList(new BacktickParser()));
        inlineParsers.put('&', Collections.singletonList(new EntityParser()));
        // For '<' the list holds the autolink parser first, then the HTML tag parser.
        inlineParsers.put('<', Arrays.asList(new InlineContentParser[]{
                new AutolinkParser(), new HtmlTagParser()}));

        // 内联解析涉及的特殊字符
        BitSet inlineParserCharacters = new BitSet();
        for (Character c : (Set<Character>) inlineParsers.keySet()) {
            inlineParserCharacters.set(c);
        }
        for (Character c : (Set<Character>) delimiterProcessors.keySet()) {
            inlineParserCharacters.set(c);
        }
        inlineParserCharacters.set('[');
        inlineParserCharacters.set(']');
        inlineParserCharacters.set('!');
        inlineParserCharacters.set('\n');

        // 解析器
        if (markdown == null) {
            // A null input fails here, before any parsing starts.
            throw new NullPointerException("input must not be null");
        }
        DocumentParser documentParser = new DocumentParser(specialBlockParsers, idGenerator, paragraphPreProcessors);

        int lineStart = 0;
        int lineBreak;

        // Splits on \n, \r or \r\n, and treats \r\n as one break. For example, "a\r\nb" gives the
        // lines "a" and "b".
        do {
            lineBreak = findLineBreak(markdown, lineStart);
            if (lineBreak == -1) {
                break;
            }
            documentParser.parseLine(markdown.substring(lineStart, lineBreak));
            lineStart = lineBreak + 1;
            if (lineStart < markdown.length() && markdown.charAt(lineBreak) == '\r' && markdown.charAt(lineStart) == '\n') {
                lineStart++;
            }

        } while (true);
        // Parses the text after the last break as a final line. Input that ends with a break adds
        // no extra empty line, and empty input parses no line at all.
        if (markdown.length() > 0 && (lineStart == 0 || lineStart < markdown.length())) {
            documentParser.parseLine(markdown.substring(lineStart));
        }
        // Finalize all remaining unfinished/open blocks.
        documentParser.finalizeBlocks(documentParser.activeBlockParsers.size());
        AudioConvertCallback inlineContext = new AudioConvertCallback(documentParser.delimiterProcessors, documentParser.definitions, 6);

        InlineParser inlineParser = new InlineParser(inlineContext);

        // Inline parsing runs only after all blocks are final, so the definitions collected from
        // the whole document are available.
        for (Object blockParser : documentParser.blockParsers) {
            ((BlockParser) blockParser).parseInlines(inlineParser);
        }
        DocumentNode root = (DocumentNode) documentParser.documentBlockParser.document;

        // 没有可用的后处理器，列表非空时按类型转换失败处理
        Iterator iterator = postProcessors.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }

        StringBuilder content = new StringBuilder();
        NodeRenderContext renderer = new NodeRenderContext(
                renderSettings, new HtmlWriter(content));
        renderer.render(root);
        // Removes every run from '<' to the next '>'. For example, "<p>Hi</p>\n" becomes "Hi\n".
        return content.toString().replaceAll("<[^>]+>", "");
    }

    /**
     * 从 lineStart 开始查找下一个换行符（\n 或 \r）的位置，找不到时返回 -1。
     *
     * @param input     文本
     * @param lineStart 开始查找的位置
     * @return 下一个换行符的下标，或 -1
     */

    private static int findLineBreak(CharSequence input, int lineStart) {
        int length = input.length();
        // A start at or beyond the end of the input returns -1.
        for (int i = lineStart; i < length; i++) {
            char c = input.charAt(i);
            switch (c) {
                case '\n':
                case '\r':
                    return i;
                default:


            }
        }
        return -1;
    }

    /**
     * 读取文件内容
     */
    public static String readFile(File file) throws IOException {
        // Reads the file as UTF-8 and appends "\n" after every line, including the last. For
        // example, "a\r\nb" becomes "a\nb\n", and an empty file gives "".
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
