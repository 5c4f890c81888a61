// Stand-in for a Kuaishou ad-adapter listener (ad SDK, not served): the one call TaskRunner 1 makes.
package ksadapter;

public interface ActionListener {
    void perform();
}
