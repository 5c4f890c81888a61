// Stand-in for the maker's progress helper: maps a bar position 0..maxProgress onto min..max.
package stark.common.basic.utils;

public class ProgressConvertUtil {
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
