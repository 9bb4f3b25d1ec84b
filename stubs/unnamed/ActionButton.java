/*
 * Draws a button with an optional icon and a rounded, stroked, tinted shape, standing in for
 * MaterialButton.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for Material Components' MaterialButton (not served). A plain button that draws an
 * optional icon (centred when the button has no text, else at the start), and a rounded shape
 * with a fill (tinted through the background tint), a stroke and a corner radius.
 */
public class ActionButton extends AppCompatButton {
    public Drawable icon;
    public ColorStateList iconTint;
    public int iconSize;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public int cornerRadius;
    public ColorStateList rippleColor;

    public ActionButton(Context context) {
        super(context);
        setAllCaps(false);
        updateShape();
        setBackgroundTintList(ColorStateList.valueOf(0));
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable != null ? drawable.mutate() : null;
        applyIconTint();
        invalidate();
    }

    public void setIconTint(ColorStateList tint) {
        this.iconTint = tint;
        applyIconTint();
        invalidate();
    }

    public void setIconSize(int size) {
        this.iconSize = size;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        updateShape();
    }

    public void setStrokeColor(ColorStateList color) {
        this.strokeColor = color;
        updateShape();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        updateShape();
    }

    /**
     * The colour is only stored: nothing here draws a ripple, while MaterialButton uses it for its
     * pressed ripple.
     */
    public void setRippleColor(ColorStateList color) {
        this.rippleColor = color;
    }

    private void applyIconTint() {
        if (icon != null && iconTint != null) {
            icon.setTintList(iconTint);
        }
    }

    /** The shape is filled white so the background tint gives its colour. */
    private void updateShape() {
        ColorStateList tint = getBackgroundTintList();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor != null ? strokeColor : ColorStateList.valueOf(0));
        }
        setBackground(shape);
        if (tint != null) {
            setBackgroundTintList(tint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (icon != null && icon.isStateful()) {
            icon.setState(getDrawableState());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) {
            return;
        }
        int size = iconSize > 0 ? iconSize : Math.max(icon.getIntrinsicWidth(), 0);
        if (size <= 0) {
            return;
        }
        int top = (getHeight() - size) / 2;
        int left = getText().length() == 0 ? (getWidth() - size) / 2 : getPaddingLeft();
        icon.setBounds(left, top, left + size, top + size);
        icon.draw(canvas);
    }
}
