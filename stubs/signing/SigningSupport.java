// Stand-in for a BouncyCastle CMS helper constant that MultiRoleHandler's kind-10 constructor reads.
package signing;

public class SigningSupport {
    public static final Object marker = new Object();
}
