// Stand-in for the maker's framework (stark.common.basic, not served).
package stark.common.basic.utils;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class UriUtil {

    public static File uri2File(Uri uri) {
        return UriUtils.uri2File(uri);
    }
}
