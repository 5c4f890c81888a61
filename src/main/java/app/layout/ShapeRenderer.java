/*
 * Renders a drawing shape's frame as a group node and attaches a fill transform to it. renderFrame
 * opens a scope on the renderer with the shape's bounds and renders content on the same canvas
 * with a copy of the shape's state. It then builds a layer from the shape's packed metrics and
 * puts that layer's combined transform on the group. The scope is always closed in a finally
 * block, even when rendering throws. The static render entry point builds arguments from a
 * source's renderer and drawing.
 */
package app.layout;

import app.codec.Base64;
import app.codec.GroupNode;
import app.codec.RenderResult;
import app.codec.Transform;
import android.graphics.Canvas;
import app.render.RenderArgs;

public final class ShapeRenderer extends RenderNode {
   public ShapeRenderer(DrawingShape shape) {
      super(shape);
   }

   @Override
   public RenderResult renderFrame(RenderArgs context) {
      Renderer renderContext = (Renderer)context.renderer;
      ShapeElement shape = (ShapeElement)this.primary;
      // Every begin is paired with the end in the finally block, so a failed render still closes
      // the scope.
      renderContext.begin(shape.getBounds());

      GroupNode realized;
      try {
         // The new arguments keep only the canvas. Their state is a copy of the shape's state, and
         // the original context's renderer is read above before this replacement.
         context = new RenderArgs((Canvas)context.canvas);
         context.state = ((DrawingShape)this.secondary).getState().copy();
         realized = this.renderContent(context);
         GroupNode superRealized = (GroupNode)realized;

         long packed = ShapeMetrics.pack((DrawingShape)shape.shape);
         // The low 32 bits of the packed metrics are reinterpreted as a float scale;
         // Base64.upperInt extracts the offset from the same value.
         float scale = Float.intBitsToFloat((int)packed);
         int offset = Base64.upperInt(packed);
         RenderNode style = renderContext.createLayer(scale, offset, true);
         // The fill transform is a copy of the layer's secondary transform multiplied with its
         // primary, so the layer's own transforms are left as they are.
         Transform fill = ((Transform)style.secondary).copy();
         fill.multiply(1, (Transform)style.primary);
         // The result is assumed to be a GroupNode. Any transform it already has is
         // concatenated, never replaced.
         if (superRealized.transform == null) {
            superRealized.transform = fill;
         } else {
            superRealized.transform.concat(fill);
         }
      } finally {
         renderContext.end();
      }

      return realized;
   }

   /**
    * The drawing of the source's shape: its frame rendered by the source's renderer on that renderer's
    * canvas.
    */
   public static RenderResult render(RenderSource source) {
      RenderArgs args = new RenderArgs(source.renderContext.canvas);
      args.renderer = source.renderContext;
      // The arguments carry both the canvas and the renderer of the source's render context, which
      // renderFrame reads.
      return new ShapeRenderer(source.drawing).renderFrame(args);
   }
}
