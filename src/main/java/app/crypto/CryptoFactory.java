package app.crypto;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

/**
 * Hands out JCA engine objects looked up by algorithm name: Signature, Cipher, KeyAgreement,
 * AlgorithmParameters, MessageDigest and KeyFactory. Every method declares
 * NoSuchAlgorithmException and NoSuchProviderException, so an implementation may bind lookups to a
 * named provider, and callers must handle both. Only getCipher also declares
 * NoSuchPaddingException, because its argument is a transformation that can name a padding scheme.
 * Each call is documented as creating an object, so callers should not assume instances are
 * shared.
 */
public interface CryptoFactory {

    /**
     * Creates a Signature object for the specified algorithm
     * 
     * @param algorithm the signer algorithm
     * @exception NoSuchAlgorithmException the requested algorithm is not available.
     * @exception NoSuchProviderException the requested provider is not available.
     */
    public Signature getSignature(String algorithm)
        throws NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * Creates a Cipher object for the specified algorithm
     * 
     * @param algorithm the cipher algorithm
     * @exception NoSuchAlgorithmException the requested algorithm is not available.
     * @exception NoSuchProviderException the requested provider is not available.
     * @exception NoSuchPaddingException the requested padding mechanism is not available.
     */
    public Cipher getCipher(String algorithm)
        throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException;

    /**
     * Creates a KeyAgreement object for the specified algorithm
     * 
     * @param algorithm the algorithm
     * @exception NoSuchAlgorithmException the requested algorithm is not available.
     * @exception NoSuchProviderException the requested provider is not available.
     */
    public KeyAgreement getKeyAgreement(String algorithm)
        throws NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * Creates a AlgorithmParameters object for the specified algorithm
     * 
     * @param algorithm the algorithm
     * @exception NoSuchAlgorithmException the requested algorithm is not available.
     * @exception NoSuchProviderException the requested provider is not available.
     */
    public AlgorithmParameters getAlgorithmParameters(String algorithm)
        throws NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * Creates a MessageDigest object for the specified algorithm
     * 
     * @param algorithm the digest algorithm
     * @exception NoSuchAlgorithmException the requested algorithm is not available.
     * @exception NoSuchProviderException the requested provider is not available.
     */
    public MessageDigest getMessageDigest(String algorithm)
        throws NoSuchAlgorithmException, NoSuchProviderException;

    /**
     * Creates a KeyFactory object for the specified algorithm
     * 
     * @param algorithm the algorithm for the key spec
     * @exception NoSuchAlgorithmException the requested algorithm is not available.
     * @exception NoSuchProviderException the requested provider is not available.
     */
    public KeyFactory getKeyFactory(String algorithm)
        throws NoSuchAlgorithmException, NoSuchProviderException;
}
