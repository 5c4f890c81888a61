package listener;

/**
 * A listener that belongs to a screen: owner is the activity it reports to.
 */
public class ActivityListener {
    public Object owner;
}
