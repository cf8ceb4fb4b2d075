package branofen.branofen.ui.ops;

/** What a home screen fragment asks of the activity that hosts it. */
public interface SimpleBibleOps {
    void showNavigationView();

    void shareText(String text);
}
