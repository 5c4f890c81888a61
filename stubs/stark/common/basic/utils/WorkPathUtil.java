// Stand-in for the maker's work-folder helper (stark.common.basic, not served).
package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;

public class WorkPathUtil {

    /** A new path in the work folder with the extension of the given path or suffix (".avi", "a/b.mp4"). */
    public static String generateVideoFilePath(String path) {
        return FileUtil.generateFilePath("/work", "." + FileUtils.getFileExtension(path));
    }

    public static String generateGifFilePath() {
        return FileUtil.generateFilePath("/work", ".gif");
    }
}
