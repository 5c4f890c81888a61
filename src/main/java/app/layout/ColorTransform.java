/*
 * Builds colour specs from ARGB parts and is the base for colour transforms. Each transform gets a
 * base colour from its subclass's computeColor and then runs it through an ordered list of
 * ColorEffect items. The effect list is shared by apply, copyInto, equals and hashCode. It is
 * created lazily by getTransforms, so callers should read it through that method rather than the
 * field. When a colour is not fully opaque, create stores its alpha as a separate AlphaModifier
 * effect instead of inside the packed RGB value.
 */
package app.layout;

import app.codec.ArgbColor;
import app.codec.Calc;
import app.codec.ColorFactories;
import app.codec.ColorFactory;
import app.codec.MathUtil;
import app.codec.Preconditions;
import app.codec.TextAppender;
import java.util.ArrayList;

public abstract class ColorTransform {
   /**
    * Null until getTransforms first creates it; copyInto replaces it with a new list.
    */
   public ArrayList transforms;
   public static final ColorSpec DEFAULT = ColorSpec.of(ArgbColor.DEFAULT);

   public static ColorSpec create(double alpha, int r, int g, int b) {
      ColorSpec result = new ColorSpec();
      // Alpha is passed as 0 so the packed value carries only red, green and blue; any real alpha
      // is added below as an effect.
      int rgb = new ArgbColor(0, r, g, b).value;
      result.color = ((ColorFactory)ColorFactories.CURRENT.get()).create(rgb, 6, true);
      // An alpha within 1e-10 of 1.0 counts as opaque and adds no effect. For example, 255/255 =
      // 1.0 adds nothing, while 128/255 ≈ 0.502 appends an AlphaModifier with that value.
      if (!MathUtil.approxEquals(alpha, 1.0, 1.0E-10)) {
         ColorModifier al = new AlphaModifier();
         al.value = alpha;
         TextAppender.append(result.getTransforms(), al);
      }

      return result;
   }

   public static ColorSpec fromColor(ArgbColor color) {
      // The 0..255 alpha byte is scaled to the 0..1 range that create expects.
      return create(color.getAlpha() / 255.0, color.getRed(), color.getGreen(), color.getBlue());
   }

   public abstract int getKind();

   public abstract ArgbColor computeColor(ColorContext context);

   public abstract ColorTransform copy();

   public boolean isIdentity() {
      return false;
   }

   public void onAttach(ColorTransform parent) {
   }

   public final void copyInto(ColorTransform target) {
      // Each effect is copied one by one, and the target's list is replaced with the copy rather
      // than merged into it.
      ArrayList copy = new ArrayList(this.getTransforms().size());

      for (Object element : this.getTransforms()) {
         TextAppender.append(copy, ((ColorEffect)element).copy());
      }

      target.transforms = copy;
   }

   @Override
   public boolean equals(Object obj) {
      // Two transforms are equal only if they are of the same class, have the same kind and have
      // equal effect lists.
      return obj == this
         ? true
         : Preconditions.sameClass(this, obj) && this.getKind() == ((ColorTransform)obj).getKind() && Calc.listsEqual(((ColorTransform)obj).getTransforms(), this.getTransforms());
   }

   @Override
   public int hashCode() {
      // XOR mixes the effect hashes into the kind, so the order of the effects does not change the
      // result.
      int hash = this.getKind();

      for (Object val : this.getTransforms()) {
         hash ^= ((ColorEffect)val).hashCode();
      }

      return hash;
   }

   public final ArgbColor apply(ColorContext context, ColorEffect extra) {
      // The subclass's base colour comes first, then each effect in list order, and the optional
      // extra effect last.
      ArgbColor color = this.computeColor(context);

      for (Object val : this.getTransforms()) {
         color = ((ColorEffect)val).apply(color);
      }

      if (extra != null) {
         color = extra.apply(color);
      }

      return color;
   }

   public final ArrayList getTransforms() {
      // Creates the list on first use, so this method never returns null.
      if (this.transforms == null) {
         this.transforms = new ArrayList();
      }

      return this.transforms;
   }

   public final AlphaModifier getBaseTransform() {
      int found = -1;

      for (int index = 0; index < this.getTransforms().size(); index++) {
         // Finds the first effect of kind 0 and casts it to AlphaModifier; returns null when no
         // effect has that kind.
         if (((ColorEffect)this.getTransforms().get(index)).getKind() == 0) {
            found = index;
            break;
         }
      }

      return found == -1 ? null : (AlphaModifier)this.getTransforms().get(found);
   }
}
