/*
 * Builds the code-page encoding table. Each code page number is paired with its names and a
 * related Windows code page, wrapped in an encoding object and stored in a map keyed by code page.
 * createCharset takes an explicit Java charset name from the static codePageNames table. It sends
 * the Chinese code pages to a dedicated encoding and marks an entry unavailable when the running
 * JVM supports none of its names. buildCharsetMap calls createCharset once for each listed code
 * page and indexes the results by code page.
 */
package app.codec;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class WindowsCodePages extends AbstractCharsetProvider {
    /**
     * Maps selected code page numbers to Java charset names. It is filled once in the static block
     * below and read by createCharset for every code page.
     */
    public static final IntMap codePageNames;

    static {
        IntMap codePageMap = new IntMap(32);
        codePageMap.put(874, "x-windows-874");
        // Both 932 and Mac code page 10001 below resolve to windows-31j.
        codePageMap.put(932, "windows-31j");
        codePageMap.put(936, "x-mswin-936");
        codePageMap.put(949, "x-windows-949");
        codePageMap.put(950, "x-windows-950");
        codePageMap.put(1361, "x-Johab");
        codePageMap.put(10000, "MacRoman");
        codePageMap.put(10001, "windows-31j");
        // 10002 gets Big5 here, while its descriptor names in buildCharsetMap are
        // x-mac-chinesetrad.
        codePageMap.put(10002, "Big5");
        codePageMap.put(10005, "x-MacHebrew");
        codePageMap.put(10006, "x-MacGreek");
        codePageMap.put(10007, "x-MacCyrillic");
        // 10008 has a Java name here, but createCharset sends it to ChineseEncoding without any
        // support check.
        codePageMap.put(10008, "GB2312");
        codePageMap.put(10010, "x-MacRomania");
        codePageMap.put(10017, "x-MacUkraine");
        codePageMap.put(10021, "x-MacThai");
        codePageMap.put(10029, "x-MacCentralEurope");
        codePageMap.put(10079, "x-MacIceland");
        codePageMap.put(10081, "x-MacTurkish");
        // 38598 shares the Java name ISO-8859-8, while its descriptor names are iso-8859-8-i.
        codePageMap.put(38598, "ISO-8859-8");
        // 50220 and 50221 get separate Java names, and 50222 uses ISO-2022-JP itself.
        codePageMap.put(50220, "x-windows-50220");
        codePageMap.put(50221, "x-windows-50221");
        codePageMap.put(50222, "ISO-2022-JP");
        codePageMap.put(50225, "ISO-2022-KR");
        codePageNames = codePageMap;
    }

    /**
     * The argument order differs from the descriptor constructor. Here it is name, body name,
     * header name, code page, Windows code page and web name. CharsetDescriptor takes the code
     * page first, the Windows code page after the web name, and the looked-up Java name last.
     * Swapping the two int arguments in a call compiles and stores the wrong values.
     */
    public static CodePageEncoding createCharset(String name, String bodyName, String headerName, int codePage, int windowsCodePage, String webName) {
        // Only code pages listed in codePageNames get an explicit Java name this way; for example,
        // 10000 yields MacRoman.
        String javaName = (String) codePageNames.get(codePage);
        CharsetDescriptor info = new CharsetDescriptor(codePage, name, bodyName, headerName, webName, windowsCodePage, javaName);
        return switch (codePage) {
            // Code pages 936, 10008 and 54936 always become ChineseEncoding and skip the support
            // checks below.
            case 936, 10008, 54936 -> new ChineseEncoding(info);
            default -> {
                // The && chain stops at the first supported name, and that entry becomes a plain
                // CodePageEncoding. The Java name from the table is tried first, then the name,
                // body, header and web names. Example: for 10000, if MacRoman is supported the
                // first test is false and the fallback branch is skipped.
                if (!Charset.isSupported((String) info.javaCharsetName) && !Charset.isSupported(name) && !Charset.isSupported(bodyName) && !Charset.isSupported(headerName) && !Charset.isSupported(webName)) {
                    // When none of the five names is supported, the descriptor is still kept. It
                    // is wrapped in a FallbackCharsetInfo with available set to false, so the code
                    // page stays in the map that buildCharsetMap returns.
                    FallbackCharsetInfo fallback = new FallbackCharsetInfo(info);
                    fallback.available = false;
                    yield fallback;
                }

                yield new CodePageEncoding(info);
            }
        };
    }

    @Override
    public final Map buildCharsetMap() {
        // A new map is built on every call, and every createCharset call inside it repeats its
        // Charset.isSupported checks.
        HashMap<Integer, CodePageEncoding> charsetMap = new HashMap<>();
        // The fifth argument of each entry is the related Windows code page. The ISCII entries
        // from 57002 to 57011 pass their own number, as do 874, 932, 936, 949 and 950. Some
        // entries mix names across slots: shift_jis has body and header name iso-2022-jp, and
        // iso-2022-kr has header name euc-kr.
        CodePageEncoding[] charsets = new CodePageEncoding[]{
                createCharset("IBM037", "IBM037", "IBM037", 37, 1252, "IBM037"),
                createCharset("IBM437", "IBM437", "IBM437", 437, 1252, "IBM437"),
                createCharset("IBM500", "IBM500", "IBM500", 500, 1252, "IBM500"),
                createCharset("ASMO-708", "ASMO-708", "ASMO-708", 708, 1256, "ASMO-708"),
                createCharset("ibm737", "ibm737", "ibm737", 737, 1253, "ibm737"),
                createCharset("ibm775", "ibm775", "ibm775", 775, 1257, "ibm775"),
                createCharset("ibm850", "ibm850", "ibm850", 850, 1252, "ibm850"),
                createCharset("ibm852", "ibm852", "ibm852", 852, 1250, "ibm852"),
                createCharset("IBM855", "IBM855", "IBM855", 855, 1252, "IBM855"),
                createCharset("ibm857", "ibm857", "ibm857", 857, 1254, "ibm857"),
                createCharset("IBM00858", "IBM00858", "IBM00858", 858, 1252, "IBM00858"),
                createCharset("IBM860", "IBM860", "IBM860", 860, 1252, "IBM860"),
                createCharset("ibm861", "ibm861", "ibm861", 861, 1252, "ibm861"),
                createCharset("IBM863", "IBM863", "IBM863", 863, 1252, "IBM863"),
                createCharset("IBM864", "IBM864", "IBM864", 864, 1256, "IBM864"),
                createCharset("IBM865", "IBM865", "IBM865", 865, 1252, "IBM865"),
                createCharset("ibm869", "ibm869", "ibm869", 869, 1253, "ibm869"),
                createCharset("IBM870", "IBM870", "IBM870", 870, 1250, "IBM870"),
                createCharset("windows-874", "windows-874", "windows-874", 874, 874, "windows-874"),
                createCharset("cp875", "cp875", "cp875", 875, 1253, "cp875"),
                createCharset("shift_jis", "iso-2022-jp", "iso-2022-jp", 932, 932, "shift_jis"),
                createCharset("gb2312", "gb2312", "gb2312", 936, 936, "gb2312"),
                createCharset("ks_c_5601-1987", "ks_c_5601-1987", "ks_c_5601-1987", 949, 949, "ks_c_5601-1987"),
                createCharset("big5", "big5", "big5", 950, 950, "big5"),
                createCharset("IBM1026", "IBM1026", "IBM1026", 1026, 1254, "IBM1026"),
                createCharset("IBM01047", "IBM01047", "IBM01047", 1047, 1252, "IBM01047"),
                createCharset("IBM01140", "IBM01140", "IBM01140", 1140, 1252, "IBM01140"),
                createCharset("IBM01141", "IBM01141", "IBM01141", 1141, 1252, "IBM01141"),
                createCharset("IBM01142", "IBM01142", "IBM01142", 1142, 1252, "IBM01142"),
                createCharset("IBM01143", "IBM01143", "IBM01143", 1143, 1252, "IBM01143"),
                createCharset("IBM01144", "IBM01144", "IBM01144", 1144, 1252, "IBM01144"),
                createCharset("IBM01145", "IBM01145", "IBM01145", 1145, 1252, "IBM01145"),
                createCharset("IBM01146", "IBM01146", "IBM01146", 1146, 1252, "IBM01146"),
                createCharset("IBM01147", "IBM01147", "IBM01147", 1147, 1252, "IBM01147"),
                createCharset("IBM01148", "IBM01148", "IBM01148", 1148, 1252, "IBM01148"),
                createCharset("IBM01149", "IBM01149", "IBM01149", 1149, 1252, "IBM01149"),
                createCharset("Johab", "Johab", "Johab", 1361, 949, "Johab"),
                createCharset("macintosh", "macintosh", "macintosh", 10000, 1252, "macintosh"),
                createCharset("x-mac-japanese", "x-mac-japanese", "x-mac-japanese", 10001, 932, "x-mac-japanese"),
                createCharset("x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", 10002, 950, "x-mac-chinesetrad"),
                createCharset("x-mac-korean", "x-mac-korean", "x-mac-korean", 10003, 949, "x-mac-korean"),
                createCharset("x-mac-arabic", "x-mac-arabic", "x-mac-arabic", 10004, 1256, "x-mac-arabic"),
                createCharset("x-mac-hebrew", "x-mac-hebrew", "x-mac-hebrew", 10005, 1255, "x-mac-hebrew"),
                createCharset("x-mac-greek", "x-mac-greek", "x-mac-greek", 10006, 1253, "x-mac-greek"),
                createCharset("x-mac-cyrillic", "x-mac-cyrillic", "x-mac-cyrillic", 10007, 1251, "x-mac-cyrillic"),
                createCharset("x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", 10008, 936, "x-mac-chinesesimp"),
                createCharset("x-mac-romanian", "x-mac-romanian", "x-mac-romanian", 10010, 1250, "x-mac-romanian"),
                createCharset("x-mac-ukrainian", "x-mac-ukrainian", "x-mac-ukrainian", 10017, 1251, "x-mac-ukrainian"),
                createCharset("x-mac-thai", "x-mac-thai", "x-mac-thai", 10021, 874, "x-mac-thai"),
                createCharset("x-mac-ce", "x-mac-ce", "x-mac-ce", 10029, 1250, "x-mac-ce"),
                createCharset("x-mac-icelandic", "x-mac-icelandic", "x-mac-icelandic", 10079, 1252, "x-mac-icelandic"),
                createCharset("x-mac-turkish", "x-mac-turkish", "x-mac-turkish", 10081, 1254, "x-mac-turkish"),
                createCharset("x-mac-croatian", "x-mac-croatian", "x-mac-croatian", 10082, 1250, "x-mac-croatian"),
                createCharset("x-Chinese-CNS", "x-Chinese-CNS", "x-Chinese-CNS", 20000, 950, "x-Chinese-CNS"),
                createCharset("x-cp20001", "x-cp20001", "x-cp20001", 20001, 950, "x-cp20001"),
                createCharset("x-Chinese-Eten", "x-Chinese-Eten", "x-Chinese-Eten", 20002, 950, "x-Chinese-Eten"),
                createCharset("x-cp20003", "x-cp20003", "x-cp20003", 20003, 950, "x-cp20003"),
                createCharset("x-cp20004", "x-cp20004", "x-cp20004", 20004, 950, "x-cp20004"),
                createCharset("x-cp20005", "x-cp20005", "x-cp20005", 20005, 950, "x-cp20005"),
                createCharset("x-IA5", "x-IA5", "x-IA5", 20105, 1252, "x-IA5"),
                createCharset("x-IA5-German", "x-IA5-German", "x-IA5-German", 20106, 1252, "x-IA5-German"),
                createCharset("x-IA5-Swedish", "x-IA5-Swedish", "x-IA5-Swedish", 20107, 1252, "x-IA5-Swedish"),
                createCharset("x-IA5-Norwegian", "x-IA5-Norwegian", "x-IA5-Norwegian", 20108, 1252, "x-IA5-Norwegian"),
                createCharset("us-ascii", "us-ascii", "us-ascii", 20127, 1252, "us-ascii"),
                createCharset("x-cp20261", "x-cp20261", "x-cp20261", 20261, 1252, "x-cp20261"),
                createCharset("x-cp20269", "x-cp20269", "x-cp20269", 20269, 1252, "x-cp20269"),
                createCharset("IBM273", "IBM273", "IBM273", 20273, 1252, "IBM273"),
                createCharset("IBM277", "IBM277", "IBM277", 20277, 1252, "IBM277"),
                createCharset("IBM278", "IBM278", "IBM278", 20278, 1252, "IBM278"),
                createCharset("IBM280", "IBM280", "IBM280", 20280, 1252, "IBM280"),
                createCharset("IBM284", "IBM284", "IBM284", 20284, 1252, "IBM284"),
                createCharset("IBM285", "IBM285", "IBM285", 20285, 1252, "IBM285"),
                createCharset("IBM290", "IBM290", "IBM290", 20290, 932, "IBM290"),
                createCharset("IBM297", "IBM297", "IBM297", 20297, 1252, "IBM297"),
                createCharset("IBM420", "IBM420", "IBM420", 20420, 1256, "IBM420"),
                createCharset("IBM423", "IBM423", "IBM423", 20423, 1253, "IBM423"),
                createCharset("IBM424", "IBM424", "IBM424", 20424, 1255, "IBM424"),
                createCharset("x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", 20833, 949, "x-EBCDIC-KoreanExtended"),
                createCharset("IBM-Thai", "IBM-Thai", "IBM-Thai", 20838, 874, "IBM-Thai"),
                createCharset("koi8-r", "koi8-r", "koi8-r", 20866, 1251, "koi8-r"),
                createCharset("IBM871", "IBM871", "IBM871", 20871, 1252, "IBM871"),
                createCharset("IBM880", "IBM880", "IBM880", 20880, 1251, "IBM880"),
                createCharset("IBM905", "IBM905", "IBM905", 20905, 1254, "IBM905"),
                createCharset("IBM00924", "IBM00924", "IBM00924", 20924, 1252, "IBM00924"),
                createCharset("EUC-JP", "EUC-JP", "EUC-JP", 20932, 932, "EUC-JP"),
                createCharset("x-cp20936", "x-cp20936", "x-cp20936", 20936, 936, "x-cp20936"),
                createCharset("x-cp20949", "x-cp20949", "x-cp20949", 20949, 949, "x-cp20949"),
                createCharset("cp1025", "cp1025", "cp1025", 21025, 1251, "cp1025"),
                createCharset("koi8-u", "koi8-u", "koi8-u", 21866, 1251, "koi8-u"),
                createCharset("iso-8859-1", "iso-8859-1", "iso-8859-1", 28591, 1252, "iso-8859-1"),
                createCharset("iso-8859-2", "iso-8859-2", "iso-8859-2", 28592, 1250, "iso-8859-2"),
                createCharset("iso-8859-3", "iso-8859-3", "iso-8859-3", 28593, 1254, "iso-8859-3"),
                createCharset("iso-8859-4", "iso-8859-4", "iso-8859-4", 28594, 1257, "iso-8859-4"),
                createCharset("iso-8859-5", "iso-8859-5", "iso-8859-5", 28595, 1251, "iso-8859-5"),
                createCharset("iso-8859-6", "iso-8859-6", "iso-8859-6", 28596, 1256, "iso-8859-6"),
                createCharset("iso-8859-7", "iso-8859-7", "iso-8859-7", 28597, 1253, "iso-8859-7"),
                createCharset("iso-8859-8", "iso-8859-8", "iso-8859-8", 28598, 1255, "iso-8859-8"),
                createCharset("iso-8859-9", "iso-8859-9", "iso-8859-9", 28599, 1254, "iso-8859-9"),
                createCharset("iso-8859-13", "iso-8859-13", "iso-8859-13", 28603, 1257, "iso-8859-13"),
                createCharset("iso-8859-15", "iso-8859-15", "iso-8859-15", 28605, 1252, "iso-8859-15"),
                createCharset("x-Europa", "x-Europa", "x-Europa", 29001, 1252, "x-Europa"),
                createCharset("iso-8859-8-i", "iso-8859-8-i", "iso-8859-8-i", 38598, 1255, "iso-8859-8-i"),
                createCharset("iso-2022-jp", "iso-2022-jp", "iso-2022-jp", 50220, 932, "iso-2022-jp"),
                createCharset("csISO2022JP", "iso-2022-jp", "iso-2022-jp", 50221, 932, "csISO2022JP"),
                createCharset("iso-2022-jp", "iso-2022-jp", "iso-2022-jp", 50222, 932, "iso-2022-jp"),
                createCharset("iso-2022-kr", "iso-2022-kr", "euc-kr", 50225, 949, "iso-2022-kr"),
                createCharset("x-cp50227", "x-cp50227", "x-cp50227", 50227, 936, "x-cp50227"),
                createCharset("euc-jp", "euc-jp", "euc-jp", 51932, 932, "euc-jp"),
                createCharset("EUC-CN", "EUC-CN", "EUC-CN", 51936, 936, "EUC-CN"),
                createCharset("euc-kr", "euc-kr", "euc-kr", 51949, 949, "euc-kr"),
                createCharset("hz-gb-2312", "hz-gb-2312", "hz-gb-2312", 52936, 936, "hz-gb-2312"),
                createCharset("GB18030", "GB18030", "GB18030", 54936, 936, "GB18030"),
                createCharset("x-iscii-de", "x-iscii-de", "x-iscii-de", 57002, 57002, "x-iscii-de"),
                createCharset("x-iscii-be", "x-iscii-be", "x-iscii-be", 57003, 57003, "x-iscii-be"),
                createCharset("x-iscii-ta", "x-iscii-ta", "x-iscii-ta", 57004, 57004, "x-iscii-ta"),
                createCharset("x-iscii-te", "x-iscii-te", "x-iscii-te", 57005, 57005, "x-iscii-te"),
                createCharset("x-iscii-as", "x-iscii-as", "x-iscii-as", 57006, 57006, "x-iscii-as"),
                createCharset("x-iscii-or", "x-iscii-or", "x-iscii-or", 57007, 57007, "x-iscii-or"),
                createCharset("x-iscii-ka", "x-iscii-ka", "x-iscii-ka", 57008, 57008, "x-iscii-ka"),
                createCharset("x-iscii-ma", "x-iscii-ma", "x-iscii-ma", 57009, 57009, "x-iscii-ma"),
                createCharset("x-iscii-gu", "x-iscii-gu", "x-iscii-gu", 57010, 57010, "x-iscii-gu"),
                createCharset("x-iscii-pa", "x-iscii-pa", "x-iscii-pa", 57011, 57011, "x-iscii-pa")};

        // Keys come from the code page each descriptor holds, not from the names. Entries that
        // share a name, such as iso-2022-jp for 50220 and 50222, stay separate. Two entries with
        // the same code page would leave only the later one in the map.
        for(CodePageEncoding info : charsets) {
            charsetMap.put(info.descriptor.codePage, info);
        }

        // The map is returned as a raw Map, so callers see untyped keys and values.
        return charsetMap;
    }
}
