// Stand-in for the maker's PDF library (com.stark.pdf.lib, not served): hears a PDF-to-images job.
package com.stark.pdf.lib.model;

import java.util.List;

public interface IPdf2ImgListener {

    void onStart();

    void onEnd(int errorCode, List<String> imgPathList);
}
