/*
 * Single-method callback that receives a chosen path as a string.
 */
package app.convert.tip;

public interface PathChosenCallback {
    void onPathChosen(String path);
}
