package branofen.branofen;

import android.content.Context;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recognises the chat's Bible books and study topics in what the user writes, tells what kind of
 * answer a message is (yes, go on, no) and gives the phase plan of a topic study.
 */
public class BibliaSearchEngine_ChatBot {

    private static final String[] NOMBRES_LIBROS = {
            "Génesis", "Éxodo", "Levítico", "Números", "Deuteronomio", "Josué", "Jueces", "Rut",
            "1 Samuel", "2 Samuel", "1 Reyes", "2 Reyes", "1 Crónicas", "2 Crónicas", "Esdras",
            "Nehemías", "Ester", "Job", "Salmos", "Proverbios", "Eclesiastés", "Cantares", "Isaías",
            "Jeremías", "Lamentaciones", "Ezequiel", "Daniel", "Oseas", "Joel", "Amós", "Abdías",
            "Jonás", "Miqueas", "Nahúm", "Habacuc", "Sofonías", "Hageo", "Zacarías", "Malaquías",
            "Mateo", "Marcos", "Lucas", "Juan", "Hechos", "Romanos", "1 Corintios", "2 Corintios",
            "Gálatas", "Efesios", "Filipenses", "Colosenses", "1 Tesalonicenses", "2 Tesalonicenses",
            "1 Timoteo", "2 Timoteo", "Tito", "Filemón", "Hebreos", "Santiago", "1 Pedro", "2 Pedro",
            "1 Juan", "2 Juan", "3 Juan", "Judas", "Apocalipsis"};

    /** Lower-case unaccented book names (also without the space after the number, and "1tes"). */
    public static final Map<String, String> libros = new HashMap<>();

    /** The topics of the chat's topic list. */
    private static final String[] TEMAS = {
            "fe", "gracia", "salvación", "redención", "justificación", "santificación",
            "arrepentimiento", "justicia", "evangelio", "pecado", "amor", "esperanza", "gozo", "paz",
            "aflicción", "temor", "fortaleza", "soledad", "consuelo", "confianza", "oración",
            "adoración", "ayuno", "obediencia", "espíritu santo", "voluntad de dios", "voluntad",
            "discernimiento", "guerra espiritual", "revelación", "comunión", "jesús", "cristo",
            "jesucristo", "infierno", "legalismo", "idolatría", "ateísmo", "existencia de dios",
            "resurrección", "ciencia", "milagros", "herejía", "defensa", "infalibilidad", "verdad",
            "biblia verdadera", "juicio", "rapto", "milenio", "segunda venida", "arrebatamiento",
            "anticristo", "nuevo cielo", "tribulación", "eternidad", "fin del mundo", "israel",
            "humildad", "fidelidad", "sabiduría", "servicio", "testimonio", "discipulado", "fruto",
            "compasión", "unidad", "vida eterna", "trinidad"};

    /** Sub-phases of each phase of a topic study: foundation, Old and New Testament, application. */
    private static final int[] SUBFASES_POR_FASE_TEMA = {1, 2, 1};

    static {
        for (String nombre : NOMBRES_LIBROS) {
            String clave = normalizar(nombre);
            libros.put(clave, nombre);
            libros.put(clave.replace(" ", ""), nombre);
        }
        libros.put("1tes", "1 Tesalonicenses");
        libros.put("2tes", "2 Tesalonicenses");
    }

    public BibliaSearchEngine_ChatBot() {
    }

    /** The lists are the engine's own; the context is not needed. */
    public BibliaSearchEngine_ChatBot(Context context) {
        this();
    }

    static String normalizar(String texto) {
        String sinAcentos = Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return sinAcentos.toLowerCase().trim().replaceAll("\\s+", " ");
    }

    /** The book's name as the Bible spells it, from the name alone or from a sentence naming it. */
    public String buscarLibro(String texto) {
        if (texto == null) return null;
        String n = normalizar(texto);
        if (libros.containsKey(n)) return libros.get(n);
        if (libros.containsKey(n.replace(" ", ""))) return libros.get(n.replace(" ", ""));
        String[] palabras = n.split("[^\\p{L}0-9]+");
        for (int i = 0; i < palabras.length; i++) {
            if (palabras[i].matches("[123]") && i + 1 < palabras.length
                    && libros.containsKey(palabras[i] + palabras[i + 1])) {
                return libros.get(palabras[i] + palabras[i + 1]);
            }
            if (libros.containsKey(palabras[i])) return libros.get(palabras[i]);
        }
        return null;
    }

    public boolean esNombreDeLibro(String texto) {
        if (texto == null) return false;
        String n = normalizar(texto);
        return libros.containsKey(n) || libros.containsKey(n.replace(" ", ""));
    }

    public boolean esNombreDeTema(String texto) {
        if (texto == null) return false;
        String n = normalizar(texto);
        for (String tema : TEMAS) {
            if (normalizar(tema).equals(n)) return true;
        }
        return false;
    }

    /** The longest topic named in the text as whole words, or null. */
    public String buscarTemaEnTexto(String texto) {
        if (texto == null) return null;
        String n = " " + String.join(" ", normalizar(texto).split("[^\\p{L}0-9]+")) + " ";
        String encontrado = null;
        for (String tema : TEMAS) {
            if (n.contains(" " + normalizar(tema) + " ")
                    && (encontrado == null || tema.length() > encontrado.length())) {
                encontrado = tema;
            }
        }
        return encontrado;
    }

    /** Lower-case topics, longest first, each also without accents. */
    public List<String> getTemasDisponibles() {
        Set<String> temas = new LinkedHashSet<>();
        for (String tema : TEMAS) {
            temas.add(tema);
            temas.add(normalizar(tema));
        }
        List<String> lista = new ArrayList<>(temas);
        lista.sort((a, b) -> b.length() - a.length());
        return lista;
    }

    /** "negacion", "confirmacion", "continuacion", "pregunta" or "general". */
    public String identificarTipoConsulta(String texto) {
        String n = normalizar(texto == null ? "" : texto);
        if (n.matches("^(no|nop|ya no|cancelar|terminar|detener|salir)\\b.*")) return "negacion";
        if (n.matches("^(si|claro|ok|vale|de acuerdo|adelante|por supuesto|dale|listo)\\b.*")) return "confirmacion";
        if (n.matches(".*\\b(continuar|continua|continuemos|sigue|sigamos|seguir|siguiente|avanzar|avancemos)\\b.*")) return "continuacion";
        if (n.contains("?") || n.matches("^(que|quien|como|cuando|donde|por que|cual|cuantos?)\\b.*")) return "pregunta";
        return "general";
    }

    /** Phases of a study of this topic; 0 for a topic the chat does not know. */
    public int determinarFasesPorTema(String tema) {
        return esNombreDeTema(tema) ? SUBFASES_POR_FASE_TEMA.length : 0;
    }

    public int contarSubfasesPorFaseTema(String tema, int fase) {
        if (!esNombreDeTema(tema) || fase < 1 || fase > SUBFASES_POR_FASE_TEMA.length) return 0;
        return SUBFASES_POR_FASE_TEMA[fase - 1];
    }
}
