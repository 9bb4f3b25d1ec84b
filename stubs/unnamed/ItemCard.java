package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * Stand-in for Material Components' MaterialCardView (not served): a FrameLayout whose
 * background is a rounded shape with a fill colour, a corner radius and a stroke.
 */
public class ItemCard extends FrameLayout {
    public int cardBackgroundColor;
    public float radius;
    public int strokeWidth;
    public int strokeColor;
    public ColorStateList rippleColor;

    public ItemCard(Context context) {
        super(context);
        updateShape();
    }

    public void setCardBackgroundColor(int color) {
        this.cardBackgroundColor = color;
        updateShape();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateShape();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        updateShape();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        updateShape();
    }

    /**
     * In this stub the colour is only stored, and no ripple is drawn; MaterialCardView applies it
     * to the ripple shown when the card is pressed.
     */
    public void setRippleColor(ColorStateList color) {
        this.rippleColor = color;
    }

    private void updateShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(cardBackgroundColor);
        shape.setCornerRadius(radius);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        setBackground(shape);
    }
}
