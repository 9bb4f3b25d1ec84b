package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for material's TextInputLayout in outlined-box mode (material components are not
 * served): a vertical LinearLayout around one EditText. The hint goes to the EditText, and the box
 * is drawn as a ShapeState background with the stroke and corner radii set here.
 */
public class OutlinedTextField extends LinearLayout {
    public int boxBackgroundMode;
    public int boxBackgroundColor;
    public ColorStateList boxStrokeColor;
    public int boxStrokeWidth;
    public int boxStrokeWidthFocused;
    public boolean rtl;
    public ShapeState shape;
    public ShapeBuilder shapeModel;
    public CharSequence hint;
    public ColorStateList hintTextColor;
    public ColorStateList endIconTint;
    public int endIconMode;
    public EditText editText;

    public OutlinedTextField(Context context) {
        super(context);
        setOrientation(VERTICAL);
        FixedCornerSize none = new FixedCornerSize(0.0f);
        this.shapeModel = new ShapeBuilder(none, none, none, none);
    }

    public void setBoxBackgroundMode(int mode) {
        this.boxBackgroundMode = mode;
    }

    public void setBoxBackgroundColor(int color) {
        this.boxBackgroundColor = color;
        updateShape();
    }

    public void setBoxStrokeColorStateList(ColorStateList colors) {
        this.boxStrokeColor = colors;
        updateShape();
    }

    public void setBoxStrokeWidth(int width) {
        this.boxStrokeWidth = width;
        updateShape();
    }

    public void setBoxStrokeWidthFocused(int width) {
        this.boxStrokeWidthFocused = width;
    }

    /** Redraws the box from the current shape model, fill and stroke. */
    public void updateShape() {
        ShapeState drawable = new ShapeState(this.shapeModel);
        drawable.setColor(this.boxBackgroundColor);
        if (this.boxStrokeColor != null) {
            drawable.setStroke(this.boxStrokeWidth, this.boxStrokeColor);
        }
        this.shape = drawable;
        setBackground(drawable);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (this.editText != null) {
            this.editText.setHint(hint);
        }
    }

    public void setHintTextColor(ColorStateList colors) {
        this.hintTextColor = colors;
        if (this.editText != null) {
            this.editText.setHintTextColor(colors);
        }
    }

    public void setEndIconTintList(ColorStateList tint) {
        this.endIconTint = tint;
    }

    public void setEndIconMode(int mode) {
        this.endIconMode = mode;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (this.editText != null) {
            this.editText.setEnabled(enabled);
        }
    }

    /** The EditText added here takes the field's hint and hint colour, drawn inside the box. */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            EditText field = (EditText) child;
            this.editText = field;
            field.setBackground(null);
            field.setHint(this.hint);
            if (this.hintTextColor != null) {
                field.setHintTextColor(this.hintTextColor);
            }
        }
        super.addView(child, params);
    }
}
