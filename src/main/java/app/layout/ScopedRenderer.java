/*
 * A record handler whose release only delegates to the parent's release.
 */
package app.layout;

public final class ScopedRenderer extends RecordHandler {
   public ScopedRenderer(RecordSource source) {
      super(source);
   }

   @Override
   public void release() {
      super.release();
   }
}
