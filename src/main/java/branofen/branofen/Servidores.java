package branofen.branofen;

/**
 * The one setting that points every outside server the app names at another host. The app keeps
 * its own addresses; when the system property "branofen.servidor" holds a base such as
 * http://127.0.0.1:8765, the scheme, host and port of each address are replaced by it (runs and
 * tests on this machine use the stand-ins of stubs/).
 */
public final class Servidores {
    public static final String PROPIEDAD = "branofen.servidor";

    private Servidores() {}

    public static String url(String url) {
        String base = System.getProperty(PROPIEDAD);
        if (base == null || base.isEmpty()) return url;
        int inicioRuta = url.indexOf('/', url.indexOf("://") + 3);
        return base + (inicioRuta < 0 ? "" : url.substring(inicioRuta));
    }
}
