package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.nb9.xptv.mobile.R;

/**
 * Binds live settings rows. Each bind rebuilds the row's views from scratch: an outlined text
 * field for INPUT items that have a key, otherwise a label row with an optional trailing control,
 * slider and progress bar.
 */
public final class LiveSettingsAdapter extends ListAdapter {
    public final ActionHandler changeListener;
    public final EventForwarder settingsStore;
    public SettingsTextKey activeKey;
    public List items;
    public int selectedPosition;

    public LiveSettingsAdapter(EventForwarder settingsStore, ActionHandler changeListener) {
        super(ItemDiff.DEFAULT);
        this.settingsStore = settingsStore;
        this.changeListener = changeListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaddedPanel(Objects.requireNonNull(parent.getContext()));
    }

    /**
     * Submits a new list; while a key is active, the items of that key keep their current instances.
     */
    public final void submitItems(List list) {
        // Throws NullPointerException on a null list.
        list.getClass();
        SettingsTextKey activeKey = this.activeKey;
        if (activeKey == null) {
            super.submitList(list);
        } else {
            // The raw list is stored only on this path; with no active key, items is left as it
            // was.
            this.items = list;
            Iterable entries = getCurrentList();
            entries.getClass();
            // The lookup map is sized from the current entry count, never below 16, so it does not
            // rehash while being filled.
            int capacity = SetUtils.mapCapacity(CollectionMapper.sizeOrDefault(entries, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map backingMap = new LinkedHashMap(capacity);
            // Indexes the items currently shown by id; if two share an id, the later one wins.
            for (Object element : entries) {
                SettingsItem current = (SettingsItem) element;
                backingMap.put(current.id, element);
            }
            ArrayList arrayList = new ArrayList(CollectionMapper.sizeOrDefault(list, 10));
            for (Object element : list) {
                SettingsItem newItem = (SettingsItem) element;
                // Only items of the active key are swapped for the shown instance with the same
                // id, so the list differ sees them as unchanged. Items whose id is not shown yet
                // pass through as given.
                if (ObjectEquality.equal(newItem.key, activeKey)) {
                    SettingsItem settingsItem = (SettingsItem) backingMap.get(newItem.id);
                    if (settingsItem != null) {
                        newItem = settingsItem;
                    }
                }
                arrayList.add(newItem);
            }
            super.submitList(arrayList);
        }
    }

    /**
     * Focus of a settings text field (kind 7 of the FunctionReference made in onBindViewHolder).
     * While a field has focus its key is active, so submitItems keeps that row as shown; when the
     * field loses focus the newest list held back meanwhile is submitted.
     */
    public final void handleTextFocusChanged(SettingsTextKey key, boolean hasFocus) {
        if (hasFocus) {
            this.activeKey = key;
            return;
        }
        if (ObjectEquality.equal(this.activeKey, key)) {
            this.activeKey = null;
            List pending = this.items;
            if (pending != null) {
                this.items = null;
                submitItems(pending);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaddedPanel liveSettingsViewHolder = (PaddedPanel) holder;
        Object item = getItem(position);
        item.getClass();
        SettingsItem settingsItem = (SettingsItem) item;
        SliderState slider = settingsItem.slider;
        ProgressState progress = settingsItem.progress;
        String supportingText = settingsItem.supportingText;
        String title = settingsItem.title;
        FunctionReference function = new FunctionReference(2, this, LiveSettingsAdapter.class, "handleTextFocusChanged", "handleTextFocusChanged(Lxyz/nb9/xptv/feature/live/SettingsTextTarget;Z)V", 0, 0, 7);
        String value = settingsItem.value;
        SettingsTextKey key = settingsItem.key;
        RemoteItemType itemType = settingsItem.type;
        Boolean checked = settingsItem.checked;
        EventForwarder eventForwarder = this.settingsStore;
        eventForwarder.getClass();
        ActionHandler liveSettingsChangeListener = this.changeListener;
        liveSettingsChangeListener.getClass();
        LinearLayout linearLayout = liveSettingsViewHolder.contentLayout;
        // Holders are reused, so every child is dropped and padding, height, alpha and card
        // colours are reset before either branch changes them.
        linearLayout.removeAllViews();
        linearLayout.setPadding(Dimens.dp(22), Dimens.dp(16), Dimens.dp(22), Dimens.dp(16));
        linearLayout.setMinimumHeight(Dimens.dp(58));
        ItemCard card = liveSettingsViewHolder.root;
        // Disabled rows stay visible at half opacity.
        card.setAlpha(settingsItem.enabled ? 1.0f : 0.5f);
        card.setStrokeWidth(0);
        card.setCardBackgroundColor(Colors.PALETTE.cardBackground);
        card.setRippleColor(ColorStateList.valueOf(0x3374B7FF));
        if (itemType == RemoteItemType.INPUT && key != null) {
            // Only the two multi-line kinds get a multi-line field; every other input key is
            // single-line.
            boolean isMultiLine = key.equals(MultiLineKindA.INSTANCE) || key.equals(MultiLineKindB.INSTANCE);
            boolean isSingleLine = !isMultiLine;
            card.setCardBackgroundColor(0);
            card.setRippleColor(ColorStateList.valueOf(0));
            linearLayout.setPadding(0, Dimens.dp(4), 0, Dimens.dp(10));
            linearLayout.setMinimumHeight(0);
            Context context = linearLayout.getContext();
            context.getClass();
            Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox);
            FormEditText formInputEditText = new FormEditText(contextThemeWrapper);
            formInputEditText.setTextSize(16.0f);
            formInputEditText.setTextColor(Colors.PALETTE.textColor);
            formInputEditText.setHintTextColor(Colors.PALETTE.hintColor);
            formInputEditText.setEnabled(settingsItem.enabled);
            // 129 is text with the password variation, so characters are hidden; 524289 is plain
            // text with suggestions turned off.
            formInputEditText.setInputType(key.equals(PasswordKind.INSTANCE) ? 129 : 524289);
            formInputEditText.setIncludeFontPadding(false);
            if (isMultiLine) {
                formInputEditText.setMinHeight(Dimens.dp(112));
                formInputEditText.setSingleLine(false);
                formInputEditText.setMinLines(3);
                formInputEditText.setMaxLines(6);
                // 8388659 is START|TOP, so multi-line text starts in the top corner; 8388627 below
                // is START|CENTER_VERTICAL.
                formInputEditText.setGravity(8388659);
            } else {
                formInputEditText.setMinHeight(Dimens.dp(58));
                formInputEditText.setMinLines(1);
                formInputEditText.setMaxLines(1);
                formInputEditText.setSingleLine(true);
                formInputEditText.setGravity(8388627);
            }
            // The key listener is told whether the field is single-line.
            formInputEditText.setOnKeyListener(new InputKeyListener(isSingleLine));
            Context layoutContext = linearLayout.getContext();
            layoutContext.getClass();
            Context layoutThemeWrapper = new ContextThemeWrapper(layoutContext, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox);
            OutlinedTextField textInputLayout = new OutlinedTextField(layoutThemeWrapper);
            textInputLayout.setBoxBackgroundMode(2);
            textInputLayout.setBoxBackgroundColor(Colors.PALETTE.cardBackground);
            // A ColorStateList uses the first matching state set, so disabled is checked before
            // focused, and the empty set is the fallback.
            int[][] textInputLayoutBoxStrokeStates = {{-android.R.attr.state_enabled}, {android.R.attr.state_focused}, new int[0]};
            int[] colors = new int[3];
            ColorScheme palette = Colors.PALETTE;
            colors[0] = palette.strokeIdle;
            colors[1] = palette.accent;
            colors[2] = palette.hintColor;
            ColorStateList colorStateList = new ColorStateList(textInputLayoutBoxStrokeStates, colors);
            textInputLayout.setBoxStrokeColorStateList(colorStateList);
            textInputLayout.setBoxStrokeWidth(Dimens.dp(1));
            textInputLayout.setBoxStrokeWidthFocused(Dimens.dp(2));
            float topLeft = Dimens.dpFloat(8);
            float topRight = Dimens.dpFloat(8);
            float bottomLeft = Dimens.dpFloat(8);
            float bottomRight = Dimens.dpFloat(8);
            boolean isRtl = RtlUtils.isRtl(textInputLayout);
            textInputLayout.rtl = isRtl;
            // Right-to-left layouts mirror the left and right corners
            float previousTopLeft = topLeft;
            if (isRtl) {
                topLeft = topRight;
            }
            if (isRtl) {
                topRight = previousTopLeft;
            }
            float previousBottomLeft = bottomLeft;
            if (isRtl) {
                bottomLeft = bottomRight;
            }
            if (isRtl) {
                bottomRight = previousBottomLeft;
            }
            ShapeState shapeState = textInputLayout.shape;
            // The shape is rebuilt only when none exists yet or a corner differs from the wanted
            // radius.
            if (shapeState == null || shapeState.getTopLeftSize() != topLeft || textInputLayout.shape.appearance.corners.topRight.resolve(textInputLayout.shape.getBounds()) != topRight || textInputLayout.shape.appearance.corners.bottomLeft.resolve(textInputLayout.shape.getBounds()) != bottomLeft || textInputLayout.shape.appearance.corners.bottomRight.resolve(textInputLayout.shape.getBounds()) != bottomRight) {
                ShapeBuilder shapeAppearanceModelBuilder = textInputLayout.shapeModel.toBuilder();
                shapeAppearanceModelBuilder.topLeft = new FixedCornerSize(topLeft);
                shapeAppearanceModelBuilder.topRight = new FixedCornerSize(topRight);
                shapeAppearanceModelBuilder.bottomLeft = new FixedCornerSize(bottomLeft);
                shapeAppearanceModelBuilder.bottomRight = new FixedCornerSize(bottomRight);
                textInputLayout.shapeModel = shapeAppearanceModelBuilder.build();
                textInputLayout.updateShape();
            }
            int[][] hintStates = {{-android.R.attr.state_enabled}, {android.R.attr.state_focused}, new int[0]};
            int[] hintColors = new int[3];
            hintColors[0] = Colors.PALETTE.hintColor;
            hintColors[1] = Colors.PALETTE.accent;
            hintColors[2] = Colors.PALETTE.hintIdle;
            ColorStateList hintTextColor = new ColorStateList(hintStates, hintColors);
            textInputLayout.setHintTextColor(hintTextColor);
            textInputLayout.setEndIconTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
            textInputLayout.setHint(title);
            textInputLayout.setEnabled(settingsItem.enabled);
            textInputLayout.setEndIconMode(2);
            textInputLayout.addView(formInputEditText, new LinearLayout.LayoutParams(-1, -2));
            // The text is set and the cursor moved to the end before the focus and text listeners
            // are attached, so loading the stored value is not reported as a change. A null value
            // shows as an empty field.
            formInputEditText.setText(value == null ? "" : value);
            CharSequence text = formInputEditText.getText();
            int length = text != null ? text.length() : 0;
            formInputEditText.setSelection(length);
            formInputEditText.setOnFocusChangeListener(new FocusListener(function, key));
            formInputEditText.addTextChangedListener(new TextWatcherAdapter(liveSettingsChangeListener, key));
            linearLayout.addView(textInputLayout, new LinearLayout.LayoutParams(-1, -2));
            if (supportingText != null) {
                // The helper line is shown only when it is non-blank and not just a copy of the
                // value.
                String subtitle = !StringTrimUtils.isBlank(supportingText) && !supportingText.equals(value) ? supportingText : null;
                if (subtitle != null) {
                    Context subtitleContext = linearLayout.getContext();
                    subtitleContext.getClass();
                    TextView createSubtitleView = AppHelpers.createSubtitleView(subtitleContext, subtitle, false);
                    createSubtitleView.setTextSize(13.0f);
                    createSubtitleView.setTextColor(Colors.PALETTE.hintColor);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = Dimens.dp(6);
                    linearLayout.addView(createSubtitleView, layoutParams);
                }
            }
            card.setEnabled(settingsItem.enabled);
            // The field takes the input itself, so the card has no click action.
            card.setOnClickListener(null);
        } else {
            Context itemContext = linearLayout.getContext();
            LinearLayout itemLayout = new LinearLayout(itemContext);
            itemLayout.setOrientation(0);
            itemLayout.setGravity(16);
            // A masked value shows six asterisks when it is non-empty; a null or empty value is
            // shown as it is.
            String displayValue = (settingsItem.masked && value != null && value.length() > 0) ? "******" : value;
            Context rowContext = linearLayout.getContext();
            LinearLayout row = new LinearLayout(rowContext);
            row.setOrientation(1);
            Context labelContext = row.getContext();
            labelContext.getClass();
            TextView createLabelView = AppHelpers.createLabelView(labelContext, title, false);
            createLabelView.setTextSize(17.0f);
            if (settingsItem.highlighted) {
                createLabelView.setTextColor(Colors.PALETTE.errorColor);
            }
            int height = Dimens.dp(24);
            row.addView(createLabelView, new LinearLayout.LayoutParams(-1, height));
            Context subtitleContext = row.getContext();
            subtitleContext.getClass();
            // Without supporting text, the second line shows the display value, or nothing when
            // that is null.
            if (supportingText == null) {
                supportingText = displayValue == null ? "" : displayValue;
            }
            TextView createSubtitleView1 = AppHelpers.createSubtitleView(subtitleContext, supportingText, false);
            createSubtitleView1.setTextSize(14.0f);
            int height1 = Dimens.dp(38);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, height1);
            layoutParams1.topMargin = Dimens.dp(4);
            row.addView(createSubtitleView1, layoutParams1);
            Number iconResource = settingsItem.iconRes;
            if (iconResource != null) {
                int iconRes = iconResource.intValue();
                Context iconContext = linearLayout.getContext();
                ImageView imageView = new ImageView(iconContext);
                imageView.setImageResource(iconRes);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int iconWidth = Dimens.dp(40);
                int iconHeight = Dimens.dp(40);
                LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                iconLayoutParams.rightMargin = Dimens.dp(12);
                itemLayout.addView(imageView, iconLayoutParams);
            }
            itemLayout.addView(row, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Only one trailing control is added. A spinner is used while loading, unless a
            // progress bar is shown below; otherwise a toggle, then a radio, and last the plain
            // value text if it is not blank.
            if (settingsItem.loading && progress == null) {
                Context progressContext = linearLayout.getContext();
                ProgressBar progressBar = new ProgressBar(progressContext);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
                int width1 = Dimens.dp(40);
                int height2 = Dimens.dp(40);
                LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(width1, height2);
                progressLayoutParams.leftMargin = Dimens.dp(10);
                itemLayout.addView(progressBar, progressLayoutParams);
            } else if (itemType == RemoteItemType.TOGGLE && checked != null) {
                Context switchContext = linearLayout.getContext();
                ToggleSwitch materialSwitch = new ToggleSwitch(switchContext);
                materialSwitch.setChecked(checked);
                materialSwitch.setEnabled(settingsItem.enabled);
                int[][] switchThumbTStates = {{android.R.attr.state_checked}, new int[0]};
                ColorStateList colorStateList1 = new ColorStateList(switchThumbTStates, new int[]{Colors.PALETTE.accent, Colors.PALETTE.hintColor});
                materialSwitch.setThumbTintList(colorStateList1);
                int[][] switchTrackTSStates = {{android.R.attr.state_checked}, new int[0]};
                materialSwitch.setTrackTintList(new ColorStateList(switchTrackTSStates, new int[]{0x6674B7FF, Colors.PALETTE.strokeIdle}));
                materialSwitch.setOnClickListener(new ClickListener(settingsItem, eventForwarder, 0));
                int width2 = Dimens.dp(54);
                int height3 = Dimens.dp(48);
                itemLayout.addView(materialSwitch, new LinearLayout.LayoutParams(width2, height3));
            } else if (itemType == RemoteItemType.RADIO) {
                Context radioContext = linearLayout.getContext();
                RadioButtonView radio = new RadioButtonView(radioContext, null);
                radio.setChecked(ObjectEquality.equal(checked, Boolean.TRUE));
                // The radio only shows state; taps go to the card's click listener instead.
                radio.setClickable(false);
                radio.setButtonTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                int radioWidth = Dimens.dp(54);
                int radioHeight = Dimens.dp(48);
                itemLayout.addView(radio, new LinearLayout.LayoutParams(radioWidth, radioHeight));
            } else if (displayValue != null && !StringTrimUtils.isBlank(displayValue)) {
                Context valueContext = linearLayout.getContext();
                valueContext.getClass();
                LineHeightTextView valueView = AppHelpers.createSubtitleView(valueContext, displayValue, false);
                itemLayout.addView(valueView, new LinearLayout.LayoutParams(Dimens.dp(96), Dimens.dp(40)));
            }
            linearLayout.addView(itemLayout);
            // The source web QR page row shows its address (the value) as a QR code below.
            if (itemType == RemoteItemType.QR_PAGE && value != null && !StringTrimUtils.isBlank(value)) {
                ImageView qrView = new ImageView(linearLayout.getContext());
                qrView.setImageBitmap(LocalSourceWebServer.qrCode(value, Dimens.dp(180)));
                LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(Dimens.dp(180), Dimens.dp(180));
                qrParams.topMargin = Dimens.dp(10);
                linearLayout.addView(qrView, qrParams);
            }
            if (slider != null) {
                List options = slider.options;
                Context sliderContext = linearLayout.getContext();
                Context sliderThemeWrapper = new ContextThemeWrapper(sliderContext, R.style.Theme_MaterialComponents_DayNight);
                SliderView sliderView = new SliderView(sliderThemeWrapper);
                TypedArray obtainStyledAttributes = sliderThemeWrapper.obtainStyledAttributes(null, new int[]{android.R.attr.value});
                if (obtainStyledAttributes.hasValue(0)) {
                    sliderView.setValue(obtainStyledAttributes.getFloat(0, 0.0f));
                }
                obtainStyledAttributes.recycle();
                sliderView.setValueFrom(0.0f);
                // Each option is one integer stop. For example, 3 options give a range of 0 to 2
                // with step 1, and slider.value is the option index.
                sliderView.setValueTo(options.size() - 1);
                sliderView.setStepSize(1.0f);
                sliderView.setValue((float) slider.value);
                sliderView.setLabelBehavior(2);
                sliderView.setTickVisible(true);
                sliderView.setThumbTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                sliderView.setTrackActiveTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                sliderView.setTrackInactiveTintList(ColorStateList.valueOf(0x334B657A));
                sliderView.setTickActiveTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
                sliderView.setTickInactiveTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
                sliderView.setHaloRadius(0);
                SliderListener onChangeListener = new SliderListener(slider, eventForwarder, options);
                sliderView.listeners.add(onChangeListener);
                int sliderHeight = Dimens.dp(48);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, sliderHeight);
                layoutParams2.topMargin = Dimens.dp(4);
                linearLayout.addView(sliderView, layoutParams2);
                Context labelRowContext = linearLayout.getContext();
                LinearLayout sliderRow = new LinearLayout(labelRowContext);
                sliderRow.setOrientation(0);
                int index = 0;
                for (Object option : options) {
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow.
                    if (index < 0) {
                        CollectionUtil.throwIndexOverflow();
                        throw null;
                    }
                    SliderOption liveSettingsSliderOption = (SliderOption) option;
                    labelRowContext.getClass();
                    TextView styledSliderLabelView = AppHelpers.createSubtitleView(labelRowContext, liveSettingsSliderOption.label, false);
                    // 8388611 is START, 8388613 END and 17 CENTER. The first label sits at the
                    // start edge, the last at the end edge and the rest are centred, all with
                    // equal width.
                    styledSliderLabelView.setGravity(index == 0 ? 8388611 : (index == options.size() - 1) ? 8388613 : 17);
                    sliderRow.addView(styledSliderLabelView, new LinearLayout.LayoutParams(0, Dimens.dp(24), 1.0f));
                    index = nextIndex;
                }
                linearLayout.addView(sliderRow, new LinearLayout.LayoutParams(-1, Dimens.dp(24)));
            }
            if (progress != null) {
                Context progressBarContext = linearLayout.getContext();
                ProgressBar progressBar1 = new ProgressBar(progressBarContext, null, android.R.attr.progressBarStyleHorizontal);
                progressBar1.setIndeterminate(false);
                int max = progress.max;
                // max is kept at 1 or more, and progress is clamped into 0..max. For example, max
                // 0 with progress 5 draws as 1 of 1.
                if (max < 1) {
                    max = 1;
                }
                progressBar1.setMax(max);
                progressBar1.setProgress(Sentinels.clamp(progress.progress, 0, progressBar1.getMax()));
                progressBar1.setProgressTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                progressBar1.setProgressBackgroundTintList(ColorStateList.valueOf(0x334B657A));
                LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(-1, Dimens.dp(6));
                progressBarLayoutParams.topMargin = Dimens.dp(8);
                linearLayout.addView(progressBar1, progressBarLayoutParams);
            }
            // The card is clickable only when the item is enabled and has something to act on: a
            // default value, a key, options, a slider or an extra.
            card.setEnabled(settingsItem.enabled && (settingsItem.defaultValue != null || key != null || !settingsItem.options.isEmpty() || slider != null || settingsItem.extra != null));
            card.setOnClickListener(new ClickListener(settingsItem, eventForwarder, 1));
        }
        // Runs after both branches, so selection state applies to every row.
        ErrorFactory.bindSelection(liveSettingsViewHolder.itemView, this.selectedPosition);
    }
}
