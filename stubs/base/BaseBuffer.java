// Stand-in for the base class of the carried library's data-and-length buffers (ChunkBuffer,
// PayloadBuffer; library of unknown origin under renamed names): it holds the flag that they hand it.
package base;

public class BaseBuffer {
    public final boolean flag;

    public BaseBuffer(boolean flag) {
        this.flag = flag;
    }
}
