// BouncyCastle's GOST 28147-89 block cipher (org.bouncycastle.crypto.engines.GOST28147Engine) under this
// name, as GOST R 34.11-94 uses it.
package engines;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithSBox;

public class CipherHelper extends GOST28147Engine {

    /** A 128-byte "key" is the S-box, which GOST 34.11 hands in this way; a 32-byte one is a key. */
    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        if (params instanceof KeyParameter && ((KeyParameter) params).getKey().length == 128) {
            params = new ParametersWithSBox(null, ((KeyParameter) params).getKey());
        }
        super.init(forEncryption, params);
    }
}
