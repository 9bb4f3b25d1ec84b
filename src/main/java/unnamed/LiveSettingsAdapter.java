/*
 * RecyclerView adapter that draws settings rows into a reused card and rebuilds each row's views
 * from scratch on every bind. Text-input rows become outlined edit fields, and their focus changes
 * come back through handleTextFocusChanged. While such a field has focus, submitItems keeps the
 * shown instances of that key's rows and parks the newest list in items, then resubmits it once
 * focus leaves. Other rows get a label, a subtitle, an optional icon and one trailing widget, plus
 * an optional QR code, slider and progress bar. Clicks, toggles and slider changes go to
 * actionEvents, and text edits go to changeListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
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

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import xyz.nb9.xptv.mobile.R;

public final class LiveSettingsAdapter extends ListAdapter {
    /**
     * Receives text changes from input rows, wrapped per key in a TextWatcherAdapter.
     */
    public final ActionHandler changeListener;
    /**
     * Receives switch, card and slider events from the rows that are not input fields.
     */
    public final EventForwarder actionEvents;
    /**
     * Key of the text field that has focus, or null. Only handleTextFocusChanged sets and clears
     * it.
     */
    public SettingsTextKey activeKey;
    /**
     * Newest raw list given to submitItems while a key was active. It is resubmitted and cleared
     * when that key's field loses focus.
     */
    public List items;
    /**
     * Passed to ErrorFactory.applyAccent at the end of every bind.
     */
    public int accentColor;

    public LiveSettingsAdapter(EventForwarder actionListener, ActionHandler changeListener) {
        // ItemDiff.DEFAULT decides which rows changed between submitted lists.
        super(ItemDiff.DEFAULT);
        this.actionEvents = actionListener;
        this.changeListener = changeListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type and viewType is ignored, because binding rebuilds
        // all of the content.
        return new PaddedPanel(Objects.requireNonNull(parent.getContext()));
    }

    /**
     * Submits a new list; while a key is active, the items of that key keep their current instances.
     */
    public final void submitItems(List newItems) {
        newItems.getClass();
        SettingsTextKey activeKey = this.activeKey;
        if (activeKey == null) {
            super.submitList(newItems);
        } else {
            // The raw list is stored so it can be resubmitted unchanged after focus leaves, when
            // the shown instances no longer need keeping.
            this.items = newItems;
            Iterable entries = getCurrentList();
            entries.getClass();
            // The id map is sized from the shown list's length, with a floor of 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map shownById = new LinkedHashMap(capacity);
            for (Object element : entries) {
                SettingsItem shownItem = (SettingsItem) element;
                // Indexes the shown items by id. If two share an id, the later one wins, because
                // put replaces the earlier entry.
                shownById.put(shownItem.id, element);
            }
            ArrayList kept = new ArrayList(CollectionsKt.collectionSizeOrDefault(newItems, 10));
            for (Object element : newItems) {
                SettingsItem newItem = (SettingsItem) element;
                // Only items of the active key are swapped for the shown instance with the same
                // id. For example, with active key K, a new item (id 5, key K) is replaced by the
                // shown item with id 5, while a new item (id 6, key K) with no shown match is used
                // as it comes.
                if (Intrinsics.areEqual(newItem.key, activeKey)) {
                    SettingsItem shownItem = (SettingsItem) shownById.get(newItem.id);
                    if (shownItem != null) {
                        newItem = shownItem;
                    }
                }
                kept.add(newItem);
            }
            super.submitList(kept);
        }
    }

    /**
     * Focus of a settings text field (kind 7 of the FunctionReference made in onBindViewHolder).
     * While a field has focus its key is active, so submitItems keeps that row as shown; when the
     * field loses focus the newest list held back meanwhile is submitted.
     */
    public final void handleTextFocusChanged(SettingsTextKey key, boolean hasFocus) {
        // Gaining focus makes this key active at once, even if another key was active before.
        if (hasFocus) {
            this.activeKey = key;
            return;
        }
        // Losing focus only matters for the active key. A focus loss from any other key leaves
        // activeKey and items unchanged.
        if (Intrinsics.areEqual(this.activeKey, key)) {
            this.activeKey = null;
            List pending = this.items;
            if (pending != null) {
                // items is cleared first, and activeKey is already null, so submitItems submits
                // the pending list directly.
                this.items = null;
                submitItems(pending);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaddedPanel panel = (PaddedPanel) holder;
        Object item = getItem(position);
        item.getClass();
        SettingsItem settingsItem = (SettingsItem) item;
        SliderState slider = settingsItem.slider;
        ProgressState progress = settingsItem.progress;
        String supportingText = settingsItem.supportingText;
        String title = settingsItem.title;
        // Bound reference to handleTextFocusChanged, handed to each input row's FocusListener.
        FunctionReference focusHandler = new FunctionReference(2, this, LiveSettingsAdapter.class, "handleTextFocusChanged", "handleTextFocusChanged(Lxyz/nb9/xptv/feature/live/SettingsTextTarget;Z)V", 0, 0, 7);
        String value = settingsItem.value;
        SettingsTextKey key = settingsItem.key;
        RemoteItemType itemType = settingsItem.type;
        Boolean checked = settingsItem.checked;
        EventForwarder actionListener = this.actionEvents;
        // Both listeners must be non-null, because getClass throws NullPointerException otherwise.
        actionListener.getClass();
        ActionHandler textListener = this.changeListener;
        textListener.getClass();
        LinearLayout content = panel.contentLayout;
        // Holders are reused, so each bind clears the previous row's views and resets padding,
        // minimum height, alpha, stroke and card colours before building the row.
        content.removeAllViews();
        content.setPadding(DensityUtils.dp(22), DensityUtils.dp(16), DensityUtils.dp(22), DensityUtils.dp(16));
        content.setMinimumHeight(DensityUtils.dp(58));
        ItemCard card = panel.root;
        // Disabled rows are drawn at half opacity.
        card.setAlpha(settingsItem.enabled ? 1.0f : 0.5f);
        card.setStrokeWidth(0);
        card.setCardBackgroundColor(Colors.PALETTE.cardBackground);
        card.setRippleColor(ColorStateList.valueOf(0x3374B7FF));
        // An input row needs both the INPUT type and a key. An INPUT item with a null key is drawn
        // by the regular row branch below.
        if (itemType == RemoteItemType.INPUT && key != null) {
            // Keys equal to HeadersKind.INSTANCE or LogoKind.INSTANCE get a multi-line field.
            // Every other key, including PasswordKind, gets a single line.
            boolean isMultiLine = key.equals(HeadersKind.INSTANCE) || key.equals(LogoKind.INSTANCE);
            boolean isSingleLine = !isMultiLine;
            // The card turns transparent with no ripple, so only the outlined field shows.
            card.setCardBackgroundColor(0);
            card.setRippleColor(ColorStateList.valueOf(0));
            content.setPadding(0, DensityUtils.dp(4), 0, DensityUtils.dp(10));
            content.setMinimumHeight(0);
            Context context = content.getContext();
            context.getClass();
            Context editTextContext = new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox);
            FormEditText editText = new FormEditText(editTextContext);
            editText.setTextSize(16.0f);
            editText.setTextColor(Colors.PALETTE.textColor);
            editText.setHintTextColor(Colors.PALETTE.hintColor);
            editText.setEnabled(settingsItem.enabled);
            // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, and 524289 is TYPE_CLASS_TEXT
            // | TYPE_TEXT_FLAG_NO_SUGGESTIONS.
            editText.setInputType(key.equals(PasswordKind.INSTANCE) ? 129 : 524289);
            editText.setIncludeFontPadding(false);
            if (isMultiLine) {
                editText.setMinHeight(DensityUtils.dp(112));
                editText.setSingleLine(false);
                editText.setMinLines(3);
                editText.setMaxLines(6);
                // Multi-line text starts in the top corner; single-line text below is centred
                // vertically.
                editText.setGravity(Gravity.START | Gravity.TOP);
            } else {
                editText.setMinHeight(DensityUtils.dp(58));
                editText.setMinLines(1);
                editText.setMaxLines(1);
                editText.setSingleLine(true);
                editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            editText.setOnKeyListener(new InputKeyListener(isSingleLine));
            Context layoutContext = content.getContext();
            layoutContext.getClass();
            Context textFieldContext = new ContextThemeWrapper(layoutContext, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox);
            OutlinedTextField textField = new OutlinedTextField(textFieldContext);
            textField.setBoxBackgroundMode(2);
            textField.setBoxBackgroundColor(Colors.PALETTE.cardBackground);
            // ColorStateList takes the first matching state set, so the order matters: disabled
            // first, then focused, then the empty fallback. A disabled field therefore keeps
            // strokeIdle even while focused.
            int[][] strokeStates = {{-android.R.attr.state_enabled}, {android.R.attr.state_focused}, new int[0]};
            int[] strokeColors = new int[3];
            ColorScheme palette = Colors.PALETTE;
            strokeColors[0] = palette.strokeIdle;
            strokeColors[1] = palette.accent;
            strokeColors[2] = palette.hintColor;
            ColorStateList strokeColor = new ColorStateList(strokeStates, strokeColors);
            textField.setBoxStrokeColorStateList(strokeColor);
            textField.setBoxStrokeWidth(DensityUtils.dp(1));
            textField.setBoxStrokeWidthFocused(DensityUtils.dp(2));
            // All four corners are 8dp.
            float topLeft = DensityUtils.dpFloat(8);
            float topRight = DensityUtils.dpFloat(8);
            float bottomLeft = DensityUtils.dpFloat(8);
            float bottomRight = DensityUtils.dpFloat(8);
            boolean isRtl = RtlUtils.isRtl(textField);
            textField.rtl = isRtl;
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
            ShapeState shapeState = textField.shape;
            // The shape model is rebuilt only when there is no shape yet or a resolved corner
            // differs from the wanted size, so updateShape runs only on a real change.
            if (shapeState == null || shapeState.getTopLeftSize() != topLeft || textField.shape.appearance.corners.topRight.resolve(textField.shape.getBounds()) != topRight || textField.shape.appearance.corners.bottomLeft.resolve(textField.shape.getBounds()) != bottomLeft || textField.shape.appearance.corners.bottomRight.resolve(textField.shape.getBounds()) != bottomRight) {
                ShapeBuilder shapeBuilder = textField.shapeModel.toBuilder();
                shapeBuilder.topLeft = new FixedCornerSize(topLeft);
                shapeBuilder.topRight = new FixedCornerSize(topRight);
                shapeBuilder.bottomLeft = new FixedCornerSize(bottomLeft);
                shapeBuilder.bottomRight = new FixedCornerSize(bottomRight);
                textField.shapeModel = shapeBuilder.build();
                textField.updateShape();
            }
            // Same order as the stroke states. A disabled hint uses hintColor, a focused one
            // accent, and any other hintIdle.
            int[][] hintStates = {{-android.R.attr.state_enabled}, {android.R.attr.state_focused}, new int[0]};
            int[] hintColors = new int[3];
            hintColors[0] = Colors.PALETTE.hintColor;
            hintColors[1] = Colors.PALETTE.accent;
            hintColors[2] = Colors.PALETTE.hintIdle;
            ColorStateList hintTextColor = new ColorStateList(hintStates, hintColors);
            textField.setHintTextColor(hintTextColor);
            textField.setEndIconTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
            textField.setHint(title);
            textField.setEnabled(settingsItem.enabled);
            textField.setEndIconMode(2);
            textField.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null value shows as empty text.
            editText.setText(value == null ? "" : value);
            CharSequence text = editText.getText();
            int length = text != null ? text.length() : 0;
            // Puts the cursor at the end of the text. The length is 0 when getText returns null.
            editText.setSelection(length);
            // The focus and text listeners are attached after setText, so the initial text is not
            // reported to changeListener as an edit.
            editText.setOnFocusChangeListener(new FocusListener(focusHandler, key));
            editText.addTextChangedListener(new TextWatcherAdapter(textListener, key));
            content.addView(textField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (supportingText != null) {
                // Supporting text shows below the field only when it is non-blank and differs from
                // the value. For example, supporting text equal to the current value is hidden.
                String subtitle = !StringsKt.isBlank(supportingText) && !supportingText.equals(value) ? supportingText : null;
                if (subtitle != null) {
                    Context subtitleContext = content.getContext();
                    subtitleContext.getClass();
                    TextView helperView = AppHelpers.createSubtitleView(subtitleContext, subtitle, false);
                    helperView.setTextSize(13.0f);
                    helperView.setTextColor(Colors.PALETTE.hintColor);
                    LinearLayout.LayoutParams helperParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    helperParams.topMargin = DensityUtils.dp(6);
                    content.addView(helperView, helperParams);
                }
            }
            card.setEnabled(settingsItem.enabled);
            // Input rows take no card clicks; interaction goes through the edit field.
            card.setOnClickListener(null);
        } else {
            Context itemContext = content.getContext();
            LinearLayout itemLayout = new LinearLayout(itemContext);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            // A masked row with a non-empty value shows six asterisks. An empty or null value
            // passes through unchanged.
            String displayValue = (settingsItem.masked && value != null && value.length() > 0) ? "******" : value;
            Context rowContext = content.getContext();
            LinearLayout textColumn = new LinearLayout(rowContext);
            textColumn.setOrientation(LinearLayout.VERTICAL);
            Context labelContext = textColumn.getContext();
            labelContext.getClass();
            TextView labelView = AppHelpers.createLabelView(labelContext, title, false);
            labelView.setTextSize(17.0f);
            if (settingsItem.highlighted) {
                // Highlighted rows draw the title in the error colour.
                labelView.setTextColor(Colors.PALETTE.errorColor);
            }
            int labelHeight = DensityUtils.dp(24);
            textColumn.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, labelHeight));
            Context subtitleContext = textColumn.getContext();
            subtitleContext.getClass();
            if (supportingText == null) {
                // With no supporting text, the subtitle shows the display value, so masked values
                // stay masked. A null value becomes empty.
                supportingText = displayValue == null ? "" : displayValue;
            }
            TextView subtitleView = AppHelpers.createSubtitleView(subtitleContext, supportingText, false);
            subtitleView.setTextSize(14.0f);
            int subtitleHeight = DensityUtils.dp(38);
            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, subtitleHeight);
            subtitleParams.topMargin = DensityUtils.dp(4);
            textColumn.addView(subtitleView, subtitleParams);
            Number iconResource = settingsItem.iconRes;
            if (iconResource != null) {
                int iconRes = iconResource.intValue();
                Context iconContext = content.getContext();
                ImageView imageView = new ImageView(iconContext);
                imageView.setImageResource(iconRes);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int iconWidth = DensityUtils.dp(40);
                int iconHeight = DensityUtils.dp(40);
                LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                iconLayoutParams.rightMargin = DensityUtils.dp(12);
                itemLayout.addView(imageView, iconLayoutParams);
            }
            itemLayout.addView(textColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            // At most one trailing widget is added, checked in this order: spinner, switch, radio,
            // value text. The spinner shows only while loading with no progress state, because a
            // progress state draws its own bar below.
            if (settingsItem.loading && progress == null) {
                Context progressContext = content.getContext();
                ProgressBar spinner = new ProgressBar(progressContext);
                spinner.setIndeterminate(true);
                spinner.setIndeterminateTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
                int spinnerWidth = DensityUtils.dp(40);
                int spinnerHeight = DensityUtils.dp(40);
                LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(spinnerWidth, spinnerHeight);
                spinnerParams.leftMargin = DensityUtils.dp(10);
                itemLayout.addView(spinner, spinnerParams);
            } else if (itemType == RemoteItemType.TOGGLE && checked != null) {
                Context switchContext = content.getContext();
                ToggleSwitch toggle = new ToggleSwitch(switchContext);
                toggle.setChecked(checked);
                toggle.setEnabled(settingsItem.enabled);
                int[][] thumbStates = {{android.R.attr.state_checked}, new int[0]};
                ColorStateList thumbTint = new ColorStateList(thumbStates, new int[]{Colors.PALETTE.accent, Colors.PALETTE.hintColor});
                toggle.setThumbTintList(thumbTint);
                int[][] trackStates = {{android.R.attr.state_checked}, new int[0]};
                toggle.setTrackTintList(new ColorStateList(trackStates, new int[]{0x6674B7FF, Colors.PALETTE.strokeIdle}));
                // The switch and the card both report to actionListener through ClickListener,
                // with modes 0 and 1 respectively.
                toggle.setOnClickListener(new ClickListener(settingsItem, actionListener, 0));
                int toggleWidth = DensityUtils.dp(54);
                int toggleHeight = DensityUtils.dp(48);
                itemLayout.addView(toggle, new LinearLayout.LayoutParams(toggleWidth, toggleHeight));
            } else if (itemType == RemoteItemType.RADIO) {
                Context radioContext = content.getContext();
                RadioButtonView radio = new RadioButtonView(radioContext, null);
                // A null checked value counts as unchecked. The radio is not clickable itself, so
                // taps reach the card's click listener.
                radio.setChecked(Intrinsics.areEqual(checked, Boolean.TRUE));
                radio.setClickable(false);
                radio.setButtonTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                int radioWidth = DensityUtils.dp(54);
                int radioHeight = DensityUtils.dp(48);
                itemLayout.addView(radio, new LinearLayout.LayoutParams(radioWidth, radioHeight));
            } else if (displayValue != null && !StringsKt.isBlank(displayValue)) {
                Context valueContext = content.getContext();
                valueContext.getClass();
                LineHeightTextView valueView = AppHelpers.createSubtitleView(valueContext, displayValue, false);
                itemLayout.addView(valueView, new LinearLayout.LayoutParams(DensityUtils.dp(96), DensityUtils.dp(40)));
            }
            content.addView(itemLayout);
            // The source web QR page row shows its address (the value) as a QR code below.
            if (itemType == RemoteItemType.QR_PAGE && value != null && !StringsKt.isBlank(value)) {
                ImageView qrView = new ImageView(content.getContext());
                // The QR bitmap is made 180dp square, the same as its layout size.
                qrView.setImageBitmap(LocalSourceWebServer.qrCode(value, DensityUtils.dp(180)));
                LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(DensityUtils.dp(180), DensityUtils.dp(180));
                qrParams.topMargin = DensityUtils.dp(10);
                content.addView(qrView, qrParams);
            }
            if (slider != null) {
                List options = slider.options;
                Context sliderContext = content.getContext();
                Context sliderThemeWrapper = new ContextThemeWrapper(sliderContext, R.style.Theme_MaterialComponents_DayNight);
                SliderView sliderView = new SliderView(sliderThemeWrapper);
                // Reads android:value from the wrapped theme, if present, before the range and the
                // item's own value are set below.
                TypedArray sliderAttributes = sliderThemeWrapper.obtainStyledAttributes(null, new int[]{android.R.attr.value});
                if (sliderAttributes.hasValue(0)) {
                    sliderView.setValue(sliderAttributes.getFloat(0, 0.0f));
                }
                sliderAttributes.recycle();
                sliderView.setValueFrom(0.0f);
                // Slider positions are option indices from 0 to size-1 in steps of 1; for example,
                // four options give positions 0, 1, 2 and 3.
                sliderView.setValueTo(options.size() - 1);
                sliderView.setStepSize(1.0f);
                // slider.value is used directly as the selected option index.
                sliderView.setValue((float) slider.value);
                sliderView.setLabelBehavior(2);
                sliderView.setTickVisible(true);
                sliderView.setThumbTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                sliderView.setTrackActiveTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                sliderView.setTrackInactiveTintList(ColorStateList.valueOf(0x334B657A));
                sliderView.setTickActiveTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
                sliderView.setTickInactiveTintList(ColorStateList.valueOf(Colors.PALETTE.hintColor));
                sliderView.setHaloRadius(0);
                SliderListener sliderListener = new SliderListener(slider, actionListener, options);
                sliderView.listeners.add(sliderListener);
                int sliderHeight = DensityUtils.dp(48);
                LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight);
                sliderParams.topMargin = DensityUtils.dp(4);
                content.addView(sliderView, sliderParams);
                Context labelRowContext = content.getContext();
                LinearLayout sliderRow = new LinearLayout(labelRowContext);
                sliderRow.setOrientation(LinearLayout.HORIZONTAL);
                int index = 0;
                for (Object option : options) {
                    int nextIndex = index + 1;
                    // Kotlin's indexed-iteration guard, which throws once the index passes
                    // Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    SliderOption sliderOption = (SliderOption) option;
                    labelRowContext.getClass();
                    TextView optionLabel = AppHelpers.createSubtitleView(labelRowContext, sliderOption.label, false);
                    // The first label sits at the start edge, the last at the end edge and the
                    // rest are centred, all with equal width.
                    optionLabel.setGravity(index == 0 ? Gravity.START : (index == options.size() - 1) ? Gravity.END : Gravity.CENTER);
                    // Width 0 with weight 1 gives every label an equal share of the row.
                    sliderRow.addView(optionLabel, new LinearLayout.LayoutParams(0, DensityUtils.dp(24), 1.0f));
                    index = nextIndex;
                }
                content.addView(sliderRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(24)));
            }
            if (progress != null) {
                Context progressBarContext = content.getContext();
                ProgressBar progressBar = new ProgressBar(progressBarContext, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(false);
                int max = progress.max;
                // A max below 1 is raised to 1, and progress is clamped to 0..max. For example,
                // max 0 with progress 5 becomes 1 of 1, a full bar.
                if (max < 1) {
                    max = 1;
                }
                progressBar.setMax(max);
                progressBar.setProgress(RangesKt.coerceIn(progress.progress, 0, progressBar.getMax()));
                progressBar.setProgressTintList(ColorStateList.valueOf(Colors.PALETTE.accent));
                progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(0x334B657A));
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(6));
                progressParams.topMargin = DensityUtils.dp(8);
                content.addView(progressBar, progressParams);
            }
            // The card is enabled only if the item is enabled and has at least one of:
            // defaultValue, key, non-empty options, slider or extra.
            card.setEnabled(settingsItem.enabled && (settingsItem.defaultValue != null || key != null || !settingsItem.options.isEmpty() || slider != null || settingsItem.extra != null));
            card.setOnClickListener(new ClickListener(settingsItem, actionListener, 1));
        }
        // Runs for every row, after either branch.
        ErrorFactory.applyAccent(panel.itemView, this.accentColor);
    }
}
