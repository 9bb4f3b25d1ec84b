package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material's Slider (material components are not served): a SeekBar with a float
 * range valueFrom..valueTo in steps of stepSize. The listeners hear every value change, with
 * fromUser true for a user's drag or tap.
 */
public class SliderView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public final List<SliderListener> listeners = new ArrayList<>();
    public float valueFrom;
    public float valueTo = 1.0f;
    public float stepSize = 1.0f;
    public float value;
    public int labelBehavior;
    public boolean tickVisible;
    public int haloRadius;

    public SliderView(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        updateRange();
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        updateRange();
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
        updateRange();
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
        setProgress(Math.round((value - this.valueFrom) / step()));
    }

    public void setLabelBehavior(int labelBehavior) {
        this.labelBehavior = labelBehavior;
    }

    public void setTickVisible(boolean tickVisible) {
        this.tickVisible = tickVisible;
    }

    public void setTrackActiveTintList(ColorStateList tint) {
        setProgressTintList(tint);
    }

    public void setTrackInactiveTintList(ColorStateList tint) {
        setProgressBackgroundTintList(tint);
    }

    public void setTickActiveTintList(ColorStateList tint) {
        setTickMarkTintList(tint);
    }

    public void setTickInactiveTintList(ColorStateList tint) {
        setTickMarkTintList(tint);
    }

    public void setHaloRadius(int haloRadius) {
        this.haloRadius = haloRadius;
    }

    private float step() {
        return this.stepSize > 0.0f ? this.stepSize : 1.0f;
    }

    private void updateRange() {
        setMax(Math.max(0, Math.round((this.valueTo - this.valueFrom) / step())));
        setProgress(Math.round((this.value - this.valueFrom) / step()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float newValue = this.valueFrom + progress * step();
        if (newValue == this.value) {
            return;
        }
        this.value = newValue;
        for (SliderListener listener : new ArrayList<>(this.listeners)) {
            listener.onValueChange(this, newValue, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Values are reported from onProgressChanged only.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Values are reported from onProgressChanged only.
    }
}
