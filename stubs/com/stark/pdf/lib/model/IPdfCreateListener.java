// Stand-in for the maker's PDF library (com.stark.pdf.lib, not served): hears a PDF-making job.
package com.stark.pdf.lib.model;

public interface IPdfCreateListener {

    void onStart();

    void onEnd(boolean isSuccess, String outPath);
}
