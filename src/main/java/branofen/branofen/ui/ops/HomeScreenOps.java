package branofen.branofen.ui.ops;

/** A home screen fragment that handles Back itself. */
public interface HomeScreenOps {
    void onBackPressed();
}
