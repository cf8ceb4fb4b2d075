/*
 * Immutable value for one onboarding page: a drawable resource id and two strings, read by
 * OnboardingAdapter when binding.
 */
package branofen.branofen.ui;

/** One onboarding slide: its picture, title and text. */
public class OnboardingItem {
    /**
     * A resource id, not a bitmap.
     */
    private final int image;
    private final String title;
    private final String description;

    public OnboardingItem(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
