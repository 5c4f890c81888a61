// Stand-in for a Kuaishou ad-adapter listener (ad SDK, not served): the one call TaskRunner 2 makes.
package ksadapter;

public interface FormatSelectListener {
    void perform();
}
