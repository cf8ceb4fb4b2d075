package branofen.branofen.ui;

/** One background the server lists: its name, the address of the image and a short description. */
public class ImageModel {
    private final String name;
    private final String url;
    private final String description;

    public ImageModel(String name, String url, String description) {
        this.name = name;
        this.url = url;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
