// Stand-in for the maker's device check (used before ads): no real-user check is made here.
package stark.common.basic.device;

public class DeviceCheckUtil {
    public static boolean isRealUserDevice() {
        return false;
    }
}
