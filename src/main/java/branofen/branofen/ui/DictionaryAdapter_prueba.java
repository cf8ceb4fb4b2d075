/*
 * Shows a list of biblical word definitions in a RecyclerView, one card per entry, and lets each
 * card be shared or read aloud. Binding fills every text view of a recycled row from the
 * definition at that position, and most fields pass through getSafeText so null or empty values
 * show a placeholder. The share button hands the definition to a listener supplied by the caller.
 * The speech button builds one long Spanish sentence from the same fields, turns it into SSML with
 * convertTextToSSML, and speaks it with the TextToSpeech instance given at construction. A single
 * adapter-wide flag decides whether the next speech-button press starts or stops speaking.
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

/**
 * Adapter over a list of BiblicalDefinition objects owned by the caller. Each row is inflated from
 * item_definition_prueba and holds twelve text views and two image buttons. The row count is the
 * list size at the moment RecyclerView asks for it, so the list must change only together with the
 * matching notify call.
 */
public class DictionaryAdapter_prueba extends RecyclerView.Adapter<DictionaryAdapter_prueba.ViewHolder> {

    /**
     * Held by reference, not copied, so edits the caller makes show up on the next bind; positions
     * passed to onBindViewHolder must stay within its size.
     */
    private final List<BiblicalDefinition> definitionList;
    /**
     * One flag for the whole adapter, not one per row. While it is true, a press on the speech
     * button of any row stops speaking instead of starting a new reading, and only the pressed
     * row's icon is switched.
     */
    private boolean isTtsEnabled = false;
    /**
     * May be null, and then the speech button does nothing. This class only calls speak and stop
     * on it and never creates or shuts it down, so its lifecycle belongs to whoever passed it in.
     */
    private final TextToSpeech textToSpeech;
    /**
     * Optional callback for the share button; a null value turns that button into a no-op.
     */
    private final DictionaryAdapter_prueba.ShareDefinitionListener shareDefinitionListener;

    /**
     * Stores the three collaborators as given without checking them; a null list would fail later
     * in getItemCount or on bind.
     */
    public DictionaryAdapter_prueba(List<BiblicalDefinition> definitionList, DictionaryAdapter_prueba.ShareDefinitionListener shareDefinitionListener, TextToSpeech tts) {
        this.definitionList = definitionList;
        this.shareDefinitionListener = shareDefinitionListener;
        this.textToSpeech = tts;
    }

    @Override
    public DictionaryAdapter_prueba.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so that the layout's root parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_definition_prueba, parent, false);
        // The holder looks up all child views once here, so later binds do not search the view
        // hierarchy again.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DictionaryAdapter_prueba.ViewHolder holder, int position) {
        // Both click lambdas below capture this definition, so a press acts on the entry bound at
        // that time. The next bind of the row replaces both listeners.
        BiblicalDefinition definition = definitionList.get(position);

        // Título principal DEFINICIÓN
        holder.translationText.setText(" " + getSafeText(definition.getSpanish()));

        // Hebreo
        if (!definition.getHebrewWord().equals("No disponible")) {
            // The check compares against the exact placeholder text that getSafeText returns, so
            // an entry stored with that placeholder shows no pronunciation line. The word itself
            // is not passed through getSafeText and is shown exactly as stored.
            holder.originalWordHebrew.setText("Hebreo: " + definition.getHebrewWord());
            holder.transliterationHebrew.setText("Pronunciación: " + getSafeText(definition.getHebrewTransliteration()));
        } else {
            holder.originalWordHebrew.setText("Hebreo: No disponible");
            // Clearing the text matters because holders are recycled: without it, a row could keep
            // the pronunciation line of the entry it showed before.
            holder.transliterationHebrew.setText("");
        }

        // Griego
        if (!definition.getGreekWord().equals("No disponible")) {
            // Same rule as the Hebrew block: only the placeholder text selects the branch that
            // hides the pronunciation line.
            holder.originalWordGreek.setText("Griego: " + definition.getGreekWord());
            holder.transliterationGreek.setText("Pronunciación: " + getSafeText(definition.getGreekTransliteration()));
        } else {
            holder.originalWordGreek.setText("Griego: No disponible");
            // Cleared for the same recycling reason as the Hebrew pronunciation line.
            holder.transliterationGreek.setText("");
        }

        // Descripción
        holder.descriptionText.setText("📖 " + getSafeText(definition.getDescription()));

        // Referencias y enfoque de estudio
        holder.referencesHebrewText.setText("Referencias Hebreas: " + getSafeText(definition.getBiblicalReferencesHebrew()));
        holder.referencesGreekText.setText("Referencias Griegas: " + getSafeText(definition.getBiblicalReferencesGreek()));
        holder.studyFocusText.setText("Enfoque de estudio: " + getSafeText(definition.getStudyFocus()));

        // Términos relacionados
        holder.relatedTermsText.setText("Términos relacionados: " + getSafeText(definition.getRelatedTerms()));

        // Categoría
        holder.categoryText.setText("Categoría: " + getSafeText(definition.getCategory()));

        // Notas adicionales
        holder.extraNotesText.setText("Notas adicionales: " + getSafeText(definition.getExtraNotes()));

        // Compartir
        holder.btnShare.setOnClickListener(v -> {
            // The listener field is read when the button is pressed, not when the row is bound; a
            // null listener means the press is ignored.
            if (shareDefinitionListener != null) {
                shareDefinitionListener.onShareDefinition(definition);
            }
        });

        // TTS
        holder.btnTts.setOnClickListener(v -> {
            // With no TextToSpeech instance the press is ignored, and neither the flag nor the
            // icon changes.
            if (textToSpeech != null) {
                if (isTtsEnabled) {
                    // stop interrupts the current utterance and drops anything queued, whichever
                    // row started it, because the flag is shared across rows.
                    textToSpeech.stop();
                    isTtsEnabled = false;
                    // Bind never sets this icon, so a row keeps whichever icon its last press gave
                    // it; a row that started speaking keeps its speaking icon when another row's
                    // press stops the speech.
                    holder.btnTts.setImageResource(R.drawable.silencio);
                } else {
                    // Builds the spoken text from the same fields as the card, each part ending in
                    // a period. The Hebrew part gives the word and its transliteration in
                    // parentheses, while the Greek part uses only the transliteration. The book
                    // emoji added here is removed again as the first step of convertTextToSSML.
                    String fullGrammarText = "Palabra: " + getSafeText(definition.getSpanish()) + ". " +
                            "Hebreo: " + getSafeText(definition.getHebrewWord()) + " (" + getSafeText(definition.getHebrewTransliteration()) + "). " +
                            "Griego: " + getSafeText(definition.getGreekTransliteration()) + ". " +
                            "📖 " + getSafeText(definition.getDescription()) + ". " +
                            "Referencias Bíblicas Hebreas: " + getSafeText(definition.getBiblicalReferencesHebrew()) + ". " +
                            "Referencias Bíblicas Griegas: " + getSafeText(definition.getBiblicalReferencesGreek()) + ". " +
                            "Enfoque de Estudio: " + getSafeText(definition.getStudyFocus()) + ". " +
                            "Términos Relacionados: " + getSafeText(definition.getRelatedTerms()) + ". " +
                            "Categoría: " + getSafeText(definition.getCategory()) + ". " +
                            "Notas Adicionales: " + getSafeText(definition.getExtraNotes()) + ".";

                    // QUEUE_FLUSH drops anything already speaking or queued before this text
                    // starts. The null Bundle means default parameters, and the null utterance id
                    // means no id is attached for progress callbacks.
                    textToSpeech.speak(
                            convertTextToSSML(fullGrammarText),
                            TextToSpeech.QUEUE_FLUSH,
                            null,
                            null
                    );


                    // The flag and icon change right after speak is called, without waiting for
                    // playback to start or finish.
                    isTtsEnabled = true;
                    holder.btnTts.setImageResource(R.drawable.voz);
                }
            }
        });
    }

    /**
     * Turns the reading text into an SSML string in a fixed order: clean-up, range rewriting,
     * phoneme wrapping, and then number spelling. Ranges must lose their hyphen before numbers
     * become words. Numbers are spelled last so that digits inside inserted tags can be recognised
     * and left alone. The rules map is rebuilt on every call, and the result is wrapped in a
     * single speak element.
     */
    private String convertTextToSSML(String text) {
        // Limpiar el texto de emojis no deseados y espacios extra
        text = text.replace("📖", "").trim();

        // Reemplazar [pausa] por una pausa SSML
        text = text.replace("[pausa]", "<break time=\"0.5s\"/>");

        // Reemplazar saltos de línea con un espacio para que sea continuo
        text = text.replaceAll("\\n+", " ");

        // Eliminar el punto final del texto
        text = text.replaceAll("\\.\\s*$", "");

        // Convertir rangos de números de 3 o 4 cifras ("X-Y" o "X - Y") en SSML con lectura natural
        text = text.replaceAll("\\b(\\d{3,4})\\s?-\\s?(\\d{3,4})\\b", "$1 hasta $2");

// Diccionario de reglas de pronunciación
        Map<String, String> pronunciationRules = new HashMap<>();
        // Keys are regular expressions, not plain words, and they match case-sensitively unless a
        // key carries its own (?i) flag. These two upper-case keys therefore catch only the words
        // written in capitals. The loop near the end wraps every key in word boundaries, so a
        // plain key matches whole words only.
        pronunciationRules.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        pronunciationRules.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        // This key is put again further down. A HashMap keeps one value per key, so the later put
        // replaces this value and the word gets a single rule.
        pronunciationRules.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>");
        pronunciationRules.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>");
        pronunciationRules.put("Israel", "<phoneme alphabet=\"ipa\" ph=\"isɾaˈel\">Israel</phoneme>");
        // The dots are escaped and optional, and each letter accepts either case, so dotted and
        // undotted forms both match. The trailing boundary added in the loop stops the pattern
        // from firing on longer words that begin with these two letters, such as acción.
        pronunciationRules.put("\\b[aA]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"ˈantes de ˈkɾisto\">Antes de Cristo</phoneme>"); // Captura a.c. y ac
        pronunciationRules.put("\\b[dD]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"desˈpwes de ˈkɾisto\">Después de Cristo</phoneme>"); // Captura d.c. y dc
        // In the loop this inline (?i) flag ends up after the leading boundary. Java applies an
        // inline flag from its position onward, so the whole phrase matches in any case, and the
        // character class accepts both the accented and the plain u.
        pronunciationRules.put("(?i)después de jes[úu]s cristo", "<phoneme alphabet=\"ipa\" ph=\"desˈpwes de ˈkɾisto\">Después de Cristo</phoneme>"); // Captura "Después de Jesus Cristo"

// Expresión regular para detectar números de versículos en formato "X - Y" o "X-Y"
        Pattern versePattern = Pattern.compile("\\b(\\d+)\\s?-\\s?(\\d+)\\b");
        // This runs after the 3-to-4-digit rewrite, so a pair like 1990-2000 has already become
        // "1990 hasta 2000" and no longer matches; only shorter pairs reach this loop. The
        // optional \s? allows at most one space on each side, so "21 - 24" matches but "21  -  24"
        // does not.
        Matcher verseMatcher = versePattern.matcher(text);

// StringBuffer para reemplazar correctamente en el texto
        StringBuffer processedText = new StringBuffer();

        // appendReplacement copies the text between the previous match and this one, plus the
        // replacement, into the buffer.
        while (verseMatcher.find()) {
            // Each group is a run of digits. parseInt handles values up to Integer.MAX_VALUE and
            // throws NumberFormatException for a longer run.
            int firstVerse = Integer.parseInt(verseMatcher.group(1));
            int secondVerse = Integer.parseInt(verseMatcher.group(2));

            String replacement;
            // Only a difference of exactly one gives "y", as in 21-22 becoming "21 y 22". Equal
            // numbers or a descending pair such as 24-21 fall into the "hasta" branch.
            if (secondVerse == firstVerse + 1) {
                // Si los versículos son consecutivos, se usa "y" (ej: "21 y 22")
                replacement = firstVerse + " y " + secondVerse;
            } else {
                // Si hay más de un versículo de diferencia, usar "hasta" (ej: "21 hasta 24")
                replacement = firstVerse + " hasta " + secondVerse;
            }

            // The replacement holds only digits, spaces and letters, so it contains no $ or
            // backslash that appendReplacement would read as a group reference or an escape.
            verseMatcher.appendReplacement(processedText, replacement);
        }

        // Copies the text after the last match, or the whole text when nothing matched; without
        // it, the tail of the text would be lost.
        verseMatcher.appendTail(processedText);
        text = processedText.toString();

// Imprimir el resultado para verificar
        System.out.println(text);

        // 🔹 Ejemplos específicos para palabras bíblicas en Ipa🔹


        pronunciationRules.put("\\b[Nn]oé\\b", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        // Rules added after the verse loop still take effect, because the map is applied only in
        // the loop near the end of the method. Where a rule is put in this list has no effect on
        // when it runs.
        pronunciationRules.put("\\b[Aa]braham\\b", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        pronunciationRules.put("\\b[Aa]bram\\b", "<phoneme alphabet=\"ipa\" ph=\"aβɾam\">Abram</phoneme>");
        pronunciationRules.put("\\b[Mm]oisés\\b", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        pronunciationRules.put("\\b[Aa]harón\\b", "<phoneme alphabet=\"ipa\" ph=\"a.aˈɾon\">Aharón</phoneme>");
        pronunciationRules.put("\\b[Yy]israel\\b", "<phoneme alphabet=\"ipa\" ph=\"jisɾaˈel\">Yisrael</phoneme>");
        pronunciationRules.put("\\b[Yy]a'akov\\b", "<phoneme alphabet=\"ipa\" ph=\"jaʔaˈkov\">Ya'akov</phoneme>");
        pronunciationRules.put("\\b[Pp]enuel\\b", "<phoneme alphabet=\"ipa\" ph=\"peˈnwel\">Peniel</phoneme>");
        pronunciationRules.put("\\b[Dd]aniel\\b", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        pronunciationRules.put("\\b[Ee]zequiel\\b", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        pronunciationRules.put("\\b[Hh]abacuc\\b", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        pronunciationRules.put("\\b[Ii]saías\\b", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        pronunciationRules.put("\\b[Ee]lías\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈli.as\">Elías</phoneme>");
        pronunciationRules.put("\\b[Ee]liseo\\b", "<phoneme alphabet=\"ipa\" ph=\"eliˈse.o\">Eliseo</phoneme>");
        pronunciationRules.put("\\b[Oo]seas\\b", "<phoneme alphabet=\"ipa\" ph=\"oˈse.as\">Oseas</phoneme>");
        pronunciationRules.put("\\b[Mm]alaquías\\b", "<phoneme alphabet=\"ipa\" ph=\"malaˈki.as\">Malaquías</phoneme>");
        pronunciationRules.put("\\b[Zz]acarías\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.kaˈɾi.as\">Zacarías</phoneme>");
        pronunciationRules.put("\\b[Hh]ageo\\b", "<phoneme alphabet=\"ipa\" ph=\"xaˈxe.o\">Hageo</phoneme>");
        pronunciationRules.put("\\b[Aa]mos\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        pronunciationRules.put("\\b[Mm]iqueas\\b", "<phoneme alphabet=\"ipa\" ph=\"miˈke.as\">Miqueas</phoneme>");
        pronunciationRules.put("\\b[Nn]ahum\\b", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahum</phoneme>");
        // The accented capital-or-lower form is its own key, separate from the unaccented
        // lower-case key further down. Keys match characters literally, so an accent must be
        // present or absent exactly as written.
        pronunciationRules.put("\\b[Jj]esús\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        pronunciationRules.put("\\b[Ss]imón\\b", "<phoneme alphabet=\"ipa\" ph=\"siˈmon\">Simón</phoneme>");
        pronunciationRules.put("\\b[Pp]edro\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpe.ðɾo\">Pedro</phoneme>");
        pronunciationRules.put("\\b[Aa]ndrés\\b", "<phoneme alphabet=\"ipa\" ph=\"anˈdres\">Andrés</phoneme>");
        pronunciationRules.put("\\b[Ss]antiago\\b", "<phoneme alphabet=\"ipa\" ph=\"sanˈtja.ɣo\">Santiago</phoneme>");
        pronunciationRules.put("\\b[Ff]elipe\\b", "<phoneme alphabet=\"ipa\" ph=\"feˈli.pe\">Felipe</phoneme>");
        pronunciationRules.put("\\b[Bb]artolomé\\b", "<phoneme alphabet=\"ipa\" ph=\"baɾ.to.loˈme\">Bartolomé</phoneme>");
        pronunciationRules.put("\\b[Tt]omás\\b", "<phoneme alphabet=\"ipa\" ph=\"toˈmas\">Tomás</phoneme>");
        pronunciationRules.put("\\b[Mm]ateo\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈte.o\">Mateo</phoneme>");
        pronunciationRules.put("\\b[Tt]adeo\\b", "<phoneme alphabet=\"ipa\" ph=\"taˈde.o\">Tadeo</phoneme>");
        pronunciationRules.put("\\b[Mm]atías\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈti.as\">Matías</phoneme>");
        pronunciationRules.put("\\b[Aa]bel\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        pronunciationRules.put("\\b[Cc]aín\\b", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        pronunciationRules.put("\\b[Jj]efté\\b", "<phoneme alphabet=\"ipa\" ph=\"xefˈte\">Jefté</phoneme>");
        pronunciationRules.put("\\b[Ss]ansón\\b", "<phoneme alphabet=\"ipa\" ph=\"sanˈson\">Sansón</phoneme>");
        pronunciationRules.put("\\b[Gg]edeón\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ðeˈon\">Gedeón</phoneme>");
        pronunciationRules.put("\\b[Dd]avid\\b", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        pronunciationRules.put("\\b[Ss]alomón\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.loˈmon\">Salomón</phoneme>");
        pronunciationRules.put("\\b[Nn]atán\\b", "<phoneme alphabet=\"ipa\" ph=\"naˈtan\">Natán</phoneme>");
        pronunciationRules.put("\\b[Ii]saac\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        pronunciationRules.put("\\b[Ee]noc\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈnok\">Enoc</phoneme>");
        pronunciationRules.put("\\b[Ll]ot\\b", "<phoneme alphabet=\"ipa\" ph=\"lot\">Lot</phoneme>");
        pronunciationRules.put("\\b[Ll]eví\\b", "<phoneme alphabet=\"ipa\" ph=\"leˈβi\">Leví</phoneme>");
        pronunciationRules.put("\\b[Jj]osué\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈswe\">Josué</phoneme>");
        pronunciationRules.put("\\b[Bb]oaz\\b", "<phoneme alphabet=\"ipa\" ph=\"boˈas\">Boaz</phoneme>");
        pronunciationRules.put("\\b[Rr]ut\\b", "<phoneme alphabet=\"ipa\" ph=\"rut\">Rut</phoneme>");
        pronunciationRules.put("\\b[Aa]quilas\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈki.las\">Aquilas</phoneme>");
        pronunciationRules.put("\\b[Pp]risca\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpɾis.ka\">Prisca</phoneme>");
        pronunciationRules.put("\\b[Cc]laudia\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈklaw.ðja\">Claudia</phoneme>");
        pronunciationRules.put("\\b[Mm]ariam\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈɾjam\">Mariam</phoneme>");
        pronunciationRules.put("\\b[Jj]oás\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈas\">Joás</phoneme>");
        pronunciationRules.put("\\b[Jj]ehú\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈu\">Jehú</phoneme>");
        pronunciationRules.put("\\b[Aa]zarías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.saˈɾi.as\">Azarías</phoneme>");
        pronunciationRules.put("\\b[Mm]ardoqueo\\b", "<phoneme alphabet=\"ipa\" ph=\"maɾ.doˈke.o\">Mardoqueo</phoneme>");
        pronunciationRules.put("\\b[Nn]ehemías\\b", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmi.as\">Nehemías</phoneme>");
        pronunciationRules.put("\\b[Ee]sdra\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈez.dɾa\">Esdras</phoneme>");
        pronunciationRules.put("\\b[Ss]ara\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsa.ɾa\">Sara</phoneme>");
        pronunciationRules.put("\\b[Rr]ebecca\\b", "<phoneme alphabet=\"ipa\" ph=\"reˈβek.ka\">Rebeca</phoneme>");
        pronunciationRules.put("\\b[Cc]aleb\\b", "<phoneme alphabet=\"ipa\" ph=\"kaˈlep\">Caleb</phoneme>");
        pronunciationRules.put("\\b[Aa]gad\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈɡað\">Agad</phoneme>");
        pronunciationRules.put("\\b[Ss]emaías\\b", "<phoneme alphabet=\"ipa\" ph=\"seˈmai.as\">Semaías</phoneme>");
        pronunciationRules.put("\\b[Aa]hías\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈxi.as\">Ahías</phoneme>");
        pronunciationRules.put("\\b[Hh]ananías\\b", "<phoneme alphabet=\"ipa\" ph=\"anaˈni.as\">Hananías</phoneme>");
        pronunciationRules.put("\\b[Ee]lijá\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈli.xa\">Elijá</phoneme>");
        pronunciationRules.put("\\b[O]badías\\b", "<phoneme alphabet=\"ipa\" ph=\"o.βaˈði.as\">Obadías</phoneme>");
        pronunciationRules.put("\\b[Ss]edequías\\b", "<phoneme alphabet=\"ipa\" ph=\"se.ðeˈki.as\">Sedequías</phoneme>");
        pronunciationRules.put("\\b[Mm]icaías\\b", "<phoneme alphabet=\"ipa\" ph=\"mi.kaˈi.as\">Micaías</phoneme>");
        pronunciationRules.put("\\b[Ii]ddo\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈðo\">Iddo</phoneme>");
        pronunciationRules.put("\\b[Aa]smaveta\\b", "<phoneme alphabet=\"ipa\" ph=\"az.maˈβet\">Asmaveta</phoneme>");

        pronunciationRules.put("\\b[Jj]ehonadab\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.o.naˈðab\">Jehonadab</phoneme>");
        pronunciationRules.put("\\b[Uu]rija\\b", "<phoneme alphabet=\"ipa\" ph=\"uˈɾixa\">Urija</phoneme>");
        pronunciationRules.put("\\b[Ss]alum\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈlum\">Salum</phoneme>");
        pronunciationRules.put("\\b[Hh]ulda\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈxul.da\">Hulda</phoneme>");
        pronunciationRules.put("\\b[Jj]aazanías\\b", "<phoneme alphabet=\"ipa\" ph=\"xa.a.saˈni.as\">Jaazanías</phoneme>");
        pronunciationRules.put("\\b[Ee]líasib\\b", "<phoneme alphabet=\"ipa\" ph=\"e.li.aˈsib\">Elíasib</phoneme>");

        // The unaccented spelling has its own key next to the accented Jehú rule; neither key
        // matches the other spelling.
        pronunciationRules.put("\\b[Jj]ehu\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈu\">Jehu</phoneme>");
        pronunciationRules.put("\\b[Bb]equir\\b", "<phoneme alphabet=\"ipa\" ph=\"beˈkir\">Bequir</phoneme>");
        pronunciationRules.put("\\b[Cc]os\\b", "<phoneme alphabet=\"ipa\" ph=\"kos\">Cos</phoneme>");
        pronunciationRules.put("\\b[Aa]macías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.maˈsi.as\">Amacías</phoneme>");
        pronunciationRules.put("\\b[Aa]bisur\\b", "<phoneme alphabet=\"ipa\" ph=\"a.biˈsur\">Abisur</phoneme>");
        pronunciationRules.put("\\b[Ss]alú\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈlu\">Salú</phoneme>");
        // The inner text written into the tag can differ from the matched word; here a match on
        // the z spelling is written with an s.
        pronunciationRules.put("\\b[Zz]adoc\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈðok\">Sadoc</phoneme>");
        pronunciationRules.put("\\b[Jj]edaías\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ðaˈi.as\">Jedaías</phoneme>");
        pronunciationRules.put("\\b[Ee]zer\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈe.ser\">Ezer</phoneme>");
        pronunciationRules.put("\\b[Aa]danías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.ðaˈni.as\">Adanías</phoneme>");
        pronunciationRules.put("\\b[Pp]adaías\\b", "<phoneme alphabet=\"ipa\" ph=\"paðaˈi.as\">Padaías</phoneme>");
        pronunciationRules.put("\\b[Ss]arías\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈri.as\">Sarías</phoneme>");

        // Listado de palabras a ipa
        pronunciationRules.put("\\b[Ee]vangelio\\b", "<phoneme alphabet=\"ipa\" ph=\"e.βanˈxe.ljo\">Evangelio</phoneme>");
        pronunciationRules.put("\\b[Cc]ielo\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsje.lo\">Cielo</phoneme>");
        pronunciationRules.put("\\b[Ii]glesia\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈɣle.sja\">Iglesia</phoneme>");
        pronunciationRules.put("\\b[Gg]entiles\\b", "<phoneme alphabet=\"ipa\" ph=\"xenˈti.les\">Gentiles</phoneme>");
        // The trailing boundary stops this key from matching the first six letters of the plural,
        // which has its own rule, so the order in which these two run does not matter.
        pronunciationRules.put("\\b[Gg]entil\\b", "<phoneme alphabet=\"ipa\" ph=\"xenˈtil\">Gentil</phoneme>");
        pronunciationRules.put("\\b[Jj]erusalén\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ru.saˈlen\">Jerusalén</phoneme>");
        pronunciationRules.put("\\b[Ee]spíritu\\b", "<phoneme alphabet=\"ipa\" ph=\"esˈpi.ɾi.tu\">Espíritu</phoneme>");
        pronunciationRules.put("\\b[Ss]anto\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsan.to\">Santo</phoneme>");
        pronunciationRules.put("\\b[Aa]póstoles\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈpos.to.les\">Apóstoles</phoneme>");
        pronunciationRules.put("\\b[Cc]risto\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾis.to\">Cristo</phoneme>");
        pronunciationRules.put("\\b[Jj]udíos\\b", "<phoneme alphabet=\"ipa\" ph=\"xuˈði.os\">Judíos</phoneme>");
        pronunciationRules.put("\\b[Cc]rucifixión\\b", "<phoneme alphabet=\"ipa\" ph=\"kɾu.si.fiˈkθjon\">Crucifixión</phoneme>");
        pronunciationRules.put("\\b[Ss]alvación\\b", "<phoneme alphabet=\"ipa\" ph=\"sal.baˈθjon\">Salvación</phoneme>");
        // Because matching is on whole words, this two-letter key wraps only the standalone word
        // and not the same letters at the start of words such as Felipe.
        pronunciationRules.put("\\b[Ff]e\\b", "<phoneme alphabet=\"ipa\" ph=\"fe\">Fe</phoneme>");
        pronunciationRules.put("\\b[Gg]racia\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈɡɾa.sja\">Gracia</phoneme>");
        pronunciationRules.put("\\b[Cc]omisión\\b", "<phoneme alphabet=\"ipa\" ph=\"ko.miˈsjon\">Comisión</phoneme>");
        pronunciationRules.put("\\b[Mm]ilagro\\b", "<phoneme alphabet=\"ipa\" ph=\"miˈla.ɣɾo\">Milagro</phoneme>");
        pronunciationRules.put("\\b[Pp]redicación\\b", "<phoneme alphabet=\"ipa\" ph=\"pɾe.ði.kaˈθjon\">Predicación</phoneme>");
        pronunciationRules.put("\\b[Mm]ártir\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾ.tiɾ\">Mártir</phoneme>");
        pronunciationRules.put("\\b[Dd]iscipulado\\b", "<phoneme alphabet=\"ipa\" ph=\"di.si.puˈla.ðo\">Discipulado</phoneme>");
        pronunciationRules.put("\\b[Rr]esurrección\\b", "<phoneme alphabet=\"ipa\" ph=\"re.su.rekˈθjon\">Resurrección</phoneme>");
        pronunciationRules.put("\\b[Jj]ustificación\\b", "<phoneme alphabet=\"ipa\" ph=\"xus.ti.fi.kaˈθjon\">Justificación</phoneme>");
        pronunciationRules.put("\\b[Pp]ecado\\b", "<phoneme alphabet=\"ipa\" ph=\"pe\u02C8ka.ðo\">Pecado</phoneme>");
        pronunciationRules.put("\\b[Ss]antidad\\b", "<phoneme alphabet=\"ipa\" ph=\"san.tiˈðað\">Santidad</phoneme>");
        pronunciationRules.put("\\b[Pp]entecostés\\b", "<phoneme alphabet=\"ipa\" ph=\"pen.te.kosˈtes\">Pentecostés</phoneme>");
        pronunciationRules.put("\\b[Mm]isericordia\\b", "<phoneme alphabet=\"ipa\" ph=\"mi.se.ɾiˈkoɾ.dja\">Misericordia</phoneme>");
        pronunciationRules.put("\\b[Cc]reación\\b", "<phoneme alphabet=\"ipa\" ph=\"kɾe.aˈθjon\">Creación</phoneme>");
        pronunciationRules.put("\\b[Pp]rofecía\\b", "<phoneme alphabet=\"ipa\" ph=\"pɾo.feˈsi.a\">Profecía</phoneme>");
        pronunciationRules.put("\\b[Pp]rueba\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpɾwe.βa\">Prueba</phoneme>");
        pronunciationRules.put("\\b[Dd]iscípulo\\b", "<phoneme alphabet=\"ipa\" ph=\"diˈsi.pu.lo\">Discípulo</phoneme>");
        pronunciationRules.put("\\b[Ll]evita\\b", "<phoneme alphabet=\"ipa\" ph=\"leˈβi.ta\">Levita</phoneme>");
        pronunciationRules.put("\\b[Ff]iladelfia\\b", "<phoneme alphabet=\"ipa\" ph=\"fi.laˈðel.fja\">Filadelfia</phoneme>");
        pronunciationRules.put("\\b[Cc]orintios\\b", "<phoneme alphabet=\"ipa\" ph=\"koˈɾin.tjos\">Corintios</phoneme>");
        pronunciationRules.put("\\b[Gg]álatas\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈɡa.la.tas\">Gálatas</phoneme>");
        pronunciationRules.put("\\b[Rr]omanos\\b", "<phoneme alphabet=\"ipa\" ph=\"roˈma.nos\">Romanos</phoneme>");
        pronunciationRules.put("\\b[Ss]ardis\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsaɾ.ðis\">Sardis</phoneme>");
        pronunciationRules.put("\\b[Ll]aodicea\\b", "<phoneme alphabet=\"ipa\" ph=\"la.o.ðiˈθe.a\">Laodicea</phoneme>");
        pronunciationRules.put("\\b[Ff]ilipos\\b", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.pos\">Filipos</phoneme>");
        pronunciationRules.put("\\b[Tt]esalónica\\b", "<phoneme alphabet=\"ipa\" ph=\"te.saˈlo.ni.ka\">Tesalónica</phoneme>");
        pronunciationRules.put("\\b[Cc]esarea\\b", "<phoneme alphabet=\"ipa\" ph=\"se.saˈɾe.a\">Cesarea</phoneme>");
        pronunciationRules.put("\\b[Hh]ebreos\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾe.os\">Hebreos</phoneme>");
        pronunciationRules.put("\\b[Ee]feso\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈe.fe.so\">Éfeso</phoneme>");
        pronunciationRules.put("\\b[Jj]udá\\b", "<phoneme alphabet=\"ipa\" ph=\"xuˈða\">Judá</phoneme>");
        pronunciationRules.put("\\b[Mm]esías\\b", "<phoneme alphabet=\"ipa\" ph=\"meˈsi.as\">Mesías</phoneme>");
        pronunciationRules.put("\\b[Rr]egocijo\\b", "<phoneme alphabet=\"ipa\" ph=\"re.ɣoˈsi.xo\">Regocijo</phoneme>");
        pronunciationRules.put("\\b[Aa]mor\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈmoɾ\">Amor</phoneme>");
        pronunciationRules.put("\\b[Hh]umildad\\b", "<phoneme alphabet=\"ipa\" ph=\"u.milˈðað\">Humildad</phoneme>");
        pronunciationRules.put("\\b[Jj]acob\\b", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        pronunciationRules.put("\\b[Jj]eremías\\b", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        pronunciationRules.put("\\b[Jj]uan\\b", "<phoneme alphabet=\"ipa\" ph=\"xwan\">Juan</phoneme>");
        pronunciationRules.put("\\b[Jj]udas\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈxuðas\">Judas</phoneme>");
        pronunciationRules.put("\\b[Jj]osé\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        pronunciationRules.put("\\b[Jj]ericó\\b", "<phoneme alphabet=\"ipa\" ph=\"xeɾiˈko\">Jericó</phoneme>");
        pronunciationRules.put("\\b[Jj]oel\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        pronunciationRules.put("\\b[Jj]onas\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        pronunciationRules.put("\\b[Jj]ob\\b", "<phoneme alphabet=\"ipa\" ph=\"xoβ\">Job</phoneme>");
        // Pronunciación específica
        pronunciationRules.put("separe", "<phoneme alphabet=\"ipa\" ph=\"se\u02C8pa\u027Ee\">separe</phoneme>");
        pronunciationRules.put("resume", "<phoneme alphabet=\"ipa\" ph=\"re\u02C8sume\">resume</phoneme>");
        // Matched as a whole word and case-sensitively, so the lower-case standalone word is
        // wrapped, while finalmente or a capitalised Final is left as it is.
        pronunciationRules.put("final", "<phoneme alphabet=\"ipa\" ph=\"fi\u02C8nal\">final</phoneme>");
        pronunciationRules.put("export", "<phoneme alphabet=\"ipa\" ph=\"eks\u02C8port\">export</phoneme>");
        // Listado de nombres, lugares, palabras, títulos y roles en Ipa
        pronunciationRules.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        pronunciationRules.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        pronunciationRules.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        pronunciationRules.put("moises", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        pronunciationRules.put("aron", "<phoneme alphabet=\"ipa\" ph=\"aˈɾon\">Aarón</phoneme>");
        pronunciationRules.put("david", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        pronunciationRules.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"saloˈmon\">Salomón</phoneme>");
        pronunciationRules.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xeɾusaˈlem\">Jerusalén</phoneme>");
        // Case decides the rule here. Capitalised Israel uses the key near the top of the map and
        // this key covers only the lower-case word, so the two spellings get different
        // transcriptions.
        pronunciationRules.put("israel", "<phoneme alphabet=\"ipa\" ph=\"izɾaˈel\">Israel</phoneme>");
        pronunciationRules.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        pronunciationRules.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        pronunciationRules.put("satan", "<phoneme alphabet=\"ipa\" ph=\"saˈtan\">Satán</phoneme>");
        pronunciationRules.put("cain", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        pronunciationRules.put("abel", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        pronunciationRules.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        pronunciationRules.put("noe", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        pronunciationRules.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        pronunciationRules.put("paul", "<phoneme alphabet=\"ipa\" ph=\"ˈpau̯l\">Pablo</phoneme>");
        pronunciationRules.put("amen", "<phoneme alphabet=\"ipa\" ph=\"aˈmen\">Amén</phoneme>");
        pronunciationRules.put("angel", "<phoneme alphabet=\"ipa\" ph=\"ˈanxel\">ángel</phoneme>");
        pronunciationRules.put("altar", "<phoneme alphabet=\"ipa\" ph=\"alˈtaɾ\">altar</phoneme>");
        pronunciationRules.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"aˈpostol\">apóstol</phoneme>");
        pronunciationRules.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾisto\">Cristo</phoneme>");
        pronunciationRules.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"eβanˈxeljo\">evangelio</phoneme>");
        pronunciationRules.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"peˈkaðo\">pecado</phoneme>");
        pronunciationRules.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"ˈsjelo\">cielo</phoneme>");
        pronunciationRules.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"inˈfjerno\">infierno</phoneme>");
        pronunciationRules.put("dios", "<phoneme alphabet=\"ipa\" ph=\"ˈdjos\">Dios</phoneme>");
        pronunciationRules.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"salβaˈsjon\">salvación</phoneme>");
        pronunciationRules.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        pronunciationRules.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"ˈgɾasja\">gracia</phoneme>");
        pronunciationRules.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apokaˈlipsis\">apocalipsis</phoneme>");
        pronunciationRules.put("sion", "<phoneme alphabet=\"ipa\" ph=\"siˈon\">Sión</phoneme>");
        pronunciationRules.put("judas", "<phoneme alphabet=\"ipa\" ph=\"ˈxudas\">Judas</phoneme>");
        pronunciationRules.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"ˈlukas\">Lucas</phoneme>");
        pronunciationRules.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾkos\">Marcos</phoneme>");
        pronunciationRules.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"maˈteo\">Mateo</phoneme>");
        pronunciationRules.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timoˈteo\">Timoteo</phoneme>");
        pronunciationRules.put("tito", "<phoneme alphabet=\"ipa\" ph=\"ˈtito\">Tito</phoneme>");
        pronunciationRules.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        pronunciationRules.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        pronunciationRules.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"oˈseas\">Oseas</phoneme>");
        pronunciationRules.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        pronunciationRules.put("amos", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        pronunciationRules.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahúm</phoneme>");
        pronunciationRules.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        pronunciationRules.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"soˈfjas\">Sofías</phoneme>");
        pronunciationRules.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"θakaˈɾias\">Zacarías</phoneme>");
        pronunciationRules.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"malˈkjas\">Malquías</phoneme>");
        pronunciationRules.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"ˈrejes\">Reyes</phoneme>");
        pronunciationRules.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾonikas\">Crónicas</phoneme>");
        pronunciationRules.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾeos\">Hebreos</phoneme>");
        pronunciationRules.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"ˈpeðɾo\">Pedro</phoneme>");
        pronunciationRules.put("juan", "<phoneme alphabet=\"ipa\" ph=\"ˈxwan\">Juan</phoneme>");
        pronunciationRules.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"ˈpaβlo\">Pablo</phoneme>");
        pronunciationRules.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"roˈmanos\">Romanos</phoneme>");
        pronunciationRules.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"ˈɡalatas\">Gálatas</phoneme>");
        pronunciationRules.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"filiˈpenses\">Filipenses</phoneme>");
        pronunciationRules.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloniˈθenses\">Tesalonicenses</phoneme>");
        pronunciationRules.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"esˈpiɾitu\">espíritu</phoneme>");
        pronunciationRules.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseriˈkoɾðja\">misericordia</phoneme>");
        pronunciationRules.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xusˈtisja\">justicia</phoneme>");
        pronunciationRules.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"pɾoˈfeta\">profeta</phoneme>");
        pronunciationRules.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"pɾofeˈθia\">profecía</phoneme>");
        pronunciationRules.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sakɾiˈfisjo\">sacrificio</phoneme>");
        pronunciationRules.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"ˈsalmos\">Salmos</phoneme>");
        pronunciationRules.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"mandaˈmjento\">mandamiento</phoneme>");
        pronunciationRules.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"ˈgloɾja\">gloria</phoneme>");
        pronunciationRules.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"adoɾaˈθjon\">adoración</phoneme>");
        pronunciationRules.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"alaˈβansa\">alabanza</phoneme>");
        pronunciationRules.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"oɾaˈθjon\">oración</phoneme>");
        pronunciationRules.put("isaías", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        pronunciationRules.put("jeremías", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        pronunciationRules.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"laˈmen\">Lamen</phoneme>");
        pronunciationRules.put("ezequías", "<phoneme alphabet=\"ipa\" ph=\"eθeˈkias\">Ezequías</phoneme>");
        pronunciationRules.put("manasés", "<phoneme alphabet=\"ipa\" ph=\"manaˈses\">Manasés</phoneme>");
        pronunciationRules.put("salem", "<phoneme alphabet=\"ipa\" ph=\"saˈlem\">Salem</phoneme>");
        pronunciationRules.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"aˈsiɾja\">Asiria</phoneme>");
        pronunciationRules.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"baβiˈlonja\">Babilonia</phoneme>");
        pronunciationRules.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"saˈmaɾja\">Samaria</phoneme>");
        pronunciationRules.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"eˈxipto\">Egipto</phoneme>");
        pronunciationRules.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"ɡaliˈlea\">Galilea</phoneme>");
        pronunciationRules.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasaˈɾet\">Nazaret</phoneme>");
        pronunciationRules.put("getsemaní", "<phoneme alphabet=\"ipa\" ph=\"xet.semaˈni\">Getsemaní</phoneme>");
        pronunciationRules.put("canaán", "<phoneme alphabet=\"ipa\" ph=\"ka.naˈan\">Canaán</phoneme>");
        pronunciationRules.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"ˈtaɾso\">Tarso</phoneme>");
        pronunciationRules.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"koˈɾinto\">Corinto</phoneme>");
        pronunciationRules.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"ˈefe.so\">Éfeso</phoneme>");
        pronunciationRules.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.po\">Filipo</phoneme>");
        pronunciationRules.put("jehová", "<phoneme alphabet=\"ipa\" ph=\"xeoˈβa\">Jehová</phoneme>");
        pronunciationRules.put("mesías", "<phoneme alphabet=\"ipa\" ph=\"meˈsias\">Mesías</phoneme>");
        pronunciationRules.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"leˈβitas\">levitas</phoneme>");
        pronunciationRules.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"faɾiˈseos\">fariseos</phoneme>");
        pronunciationRules.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"saðuˈseos\">saduceos</phoneme>");
        pronunciationRules.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"esˈkɾiβas\">escribas</phoneme>");
        pronunciationRules.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"puβliˈkanos\">publicanos</phoneme>");
        pronunciationRules.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xenˈtiles\">gentiles</phoneme>");
        // Two words that often appear together are covered by two separate single-word keys, and
        // each is wrapped on its own.
        pronunciationRules.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"ˈsumo\">sumo</phoneme>");
        pronunciationRules.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"saseɾˈdote\">sacerdote</phoneme>");
        pronunciationRules.put("alegoría", "<phoneme alphabet=\"ipa\" ph=\"aleɣoˈɾia\">alegoría</phoneme>");
        pronunciationRules.put("parábola", "<phoneme alphabet=\"ipa\" ph=\"paˈɾaβola\">parábola</phoneme>");
        pronunciationRules.put("tobías", "<phoneme alphabet=\"ipa\" ph=\"toˈβias\">Tobías</phoneme>");
        pronunciationRules.put("nehemías", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmias\">Nehemías</phoneme>");
        pronunciationRules.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"ˈezðɾas\">Esdras</phoneme>");
        pronunciationRules.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"θeɾuβaˈβel\">Zerubabel</phoneme>");
        pronunciationRules.put("sinaí", "<phoneme alphabet=\"ipa\" ph=\"sinaˈi\">Sinaí</phoneme>");
        pronunciationRules.put("midian", "<phoneme alphabet=\"ipa\" ph=\"miˈðjan\">Madián</phoneme>");
        pronunciationRules.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"amaˈlek\">Amalec</phoneme>");
        pronunciationRules.put("edóm", "<phoneme alphabet=\"ipa\" ph=\"eˈðom\">Edom</phoneme>");
        pronunciationRules.put("moab", "<phoneme alphabet=\"ipa\" ph=\"moˈaβ\">Moab</phoneme>");
        pronunciationRules.put("amón", "<phoneme alphabet=\"ipa\" ph=\"aˈmon\">Amón</phoneme>");
        pronunciationRules.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"ɡoˈljat\">Goliat</phoneme>");
        pronunciationRules.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"saˈmwel\">Samuel</phoneme>");


        // Rules run in HashMap order, which is unspecified and can change whenever keys are added.
        // Each rule sees the output of the rules run before it, including phoneme tags with their
        // ph attributes and inner text. A key is not replaced inside a phoneme tag that another
        // rule emitted (the era rules emit "Cristo"), so no tag is wrapped again.
        for (Map.Entry<String, String> entry : pronunciationRules.entrySet()) {
            // The lookahead rejects a match when the text after it reaches a closing phoneme tag
            // before any other '<'. For Cristo inside an era tag's inner text, the next '<' starts
            // </phoneme>, so the match is skipped. A plain word followed later by a break tag
            // still matches, because that next '<' opens a different tag. Values are used as
            // replacement strings, so a $ or backslash in one would be read as a group reference.
            // Keys that already carry \b just get a second zero-width boundary.
            text = text.replaceAll("\\b" + entry.getKey() + "\\b(?![^<]*</phoneme>)", entry.getValue()); // Asegura que solo se reemplacen palabras completas
        }

// Expresión regular para encontrar números en el texto
        Pattern numberPattern = Pattern.compile("\\b\\d+\\b(?![^<]*>)");
        // The pattern skips a digit run when the next '>' comes before any '<', which is how
        // digits inside a tag are recognised. In the break tag with time 0.5s, the 0 and the 5 are
        // followed by '/>' with no '<' first, so they stay digits. A 40 in running text is spelled
        // out as cuarenta.
        Matcher matcher = numberPattern.matcher(text);
        StringBuilder ssmlText = new StringBuilder();
        // lastIndex marks the end of the last copied digit run, so each stretch of text between
        // matches is copied exactly once.
        int lastIndex = 0;

        while (matcher.find()) {
            // Agregar el texto desde el último índice hasta antes del número actual
            ssmlText.append(text, lastIndex, matcher.start());

            // Convertir el número encontrado a texto
            int numero = Integer.parseInt(matcher.group());
            // The spelled-out words replace the digits exactly, with no markup added around them.
            String numeroTexto = convertirNumeroATexto(numero);

            // Agregar el número convertido al StringBuilder
            ssmlText.append(numeroTexto);

            // Actualizar el último índice procesado
            lastIndex = matcher.end();
        }

        // Agregar el resto del texto después del último número
        ssmlText.append(text.substring(lastIndex));

        // Envolver el texto modificado en etiquetas <speak>
        return "<speak>" + ssmlText.toString() + "</speak>";
    }

    /**
     * Spells a non-negative int as Spanish words by splitting it into ranges and recursing on the
     * quotient and the remainder. For example, 2024 gives miles 2 and resto 24, which yields "dos
     * mil veinticuatro". The number regex never captures a sign, so convertTextToSSML never passes
     * a negative value.
     */
    private String convertirNumeroATexto(int numero) {
        // Values below 30 come straight from tables because each of their Spanish forms is a
        // single word; the index is the number minus the base of the table.
        if (numero < 10) {
            String[] unidades = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve"};
            return unidades[numero];
        } else if (numero < 20) {
            String[] especiales = {"diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"};
            return especiales[numero - 10];
        } else if (numero < 30) {
            String[] veintesA = {"veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
            return veintesA[numero - 20];
        } else if (numero < 100) {
            // The first two slots are empty because this branch sees only tens from 3 to 9; 20 to
            // 29 are handled by the table above.
            String[] decenas = {"", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"};
            int unidad = numero % 10;
            int decena = numero / 10;
            // A nonzero unit is joined with "y" and spelled by recursion, so 73 gives "setenta y
            // tres", while a round ten such as 60 gives only "sesenta".
            return unidad == 0 ? decenas[decena] : decenas[decena] + " y " + convertirNumeroATexto(unidad);
        } else if (numero < 1000) {
            String[] centenas = {"", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos", "seiscientos",
                    "setecientos", "ochocientos", "novecientos"};
            int centena = numero / 100;
            int resto = numero % 100;
            // 101 to 199 take "ciento" plus the rest, e.g. 115 gives "ciento quince", and 100 is
            // "cien". Other hundreds come from the table, e.g. 340 gives "trescientos cuarenta".
            return centena == 1 && resto > 0 ? "ciento " + convertirNumeroATexto(resto) : (centena == 1 ? "cien" : centenas[centena]) + (resto > 0 ? " " + convertirNumeroATexto(resto) : "");
        } else if (numero < 1000000) {
            // Here miles is 1 to 999 and is spelled by recursion. Exactly one thousand drops the
            // count, so 1005 gives "mil cinco". When resto is zero the result keeps a trailing
            // space, so 3000 gives "tres mil ".
            int miles = numero / 1000;
            int resto = numero % 1000;
            return miles == 1 ? "mil " + (resto > 0 ? convertirNumeroATexto(resto) : "") : convertirNumeroATexto(miles) + " mil " + (resto > 0 ? convertirNumeroATexto(resto) : "");
        } else if (numero < 1000000000) {
            // Uses the same split with one million as the divisor. For 2500000, millones is 2 and
            // resto is 500000, so the result is "dos millones quinientos mil ", with the thousands
            // part built by the branch above.
            int millones = numero / 1000000;
            int resto = numero % 1000000;
            return millones == 1 ? "un millón " + (resto > 0 ? convertirNumeroATexto(resto) : "") :
                    convertirNumeroATexto(millones) + " millones " + (resto > 0 ? convertirNumeroATexto(resto) : "");
        } else {
            // Reached only from one billion up. Because an int stops at 2147483647, miles here is
            // 1 or 2.
            int miles = numero / 1000000000;
            int resto = numero % 1000000000;
            return convertirNumeroATexto(miles) + " mil millones " + convertirNumeroATexto(resto);
        }
    }

    @Override
    public int getItemCount() {
        // Read from the list on each call, so it always reflects the list's current size.
        return definitionList.size();
    }

    private String getSafeText(String text) {
        // Null and empty both become the placeholder. It is the same text that the Hebrew and
        // Greek checks in onBindViewHolder compare against, and the spoken text reads it out for
        // missing fields.
        return (text == null || text.isEmpty()) ? "No disponible" : text;
    }

    /**
     * Implemented by the caller and invoked from the share button's click with the definition
     * bound to that row.
     */
    public interface ShareDefinitionListener {
        void onShareDefinition(BiblicalDefinition definition);
    }

    /**
     * Caches the row's child views so that each bind only writes fields. It is static, so it holds
     * no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView translationText, originalWordHebrew, transliterationHebrew, originalWordGreek, transliterationGreek, descriptionText, referencesHebrewText, referencesGreekText, studyFocusText, relatedTermsText, categoryText, extraNotesText;
        ImageButton btnShare, btnTts;

        ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in item_definition_prueba. findViewById returns null for an id
            // the layout lacks, and the next bind would then throw a NullPointerException when it
            // sets that view.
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
}
