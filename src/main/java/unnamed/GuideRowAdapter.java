/*
 * Binds a mixed list of guide rows (channel, date, programme and header rows) to recycled card
 * views, building each row's child views afresh on every bind. Change detection comes from
 * RowDiffCallback, which is passed to the ListAdapter base. Each bind first resets the shared card
 * state, then fills the container for the row's type. It then wires clicks to one of the three
 * RowClickListener callbacks given at construction. The public padding field is read at the end of
 * every bind, so a change only shows on rows bound afterwards.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;


import kotlin.text.StringsKt;
import xyz.nb9.xptv.mobile.R;

public final class GuideRowAdapter extends ListAdapter {
    /**
     * Passed to ErrorFactory.applyAccent at the end of each bind; setting it does not rebind rows
     * already on screen.
     */
    public int padding;
    public final RowClickListener onDateClick;
    public final RowClickListener onChannelClick;
    public final RowClickListener onProgrammeClick;

    public GuideRowAdapter(
        RowClickListener onDateClick,
        RowClickListener onChannelClick,
        RowClickListener onProgrammeClick
    ) {
        super(RowDiffCallback.INSTANCE);
        this.onDateClick = onDateClick;
        this.onChannelClick = onChannelClick;
        this.onProgrammeClick = onProgrammeClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; the row's kind only affects what onBindViewHolder
        // puts inside it.
        return new GuideRowVH(Objects.requireNonNull(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuideRowVH vh = (GuideRowVH) holder;
        BrowserRow row = (BrowserRow) getItem(position);
        // All three callbacks are checked on every bind, so a null callback fails for any row
        // type, even one that never uses it.
        RowClickListener localDate = this.onDateClick;
        Objects.requireNonNull(localDate);
        RowClickListener localChannel = this.onChannelClick;
        Objects.requireNonNull(localChannel);
        RowClickListener localProgramme = this.onProgrammeClick;
        Objects.requireNonNull(localProgramme);

        // Holders are recycled across row types, so every bind clears the old children and
        // restores stroke, alpha, background, listener and clickability before the branch for the
        // row type sets its own. Without this, a disabled date row's 0.45 alpha or a selected
        // channel's background would carry over to the next row bound to the same holder.
        vh.container.removeAllViews();
        vh.card.setStrokeWidth(0);
        vh.card.setAlpha(1.0f);
        vh.card.setCardBackgroundColor(0);
        vh.card.setOnClickListener(null);
        vh.card.setClickable(false);

        if (row instanceof ChannelRow) {
            ChannelRow channelRow = (ChannelRow) row;
            boolean favoritable = channelRow.favoritable;
            MediaLabel channel = channelRow.channel;
            boolean selected = channelRow.selected;
            vh.card.setCardBackgroundColor(selected ? Colors.GUIDE_ROW_SELECTED : 0);
            LinearLayout rowLayout = new LinearLayout(vh.container.getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = AppHelpers.createIconView(vh.container.getContext());
            LinearLayout labels = new LinearLayout(vh.container.getContext());
            labels.setOrientation(LinearLayout.VERTICAL);
            labels.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = AppHelpers.createTypefaceText(vh.container.getContext(), channel.name, selected);
            name.setTextSize(15.0f);
            String subtitle = channel.subtitle;
            // A subtitle of only whitespace trims to empty, and the blank check below then hides
            // the hint view with GONE.
            String trimmedSubtitle = subtitle != null ? StringsKt.trim(subtitle).toString() : null;
            LineHeightTextView sub = AppHelpers.createHintView(vh.container.getContext(), trimmedSubtitle == null ? "" : trimmedSubtitle);
            sub.setMaxLines(1);
            CharSequence text = sub.getText();
            Objects.requireNonNull(text);
            sub.setVisibility(StringsKt.isBlank(text) ? View.GONE : View.VISIBLE);
            ImageView fav = new ImageView(vh.container.getContext());
            fav.setImageResource(R.drawable.ic_tv_rail_favorites);
            fav.setScaleType(ImageView.ScaleType.FIT_CENTER);
            fav.setVisibility(View.VISIBLE);
            // The favourite star is always shown; only its tint follows selection.
            fav.setColorFilter(selected ? Colors.GUIDE_ICON_TINT : Colors.current.muted);
            // Only favoritable channels show a logo; a blank logo URL counts as none.
            String url = null;
            String logoUrl = channel.logoUrl;
            if (favoritable && logoUrl != null) {
                String trimmedLogoUrl = StringsKt.trim(logoUrl).toString();
                if (trimmedLogoUrl.length() > 0) {
                    url = trimmedLogoUrl;
                }
            }
            AppHelpers.loadImageInto(icon, url);
            // For a channel that is not favoritable, the icon is GONE and takes no space, so the
            // weighted labels also take its 42dp width.
            icon.setVisibility(favoritable ? View.VISIBLE : View.GONE);
            labels.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(21)));
            LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(18));
            subParams.topMargin = DensityUtils.dp(4);
            labels.addView(sub, subParams);
            rowLayout.addView(icon, new LinearLayout.LayoutParams(DensityUtils.dp(42), DensityUtils.dp(42)));
            // Width 0 with weight 1 makes the labels fill whatever the fixed 42dp icon and 24dp
            // star, plus their margins, leave over.
            LinearLayout.LayoutParams labelsParams = new LinearLayout.LayoutParams(0, DensityUtils.dp(44), 1.0f);
            labelsParams.leftMargin = DensityUtils.dp(10);
            rowLayout.addView(labels, labelsParams);
            LinearLayout.LayoutParams favParams = new LinearLayout.LayoutParams(DensityUtils.dp(24), DensityUtils.dp(44));
            favParams.leftMargin = DensityUtils.dp(8);
            rowLayout.addView(fav, favParams);
            vh.container.addView(rowLayout);
            vh.card.setClickable(true);
            // Channel rows report to onChannelClick with code 0. Programme rows report to
            // onProgrammeClick with code 1.
            vh.card.setOnClickListener(new ItemClickListener(localChannel, 0, channelRow));
        } else if (row instanceof DateRow) {
            DateRowData date = ((DateRow) row).data;
            boolean enabled = date.enabled;
            ProgramSlot slot = date.slot;
            // A disabled date stays on screen at 0.45 alpha and is not clickable, yet it still
            // gets a DateClickListener, which is handed the enabled flag.
            vh.card.setAlpha(enabled ? 1.0f : 0.45f);
            vh.container.addView(AppHelpers.createTypefaceText(vh.container.getContext(), slot.title, false));
            ZonedDateTime start = slot.start;
            DateTimeFormatter formatter = DensityUtils.TIME_FORMATTER;
            LineHeightTextView status = AppHelpers.createHintView(vh.container.getContext(), start.format(formatter) + " - " + slot.end.format(formatter));
            vh.container.addView(status);
            vh.card.setOnClickListener(new DateClickListener(enabled, localDate, date));
            vh.card.setClickable(enabled);
        } else if (row instanceof ProgrammeRow) {
            ProgrammeRow programmeRow = (ProgrammeRow) row;
            ProgramSlot programme = programmeRow.scheduled.entry;
            boolean highlighted = programmeRow.highlighted;
            // Highlighted programmes use the same background colour as selected channels.
            vh.card.setCardBackgroundColor(highlighted ? Colors.GUIDE_ROW_SELECTED : 0);
            vh.container.addView(AppHelpers.createTypefaceText(vh.container.getContext(), programme.title, highlighted));
            vh.container.addView(AppHelpers.createHintView(vh.container.getContext(), programme.description));
            vh.card.setClickable(true);
            vh.card.setOnClickListener(new ItemClickListener(localProgramme, 1, programmeRow));
        } else if (row instanceof HeaderRow) {
            // Header rows get no listener and stay non-clickable through the reset at the top of
            // the bind.
            vh.container.addView(AppHelpers.createTypefaceText(vh.container.getContext(), ((HeaderRow) row).title, false));
            vh.container.addView(AppHelpers.createHintView(vh.container.getContext(), ((HeaderRow) row).subtitle));
        } else {
            // Any other row kind goes to Assertions.fail; the return keeps the accent step below
            // from running for it.
            Assertions.fail();
            return;
        }

        View itemView = vh.itemView;
        Objects.requireNonNull(itemView);
        // Reached for every handled row type, after its content has been built.
        ErrorFactory.applyAccent(itemView, this.padding);
    }
}
