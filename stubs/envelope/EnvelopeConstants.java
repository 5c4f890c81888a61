// Stand-in for a BouncyCastle CMS constant that MultiRoleHandler's kind-10 constructor reads.
package envelope;

public class EnvelopeConstants {
    public static final Object defaultTag = new Object();
}
