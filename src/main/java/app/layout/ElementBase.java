/*
 * Adapts a drawing shape (the inherited shape field) and its typed properties to a common element
 * interface. Most getters and setters branch on getType(): type 2 is cast to PictureElement, for
 * padding and effects, and types 0 and 8 are cast to TextElement, for body properties; other types
 * fall back to fixed defaults. Name, description, title and enabled state live in the shape's
 * property or attribute tables for legacy shapes. Non-legacy shapes keep them in textProps.info or
 * the layout style options. Bounds are created on demand, and a GroupBounds instance redirects
 * offsets and logical sizes to its child fields.
 */
package app.layout;

import app.codec.Calc;
import app.codec.Cursor;
import app.codec.ExtensionMap;
import app.codec.MathUtil;
import app.codec.Rect;
import app.codec.StringUtil;
import app.codec.Units;
import app.text.TextFrame;
import java.util.Iterator;

public abstract class ElementBase extends ElementModel implements Cloneable {
   /**
    * Created lazily by getBounds through resetBounds, which subclasses may override; read it
    * through getBounds rather than directly.
    */
   public Bounds bounds;
   /**
    * Created on the first setFixed call; isMarked treats a null map as not fixed.
    */
   public ExtensionMap properties;
   public boolean flipped;
   public BorderStyle borderStyle;
   public ElementProps textProps;
   public ExtensionMap extraData;

   /**
    * Only picture elements (type 2) have padding. It comes from the picture insets, rounded to 5
    * decimals. Other types, or an id outside 256..259, give 0.0.
    */
   public final double getPaddingValue(int id) {
      if (this.getType() == 2) {
         // The cast assumes every type-2 element is a PictureElement with non-null props.
         Insets insets = ((PictureElement)this).props.getInsets();

         switch (id) {
            case 256:
               return MathUtil.round(insets.left, 5);
            case 257:
               return MathUtil.round(insets.top, 5);
            case 258:
               return MathUtil.round(insets.right, 5);
            case 259:
               return MathUtil.round(insets.bottom, 5);
         }
      }

      return 0.0;
   }

   public abstract int getType();

   public Object cloneElement() {
      try {
         // Object.clone copies fields shallowly; copyDeep then replaces textProps, bounds and
         // extraData with copies.
         return this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   public final Bounds getBounds() {
      if (this.bounds == null) {
         this.resetBounds();
      }

      return this.bounds;
   }

   public final void setBounds(Bounds bounds) {
      this.bounds = bounds;
      // Non-legacy shapes mirror offset and size into attributes 4129..4132; legacy shapes, and
      // elements with no shape, keep only the bounds field.
      if (this.shape != null && !((DrawingShape)this.shape).isLegacy()) {
         PropertyTable properties = ((DrawingShape)this.shape).attributes;
         properties.set(4129, bounds.offsetX);
         properties.set(4130, bounds.offsetY);
         properties.set(4131, bounds.width);
         properties.set(4132, bounds.height);
      }
   }

   public final int getWidth() {
      // The cast truncates toward zero, so a width of 12.9 gives 12; getHeight works the same way.
      return (int)this.getBounds().width;
   }

   public final int getHeight() {
      return (int)this.getBounds().height;
   }

   @Override
   public final double getRotation() {
      return this.getBounds().rotation.degrees();
   }

   @Override
   public final void resetAdjustX() {
      // Resetting writes 0.85 into the adjust effect's X through id 265; getAdjustX reads it back,
      // and gives 0.5 when no such effect exists.
      this.setAdjustValue(0.85, 265);
   }

   @Override
   public final double getAdjustX() {
      return this.getAdjustValue(265);
   }

   @Override
   public final void resetAdjustY() {
      // Resetting writes 0.15 into the adjust effect's Y through id 264.
      this.setAdjustValue(0.15, 264);
   }

   @Override
   public final double getAdjustY() {
      return this.getAdjustValue(264);
   }

   @Override
   public final double getPaddingTop() {
      return this.getPaddingValue(257);
   }

   @Override
   public final double getPaddingRight() {
      return this.getPaddingValue(258);
   }

   @Override
   public final double getPaddingBottom() {
      return this.getPaddingValue(259);
   }

   @Override
   public final double getPaddingLeft() {
      return this.getPaddingValue(256);
   }

   @Override
   public final int getZOrder() {
      return this.getBounds().zOrder;
   }

   @Override
   public final void setZOrderValue(int value) {
      this.getBounds().zOrder = value;
   }

   @Override
   public final void setInsetTop(double value) {
      this.setInsetValue(value, 130);
   }

   @Override
   public final void setInsetRight(double value) {
      this.setInsetValue(value, 131);
   }

   @Override
   public final void setInsetBottom(double value) {
      this.setInsetValue(value, 132);
   }

   @Override
   public final int getLogicalWidth() {
      // For group bounds, type 10 takes the shape's frame width rounded to int, and other types
      // take childWidth truncated. Non-group bounds use the plain width.
      GroupBounds group = this.getBounds() instanceof GroupBounds ? (GroupBounds) this.getBounds() : null;
      return group != null ? (this.getType() == 10 ? Units.roundToInt(((DrawingShape)this.shape).getFrameWidth()) : (int)group.childWidth) : this.getWidth();
   }

   @Override
   public final int getLogicalHeight() {
      GroupBounds group = this.getBounds() instanceof GroupBounds ? (GroupBounds) this.getBounds() : null;
      return group != null ? (this.getType() == 10 ? Units.roundToInt(((DrawingShape)this.shape).getFrameHeight()) : (int)group.childHeight) : this.getHeight();
   }

   @Override
   public final void setLogicalWidthValue(int value) {
      GroupBounds group = this.getBounds() instanceof GroupBounds ? (GroupBounds) this.getBounds() : null;
      // Non-group bounds have no child size, so the call does nothing.
      if (group != null) {
         group.childWidth = value;
      }
   }

   @Override
   public final void setLogicalHeightValue(int value) {
      GroupBounds group = this.getBounds() instanceof GroupBounds ? (GroupBounds) this.getBounds() : null;
      if (group != null) {
         group.childHeight = value;
      }
   }

   @Override
   public void setEnabled(boolean value) {
      // Legacy shapes also keep the flag in attribute 120, which isEnabled reads for them. Every
      // shape writes option 3, which isEnabled reads for non-legacy shapes.
      if (((DrawingShape)this.shape).isLegacy()) {
         ((DrawingShape)this.shape).attributes.set(120, value);
      }

      ((DrawingShape)this.shape).model.layout.style.options.set(3, value);
   }

   @Override
   public final int getOffsetX() {
      // Group bounds route offsets to the child offset fields, both here and in the matching
      // setters.
      if (this.getBounds() instanceof GroupBounds) {
         return (int)((GroupBounds)this.getBounds()).childOffsetX;
      } else {
         return (int)this.getBounds().offsetX;
      }
   }

   @Override
   public final int getOffsetY() {
      if (this.getBounds() instanceof GroupBounds) {
         return (int)((GroupBounds)this.getBounds()).childOffsetY;
      } else {
         return (int)this.getBounds().offsetY;
      }
   }

   @Override
   public final void setOffsetXValue(int value) {
      if (this.getBounds() instanceof GroupBounds) {
         ((GroupBounds)this.getBounds()).childOffsetX = value;
      } else {
         this.getBounds().offsetX = value;
      }
   }

   @Override
   public final void setOffsetYValue(int value) {
      if (this.getBounds() instanceof GroupBounds) {
         ((GroupBounds)this.getBounds()).childOffsetY = value;
      } else {
         this.getBounds().offsetY = value;
      }
   }

   @Override
   public final boolean isSelected() {
      // Only picture elements can report true, through an effect of type 7; isHidden checks type
      // 13 the same way.
      return this.hasEffect(7);
   }

   @Override
   public final boolean isHidden() {
      return this.hasEffect(13);
   }

   @Override
   public final boolean isMarked() {
      // When property 897 differs from the compared value, the result is false. Otherwise the
      // result is the fixed flag stored by setFixed under the braced key, and false when the map
      // or entry is missing.
      if (!StringUtil.areEqual((String)((DrawingShape)this.shape).getProperty(897), "")) {
         return false;
      } else {
         return this.properties == null || this.properties.get("{C183D7F6-B498-43B3-948B-1728B52AA6E4}") == null
            ? false
            : ((ExtensionEntry)this.properties.get("{C183D7F6-B498-43B3-948B-1728B52AA6E4}")).fixed;
      }
   }

   @Override
   public final boolean isDraggable() {
      return false;
   }

   @Override
   public final ElementOwner getOwner() {
      return null;
   }

   @Override
   public final ShapeView createView() {
      return new ShapeView((DrawingShape)this.shape);
   }

   @Override
   public final TextFrame getTextFrame() {
      return null;
   }

   @Override
   public final void setInsetLeft(double value) {
      this.setInsetValue(value, 129);
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }

   public void resetBounds() {
      this.bounds = new Bounds();
   }

   @Override
   public final boolean hasRequiredChild() {
      ChildContainer container = this instanceof ChildContainer ? (ChildContainer) this : null;
      if (container != null && container.getChildren() != null) {
         // The iterator is cast to ChildIterator and its cursor decides whether more children
         // remain. The loop stops at the first child of kind 1, 6 or 2 and returns true; running
         // out of children returns false.
         Iterator iterator = container.getChildren().iterator();
         ChildNode child;
         do {
            ChildIterator children = (ChildIterator)iterator;
            if (!((Cursor)children.cursor).hasMore()) {
               return false;
            }

            child = (ChildNode)children.next();
         } while (child.getKind() != 1 && child.getKind() != 6 && child.getKind() != 2);

         return true;
      }

      return false;
   }

   @Override
   public final boolean hasShapeAutoFit() {
      // Only types 8 and 0 carry text body properties; the result is true when their auto-fit is a
      // ShapeFit.
      if (this.getType() != 8 && this.getType() != 0) {
         return false;
      } else {
         FitMode mode = ((TextElement)this).getBodyProps().getAutoFit();
         ShapeFit fit = mode instanceof ShapeFit ? (ShapeFit) mode : null;
         return fit != null;
      }
   }

   @Override
   public final boolean hasStyleSource() {
      ShapeStyledElement styled = this instanceof ShapeStyledElement ? (ShapeStyledElement) this : null;
      if (styled != null) {
         ShapeStyle style = styled.getShapeStyle();
         StyleRef reference = styled.getStyleReference();
         // Either a shape style or a style reference counts as a source.
         return style != null || reference != null;
      } else {
         return false;
      }
   }

   @Override
   public final int getIconType() {
      // Types 3, 4, 5, 9, 10 and 12 give -1 and pictures give 75. Types other than 0, 1 and 8 give
      // 0.
      if (this.getType() != 3
         && this.getType() != 9
         && this.getType() != 10
         && this.getType() != 4
         && this.getType() != 5
         && this.getType() != 12) {
         if (this.getType() == 2) {
            return 75;
         } else if (this.getType() != 0 && this.getType() != 8 && this.getType() != 1) {
            return 0;
         } else {
            String name = ((TextElement)this).getPresetGeometry().getName();
            // The preset geometry name is looked up in ShapeIcons.IDS, and a name not in that map
            // gives 100.
            int icon = ShapeIcons.IDS.containsKey(name) ? ShapeIcons.IDS.get(name) : 100;
            // A shape with object data whose icon is 1 switches to 202 only when its textProps
            // data is EmbeddedData marked linked.
            if (((DrawingShape)this.shape).hasObjectData() && icon == 1) {
               EmbeddedData embedded = null;
               if (this.textProps != null && this.textProps.data != null) {
                  embedded = this.textProps.data instanceof EmbeddedData ? (EmbeddedData) this.textProps.data : null;
               }

               if (embedded != null && embedded.linked) {
                  icon = 202;
               }
            }

            return icon;
         }
      } else {
         return -1;
      }
   }

   @Override
   public final int getStyle() {
      // Non-text elements report style 2.
      return this.getType() == 8 || this.getType() == 0 ? ((TextElement)this).getBodyProps().getStyle() : 2;
   }

   @Override
   public final int getAlignment() {
      return this.getType() != 8 && this.getType() != 0
         ? 0
         : Alignments.resolve(((TextElement)this).getBodyProps().getAlignment(), ((TextElement)this).flipped);
   }

   @Override
   public final int getVAlign() {
      if (this.getType() != 8 && this.getType() != 0) {
         return 0;
      } else {
         int anchor = ((TextElement)this).getBodyProps().getAnchor();
         // Anchor 1 maps to 1 and anchor 2 maps to 2; any other anchor gives 0.
         return anchor != 1 ? (anchor != 2 ? 0 : 2) : 1;
      }
   }

   @Override
   public final void setHAlign(int alignment) {
      if (this.getType() == 8 || this.getType() == 0) {
         if (((TextElement)this).bodyData == null) {
            ((TextElement)this).bodyData = new TextBodyData();
         }

         // Alignment 1 gives mode 4. Alignment 2 sets 2 and falls through to the break, so it
         // keeps 2. Alignments 3 and 5 keep the starting 1, and 4 or any other value gives 0. The
         // mode is written to body slot 13.
         int mode = 1;
         switch (alignment) {
            case 1:
               mode = 4;
               break;
            case 2:
               mode = 2;
            case 3:
            case 5:
               break;
            case 4:
            default:
               mode = 0;
         }

         ((TextElement)this).getBodyProps().setValue(13, mode);
      }
   }

   @Override
   public boolean hasAutoSize() {
      // A non-legacy shape with element info answers from info.autoSize; otherwise shape property
      // 958 is unboxed.
      if (!((DrawingShape)this.shape).isLegacy()) {
         if (this.textProps != null && this.textProps.info != null) {
            return this.textProps.info.autoSize;
         }
      }

      return (Boolean)((DrawingShape)this.shape).getProperty(958);
   }

   @Override
   public final void setFillMode(int value) {
      if (this.getType() == 8 || this.getType() == 0) {
         if (((TextElement)this).bodyData == null) {
            ((TextElement)this).bodyData = new TextBodyData();
         }

         ((TextElement)this).getBodyProps().setValue(14, value);
      }
   }

   @Override
   public final void setLineStyle(int value) {
      if (this.getType() == 8 || this.getType() == 0) {
         if (((TextElement)this).bodyData == null) {
            ((TextElement)this).bodyData = new TextBodyData();
         }

         // Value 1 sets 1 and falls through to the break; value 2 keeps the starting 2; anything
         // else gives 0. The result goes to body slot 0.
         int style = 2;
         switch (value) {
            case 1:
               style = 1;
            case 2:
               break;
            default:
               style = 0;
         }

         ((TextElement)this).getBodyProps().setValue(0, style);
      }
   }

   @Override
   public final void setClipBounds(double degrees) {
      // Compares the shape's rectangle at the new angle with its current rectangle turned by the
      // change in angle. Each side's overhang, clamped at zero, is written to properties
      // 4143..4146.
      double normalized = Calc.normalizeAngle(degrees);
      Rect rotated = ((DrawingShape)this.shape).getRotatedRect(normalized);
      // The change in angle is taken in float between the normalized target and the shape's
      // current rotation.
      float delta = (float)normalized - (float)((DrawingShape)this.shape).getRotation();
      Rect original = Calc.rotate(((DrawingShape)this.shape).getRect(), delta);
      int left = Units.normalize(Math.max((int)(rotated.left - original.left), 0));
      int top = Units.normalize(Math.max((int)(rotated.top - original.top), 0));
      int right = Units.normalize(Math.max((int)(original.right() - rotated.right()), 0));
      int bottom = Units.normalize(Math.max((int)(original.bottom() - rotated.bottom()), 0));
      ((DrawingShape)this.shape).setProperty(4143, left);
      ((DrawingShape)this.shape).setProperty(4144, top);
      ((DrawingShape)this.shape).setProperty(4145, right);
      ((DrawingShape)this.shape).setProperty(4146, bottom);
      // The bounds keep the degrees as passed, not the normalized angle.
      this.getBounds().rotation = Rotation.of(degrees);
   }

   @Override
   public final void setHeight(double value, boolean scaled) {
      // The size is clamped first. Property 4132 gets the exact value, property 261 gets it
      // rounded to int, and legacy shapes also round the value that goes into the bounds; setWidth
      // mirrors this with 4131 and 260.
      value = ShapeSizing.clampSize((DrawingShape)this.shape, value, scaled, "height");
      ((DrawingShape)this.shape).setProperty(4132, value);
      ((DrawingShape)this.shape).setProperty(261, (double)Units.roundToInt(value));
      if (((DrawingShape)this.shape).isLegacy()) {
         value = Units.roundToInt(value);
      }

      this.getBounds().height = Calc.roundSize(value);
   }

   @Override
   public final void setWidth(double value, boolean scaled) {
      value = ShapeSizing.clampSize((DrawingShape)this.shape, value, scaled, "width");
      ((DrawingShape)this.shape).setProperty(4131, value);
      ((DrawingShape)this.shape).setProperty(260, (double)Units.roundToInt(value));
      if (((DrawingShape)this.shape).isLegacy()) {
         value = Units.roundToInt(value);
      }

      this.getBounds().width = Calc.roundSize(value);
   }

   @Override
   public final void setFixed(boolean value) {
      if (this.properties == null) {
         // Created on first use so the extension entry has a map to live in.
         this.properties = new ExtensionMap(0);
      }

      ExtensionEntry.obtain(this.properties, "{C183D7F6-B498-43B3-948B-1728B52AA6E4}").fixed = value;
   }

   @Override
   public final void setShapeAutoFit(boolean shapeFit) {
      if (this.getType() == 8 || this.getType() == 0) {
         if (((TextElement)this).bodyData == null) {
            ((TextElement)this).bodyData = new TextBodyData();
         }

         TextBodyProps body = ((TextElement)this).getBodyProps();
         // Either choice replaces whatever auto-fit object was there before.
         if (shapeFit) {
            body.autoFit = new ShapeFit();
         } else {
            body.autoFit = new NoFit();
         }
      }
   }

   /**
    * Reuses the first effect of type 15, or appends a new one if none exists. An id other
    * than 264 or 265 still appends the effect but sets nothing on it.
    */
   public final void setAdjustValue(double value, int id) {
      // Non-picture elements, and pictures with null props, are left unchanged.
      if (this.getType() == 2 && ((PictureElement)this).props != null) {
         EffectList effects = ((PictureElement)this).props.getEffects();
         AdjustEffect adjust = null;

         for (int index = 0; index < effects.getItems().size(); index++) {
            if (((Effect)effects.getItems().get(index)).getType() == 15) {
               adjust = (AdjustEffect)effects.getItems().get(index);
               break;
            }
         }

         if (adjust == null) {
            adjust = new AdjustEffect();
            effects.getItems().add(adjust);
         }

         switch (id) {
            case 264:
               adjust.setY(value);
               break;
            case 265:
               adjust.setX(value);
         }
      }
   }

   /**
    * Returns 0.5 for a non-picture element, when there is no type-15 effect, or for any id
    * other than 264 or 265.
    */
   public final double getAdjustValue(int id) {
      if (this.getType() == 2) {
         // Unlike the setter, this reads props without a null check.
         EffectList effects = ((PictureElement)this).props.getEffects();
         if (effects.getItems().size() > 0) {
            for (Object item : effects.getItems()) {
               Effect effect = (Effect)item;
               if (effect.getType() == 15) {
                  switch (id) {
                     case 264:
                        return ((AdjustEffect)effect).y;
                     case 265:
                        return ((AdjustEffect)effect).x;
                  }
               }
            }
         }
      }

      return 0.5;
   }

   public final boolean hasEffect(int type) {
      // Only pictures carry effects, so every other type reports false.
      if (this.getType() == 2) {
         EffectList effects = ((PictureElement)this).props.getEffects();
         if (effects.getItems().size() > 0) {
            for (Object item : effects.getItems()) {
               if (((Effect)item).getType() == type) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   public final double getInsetValue(int side) {
      if (this.getType() == 8 || this.getType() == 0) {
         TextBodyProps body = ((TextElement)this).getBodyProps();
         switch (side) {
            case 129:
               // Body insets are stored in EMUs, 12700 to a point; for example, 91440 EMU reads as
               // 7.2 points.
               return body.getLeftInset() / 12700.0;
            case 130:
               return body.getTopInset() / 12700.0;
            case 131:
               return body.getRightInset() / 12700.0;
            case 132:
               return body.getBottomInset() / 12700.0;
         }
      }

      return 0.0;
   }

   /**
    * The value, in points, is turned into EMUs (12700 a point), rounded to int and written to body
    * slots 16..19 for sides 129..132.
    */
   public final void setInsetValue(double value, int side) {
      if (this.getType() == 8 || this.getType() == 0) {
         int inset = Units.roundToInt(value * 12700.0);
         if (((TextElement)this).bodyData == null) {
            ((TextElement)this).bodyData = new TextBodyData();
         }

         TextBodyProps body = ((TextElement)this).getBodyProps();
         switch (side) {
            case 129:
               body.setValue(16, inset);
               break;
            case 130:
               body.setValue(17, inset);
               break;
            case 131:
               body.setValue(18, inset);
               break;
            case 132:
               body.setValue(19, inset);
         }
      }
   }

   public boolean isResizable() {
      return true;
   }

   @Override
   public boolean isEnabled() {
      if (((DrawingShape)this.shape).isLegacy()) {
         // A legacy shape without attribute 120 counts as not enabled.
         return !((DrawingShape)this.shape).attributes.contains(120) ? false : (Boolean)((DrawingShape)this.shape).attributes.get(120);
      } else {
         Object value = ((DrawingShape)this.shape).model.layout.style.options.values.get(3);
         // A missing option 3 counts as not enabled.
         return value != null ? (Boolean)value : false;
      }
   }

   @Override
   public final double getInsetLeft() {
      return this.getInsetValue(129);
   }

   @Override
   public final double getInsetTop() {
      return this.getInsetValue(130);
   }

   @Override
   public final double getInsetRight() {
      return this.getInsetValue(131);
   }

   @Override
   public final double getInsetBottom() {
      return this.getInsetValue(132);
   }

   @Override
   public void setName(String name) {
      // Legacy shapes keep the name only in property 897. Non-legacy shapes store it in
      // textProps.info, created if missing, and in property 897 as well; that path expects
      // textProps to be non-null.
      if (((DrawingShape)this.shape).isLegacy()) {
         ((DrawingShape)this.shape).setProperty(897, name);
      } else {
         if (this.textProps.info == null) {
            this.textProps.info = new ElementInfo();
         }

         this.textProps.info.name = name;
         ((DrawingShape)this.shape).setProperty(897, name);
      }
   }

   @Override
   public String getName() {
      if (((DrawingShape)this.shape).isLegacy()) {
         return (String)((DrawingShape)this.shape).getProperty(897);
      } else {
         // Non-legacy shapes without element info give an empty name; getTitleText and
         // getDescription behave the same way.
         return this.textProps.info != null ? this.textProps.info.name : "";
      }
   }

   @Override
   public String getTitleText() {
      if (((DrawingShape)this.shape).isLegacy()) {
         return (String)((DrawingShape)this.shape).getProperty(4157);
      } else {
         return this.textProps.info != null ? this.textProps.info.title : "";
      }
   }

   @Override
   public void setDescriptionText(String description) {
      // Mirrors setName, with property 896 and the info description field.
      if (((DrawingShape)this.shape).isLegacy()) {
         ((DrawingShape)this.shape).setProperty(896, description);
      } else {
         if (this.textProps.info == null) {
            this.textProps.info = new ElementInfo();
         }

         this.textProps.info.description = description;
         ((DrawingShape)this.shape).setProperty(896, description);
      }
   }

   @Override
   public String getDescription() {
      if (((DrawingShape)this.shape).isLegacy()) {
         return (String)((DrawingShape)this.shape).getProperty(896);
      } else {
         return this.textProps.info != null ? this.textProps.info.description : "";
      }
   }

   public ElementBase copyDeep(boolean deep, CloneContext context) {
      // Starts from a shallow clone, then gives the copy its own textProps and bounds when they
      // exist, and copies extraData through copyExtensions.
      ElementBase copy = (ElementBase)this.cloneElement();
      if (this.textProps != null) {
         copy.textProps = this.textProps.copy();
      }

      if (this.bounds != null) {
         copy.bounds = this.bounds.copy();
      }

      copy.extraData = copyExtensions(this.extraData);
      return copy;
   }
}
