package unnamed;

/** The channel banner and the task that hides it (posted on the banner). */
public final class InfoViewHandle {
    public final Object view;
    public final Object hideTask;

    public InfoViewHandle(ChannelInfoView view) {
        this.view = view;
        this.hideTask = new DeferredTask(0, view);
    }
}
