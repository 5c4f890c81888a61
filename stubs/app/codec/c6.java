// The path library's number formatting (see o1_2): a float as PostScript writes it, with no
// exponent and no trailing zeros.
package app.codec;

import java.math.BigDecimal;

public final class c6 {

    public static String J(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
