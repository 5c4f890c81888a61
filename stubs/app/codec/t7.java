// The path library's figure (see o1_2): its segments (k7 line runs, K7 cubic curves) and whether it
// is closed.
package app.codec;

import java.util.ArrayList;
import java.util.List;

public final class t7 {

    public final List<Object> a = new ArrayList<>();

    public boolean b;
}
