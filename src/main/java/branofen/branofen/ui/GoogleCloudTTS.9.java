package branofen.branofen.ui;

import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the text-preparation helpers for speech output. Both methods are private, so only code in
 * this class can call them.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    /**
     * Builds one SSML document from plain text. The steps run in a fixed order: "[pausa]" becomes
     * a break tag, the result goes through sanitizeTextForSpeech, newlines collapse to spaces, one
     * trailing period is dropped, and then the text is tagged word by word. A null text throws
     * NullPointerException at the first replace. The word map is rebuilt on every call.
     */
    private String convertTextToSSML(String text) {
        // Convert text to SSML with phoneme handling and Hebrew/Greek language tags
        String processedText = sanitizeTextForSpeech(text.replace("[pausa]", "<break time=\"0.5s\"/>"));

        // Pronunciation dictionary, looked up by the lower-cased word
        Map<String, String> wordHandling = new HashMap<>();
        // Uses a sub alias rather than a phoneme. Because lookup lower-cases the word first,
        // "Yahweh", "YAHWEH" and "yahweh" all reach this entry.
        wordHandling.put("yahweh", "<sub alias='ya-güé'>Yahweh</sub>");
        
        // Variant spellings with IPA phonemes
        wordHandling.put("yahvé", "<phoneme alphabet=\"ipa\" ph=\"jaˈβe\">Yahvé</phoneme>");
        wordHandling.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        wordHandling.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");

        // Collapse newlines into spaces and drop the trailing period
        processedText = processedText
                .replaceAll("\\n+", " ")    // Replace newlines with single space
                .replaceAll("\\.\\s*$", "");  // Remove trailing period and whitespace

        // Common words that have multiple pronunciation options
        wordHandling.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>"); // Force verb form
        wordHandling.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>"); // Force verb form
        wordHandling.put("final", "<phoneme alphabet=\"ipa\" ph=\"fiˈnal\">final</phoneme>"); // Adjective
        wordHandling.put("export", "<phoneme alphabet=\"ipa\" ph=\"eksˈport\">export</phoneme>"); // Verb

        // Biblical names and terms
        wordHandling.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        wordHandling.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        wordHandling.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        wordHandling.put("moises", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        wordHandling.put("aron", "<phoneme alphabet=\"ipa\" ph=\"aˈɾon\">Aarón</phoneme>");
        wordHandling.put("david", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        wordHandling.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"saloˈmon\">Salomón</phoneme>");
        wordHandling.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xeɾusaˈlem\">Jerusalén</phoneme>");

        // Nombres bíblicos adicionales
        wordHandling.put("israel", "<phoneme alphabet=\"ipa\" ph=\"izɾaˈel\">Israel</phoneme>");
        wordHandling.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        wordHandling.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        wordHandling.put("satan", "<phoneme alphabet=\"ipa\" ph=\"saˈtan\">Satán</phoneme>");
        wordHandling.put("cain", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        wordHandling.put("abel", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        wordHandling.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        wordHandling.put("noe", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        wordHandling.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        wordHandling.put("paul", "<phoneme alphabet=\"ipa\" ph=\"ˈpau\u032fl\">Pablo</phoneme>");

        // Términos bíblicos
        wordHandling.put("amen", "<phoneme alphabet=\"ipa\" ph=\"aˈmen\">Amén</phoneme>");
        wordHandling.put("angel", "<phoneme alphabet=\"ipa\" ph=\"ˈanxel\">ángel</phoneme>");
        wordHandling.put("altar", "<phoneme alphabet=\"ipa\" ph=\"alˈtaɾ\">altar</phoneme>");
        wordHandling.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"aˈpostol\">apóstol</phoneme>");
        wordHandling.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾisto\">Cristo</phoneme>");
        wordHandling.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"eβanˈxeljo\">evangelio</phoneme>");
        wordHandling.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"peˈkaðo\">pecado</phoneme>");
        wordHandling.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"ˈsjelo\">cielo</phoneme>");
        wordHandling.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"inˈfjerno\">infierno</phoneme>");
        wordHandling.put("dios", "<phoneme alphabet=\"ipa\" ph=\"ˈdjos\">Dios</phoneme>");
        wordHandling.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"salβaˈsjon\">salvación</phoneme>");
        wordHandling.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        wordHandling.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"ˈgɾasja\">gracia</phoneme>");
        wordHandling.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apokaˈlipsis\">apocalipsis</phoneme>");
        wordHandling.put("sion", "<phoneme alphabet=\"ipa\" ph=\"siˈon\">Sión</phoneme>");

        // Libros bíblicos comunes
        wordHandling.put("judas", "<phoneme alphabet=\"ipa\" ph=\"ˈxudas\">Judas</phoneme>");
        wordHandling.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"ˈlukas\">Lucas</phoneme>");
        wordHandling.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾkos\">Marcos</phoneme>");
        wordHandling.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"maˈteo\">Mateo</phoneme>");
        wordHandling.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timoˈteo\">Timoteo</phoneme>");
        wordHandling.put("tito", "<phoneme alphabet=\"ipa\" ph=\"ˈtito\">Tito</phoneme>");
        wordHandling.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        wordHandling.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        wordHandling.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"oˈseas\">Oseas</phoneme>");
        wordHandling.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        wordHandling.put("amos", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        wordHandling.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahúm</phoneme>");
        wordHandling.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        wordHandling.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"soˈfjas\">Sofías</phoneme>");
        wordHandling.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"θakaˈɾias\">Zacarías</phoneme>");
        wordHandling.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"malˈkjas\">Malquías</phoneme>");
        wordHandling.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"ˈrejes\">Reyes</phoneme>");
        wordHandling.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾonikas\">Crónicas</phoneme>");
        wordHandling.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾeos\">Hebreos</phoneme>");
        wordHandling.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"ˈpeðɾo\">Pedro</phoneme>");
        wordHandling.put("juan", "<phoneme alphabet=\"ipa\" ph=\"ˈxwan\">Juan</phoneme>");
        wordHandling.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"ˈpaβlo\">Pablo</phoneme>");
        wordHandling.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"roˈmanos\">Romanos</phoneme>");
        wordHandling.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"ˈ\u0261alatas\">Gálatas</phoneme>");
        wordHandling.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"filiˈpenses\">Filipenses</phoneme>");
        wordHandling.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloniˈθenses\">Tesalonicenses</phoneme>");

        // Términos bíblicos comunes
        wordHandling.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"esˈpiɾitu\">espíritu</phoneme>");
        wordHandling.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseriˈkoɾðja\">misericordia</phoneme>");
        wordHandling.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xusˈtisja\">justicia</phoneme>");
        wordHandling.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"pɾoˈfeta\">profeta</phoneme>");
        wordHandling.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"pɾofeˈθia\">profecía</phoneme>");
        wordHandling.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sakɾiˈfisjo\">sacrificio</phoneme>");
        wordHandling.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"ˈsalmos\">Salmos</phoneme>");
        wordHandling.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"mandaˈmjento\">mandamiento</phoneme>");
        wordHandling.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"ˈgloɾja\">gloria</phoneme>");
        wordHandling.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"adoɾaˈθjon\">adoración</phoneme>");
        wordHandling.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"alaˈβansa\">alabanza</phoneme>");
        wordHandling.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"oɾaˈθjon\">oración</phoneme>");

        // Profetas y reyes
        wordHandling.put("isaías", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        wordHandling.put("jeremías", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        wordHandling.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"laˈmen\">Lamen</phoneme>");
        wordHandling.put("ezequías", "<phoneme alphabet=\"ipa\" ph=\"eθeˈkias\">Ezequías</phoneme>");
        wordHandling.put("manasés", "<phoneme alphabet=\"ipa\" ph=\"manaˈses\">Manasés</phoneme>");

        // Lugares bíblicos
        wordHandling.put("salem", "<phoneme alphabet=\"ipa\" ph=\"saˈlem\">Salem</phoneme>");
        wordHandling.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"aˈsiɾja\">Asiria</phoneme>");
        wordHandling.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"baβiˈlonja\">Babilonia</phoneme>");
        wordHandling.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"saˈmaɾja\">Samaria</phoneme>");
        wordHandling.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"eˈxipto\">Egipto</phoneme>");
        wordHandling.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"\u0261aliˈlea\">Galilea</phoneme>");
        wordHandling.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasaˈɾet\">Nazaret</phoneme>");
        wordHandling.put("getsemaní", "<phoneme alphabet=\"ipa\" ph=\"xet.semaˈni\">Getsemaní</phoneme>");
        wordHandling.put("canaán", "<phoneme alphabet=\"ipa\" ph=\"ka.naˈan\">Canaán</phoneme>");
        wordHandling.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"ˈtaɾso\">Tarso</phoneme>");
        wordHandling.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"koˈɾinto\">Corinto</phoneme>");
        wordHandling.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"ˈefe.so\">Éfeso</phoneme>");
        wordHandling.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.po\">Filipo</phoneme>");

        // Nombres hebreos importantes
        wordHandling.put("jehová", "<phoneme alphabet=\"ipa\" ph=\"xeoˈβa\">Jehová</phoneme>");
        wordHandling.put("mesías", "<phoneme alphabet=\"ipa\" ph=\"meˈsias\">Mesías</phoneme>");
        wordHandling.put("yahvé", "<phoneme alphabet=\"ipa\" ph=\"jaˈβe\">Yahvé</phoneme>");

        // Términos teológicos adicionales
        wordHandling.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"leˈβitas\">levitas</phoneme>");
        wordHandling.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"faɾiˈseos\">fariseos</phoneme>");
        wordHandling.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"saðuˈseos\">saduceos</phoneme>");
        wordHandling.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"esˈkɾiβas\">escribas</phoneme>");
        wordHandling.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"puβliˈkanos\">publicanos</phoneme>");
        wordHandling.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xenˈtiles\">gentiles</phoneme>");
        wordHandling.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"ˈsumo\">sumo</phoneme>");
        wordHandling.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"saseɾˈdote\">sacerdote</phoneme>");
        wordHandling.put("alegoría", "<phoneme alphabet=\"ipa\" ph=\"aleɣoˈɾia\">alegoría</phoneme>");
        wordHandling.put("parábola", "<phoneme alphabet=\"ipa\" ph=\"paˈɾaβola\">parábola</phoneme>");

        // Libros bíblicos adicionales
        wordHandling.put("tobías", "<phoneme alphabet=\"ipa\" ph=\"toˈβias\">Tobías</phoneme>");
        wordHandling.put("nehemías", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmias\">Nehemías</phoneme>");
        wordHandling.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"ˈezðɾas\">Esdras</phoneme>");
        wordHandling.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"θeɾuβaˈβel\">Zerubabel</phoneme>");

        // Nombres geográficos adicionales
        wordHandling.put("sinaí", "<phoneme alphabet=\"ipa\" ph=\"sinaˈi\">Sinaí</phoneme>");
        wordHandling.put("midian", "<phoneme alphabet=\"ipa\" ph=\"miˈðjan\">Madián</phoneme>");

        // Pueblos y personajes del Antiguo Testamento
        wordHandling.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"amaˈlek\">Amalec</phoneme>");
        wordHandling.put("edóm", "<phoneme alphabet=\"ipa\" ph=\"eˈðom\">Edom</phoneme>");
        wordHandling.put("moab", "<phoneme alphabet=\"ipa\" ph=\"moˈaβ\">Moab</phoneme>");
        wordHandling.put("amón", "<phoneme alphabet=\"ipa\" ph=\"aˈmon\">Amón</phoneme>");
        wordHandling.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"\u0261oˈljat\">Goliat</phoneme>");
        wordHandling.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"saˈmwel\">Samuel</phoneme>");

        // Split text into words and process them
        StringBuilder processedTextBuilder = new StringBuilder();
        // Every token appended below is followed by one space, so the output always has a space
        // just before the closing tag.
        processedTextBuilder.append("<speak xml:lang=\"es-ES\">");

        // The split is on a single space, which has two effects. First, the break tag made from
        // "[pausa]" contains a space, so it splits into "<break" and "time=\"0.5s\"/>". Both
        // tokens fall to the default branch and are rejoined with one space, which restores the
        // tag intact. Second, two spaces in a row yield an empty token, and that token adds an
        // extra space to the output.
        String[] words = processedText.split(" ");
        // The branches are tried in order: Hebrew, Greek, digits, dictionary, and then plain text.
        // A word that passes an earlier test never reaches the dictionary. Dictionary keys match
        // only the exact lower-cased token. Punctuation stays attached to the token, so "Dios,"
        // misses the "dios" entry. Accents must also agree, so "Moisés" misses "moises" and
        // "Isaias" misses "isaías". Lower-casing uses the default locale, so under some locales
        // letters like "I" may not map to the key's "i".
        for (String word : words) {
            // Primera prioridad: detección de caracteres hebreos
            if (word.matches("[\\u0590-\\u05FF]+")) { // Rango Unicode para el alfabeto hebreo
                processedTextBuilder.append("<lang xml:lang=\"he-IL\">").append(word).append("</lang> ");
            }
            // Segunda prioridad: detección de caracteres griegos
            else if (word.matches("[\\u0370-\\u03FF]+")) { // Rango Unicode para el alfabeto griego
                // Only the basic Greek block, U+0370 to U+03FF, is matched. Words using polytonic
                // letters from Greek Extended, U+1F00 and up, fall through and are treated as
                // ordinary text.
                processedTextBuilder.append("<lang xml:lang=\"el-GR\">").append(word).append("</lang> ");
            }
            // Tercera prioridad: manejo de números (evitar mezcla de idiomas para números)
            else if (word.matches("\\b\\d+\\b")) { // Coincide con números completos
                try {
                    // The branch only admits digit-only tokens, so parsing fails only on overflow.
                    // Leading zeros are discarded: "007" parses to 7. Any value above 2147483647,
                    // such as "2147483648", throws here.
                    int num = Integer.parseInt(word);
                    String verbalForm = convertirNumeroATexto(num);
                    processedTextBuilder.append(verbalForm).append(" ");
                } catch (NumberFormatException e) {
                    // On overflow the digits are kept as they are, and no verbal form is produced.
                    processedTextBuilder.append(word).append(" ");
                }
            }
            // Cuarta prioridad: verificar si la palabra necesita tratamiento especial
            else if (wordHandling.containsKey(word.toLowerCase())) {
                processedTextBuilder.append(wordHandling.get(word.toLowerCase())).append(" ");
            }
            // Quinta prioridad: manejo de comas y puntuación
            else if (word.matches("(?<=[,;!?])$")) {
                // Agregar una pausa natural junto a comas y otros signos de puntuación
                processedTextBuilder.append("<break time=\"200ms\"/>").append(word).append(" ");
            }
            // Procesamiento normal para otras palabras
            else {
                switch (word.toLowerCase()) {
                    case "yahweh":
                        // Ya hemos manejado "Yahweh" en la sección anterior, no usar SSML flag aquí
                        processedTextBuilder.append(word).append(" ");
                        break;
                    case "jacob":
                        processedTextBuilder.append("<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">").append(word).append("</phoneme> ");
                        break;
                    default:
                        processedTextBuilder.append(word).append(" ");
                }
            }
        }

        // With empty input the split yields one empty token, so the result is "<speak
        // xml:lang=\"es-ES\"> </speak>".
        return processedTextBuilder.append("</speak>").toString();
    }

    /**
     * Strips a leading "WEB~n~n~n~" marker first and only then a verse number. The order matters:
     * the verse number sits after the marker and must be at the start of the string before the
     * second pattern can see it. For example, "WEB~1~2~3~ 4. In the beginning" becomes "In the
     * beginning". Only the first match at the start is removed. A number without a following
     * period, as in "4 In", is kept. A null text throws NullPointerException.
     */
    private String excludeInitialNumber(String text) {
        // Quitar el prefijo "WEB~n~n~n~" si existe
        text = text.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");

        // Excluir el número inicial solo al principio de cada versículo, elimina puntos
        return text.replaceFirst("^\\d+\\.\\s*", "").trim();
    }
}
