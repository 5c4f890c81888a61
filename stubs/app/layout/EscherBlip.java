// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture's OfficeArt blip store entry (OfficeArtFBSE, 0xF007; the instance is its type, 5 JPEG, 6 PNG)
// with the blip (0xF01D JPEG, 0xF01E PNG) in it: its MD4 id, reference count, offset (foDelay) and bytes.
package app.layout;

import org.bouncycastle.crypto.digests.MD4Digest;

public class EscherBlip extends EscherRecord {
    public final byte[] data;
    public int offset;
    private final byte[] id = new byte[16];
    private final boolean jpeg;

    public EscherBlip(byte[] data) {
        super(2, 0, 0xF007);
        this.data = data;
        jpeg = data.length > 1 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
        header.instance = jpeg ? 5 : 6;
        MD4Digest md4 = new MD4Digest();
        md4.update(data, 0, data.length);
        md4.doFinal(id, 0);
    }

    private int blipLength() {
        return 17 + data.length;
    }

    @Override
    public int getLength() {
        return 36 + 8 + blipLength();
    }

    @Override
    protected void writeBody(EscherWriter out) {
        out.out.writeByte(header.instance);
        out.out.writeByte(header.instance);
        out.out.writeBytes(id);
        out.out.writeShort(0xFF);
        out.out.writeInt(8 + blipLength());
        out.out.writeInt(1);
        out.out.writeInt(offset);
        out.out.writeInt(0);            // unused1, cbName, unused2, unused3
        out.writeHeader(new Header(0, jpeg ? 0x46A : 0x6E0, jpeg ? 0xF01D : 0xF01E), blipLength());
        out.out.writeBytes(id);
        out.out.writeByte(0xFF);
        out.out.writeBytes(data);
        out.context.blipCount++;
    }
}
