/*
 * A label made of an optional Drawable and optional text, measured once and painted inside a box
 * that starts at the canvas origin. The builder gathers the settings, and the constructor copies
 * them, sets up a Paint and computes width and height. Orientation 2 places the parts side by
 * side, and any other value stacks them. draw lays them out in that box, and vertical swaps which
 * part comes first. Width, height and icon bounds are only computed in the constructor, so later
 * field changes do not update them.
 */
package app.ui.label;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Labels that contain Drawable icon and text
 */

public class IconLabel {

  public Drawable icon;
  /**
   * Null when the builder text was null or empty, and both the constructor and draw treat null as
   * no text.
   */
  public final String text;
  public Typeface typeface;
  public int textSize;
  public int iconSize;
  public int iconPosition;
  public int iconTint;
  public int padding;
  public int gap;
  public boolean vertical;
  public int orientation;
  public TimeInterpolator interpolator;
  public int animationMode;

  /**
   * Set up once from typeface and textSize, then used both for measuring and for painting.
   */
  public Paint paint;
  /**
   * The box size in pixels; both values stay 0 when there is neither icon nor text.
   */
  public float height;
  public float width;

  /**
   * Besides the with methods, the public fields can be assigned directly. Defaults give a stacked
   * layout (orientation 1) and zero padding.
   */
  public static class IconLabelBuilder {

    public Drawable icon;
    public String text;
    public Typeface typeface;
    public int textSize;
    public int iconSize;
    public int iconGravity = 0;
    public int textGravity = 0;
    public int iconPosition;
    public int iconTint;
    public int gap;
    public int padding = 0;
    // 2 表示 icon 与 text 水平排列
    public int orientation = 1;
    public int displayedChild = 0;
    public boolean isReversible = false;
    public boolean vertical = false;
    public int animationMode = 2;
    public TimeInterpolator interpolator = com.qmuiteam.qmui.QMUIInterpolatorStaticHolder.FAST_OUT_LINEAR_IN_INTERPOLATOR;

    /**
     * Set the padding
     */
    public IconLabelBuilder withPadding(int padding) {
      this.padding = padding;
      return this;
    }

    /**
     * Set the text
     */
    public IconLabelBuilder withText(String text) {
      this.text = text;
      return this;
    }

    /**
     * Set the icon size
     */
    public IconLabelBuilder withIconSize(int size) {
      iconSize = size;
      return this;
    }

    /**
     * Set the text size
     */
    public IconLabelBuilder withTextSize(int size) {
      textSize = size;
      return this;
    }

    /**
     * Set the icon position
     */
    public IconLabelBuilder withIconPosition(int iconPosition) {
      this.iconPosition = iconPosition;
      return this;
    }

    // 创建IconLabel对象
    public IconLabel build() {
      return new IconLabel(this);
    }
  }

  /**
   * 初始化字段
   */
  public IconLabel(IconLabelBuilder builder) {
    // An empty string counts as absent, so "" gives an icon-only label, or a zero-size one when
    // there is no icon.
    this.text = (builder.text != null && builder.text.length() > 0) ? builder.text : null;
    this.iconSize = builder.iconSize;
    this.textSize = builder.textSize;
    this.typeface = builder.typeface;
    this.icon = builder.icon;
    this.gap = builder.gap;
    this.iconPosition = builder.iconPosition;
    this.padding = builder.padding;
    this.iconTint = builder.iconTint;
    this.orientation = builder.orientation;
    this.vertical = builder.vertical;
    this.interpolator = builder.interpolator;
    this.animationMode = builder.animationMode;

    // The paint must get its typeface and size before any measuring, or the metrics and text
    // widths below would be wrong.
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTypeface(typeface);
    paint.setTextSize(textSize);
    // 计算文字高度信息
    Paint.FontMetrics fm = paint.getFontMetrics();
    if (icon != null && text != null) {
      // 设置icon的范围
      icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
      // Take a 24x24 icon, text 60 wide, a 25-pixel line and gap 4. Side by side this gives 88 by
      // 25, and stacked it gives 60 by 53.
      if (orientation == 2) {
        width = icon.getIntrinsicWidth() + gap + paint.measureText(text);
        // ascent is negative, so descent minus ascent is the full line height.
        height = Math.max(fm.descent - fm.ascent, icon.getIntrinsicHeight());
      } else {
        width = Math.max(icon.getIntrinsicWidth(), paint.measureText(text));
        height = fm.descent - fm.ascent + gap + icon.getIntrinsicHeight();
      }
    } else if (icon != null) {
      // The bounds sit at the origin, so draw moves the icon by translating the canvas.
      icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
      width = icon.getIntrinsicWidth();
      height = icon.getIntrinsicHeight();
    } else if (text != null) {
      // 需要绘制的就是文字，记录文字信息
      width = paint.measureText(text);
      height = fm.descent - fm.ascent;
    }
  }

  /*
   * Draws the label on the given canvas.
   */
  public void draw(Canvas canvas) {
    // Everything is drawn relative to the canvas origin, so the caller positions the canvas first.
    if (text != null && icon != null) {
      // icon, text
      if (orientation == 2) {
        // icon 左 text 右
        if (vertical) {
          // [垂直居中]text 左 icon 右
          canvas.drawText(text, 0, (height - paint.descent() + paint.ascent()) / 2 - paint.ascent(), paint);
          canvas.save();
          canvas.translate(width - icon.getIntrinsicWidth(), (height - icon.getIntrinsicHeight()) / 2);
          icon.draw(canvas);
          canvas.restore();
        } else {
          // [垂直居中]icon 左 text 右
          canvas.save();
          canvas.translate(0, (height - icon.getIntrinsicHeight()) / 2);
          icon.draw(canvas);
          canvas.restore();
          canvas.drawText(text,
                  icon.getIntrinsicWidth() + gap,
                  (height - paint.descent() + paint.ascent()) / 2 - paint.ascent(), paint);
        }
      } else {
        // The text width is measured again here to centre the text horizontally within width.
        float measureText = paint.measureText(text);
        // icon 上 text 下
        if (vertical) {
          // [水平居中]text 在上，icon 在下
          canvas.drawText(text, (width - measureText) / 2, -paint.ascent(), paint);
          canvas.save();
          canvas.translate((width - icon.getIntrinsicWidth()) / 2, height - icon.getIntrinsicHeight());
          icon.draw(canvas);
          canvas.restore();
        } else {
          // [水平居中]icon 在上，text 在下
          canvas.save();
          canvas.translate((width - icon.getIntrinsicWidth()) / 2, 0);
          icon.draw(canvas);
          canvas.restore();
          // A baseline at height minus descent puts the text's bottom on the box's bottom edge,
          // below the icon and gap.
          canvas.drawText(text, (width - measureText) / 2, height - paint.descent(), paint);
        }
      }
    } else if (icon != null) {
      // 只有icon，直接绘制
      icon.draw(canvas);
    } else if (text != null) {
      // 只有文字，直接绘制文字
      canvas.drawText(text, 0, -paint.ascent(), paint);
    }
  }
}
