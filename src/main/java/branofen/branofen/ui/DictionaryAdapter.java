/*
 * Binds a list of BiblicalDefinition records to rows of the item_definition layout and lets each
 * row be shared or read aloud in Spanish. onCreateViewHolder inflates a row, and ViewHolder caches
 * its views. onBindViewHolder fills those views with labelled text, using getSafeText so that null
 * or empty fields read "No disponible", and wires the two buttons. The share button passes the
 * definition to the ShareDefinitionListener. The TTS button either stops the shared TextToSpeech
 * engine, or builds a spoken summary, turns it into SSML with convertTextToSSML and speaks it. A
 * single isTtsEnabled flag, shared by every row, decides whether a tap starts or stops speech.
 */
package branofen.branofen.ui;

import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import branofen.branofen.R;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

    /**
     * Caches every view that onBindViewHolder writes to. The lookups happen once, when the row is
     * inflated, so rebinding a recycled row needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView translationText, originalWordHebrew, transliterationHebrew, originalWordGreek, transliterationGreek, descriptionText, referencesHebrewText, referencesGreekText, studyFocusText, relatedTermsText, categoryText, extraNotesText;
        ImageButton btnShare, btnTts;


        /**
         * Each id must exist in item_definition. A missing one leaves its field null, and
         * onBindViewHolder then throws a NullPointerException when it sets text or a listener on
         * that field.
         */
        ViewHolder(View itemView) {
            super(itemView);
            translationText = itemView.findViewById(R.id.translation_text);
            originalWordHebrew = itemView.findViewById(R.id.original_word_hebrew);
            transliterationHebrew = itemView.findViewById(R.id.transliteration_hebrew);
            originalWordGreek = itemView.findViewById(R.id.original_word_greek);
            transliterationGreek = itemView.findViewById(R.id.transliteration_greek);
            descriptionText = itemView.findViewById(R.id.description_text);
            referencesHebrewText = itemView.findViewById(R.id.references_hebrew_text);
            referencesGreekText = itemView.findViewById(R.id.references_greek_text);
            studyFocusText = itemView.findViewById(R.id.study_focus_text);
            relatedTermsText = itemView.findViewById(R.id.related_terms_text);
            categoryText = itemView.findViewById(R.id.category_text);
            extraNotesText = itemView.findViewById(R.id.extra_notes_text);
            btnShare = itemView.findViewById(R.id.btn_share);
            btnTts = itemView.findViewById(R.id.btn_tts);
        }
    }

    /**
     * Stored as passed, not copied. getItemCount and onBindViewHolder read it directly, so it must
     * be non-null, and the caller must notify the adapter after changing it.
     */
    private final List<BiblicalDefinition> definitionList;
    /**
     * May be null; the share click handler checks for that and then does nothing.
     */
    private final ShareDefinitionListener shareDefinitionListener;
    /**
     * Supplied by the caller and may be null, in which case the TTS button ignores taps. This
     * class only calls stop and speak on it and never shuts it down.
     */
    private final TextToSpeech textToSpeech;
    /**
     * One flag for the whole adapter, not one per row. After any row starts speech, the next tap
     * on any row's TTS button stops speech instead of starting that row. Only the TTS click
     * handler changes the flag, so it stays true after an utterance finishes on its own, until the
     * next tap.
     */
    private boolean isTtsEnabled = false; // Controla el estado del TTS


    /**
     * No argument is checked here. The list must be non-null; the listener and the engine may be
     * null.
     */
    public DictionaryAdapter(List<BiblicalDefinition> definitionList, ShareDefinitionListener shareDefinitionListener, TextToSpeech textToSpeech) {
        this.definitionList = definitionList;
        this.shareDefinitionListener = shareDefinitionListener;
        this.textToSpeech = textToSpeech;
    }

    /**
     * viewType is ignored, because every row uses the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; passing
        // parent still lets the row root's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_definition, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs for fresh and recycled holders alike. Every view is therefore set on every call,
     * including blanking the transliterations, so no text from a previous item stays visible.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView supplies a position from 0 to getItemCount() - 1.
        BiblicalDefinition definition = definitionList.get(position);

        // Datos principales
        holder.translationText.setText(" " + getSafeText(definition.getSpanish()));

        // Unlike the other fields, the Hebrew word is compared with equals directly, so
        // getHebrewWord must not return null. Only the exact text "No disponible" takes the else
        // branch; an empty word is shown as "Hebreo: " with nothing after it.
        if (!definition.getHebrewWord().equals("No disponible")) {
            holder.originalWordHebrew.setText("Hebreo: " + definition.getHebrewWord());
            holder.transliterationHebrew.setText("Pronunciación: " + getSafeText(definition.getHebrewTransliteration()));
        } else {
            // Empty text clears a transliteration that a recycled holder may still show from an
            // earlier definition.
            holder.originalWordHebrew.setText("Hebreo: No disponible");
            holder.transliterationHebrew.setText("");
        }

        // Same rule as the Hebrew block: a null Greek word throws here, and only the exact text
        // "No disponible" hides the transliteration.
        if (!definition.getGreekWord().equals("No disponible")) {
            holder.originalWordGreek.setText("Griego: " + definition.getGreekWord());
            holder.transliterationGreek.setText("Pronunciación: " + getSafeText(definition.getGreekTransliteration()));
        } else {
            holder.originalWordGreek.setText("Griego: No disponible");
            holder.transliterationGreek.setText("");
        }

        // The description gets the same emoji prefix that convertTextToSSML removes in its first
        // step, so the emoji is shown on screen but not read aloud.
        holder.descriptionText.setText("\uD83D\uDCD6 " + getSafeText(definition.getDescription()));

        // Each reference field falls back to "No disponible" through getSafeText, so its label is
        // always followed by some text.
        holder.referencesHebrewText.setText("Referencias Hebreas: " + getSafeText(definition.getBiblicalReferencesHebrew()));
        holder.referencesGreekText.setText("Referencias Griegas: " + getSafeText(definition.getBiblicalReferencesGreek()));

        // The four optional fields follow one pattern: a Spanish label, then the value or "No
        // disponible".
        holder.studyFocusText.setText("Enfoque de estudio: " + getSafeText(definition.getStudyFocus()));
        holder.relatedTermsText.setText("Términos relacionados: " + getSafeText(definition.getRelatedTerms()));
        holder.categoryText.setText("Categoría: " + getSafeText(definition.getCategory()));
        holder.extraNotesText.setText("Notas adicionales: " + getSafeText(definition.getExtraNotes()));

        // Configurar botón de compartir
        holder.btnShare.setOnClickListener(v -> {
            // The handler is replaced on every bind, so a click reports the definition from this
            // holder's latest bind.
            if (shareDefinitionListener != null) {
                shareDefinitionListener.onShareDefinition(definition);
            }
        });

        // Configurar botón de texto a voz
        holder.btnTts.setOnClickListener(v -> {
            // Without an engine the tap is ignored, and neither the flag nor the icon changes.
            if (textToSpeech != null) {
                // The shared flag, not this row's state, picks the branch, so if any row is
                // speaking, this tap stops it.
                if (isTtsEnabled) {
                    // stop() halts the current utterance and discards any queued ones.
                    textToSpeech.stop();
                    isTtsEnabled = false;
                    // Only this holder's button changes its icon. If a different row started the
                    // speech, that row keeps its voice icon.
                    holder.btnTts.setImageResource(R.drawable.silencio); // Cambiar icono a silencio
                } else {
                    // The summary includes the Hebrew word and its transliteration, but only the
                    // Greek transliteration. Each part ends with ". ", and convertTextToSSML later
                    // removes the final period. Fields missing from the definition are read as "No
                    // disponible".
                    String originalText = "Palabra: " + getSafeText(definition.getSpanish()) + ". " +
                            "Hebreo: " + getSafeText(definition.getHebrewWord()) + " (" + getSafeText(definition.getHebrewTransliteration()) + "). " +
                            "Griego: " + getSafeText(definition.getGreekTransliteration()) + ". " +
                            "\uD83D\uDCD6 " + getSafeText(definition.getDescription()) + ". " +
                            "Referencias Bíblicas Hebreas: " + getSafeText(definition.getBiblicalReferencesHebrew()) + ". " +
                            "Referencias Bíblicas Griegas: " + getSafeText(definition.getBiblicalReferencesGreek()) + ". " +
                            "Enfoque de Estudio: " + getSafeText(definition.getStudyFocus()) + ". " +
                            "Términos Relacionados: " + getSafeText(definition.getRelatedTerms()) + ". " +
                            "Categoría: " + getSafeText(definition.getCategory()) + ". " +
                            "Notas Adicionales: " + getSafeText(definition.getExtraNotes()) + ".";

                    // Must run before speak: it strips the emoji, rewrites ranges, adds phoneme
                    // tags and spells out numbers, then wraps the result in a speak element.
                    String ssmlText = convertTextToSSML(originalText);
                    // QUEUE_FLUSH drops anything still queued or playing before this utterance
                    // starts. With null params and a null utterance id, no progress callback can
                    // identify this utterance.
                    textToSpeech.speak(ssmlText, TextToSpeech.QUEUE_FLUSH, null, null);
                    // Set as soon as speak is requested, whether or not the engine accepts it,
                    // because speak's return value is not checked.
                    isTtsEnabled = true;
                    // The icon marks this row as speaking. It is not reset when the utterance
                    // ends, since nothing here listens for completion.
                    holder.btnTts.setImageResource(R.drawable.voz); // Cambiar icono a voz
                }
            }
        });

    }

    // Devuelve "No disponible" para valores nulos o vacíos
    private String getSafeText(String text) {
        // Whitespace-only text is not empty, so "  " is returned as is; only null and "" become
        // "No disponible".
        return (text == null || text.isEmpty()) ? "No disponible" : text;
    }

    /**
     * Turns the spoken summary into SSML through fixed, ordered passes. It drops the emoji, turns
     * [pausa] into a half-second break, joins newlines and removes a trailing period. It then
     * rewrites ranges of two 3–4 digit numbers as "X hasta Y", so "930-931" reads "930 hasta 931"
     * and never "y", and rewrites the other ranges. Finally it wraps known words in IPA phoneme
     * elements, spells numbers out and wraps everything in a speak element. Ranges must be handled
     * before numbers become words, and tags must exist before number conversion, which skips
     * digits inside tags.
     */
    private String convertTextToSSML(String originalText) {
        // 1️⃣ Eliminar el emoji de libro
        String processedText = originalText.replace("\uD83D\uDCD6", "").trim();

        // 2️⃣ Reemplazar [pausa] por una pausa en SSML
        processedText = processedText.replace("[pausa]", "<break time=\"0.5s\"/>");

        // 3️⃣ Unir saltos de línea y quitar el punto final
        processedText = processedText.replaceAll("\\n+", " ").replaceAll("\\.\\s*$", "");

        // 4️⃣ Detectar y convertir rangos numéricos a lectura correcta en SSML
        processedText = processedText.replaceAll("\\b(\\d{3,4})\\s?-\\s?(\\d{3,4})\\b",
                "$1 hasta $2");

        // 5️⃣ Mapa de reemplazos para correcciones de pronunciación en español
        Map<String, String> replacements = new HashMap<>();
        // Plain keys are case-sensitive, so this entry matches only the upper-case spelling; YHWH
        // below maps to the same element.
        replacements.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"ja\u02c8we\">Yahweh</phoneme>");
        replacements.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"ja\u02c8we\">Yahweh</phoneme>");
        // separe and resume are put again further down with identical values. HashMap keeps one
        // entry per key, so the repeats change nothing.
        replacements.put("separe", "<phoneme alphabet=\"ipa\" ph=\"se\u02c8pa\u027ee\">separe</phoneme>");
        replacements.put("resume", "<phoneme alphabet=\"ipa\" ph=\"re\u02c8sume\">resume</phoneme>");
        // Matches only "Israel" with a capital I. The lower-case "israel" entry and the
        // "[Yy]israel" entry are separate keys with their own values.
        replacements.put("Israel", "<phoneme alphabet=\"ipa\" ph=\"is\u027ea\u02c8el\">Israel</phoneme>");

        // 🔹 Solución para "A.C" y "D.C"
        replacements.put("\\b[aA]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"\u02c8antes de \u02c8k\u027eisto\">Antes de Cristo</phoneme>");
        // Keys may be regular expressions. With the \b that the loop appends, "70 d.C. y" matches
        // only "d.C": the optional trailing dot is given back because no word boundary follows it.
        // The result is "70 <phoneme ...>Después de Cristo</phoneme>. y", and the number pass
        // later turns 70 into "setenta". "a.C." behaves the same way.
        replacements.put("\\b[dD]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"des\u02c8pwes de \u02c8k\u027eisto\">Despu\u00e9s de Cristo</phoneme>");
        // (?i) turns on case-insensitive matching from that point, so "DESPUÉS DE JESUS CRISTO"
        // matches too. Whether this phrase or the separate Jesús key wraps the name first depends
        // on HashMap order; once one has wrapped it, the other no longer matches there.
        replacements.put("(?i)despu\u00e9s de jes[\u00fau]s cristo", "<phoneme alphabet=\"ipa\" ph=\"des\u02c8pwes de \u02c8k\u027eisto\">Despu\u00e9s de Cristo</phoneme>");


        // 🔹 Solución para los rangos y números consecutivos
        Pattern rangePattern = Pattern.compile("\\b(\\d+)\\s?-\\s?(\\d+)\\b");
        // This pass sees the text after step 4, where ranges of two 3–4 digit numbers are already
        // rewritten and no longer contain a hyphen, so only the other ranges are rewritten here. For
        // example "3-4" becomes "3 y 4" and "1:1-7" becomes "1:1 hasta 7".
        Matcher matcher = rangePattern.matcher(processedText);

        // appendReplacement copies the text between the previous match and this one, then the
        // replacement. The replacements built here hold only digits, spaces and letters, so none
        // needs $ or backslash escaping.
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            // Both groups are digit runs. A run longer than an int can hold makes parseInt throw
            // NumberFormatException, and nothing here catches it.
            int start = Integer.parseInt(matcher.group(1));
            int end = Integer.parseInt(matcher.group(2));

            // Only a difference of exactly one gets "y": "10-11" becomes "10 y 11", while "10-12"
            // becomes "10 hasta 12" and a descending "5-3" becomes "5 hasta 3".
            if (end == start + 1) {
                // Solo dos números consecutivos → "y"
                matcher.appendReplacement(result, start + " y " + end);
            } else {
                // Varios números → "hasta"
                matcher.appendReplacement(result, start + " hasta " + end);
            }
        }
        // Copies the text after the last range. When there are no ranges at all it copies the
        // whole input, so processedText is unchanged.
        matcher.appendTail(result);
        processedText = result.toString(); // 🔄 Actualizar la variable con el nuevo texto procesado

        // Printed each time speech starts. It shows the text after the range passes and before any
        // phoneme tags or number words are added.
        System.out.println(processedText); // 🔍 Ver resultado en la consola

        // Nombres bíblicos
        replacements.put("\\b[Nn]o\u00e9\\b", "<phoneme alphabet=\"ipa\" ph=\"no\u02c8e\">No\u00e9</phoneme>");
        // From here on, entries carry their own \b, and a character class makes only the first
        // letter case-insensitive. "abraham" and "Abraham" match; "ABRAHAM" does not.
        replacements.put("\\b[Aa]braham\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2\u027ea\u02c8am\">Abraham</phoneme>");
        replacements.put("\\b[Aa]bram\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2\u027eam\">Abram</phoneme>");
        replacements.put("\\b[Mm]ois\u00e9s\\b", "<phoneme alphabet=\"ipa\" ph=\"moj\u02c8ses\">Mois\u00e9s</phoneme>");
        replacements.put("\\b[Aa]har\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"a.a\u02c8\u027eon\">Ahar\u00f3n</phoneme>");
        replacements.put("\\b[Yy]israel\\b", "<phoneme alphabet=\"ipa\" ph=\"jis\u027ea\u02c8el\">Yisrael</phoneme>");
        replacements.put("\\b[Yy]a'akov\\b", "<phoneme alphabet=\"ipa\" ph=\"ja\u0294a\u02c8kov\">Ya'akov</phoneme>");
        // The element content, not the matched text, ends up in the output. "Penuel" in the text
        // becomes an element whose word is "Peniel". Zadoc, Rebecca and paul likewise come out as
        // Sadoc, Rebeca and Pablo.
        replacements.put("\\b[Pp]enuel\\b", "<phoneme alphabet=\"ipa\" ph=\"pe\u02c8nwel\">Peniel</phoneme>");
        replacements.put("\\b[Dd]aniel\\b", "<phoneme alphabet=\"ipa\" ph=\"da\u02c8njel\">Daniel</phoneme>");
        replacements.put("\\b[Ee]zequiel\\b", "<phoneme alphabet=\"ipa\" ph=\"ese\u02c8kjel\">Ezequiel</phoneme>");
        replacements.put("\\b[Hh]abacuc\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2a\u02c8kuk\">Habacuc</phoneme>");
        replacements.put("\\b[Ii]sa\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"isa\u02c8i.as\">Isa\u00edas</phoneme>");
        replacements.put("\\b[Ee]l\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8li.as\">El\u00edas</phoneme>");
        replacements.put("\\b[Ee]liseo\\b", "<phoneme alphabet=\"ipa\" ph=\"eli\u02c8se.o\">Eliseo</phoneme>");
        replacements.put("\\b[Oo]seas\\b", "<phoneme alphabet=\"ipa\" ph=\"o\u02c8se.as\">Oseas</phoneme>");
        replacements.put("\\b[Mm]alaqu\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"mala\u02c8ki.as\">Malaqu\u00edas</phoneme>");
        replacements.put("\\b[Zz]acar\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.ka\u02c8\u027ei.as\">Zacar\u00edas</phoneme>");
        replacements.put("\\b[Hh]ageo\\b", "<phoneme alphabet=\"ipa\" ph=\"xa\u02c8xe.o\">Hageo</phoneme>");
        replacements.put("\\b[Aa]mos\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8mos\">Am\u00f3s</phoneme>");
        replacements.put("\\b[Mm]iqueas\\b", "<phoneme alphabet=\"ipa\" ph=\"mi\u02c8ke.as\">Miqueas</phoneme>");
        replacements.put("\\b[Nn]ahum\\b", "<phoneme alphabet=\"ipa\" ph=\"na\u02c8um\">Nahum</phoneme>");
        replacements.put("\\b[Jj]es\u00fas\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u02c8sus\">Jes\u00fas</phoneme>");
        replacements.put("\\b[Ss]im\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"si\u02c8mon\">Sim\u00f3n</phoneme>");
        replacements.put("\\b[Pp]edro\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pe.\u00f0\u027eo\">Pedro</phoneme>");
        replacements.put("\\b[Aa]ndr\u00e9s\\b", "<phoneme alphabet=\"ipa\" ph=\"an\u02c8dres\">Andr\u00e9s</phoneme>");
        replacements.put("\\b[Ss]antiago\\b", "<phoneme alphabet=\"ipa\" ph=\"san\u02c8tja.\u0263o\">Santiago</phoneme>");
        replacements.put("\\b[Ff]elipe\\b", "<phoneme alphabet=\"ipa\" ph=\"fe\u02c8li.pe\">Felipe</phoneme>");
        replacements.put("\\b[Bb]artolom\u00e9\\b", "<phoneme alphabet=\"ipa\" ph=\"ba\u027e.to.lo\u02c8me\">Bartolom\u00e9</phoneme>");
        replacements.put("\\b[Tt]om\u00e1s\\b", "<phoneme alphabet=\"ipa\" ph=\"to\u02c8mas\">Tom\u00e1s</phoneme>");
        replacements.put("\\b[Mm]ateo\\b", "<phoneme alphabet=\"ipa\" ph=\"ma\u02c8te.o\">Mateo</phoneme>");
        replacements.put("\\b[Tt]adeo\\b", "<phoneme alphabet=\"ipa\" ph=\"ta\u02c8de.o\">Tadeo</phoneme>");
        replacements.put("\\b[Mm]at\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"ma\u02c8ti.as\">Mat\u00edas</phoneme>");
        replacements.put("\\b[Aa]bel\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8\u03b2el\">Abel</phoneme>");
        replacements.put("\\b[Cc]a\u00edn\\b", "<phoneme alphabet=\"ipa\" ph=\"ka\u02c8in\">Ca\u00edn</phoneme>");
        replacements.put("\\b[Jj]eft\u00e9\\b", "<phoneme alphabet=\"ipa\" ph=\"xef\u02c8te\">Jeft\u00e9</phoneme>");
        replacements.put("\\b[Ss]ans\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"san\u02c8son\">Sans\u00f3n</phoneme>");
        replacements.put("\\b[Gg]ede\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.\u00f0e\u02c8on\">Gede\u00f3n</phoneme>");
        replacements.put("\\b[Dd]avid\\b", "<phoneme alphabet=\"ipa\" ph=\"da\u02c8\u03b2i\u00f0\">David</phoneme>");
        replacements.put("\\b[Ss]alom\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.lo\u02c8mon\">Salom\u00f3n</phoneme>");
        replacements.put("\\b[Nn]at\u00e1n\\b", "<phoneme alphabet=\"ipa\" ph=\"na\u02c8tan\">Nat\u00e1n</phoneme>");
        replacements.put("\\b[Ii]saac\\b", "<phoneme alphabet=\"ipa\" ph=\"i\u02c8sa.ak\">Isaac</phoneme>");
        replacements.put("\\b[Ee]noc\\b", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8nok\">Enoc</phoneme>");
        replacements.put("\\b[Ll]ot\\b", "<phoneme alphabet=\"ipa\" ph=\"lot\">Lot</phoneme>");
        replacements.put("\\b[Ll]ev\u00ed\\b", "<phoneme alphabet=\"ipa\" ph=\"le\u02c8\u03b2i\">Lev\u00ed</phoneme>");
        replacements.put("\\b[Jj]osu\u00e9\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8swe\">Josu\u00e9</phoneme>");
        replacements.put("\\b[Bb]oaz\\b", "<phoneme alphabet=\"ipa\" ph=\"bo\u02c8as\">Boaz</phoneme>");
        replacements.put("\\b[Rr]ut\\b", "<phoneme alphabet=\"ipa\" ph=\"rut\">Rut</phoneme>");
        replacements.put("\\b[Aa]quilas\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8ki.las\">Aquilas</phoneme>");
        replacements.put("\\b[Pp]risca\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8p\u027eis.ka\">Prisca</phoneme>");
        replacements.put("\\b[Cc]laudia\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8klaw.\u00f0ja\">Claudia</phoneme>");
        replacements.put("\\b[Mm]ariam\\b", "<phoneme alphabet=\"ipa\" ph=\"ma\u02c8\u027ejam\">Mariam</phoneme>");
        replacements.put("\\b[Jj]o\u00e1s\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8as\">Jo\u00e1s</phoneme>");
        replacements.put("\\b[Jj]eh\u00fa\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u02c8u\">Jeh\u00fa</phoneme>");
        replacements.put("\\b[Aa]zar\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"a.sa\u02c8\u027ei.as\">Azar\u00edas</phoneme>");
        replacements.put("\\b[Mm]ardoqueo\\b", "<phoneme alphabet=\"ipa\" ph=\"ma\u027e.do\u02c8ke.o\">Mardoqueo</phoneme>");
        replacements.put("\\b[Nn]ehem\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"ne.e\u02c8mi.as\">Nehem\u00edas</phoneme>");
        replacements.put("\\b[Ee]sdra\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ez.d\u027ea\">Esdras</phoneme>");
        replacements.put("\\b[Ss]ara\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sa.\u027ea\">Sara</phoneme>");
        replacements.put("\\b[Rr]ebecca\\b", "<phoneme alphabet=\"ipa\" ph=\"re\u02c8\u03b2ek.ka\">Rebeca</phoneme>");
        replacements.put("\\b[Cc]aleb\\b", "<phoneme alphabet=\"ipa\" ph=\"ka\u02c8lep\">Caleb</phoneme>");
        replacements.put("\\b[Aa]gad\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8\u0261a\u00f0\">Agad</phoneme>");
        replacements.put("\\b[Ss]ema\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"se\u02c8mai.as\">Sema\u00edas</phoneme>");
        replacements.put("\\b[Aa]h\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8xi.as\">Ah\u00edas</phoneme>");
        replacements.put("\\b[Hh]anan\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"ana\u02c8ni.as\">Hanan\u00edas</phoneme>");
        replacements.put("\\b[Ee]lij\u00e1\\b", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8li.xa\">Elij\u00e1</phoneme>");
        replacements.put("\\b[O]bad\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"o.\u03b2a\u02c8\u00f0i.as\">Obad\u00edas</phoneme>");
        replacements.put("\\b[Ss]edequ\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"se.\u00f0e\u02c8ki.as\">Sedequ\u00edas</phoneme>");
        replacements.put("\\b[Mm]ica\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"mi.ka\u02c8i.as\">Mica\u00edas</phoneme>");
        replacements.put("\\b[Ii]ddo\\b", "<phoneme alphabet=\"ipa\" ph=\"i\u02c8\u00f0o\">Iddo</phoneme>");
        replacements.put("\\b[Aa]smaveta\\b", "<phoneme alphabet=\"ipa\" ph=\"az.ma\u02c8\u03b2et\">Asmaveta</phoneme>");
        replacements.put("\\b[Jj]ehonadab\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.o.na\u02c8\u00f0ab\">Jehonadab</phoneme>");
        replacements.put("\\b[Uu]rija\\b", "<phoneme alphabet=\"ipa\" ph=\"u\u02c8\u027eixa\">Urija</phoneme>");
        replacements.put("\\b[Ss]alum\\b", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8lum\">Salum</phoneme>");
        replacements.put("\\b[Hh]ulda\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xul.da\">Hulda</phoneme>");
        replacements.put("\\b[Jj]aazan\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"xa.a.sa\u02c8ni.as\">Jaazan\u00edas</phoneme>");
        replacements.put("\\b[Ee]l\u00edasib\\b", "<phoneme alphabet=\"ipa\" ph=\"e.li.a\u02c8sib\">El\u00edasib</phoneme>");
        replacements.put("\\b[Jj]ehu\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u02c8u\">Jehu</phoneme>");
        replacements.put("\\b[Bb]equir\\b", "<phoneme alphabet=\"ipa\" ph=\"be\u02c8kir\">Bequir</phoneme>");
        replacements.put("\\b[Cc]os\\b", "<phoneme alphabet=\"ipa\" ph=\"kos\">Cos</phoneme>");
        replacements.put("\\b[Aa]mac\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"a.ma\u02c8si.as\">Amac\u00edas</phoneme>");
        replacements.put("\\b[Aa]bisur\\b", "<phoneme alphabet=\"ipa\" ph=\"a.bi\u02c8sur\">Abisur</phoneme>");
        replacements.put("\\b[Ss]al\u00fa\\b", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8lu\">Sal\u00fa</phoneme>");
        replacements.put("\\b[Zz]adoc\\b", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8\u00f0ok\">Sadoc</phoneme>");
        replacements.put("\\b[Jj]eda\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.\u00f0a\u02c8i.as\">Jeda\u00edas</phoneme>");
        replacements.put("\\b[Ee]zer\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8e.ser\">Ezer</phoneme>");
        replacements.put("\\b[Aa]dan\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"a.\u00f0a\u02c8ni.as\">Adan\u00edas</phoneme>");
        replacements.put("\\b[Pp]ada\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"pa\u00f0a\u02c8i.as\">Pada\u00edas</phoneme>");
        replacements.put("\\b[Ss]ar\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8ri.as\">Sar\u00edas</phoneme>");

        //Otros palabras/conceptos bíblicos

        replacements.put("\\b[Ee]vangelio\\b", "<phoneme alphabet=\"ipa\" ph=\"e.\u03b2an\u02c8xe.ljo\">Evangelio</phoneme>");
        replacements.put("\\b[Cc]ielo\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sje.lo\">Cielo</phoneme>");
        replacements.put("\\b[Ii]glesia\\b", "<phoneme alphabet=\"ipa\" ph=\"i\u02c8\u0263le.sja\">Iglesia</phoneme>");
        replacements.put("\\b[Gg]entiles\\b", "<phoneme alphabet=\"ipa\" ph=\"xen\u02c8ti.les\">Gentiles</phoneme>");
        replacements.put("\\b[Gg]entil\\b", "<phoneme alphabet=\"ipa\" ph=\"xen\u02c8til\">Gentil</phoneme>");
        replacements.put("\\b[Jj]erusal\u00e9n\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ru.sa\u02c8len\">Jerusal\u00e9n</phoneme>");
        replacements.put("\\b[Ee]sp\u00edritu\\b", "<phoneme alphabet=\"ipa\" ph=\"es\u02c8pi.\u027ei.tu\">Esp\u00edritu</phoneme>");
        replacements.put("\\b[Ss]anto\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8san.to\">Santo</phoneme>");
        replacements.put("\\b[Aa]p\u00f3stoles\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8pos.to.les\">Ap\u00f3stoles</phoneme>");
        replacements.put("\\b[Cc]risto\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8k\u027eis.to\">Cristo</phoneme>");
        replacements.put("\\b[Jj]ud\u00edos\\b", "<phoneme alphabet=\"ipa\" ph=\"xu\u02c8\u00f0i.os\">Jud\u00edos</phoneme>");
        replacements.put("\\b[Cc]rucifixi\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"k\u027eu.si.fi\u02c8k\u03b8jon\">Crucifixi\u00f3n</phoneme>");
        replacements.put("\\b[Ss]alvaci\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"sal.ba\u02c8\u03b8jon\">Salvaci\u00f3n</phoneme>");
        // This two-letter key matches only the whole word "fe" or "Fe"; the word boundaries keep
        // it from firing inside words such as "fecha".
        replacements.put("\\b[Ff]e\\b", "<phoneme alphabet=\"ipa\" ph=\"fe\">Fe</phoneme>");
        replacements.put("\\b[Gg]racia\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8\u0261\u027ea.sja\">Gracia</phoneme>");
        replacements.put("\\b[Cc]omisi\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"ko.mi\u02c8sjon\">Comisi\u00f3n</phoneme>");
        replacements.put("\\b[Mm]ilagro\\b", "<phoneme alphabet=\"ipa\" ph=\"mi\u02c8la.\u0263\u027eo\">Milagro</phoneme>");
        replacements.put("\\b[Pp]redicaci\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"p\u027ee.\u00f0i.ka\u02c8\u03b8jon\">Predicaci\u00f3n</phoneme>");
        replacements.put("\\b[Mm]\u00e1rtir\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ma\u027e.ti\u027e\">M\u00e1rtir</phoneme>");
        replacements.put("\\b[Dd]iscipulado\\b", "<phoneme alphabet=\"ipa\" ph=\"di.si.pu\u02c8la.\u00f0o\">Discipulado</phoneme>");
        replacements.put("\\b[Rr]esurrecci\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"re.su.rek\u02c8\u03b8jon\">Resurrecci\u00f3n</phoneme>");
        replacements.put("\\b[Jj]ustificaci\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"xus.ti.fi.ka\u02c8\u03b8jon\">Justificaci\u00f3n</phoneme>");
        replacements.put("\\b[Pp]ecado\\b", "<phoneme alphabet=\"ipa\" ph=\"pe\u02c8ka.\u00f0o\">Pecado</phoneme>");
        replacements.put("\\b[Ss]antidad\\b", "<phoneme alphabet=\"ipa\" ph=\"san.ti\u02c8\u00f0a\u00f0\">Santidad</phoneme>");
        replacements.put("\\b[Pp]entecost\u00e9s\\b", "<phoneme alphabet=\"ipa\" ph=\"pen.te.kos\u02c8tes\">Pentecost\u00e9s</phoneme>");
        replacements.put("\\b[Mm]isericordia\\b", "<phoneme alphabet=\"ipa\" ph=\"mi.se.\u027ei\u02c8ko\u027e.dja\">Misericordia</phoneme>");
        replacements.put("\\b[Cc]reaci\u00f3n\\b", "<phoneme alphabet=\"ipa\" ph=\"k\u027ee.a\u02c8\u03b8jon\">Creaci\u00f3n</phoneme>");
        replacements.put("\\b[Pp]rofec\u00eda\\b", "<phoneme alphabet=\"ipa\" ph=\"p\u027eo.fe\u02c8si.a\">Profec\u00eda</phoneme>");
        replacements.put("\\b[Pp]rueba\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8p\u027ewe.\u03b2a\">Prueba</phoneme>");
        replacements.put("\\b[Dd]isc\u00edpulo\\b", "<phoneme alphabet=\"ipa\" ph=\"di\u02c8si.pu.lo\">Disc\u00edpulo</phoneme>");
        replacements.put("\\b[Ll]evita\\b", "<phoneme alphabet=\"ipa\" ph=\"le\u02c8\u03b2i.ta\">Levita</phoneme>");
        replacements.put("\\b[Ff]iladelfia\\b", "<phoneme alphabet=\"ipa\" ph=\"fi.la\u02c8\u00f0el.fja\">Filadelfia</phoneme>");
        replacements.put("\\b[Cc]orintios\\b", "<phoneme alphabet=\"ipa\" ph=\"ko\u02c8\u027ein.tjos\">Corintios</phoneme>");
        replacements.put("\\b[Gg]\u00e1latas\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8\u0261a.la.tas\">G\u00e1latas</phoneme>");
        replacements.put("\\b[Rr]omanos\\b", "<phoneme alphabet=\"ipa\" ph=\"ro\u02c8ma.nos\">Romanos</phoneme>");
        replacements.put("\\b[Ss]ardis\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sa\u027e.\u00f0is\">Sardis</phoneme>");
        replacements.put("\\b[Ll]aodicea\\b", "<phoneme alphabet=\"ipa\" ph=\"la.o.\u00f0i\u02c8\u03b8e.a\">Laodicea</phoneme>");
        replacements.put("\\b[Ff]ilipos\\b", "<phoneme alphabet=\"ipa\" ph=\"fi\u02c8li.pos\">Filipos</phoneme>");
        replacements.put("\\b[Tt]esal\u00f3nica\\b", "<phoneme alphabet=\"ipa\" ph=\"te.sa\u02c8lo.ni.ka\">Tesal\u00f3nica</phoneme>");
        replacements.put("\\b[Cc]esarea\\b", "<phoneme alphabet=\"ipa\" ph=\"se.sa\u02c8\u027ee.a\">Cesarea</phoneme>");
        replacements.put("\\b[Hh]ebreos\\b", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8\u03b2\u027ee.os\">Hebreos</phoneme>");
        replacements.put("\\b[Ee]feso\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8e.fe.so\">\u00c9feso</phoneme>");
        replacements.put("\\b[Jj]ud\u00e1\\b", "<phoneme alphabet=\"ipa\" ph=\"xu\u02c8\u00f0a\">Jud\u00e1</phoneme>");
        replacements.put("\\b[Mm]es\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"me\u02c8si.as\">Mes\u00edas</phoneme>");
        replacements.put("\\b[Rr]egocijo\\b", "<phoneme alphabet=\"ipa\" ph=\"re.\u0263o\u02c8si.xo\">Regocijo</phoneme>");
        replacements.put("\\b[Aa]mor\\b", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8mo\u027e\">Amor</phoneme>");
        replacements.put("\\b[Hh]umildad\\b", "<phoneme alphabet=\"ipa\" ph=\"u.mil\u02c8\u00f0a\u00f0\">Humildad</phoneme>");
        replacements.put("\\b[Jj]acob\\b", "<phoneme alphabet=\"ipa\" ph=\"xa\u02c8kob\">Jacob</phoneme>");
        replacements.put("\\b[Jj]erem\u00edas\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u027ee\u02c8mias\">Jerem\u00edas</phoneme>");
        replacements.put("\\b[Jj]uan\\b", "<phoneme alphabet=\"ipa\" ph=\"xwan\">Juan</phoneme>");
        replacements.put("\\b[Jj]udas\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xu\u00f0as\">Judas</phoneme>");
        replacements.put("\\b[Jj]os\u00e9\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8se\">Jos\u00e9</phoneme>");
        replacements.put("\\b[Jj]eric\u00f3\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u027ei\u02c8ko\">Jeric\u00f3</phoneme>");
        replacements.put("\\b[Jj]oel\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8el\">Joel</phoneme>");
        replacements.put("\\b[Jj]onas\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8nas\">Jon\u00e1s</phoneme>");
        replacements.put("\\b[Jj]ob\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u03b2\">Job</phoneme>");

        // Palabras en minúsculas, muchas sin tilde
        replacements.put("separe", "<phoneme alphabet=\"ipa\" ph=\"se\u02c8pa\u027ee\">separe</phoneme>");
        // From here the keys are bare lower-case words. The \b the loop adds still limits them to
        // whole words, so "final" matches in "el final" but not in "finalmente", and capitalised
        // forms are not matched by these keys.
        replacements.put("resume", "<phoneme alphabet=\"ipa\" ph=\"re\u02c8sume\">resume</phoneme>");
        replacements.put("final", "<phoneme alphabet=\"ipa\" ph=\"fi\u02c8nal\">final</phoneme>");
        replacements.put("export", "<phoneme alphabet=\"ipa\" ph=\"eks\u02c8port\">export</phoneme>");
        // This key overlaps the "[Jj]acob" key: both match lower-case "jacob" and give the same
        // element. Whichever runs second finds only "Jacob" inside element content, which the
        // loop's lookahead skips.
        replacements.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xa\u02c8kob\">Jacob</phoneme>");
        replacements.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2\u027ea\u02c8am\">Abraham</phoneme>");
        replacements.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"i\u02c8sa.ak\">Isaac</phoneme>");
        replacements.put("moises", "<phoneme alphabet=\"ipa\" ph=\"moj\u02c8ses\">Mois\u00e9s</phoneme>");
        replacements.put("aron", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8\u027eon\">Aar\u00f3n</phoneme>");
        replacements.put("david", "<phoneme alphabet=\"ipa\" ph=\"da\u02c8\u03b2i\u00f0\">David</phoneme>");
        replacements.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"salo\u02c8mon\">Salom\u00f3n</phoneme>");
        replacements.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xe\u027eusa\u02c8lem\">Jerusal\u00e9n</phoneme>");
        replacements.put("israel", "<phoneme alphabet=\"ipa\" ph=\"iz\u027ea\u02c8el\">Israel</phoneme>");
        replacements.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8se\">Jos\u00e9</phoneme>");
        replacements.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xe\u02c8sus\">Jes\u00fas</phoneme>");
        replacements.put("satan", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8tan\">Sat\u00e1n</phoneme>");
        replacements.put("cain", "<phoneme alphabet=\"ipa\" ph=\"ka\u02c8in\">Ca\u00edn</phoneme>");
        replacements.put("abel", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8\u03b2el\">Abel</phoneme>");
        replacements.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        replacements.put("noe", "<phoneme alphabet=\"ipa\" ph=\"no\u02c8e\">No\u00e9</phoneme>");
        replacements.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8nas\">Jon\u00e1s</phoneme>");
        replacements.put("paul", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pau\u032fl\">Pablo</phoneme>");
        replacements.put("amen", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8men\">Am\u00e9n</phoneme>");
        replacements.put("angel", "<phoneme alphabet=\"ipa\" ph=\"\u02c8anxel\">\u00e1ngel</phoneme>");
        replacements.put("altar", "<phoneme alphabet=\"ipa\" ph=\"al\u02c8ta\u027e\">altar</phoneme>");
        replacements.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8postol\">ap\u00f3stol</phoneme>");
        replacements.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8k\u027eisto\">Cristo</phoneme>");
        replacements.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"e\u03b2an\u02c8xeljo\">evangelio</phoneme>");
        replacements.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"pe\u02c8ka\u00f0o\">pecado</phoneme>");
        replacements.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sjelo\">cielo</phoneme>");
        replacements.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"in\u02c8fjerno\">infierno</phoneme>");
        replacements.put("dios", "<phoneme alphabet=\"ipa\" ph=\"\u02c8djos\">Dios</phoneme>");
        replacements.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"sal\u03b2a\u02c8sjon\">salvaci\u00f3n</phoneme>");
        replacements.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        replacements.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"\u02c8g\u027easja\">gracia</phoneme>");
        replacements.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apoka\u02c8lipsis\">apocalipsis</phoneme>");
        replacements.put("sion", "<phoneme alphabet=\"ipa\" ph=\"si\u02c8on\">Si\u00f3n</phoneme>");
        replacements.put("judas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xudas\">Judas</phoneme>");
        replacements.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8lukas\">Lucas</phoneme>");
        replacements.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ma\u027ekos\">Marcos</phoneme>");
        replacements.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"ma\u02c8teo\">Mateo</phoneme>");
        replacements.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timo\u02c8teo\">Timoteo</phoneme>");
        replacements.put("tito", "<phoneme alphabet=\"ipa\" ph=\"\u02c8tito\">Tito</phoneme>");
        replacements.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"ese\u02c8kjel\">Ezequiel</phoneme>");
        replacements.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"da\u02c8njel\">Daniel</phoneme>");
        replacements.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"o\u02c8seas\">Oseas</phoneme>");
        replacements.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8el\">Joel</phoneme>");
        replacements.put("amos", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8mos\">Am\u00f3s</phoneme>");
        replacements.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"na\u02c8um\">Nah\u00fam</phoneme>");
        replacements.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2a\u02c8kuk\">Habacuc</phoneme>");
        replacements.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"so\u02c8fjas\">Sof\u00edas</phoneme>");
        replacements.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"\u03b8aka\u02c8\u027eias\">Zacar\u00edas</phoneme>");
        replacements.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"mal\u02c8kjas\">Malqu\u00edas</phoneme>");
        replacements.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"\u02c8rejes\">Reyes</phoneme>");
        replacements.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8k\u027eonikas\">Cr\u00f3nicas</phoneme>");
        replacements.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8\u03b2\u027eeos\">Hebreos</phoneme>");
        replacements.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pe\u00f0\u027eo\">Pedro</phoneme>");
        replacements.put("juan", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xwan\">Juan</phoneme>");
        replacements.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pa\u03b2lo\">Pablo</phoneme>");
        replacements.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"ro\u02c8manos\">Romanos</phoneme>");
        replacements.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8\u0261alatas\">G\u00e1latas</phoneme>");
        replacements.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"fili\u02c8penses\">Filipenses</phoneme>");
        replacements.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloni\u02c8\u03b8enses\">Tesalonicenses</phoneme>");
        replacements.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"es\u02c8pi\u027eitu\">esp\u00edritu</phoneme>");
        replacements.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseri\u02c8ko\u027e\u00f0ja\">misericordia</phoneme>");
        replacements.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xus\u02c8tisja\">justicia</phoneme>");
        replacements.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"p\u027eo\u02c8feta\">profeta</phoneme>");
        replacements.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"p\u027eofe\u02c8\u03b8ia\">profec\u00eda</phoneme>");
        replacements.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sak\u027ei\u02c8fisjo\">sacrificio</phoneme>");
        replacements.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"\u02c8salmos\">Salmos</phoneme>");
        replacements.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"manda\u02c8mjento\">mandamiento</phoneme>");
        replacements.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"\u02c8glo\u027eja\">gloria</phoneme>");
        replacements.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"ado\u027ea\u02c8\u03b8jon\">adoraci\u00f3n</phoneme>");
        replacements.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"ala\u02c8\u03b2ansa\">alabanza</phoneme>");
        replacements.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"o\u027ea\u02c8\u03b8jon\">oraci\u00f3n</phoneme>");
        // Accented keys match only as written, so "isaías" does not match "isaias" without the
        // accent.
        replacements.put("isa\u00edas", "<phoneme alphabet=\"ipa\" ph=\"isa\u02c8i.as\">Isa\u00edas</phoneme>");
        replacements.put("jerem\u00edas", "<phoneme alphabet=\"ipa\" ph=\"xe\u027ee\u02c8mias\">Jerem\u00edas</phoneme>");
        replacements.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"la\u02c8men\">Lamen</phoneme>");
        replacements.put("ezequ\u00edas", "<phoneme alphabet=\"ipa\" ph=\"e\u03b8e\u02c8kias\">Ezequ\u00edas</phoneme>");
        replacements.put("manas\u00e9s", "<phoneme alphabet=\"ipa\" ph=\"mana\u02c8ses\">Manas\u00e9s</phoneme>");
        replacements.put("salem", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8lem\">Salem</phoneme>");
        replacements.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8si\u027eja\">Asiria</phoneme>");
        replacements.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"ba\u03b2i\u02c8lonja\">Babilonia</phoneme>");
        replacements.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8ma\u027eja\">Samaria</phoneme>");
        replacements.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8xipto\">Egipto</phoneme>");
        replacements.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"\u0261ali\u02c8lea\">Galilea</phoneme>");
        replacements.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasa\u02c8\u027eet\">Nazaret</phoneme>");
        replacements.put("getseman\u00ed", "<phoneme alphabet=\"ipa\" ph=\"xet.sema\u02c8ni\">Getseman\u00ed</phoneme>");
        replacements.put("cana\u00e1n", "<phoneme alphabet=\"ipa\" ph=\"ka.na\u02c8an\">Cana\u00e1n</phoneme>");
        replacements.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ta\u027eso\">Tarso</phoneme>");
        replacements.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"ko\u02c8\u027einto\">Corinto</phoneme>");
        replacements.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"\u02c8efe.so\">\u00c9feso</phoneme>");
        replacements.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fi\u02c8li.po\">Filipo</phoneme>");
        replacements.put("jehov\u00e1", "<phoneme alphabet=\"ipa\" ph=\"xeo\u02c8\u03b2a\">Jehov\u00e1</phoneme>");
        replacements.put("mes\u00edas", "<phoneme alphabet=\"ipa\" ph=\"me\u02c8sias\">Mes\u00edas</phoneme>");
        replacements.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"le\u02c8\u03b2itas\">levitas</phoneme>");
        replacements.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"fa\u027ei\u02c8seos\">fariseos</phoneme>");
        replacements.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"sa\u00f0u\u02c8seos\">saduceos</phoneme>");
        replacements.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"es\u02c8k\u027ei\u03b2as\">escribas</phoneme>");
        replacements.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"pu\u03b2li\u02c8kanos\">publicanos</phoneme>");
        replacements.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xen\u02c8tiles\">gentiles</phoneme>");
        replacements.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sumo\">sumo</phoneme>");
        replacements.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"sase\u027e\u02c8dote\">sacerdote</phoneme>");
        replacements.put("alegor\u00eda", "<phoneme alphabet=\"ipa\" ph=\"ale\u0263o\u02c8\u027eia\">alegor\u00eda</phoneme>");
        replacements.put("par\u00e1bola", "<phoneme alphabet=\"ipa\" ph=\"pa\u02c8\u027ea\u03b2ola\">par\u00e1bola</phoneme>");
        replacements.put("tob\u00edas", "<phoneme alphabet=\"ipa\" ph=\"to\u02c8\u03b2ias\">Tob\u00edas</phoneme>");
        replacements.put("nehem\u00edas", "<phoneme alphabet=\"ipa\" ph=\"ne.e\u02c8mias\">Nehem\u00edas</phoneme>");
        replacements.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ez\u00f0\u027eas\">Esdras</phoneme>");
        replacements.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"\u03b8e\u027eu\u03b2a\u02c8\u03b2el\">Zerubabel</phoneme>");
        replacements.put("sina\u00ed", "<phoneme alphabet=\"ipa\" ph=\"sina\u02c8i\">Sina\u00ed</phoneme>");
        replacements.put("midian", "<phoneme alphabet=\"ipa\" ph=\"mi\u02c8\u00f0jan\">Madi\u00e1n</phoneme>");
        replacements.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"ama\u02c8lek\">Amalec</phoneme>");
        replacements.put("ed\u00f3m", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8\u00f0om\">Edom</phoneme>");
        replacements.put("moab", "<phoneme alphabet=\"ipa\" ph=\"mo\u02c8a\u03b2\">Moab</phoneme>");
        replacements.put("am\u00f3n", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8mon\">Am\u00f3n</phoneme>");
        replacements.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"\u0261o\u02c8ljat\">Goliat</phoneme>");
        replacements.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8mwel\">Samuel</phoneme>");

        // HashMap iteration order is unspecified, so the order in which entries are tried is not
        // fixed. When two keys can match the same words, which element wraps them depends on that
        // order.
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            // The lookahead rejects a match when the text up to the next '<' is followed by
            // </phoneme>, that is, when the match sits inside an element's content. A word already
            // wrapped by one key is therefore not wrapped again by another. Values are used as
            // replaceAll replacement strings, where $ and backslash are special; none of the
            // values contains them.
            processedText = processedText.replaceAll("\\b" + entry.getKey() + "\\b(?![^<]*</phoneme>)", entry.getValue());
        }

        // 7️⃣ Convertir números a texto
        Pattern numberPattern = Pattern.compile("\\b\\d+\\b(?![^<]*>)");
        // Rebuilds the text by hand: each number is replaced by its Spanish words, and the text
        // between numbers is copied unchanged.
        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;
        // The lookahead (?![^<]*>) skips digits whose next '>' comes before any '<', meaning they
        // sit inside a tag, such as the 0 and 5 in the break element's time="0.5s". Digits in
        // plain text followed by " <phoneme" are still converted, because a '<' comes first. For
        // example, "Génesis 12:3" becomes "Génesis doce:tres".
        Matcher numberMatcher = numberPattern.matcher(processedText);
        while (numberMatcher.find()) {
            sb.append(processedText, lastEnd, numberMatcher.start());
            // \d+ guarantees a non-negative value. A run beyond Integer.MAX_VALUE, such as an
            // 11-digit number, throws NumberFormatException.
            int number = Integer.parseInt(numberMatcher.group());
            sb.append(convertirNumeroATexto(number));
            // Recorded so that the next copy, and the final append, start right after this number.
            lastEnd = numberMatcher.end();
        }
        // Appends everything after the last number, or the whole text when no digits matched.
        sb.append(processedText.substring(lastEnd));
        processedText = sb.toString();

        // 8️⃣ Retornar el texto procesado envuelto en <speak>
        return "<speak>" + processedText + "</speak>";
    }

    /**
     * Spells a non-negative int as Spanish words: it picks a range branch and recurses on the
     * quotient and the remainder. Input from convertTextToSSML comes from digit runs, so it is
     * never negative; a negative value would index an array below zero. Exact multiples of a
     * thousand or a million keep a trailing space, so 3000 gives "tres mil ".
     */
    private String convertirNumeroATexto(int numero) {
        if (numero < 10) {
            // 0 to 9 index this table directly. The branches for 30 up to 999,999,999 check for a
            // zero remainder before recursing, so they never produce "cero".
            String[] unidades = {
                    "cero", "uno", "dos", "tres", "cuatro",
                    "cinco", "seis", "siete", "ocho", "nueve"
            };
            return unidades[numero];
        } else if (numero < 20) {
            // 10 to 19 have their own words, so 15 maps to index 5, "quince".
            String[] especiales = {
                    "diez", "once", "doce", "trece", "catorce",
                    "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"
            };
            return especiales[numero - 10];
        } else if (numero < 30) {
            // 20 to 29 are single words, so 22 is "veintidós" rather than "veinte y dos".
            String[] veintiUnos = {
                    "veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro",
                    "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"
            };
            return veintiUnos[numero - 20];
        } else if (numero < 100) {
            // Indexes 0 and 1 are empty and "veinte" is never used, because numbers below 30
            // returned earlier; this branch sees only 30 to 99.
            String[] decenas = {
                    "", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"
            };
            int resto = numero % 10;
            int decena = numero / 10;
            // 87 gives decena 8 and resto 7, hence "ochenta y siete"; 40 has resto 0 and gives
            // just "cuarenta".
            return resto == 0 ? decenas[decena] : decenas[decena] + " y " + convertirNumeroATexto(resto);
        } else if (numero < 1000) {
            String[] centenas = {
                    "", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos",
                    "seiscientos", "setecientos", "ochocientos", "novecientos"
            };
            int centena = numero / 100;
            int resto = numero % 100;
            // Exactly 100 is "cien", while 101 to 199 use "ciento", so 115 gives "ciento quince".
            // 356 gives "trescientos cincuenta y seis", and 300 gives "trescientos".
            return resto == 0 ? (centena == 1 ? "cien" : centenas[centena]) : centenas[centena] + " " + convertirNumeroATexto(resto);
        } else if (numero < 1000000) {
            int miles = numero / 1000;
            int resto = numero % 1000;
            // A single thousand is written "mil" without "uno": 1998 gives "mil novecientos
            // noventa y ocho", and 3500 gives "tres mil quinientos".
            return miles == 1 ? "mil " + (resto > 0 ? convertirNumeroATexto(resto) : "")
                    : convertirNumeroATexto(miles) + " mil " + (resto > 0 ? convertirNumeroATexto(resto) : "");
        } else if (numero < 1000000000) {
            int millones = numero / 1000000;
            int resto = numero % 1000000;
            // A single million reads "un millón". 2500000 gives "dos millones quinientos mil ",
            // keeping the trailing space left by the thousands branch.
            return millones == 1 ? "un millón " + (resto > 0 ? convertirNumeroATexto(resto) : "")
                    : convertirNumeroATexto(millones) + " millones " + (resto > 0 ? convertirNumeroATexto(resto) : "");
        } else {
            // An int tops out at 2147483647, so this quotient is 1 or 2. Unlike the branches
            // above, this one converts the remainder without checking for zero.
            int miles_de_millones = numero / 1000000000;
            int resto = numero % 1000000000;
            return convertirNumeroATexto(miles_de_millones) + " mil millones " + convertirNumeroATexto(resto);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so rows appear or vanish only as the caller changes
        // the list and notifies the adapter.
        return definitionList.size();
    }

    /**
     * Callback for the share button. It receives the definition bound to the tapped row, and how
     * that definition is shared is left to the implementer.
     */
    public interface ShareDefinitionListener {
        void onShareDefinition(BiblicalDefinition definition);
    }
}
