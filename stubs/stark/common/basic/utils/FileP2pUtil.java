// Stand-in for the maker's framework (stark.common.basic, not served): copies a file of the app's own
// folders into the device's public media folders and lets the media scanner know.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {

    public static Uri copyPrivateImgToPublic(Context context, String path) {
        return copy(context, path, Environment.DIRECTORY_PICTURES);
    }

    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copy(context, path, Environment.DIRECTORY_MOVIES);
    }

    public static Uri copyPrivateAudioToPublic(Context context, String path) {
        return copy(context, path, Environment.DIRECTORY_MUSIC);
    }

    private static Uri copy(Context context, String path, String type) {
        File dest = new File(Environment.getExternalStoragePublicDirectory(type), new File(path).getName());
        if (!FileUtils.copy(path, dest.getPath())) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        return Uri.fromFile(dest);
    }
}
