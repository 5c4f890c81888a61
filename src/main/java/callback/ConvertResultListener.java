package callback;

/**
 * Hears the end of ConvertTipDialog's conversion: whether it worked, and the PDF or the pictures'
 * folder.
 */
public interface ConvertResultListener {
    void onGenerateResult(boolean isOk, String path);
}
