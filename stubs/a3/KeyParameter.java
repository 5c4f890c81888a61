// BouncyCastle's cipher key parameter (org.bouncycastle.crypto.params.KeyParameter) under this name.
package a3;

public class KeyParameter extends org.bouncycastle.crypto.params.KeyParameter {

    public KeyParameter(byte[] key) {
        super(key);
    }
}
