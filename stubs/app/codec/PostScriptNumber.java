// The path library's number formatting (see PostScriptOutput): a float as PostScript writes it, with no
// exponent and no trailing zeros.
package app.codec;

import java.math.BigDecimal;

public final class PostScriptNumber {

    public static String format(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
