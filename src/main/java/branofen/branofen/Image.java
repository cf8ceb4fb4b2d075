package branofen.branofen;

public class Image {  //nombre de las imagenes a mostrar
    public int image;
    public String name;
    public String brief;//descripcion breve


    /**
     * No-argument constructor: image stays 0, and name and brief stay null.
     */
    public Image() {}

    public Image(int image, String name, String brief) {
        this.image = image;
        this.name = name;
        this.brief = brief;
    }


}
