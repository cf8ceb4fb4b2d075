package branofen.branofen.ui;
import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An activity; the shown method turns plain text into an SSML document for speech.
 */
public class MainActivity2_66 extends AppCompatActivity {

    /**
     * Builds SSML in a fixed order: the pause marker, sanitizeTextForSpeech, newline and
     * final-period handling, number ranges, pronunciation replacements, and finally numbers
     * spelled out. The [pausa] marker becomes a break element before sanitizeTextForSpeech runs,
     * so that method already sees markup in the text. The result is always wrapped in a single
     * speak element.
     */
    private String convertTextToSSML(String text) {

        // Reemplazos generales como [pausa]
        text = text.replace("[pausa]", "<break time=\"0.5s\"/>");

        // 🔧 LIMPIAR TEXTO ANTES DE PROCESAR (REMOVER CARACTERES ESPECIALES)
        text = sanitizeTextForSpeech(text);

        // Convertir saltos de línea en una sola oración
        text = text.replaceAll("\\n+", " "); // Reemplaza uno o más saltos de línea con un espacio
        // This runs after newlines were collapsed, so a final period followed by newlines is
        // dropped too: "Amén.\n\n" becomes "Amén. " and then "Amén". Only one period is removed,
        // so "Amén..." becomes "Amén..".
        text = text.replaceAll("\\.\\s*$", ""); // Removemos el último punto si está al final

        // This runs before the general range loop, so a range whose two numbers both have three or
        // four digits never reaches that loop. For example, "602 - 603" becomes a phoneme element
        // whose ph attribute and content both read "602 hasta 603". "5-6" and "12345-12346" are
        // left for the loop below.
        text = text.replaceAll(
                "\\b(\\d{3,4})\\s?-\\s?(\\d{3,4})\\b",
                "<phoneme alphabet=\"ipa\" ph=\"$1 hasta $2\">$1 hasta $2</phoneme>");

        Map<String, String> reemplazos = new HashMap<>();
        // Only the all-uppercase spellings match; "Yahweh" in mixed case is left as written.
        reemplazos.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        reemplazos.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        reemplazos.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>");
        reemplazos.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>");
        reemplazos.put("Israel", "<phoneme alphabet=\"ipa\" ph=\"isɾaˈel\">Israel</phoneme>");
        reemplazos.put("\\b[aA]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"ˈantes de ˈkɾisto\">Antes de Cristo</phoneme>");
        // Same shape as the a.C. key: "d.C." and the bare words "dc" and "DC" match, and a dot
        // followed by a space stays in the text.
        reemplazos.put("\\b[dD]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"desˈpwes de ˈkɾisto\">Después de Cristo</phoneme>");
        reemplazos.put("(?i)después de jes[úu]s cristo", "<phoneme alphabet=\"ipa\" ph=\"desˈpwes de ˈkɾisto\">Después de Cristo</phoneme>");

        // Pronunciar rangos tipo "602 - 603" como "602 y 603", y los demás como "x hasta y"
        Pattern rangoSimple = Pattern.compile("\\b(\\d+)\\s?-\\s?(\\d+)\\b");
        Matcher m = rangoSimple.matcher(text);
        StringBuffer sb = new StringBuffer();

        while (m.find()) {
            // Integer.parseInt throws NumberFormatException for a digit run above 2147483647, so
            // such a number in a range aborts the whole conversion.
            int num1 = Integer.parseInt(m.group(1));
            int num2 = Integer.parseInt(m.group(2));

            // When num1 is Integer.MAX_VALUE the sum wraps to a negative value, so that pair
            // always takes the "hasta" branch.
            if (num2 == num1 + 1) {
                // The replacement is built only from digits, spaces and letters, so
                // appendReplacement finds no "$" or backslash to interpret.
                m.appendReplacement(sb, num1 + " y " + num2);
            } else {
                String rangoSSML = num1 + " hasta " + num2;
                m.appendReplacement(sb, rangoSSML);
            }
        }
        // appendTail copies the text after the last match. With no match at all it copies the
        // whole text, leaving it unchanged.
        m.appendTail(sb);

// Reprocesar el texto con los rangos ya convertidos
        text = sb.toString();
        // Writes the text after range conversion to standard output; it does not affect the
        // result.
        System.out.println(text);

        // PERSONAJES BÍBLICOS
        reemplazos.put("\\b[Nn]oé\\b", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        reemplazos.put("\\b[Aa]braham\\b", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        reemplazos.put("\\b[Aa]bram\\b", "<phoneme alphabet=\"ipa\" ph=\"aβɾam\">Abram</phoneme>");
        reemplazos.put("\\b[Mm]oisés\\b", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        reemplazos.put("\\b[Aa]harón\\b", "<phoneme alphabet=\"ipa\" ph=\"a.aˈɾon\">Aharón</phoneme>");
        reemplazos.put("\\b[Yy]israel\\b", "<phoneme alphabet=\"ipa\" ph=\"jisɾaˈel\">Yisrael</phoneme>");
        reemplazos.put("\\b[Yy]a'akov\\b", "<phoneme alphabet=\"ipa\" ph=\"jaʔaˈkov\">Ya'akov</phoneme>");
        reemplazos.put("\\b[Pp]enuel\\b", "<phoneme alphabet=\"ipa\" ph=\"peˈnwel\">Peniel</phoneme>");
        reemplazos.put("\\b[Dd]aniel\\b", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        reemplazos.put("\\b[Ee]zequiel\\b", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        reemplazos.put("\\b[Hh]abacuc\\b", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        reemplazos.put("\\b[Ii]saías\\b", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        reemplazos.put("\\b[Ee]lías\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈli.as\">Elías</phoneme>");
        reemplazos.put("\\b[Ee]liseo\\b", "<phoneme alphabet=\"ipa\" ph=\"eliˈse.o\">Eliseo</phoneme>");
        reemplazos.put("\\b[Oo]seas\\b", "<phoneme alphabet=\"ipa\" ph=\"oˈse.as\">Oseas</phoneme>");
        reemplazos.put("\\b[Mm]alaquías\\b", "<phoneme alphabet=\"ipa\" ph=\"malaˈki.as\">Malaquías</phoneme>");
        reemplazos.put("\\b[Zz]acarías\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.kaˈɾi.as\">Zacarías</phoneme>");
        reemplazos.put("\\b[Hh]ageo\\b", "<phoneme alphabet=\"ipa\" ph=\"xaˈxe.o\">Hageo</phoneme>");
        reemplazos.put("\\b[Aa]mos\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        reemplazos.put("\\b[Mm]iqueas\\b", "<phoneme alphabet=\"ipa\" ph=\"miˈke.as\">Miqueas</phoneme>");
        reemplazos.put("\\b[Nn]ahum\\b", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahum</phoneme>");

        // APÓSTOLES
        reemplazos.put("\\b[Jj]esús\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        reemplazos.put("\\b[Ss]imón\\b", "<phoneme alphabet=\"ipa\" ph=\"siˈmon\">Simón</phoneme>");
        reemplazos.put("\\b[Pp]edro\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpe.ðɾo\">Pedro</phoneme>");
        reemplazos.put("\\b[Aa]ndrés\\b", "<phoneme alphabet=\"ipa\" ph=\"anˈdres\">Andrés</phoneme>");
        reemplazos.put("\\b[Ss]antiago\\b", "<phoneme alphabet=\"ipa\" ph=\"sanˈtja.ɣo\">Santiago</phoneme>");
        reemplazos.put("\\b[Ff]elipe\\b", "<phoneme alphabet=\"ipa\" ph=\"feˈli.pe\">Felipe</phoneme>");
        reemplazos.put("\\b[Bb]artolomé\\b", "<phoneme alphabet=\"ipa\" ph=\"baɾ.to.loˈme\">Bartolomé</phoneme>");
        reemplazos.put("\\b[Tt]omás\\b", "<phoneme alphabet=\"ipa\" ph=\"toˈmas\">Tomás</phoneme>");
        reemplazos.put("\\b[Mm]ateo\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈte.o\">Mateo</phoneme>");
        reemplazos.put("\\b[Tt]adeo\\b", "<phoneme alphabet=\"ipa\" ph=\"taˈde.o\">Tadeo</phoneme>");
        reemplazos.put("\\b[Mm]atías\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈti.as\">Matías</phoneme>");

        // OTROS PERSONAJES BÍBLICOS
        reemplazos.put("\\b[Aa]bel\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        reemplazos.put("\\b[Cc]aín\\b", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        reemplazos.put("\\b[Jj]efté\\b", "<phoneme alphabet=\"ipa\" ph=\"xefˈte\">Jefté</phoneme>");
        reemplazos.put("\\b[Ss]ansón\\b", "<phoneme alphabet=\"ipa\" ph=\"sanˈson\">Sansón</phoneme>");
        reemplazos.put("\\b[Gg]edeón\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ðeˈon\">Gedeón</phoneme>");
        reemplazos.put("\\b[Dd]avid\\b", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        reemplazos.put("\\b[Ss]alomón\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.loˈmon\">Salomón</phoneme>");
        reemplazos.put("\\b[Nn]atán\\b", "<phoneme alphabet=\"ipa\" ph=\"naˈtan\">Natán</phoneme>");
        reemplazos.put("\\b[Ii]saac\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        reemplazos.put("\\b[Ee]noc\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈnok\">Enoc</phoneme>");
        reemplazos.put("\\b[Ll]ot\\b", "<phoneme alphabet=\"ipa\" ph=\"lot\">Lot</phoneme>");
        reemplazos.put("\\b[Ll]eví\\b", "<phoneme alphabet=\"ipa\" ph=\"leˈβi\">Leví</phoneme>");
        reemplazos.put("\\b[Jj]osué\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈswe\">Josué</phoneme>");
        reemplazos.put("\\b[Bb]oaz\\b", "<phoneme alphabet=\"ipa\" ph=\"boˈas\">Boaz</phoneme>");
        reemplazos.put("\\b[Rr]ut\\b", "<phoneme alphabet=\"ipa\" ph=\"rut\">Rut</phoneme>");
        reemplazos.put("\\b[Aa]quilas\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈki.las\">Aquilas</phoneme>");
        reemplazos.put("\\b[Pp]risca\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpɾis.ka\">Prisca</phoneme>");
        reemplazos.put("\\b[Cc]laudia\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈklaw.ðja\">Claudia</phoneme>");
        reemplazos.put("\\b[Mm]ariam\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈɾjam\">Mariam</phoneme>");
        reemplazos.put("\\b[Jj]oás\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈas\">Joás</phoneme>");
        reemplazos.put("\\b[Jj]ehú\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈu\">Jehú</phoneme>");
        reemplazos.put("\\b[Aa]zarías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.saˈɾi.as\">Azarías</phoneme>");
        reemplazos.put("\\b[Mm]ardoqueo\\b", "<phoneme alphabet=\"ipa\" ph=\"maɾ.doˈke.o\">Mardoqueo</phoneme>");
        reemplazos.put("\\b[Nn]ehemías\\b", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmi.as\">Nehemías</phoneme>");
        reemplazos.put("\\b[Ee]sdra\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈez.dɾa\">Esdras</phoneme>");
        reemplazos.put("\\b[Ss]ara\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsa.ɾa\">Sara</phoneme>");
        reemplazos.put("\\b[Rr]ebecca\\b", "<phoneme alphabet=\"ipa\" ph=\"reˈβek.ka\">Rebeca</phoneme>");
        reemplazos.put("\\b[Cc]aleb\\b", "<phoneme alphabet=\"ipa\" ph=\"kaˈlep\">Caleb</phoneme>");
        reemplazos.put("\\b[Aa]gad\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈɡað\">Agad</phoneme>");
        reemplazos.put("\\b[Ss]emaías\\b", "<phoneme alphabet=\"ipa\" ph=\"seˈmai.as\">Semaías</phoneme>");
        reemplazos.put("\\b[Aa]hías\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈxi.as\">Ahías</phoneme>");
        reemplazos.put("\\b[Hh]ananías\\b", "<phoneme alphabet=\"ipa\" ph=\"anaˈni.as\">Hananías</phoneme>");
        reemplazos.put("\\b[Ee]lijá\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈli.xa\">Elijá</phoneme>");
        // Only the capitalized form is listed, so lowercase "obadías" is not replaced.
        reemplazos.put("\\b[O]badías\\b", "<phoneme alphabet=\"ipa\" ph=\"o.βaˈði.as\">Obadías</phoneme>");
        reemplazos.put("\\b[Ss]edequías\\b", "<phoneme alphabet=\"ipa\" ph=\"se.ðeˈki.as\">Sedequías</phoneme>");
        reemplazos.put("\\b[Mm]icaías\\b", "<phoneme alphabet=\"ipa\" ph=\"mi.kaˈi.as\">Micaías</phoneme>");
        reemplazos.put("\\b[Ii]ddo\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈðo\">Iddo</phoneme>");
        reemplazos.put("\\b[Aa]smaveta\\b", "<phoneme alphabet=\"ipa\" ph=\"az.maˈβet\">Asmaveta</phoneme>");
        reemplazos.put("\\b[Jj]ehonadab\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.o.naˈðab\">Jehonadab</phoneme>");
        reemplazos.put("\\b[Uu]rija\\b", "<phoneme alphabet=\"ipa\" ph=\"uˈɾixa\">Urija</phoneme>");
        reemplazos.put("\\b[Ss]alum\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈlum\">Salum</phoneme>");
        reemplazos.put("\\b[Hh]ulda\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈxul.da\">Hulda</phoneme>");
        reemplazos.put("\\b[Jj]aazanías\\b", "<phoneme alphabet=\"ipa\" ph=\"xa.a.saˈni.as\">Jaazanías</phoneme>");
        reemplazos.put("\\b[Ee]líasib\\b", "<phoneme alphabet=\"ipa\" ph=\"e.li.aˈsib\">Elíasib</phoneme>");
        reemplazos.put("\\b[Jj]ehu\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈu\">Jehu</phoneme>");
        reemplazos.put("\\b[Bb]equir\\b", "<phoneme alphabet=\"ipa\" ph=\"beˈkir\">Bequir</phoneme>");
        reemplazos.put("\\b[Cc]os\\b", "<phoneme alphabet=\"ipa\" ph=\"kos\">Cos</phoneme>");
        reemplazos.put("\\b[Aa]macías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.maˈsi.as\">Amacías</phoneme>");
        reemplazos.put("\\b[Aa]bisur\\b", "<phoneme alphabet=\"ipa\" ph=\"a.biˈsur\">Abisur</phoneme>");
        reemplazos.put("\\b[Ss]alú\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈlu\">Salú</phoneme>");
        reemplazos.put("\\b[Zz]adoc\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈðok\">Sadoc</phoneme>");
        reemplazos.put("\\b[Jj]edaías\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ðaˈi.as\">Jedaías</phoneme>");
        reemplazos.put("\\b[Ee]zer\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈe.ser\">Ezer</phoneme>");
        reemplazos.put("\\b[Aa]danías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.ðaˈni.as\">Adanías</phoneme>");
        reemplazos.put("\\b[Pp]adaías\\b", "<phoneme alphabet=\"ipa\" ph=\"paðaˈi.as\">Padaías</phoneme>");
        reemplazos.put("\\b[Ss]arías\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈri.as\">Sarías</phoneme>");

        // CONCEPTOS TEOLÓGICOS REFORZADOS
        reemplazos.put("\\b[Ee]vangelio\\b", "<phoneme alphabet=\"ipa\" ph=\"e.βanˈxe.ljo\">Evangelio</phoneme>");
        reemplazos.put("\\b[Cc]ielo\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsje.lo\">Cielo</phoneme>");
        reemplazos.put("\\b[Ii]glesia\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈɣle.sja\">Iglesia</phoneme>");
        reemplazos.put("\\b[Gg]entiles\\b", "<phoneme alphabet=\"ipa\" ph=\"xenˈti.les\">Gentiles</phoneme>");
        // The trailing word boundary keeps this key from matching inside "Gentiles", so the
        // singular and plural keys do not overlap.
        reemplazos.put("\\b[Gg]entil\\b", "<phoneme alphabet=\"ipa\" ph=\"xenˈtil\">Gentil</phoneme>");
        reemplazos.put("\\b[Jj]erusalén\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ru.saˈlen\">Jerusalén</phoneme>");
        reemplazos.put("\\b[Ee]spíritu\\b", "<phoneme alphabet=\"ipa\" ph=\"esˈpi.ɾi.tu\">Espíritu</phoneme>");
        reemplazos.put("\\b[Ss]anto\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsan.to\">Santo</phoneme>");
        reemplazos.put("\\b[Aa]póstoles\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈpos.to.les\">Apóstoles</phoneme>");
        reemplazos.put("\\b[Cc]risto\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾis.to\">Cristo</phoneme>");
        reemplazos.put("\\b[Jj]udíos\\b", "<phoneme alphabet=\"ipa\" ph=\"xuˈði.os\">Judíos</phoneme>");
        reemplazos.put("\\b[Cc]rucifixión\\b", "<phoneme alphabet=\"ipa\" ph=\"kɾu.si.fiˈkθjon\">Crucifixión</phoneme>");
        reemplazos.put("\\b[Ss]alvación\\b", "<phoneme alphabet=\"ipa\" ph=\"sal.baˈθjon\">Salvación</phoneme>");
        reemplazos.put("\\b[Ff]e\\b", "<phoneme alphabet=\"ipa\" ph=\"fe\">Fe</phoneme>");
        reemplazos.put("\\b[Gg]racia\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈɡɾa.sja\">Gracia</phoneme>");
        reemplazos.put("\\b[Cc]omisión\\b", "<phoneme alphabet=\"ipa\" ph=\"ko.miˈsjon\">Comisión</phoneme>");
        reemplazos.put("\\b[Mm]ilagro\\b", "<phoneme alphabet=\"ipa\" ph=\"miˈla.ɣɾo\">Milagro</phoneme>");
        reemplazos.put("\\b[Pp]redicación\\b", "<phoneme alphabet=\"ipa\" ph=\"pɾe.ði.kaˈθjon\">Predicación</phoneme>");
        reemplazos.put("\\b[Mm]ártir\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾ.tiɾ\">Mártir</phoneme>");
        reemplazos.put("\\b[Dd]iscipulado\\b", "<phoneme alphabet=\"ipa\" ph=\"di.si.puˈla.ðo\">Discipulado</phoneme>");
        reemplazos.put("\\b[Rr]esurrección\\b", "<phoneme alphabet=\"ipa\" ph=\"re.su.rekˈθjon\">Resurrección</phoneme>");
        reemplazos.put("\\b[Jj]ustificación\\b", "<phoneme alphabet=\"ipa\" ph=\"xus.ti.fi.kaˈθjon\">Justificación</phoneme>");
        reemplazos.put("\\b[Pp]ecado\\b", "<phoneme alphabet=\"ipa\" ph=\"peˈka.ðo\">Pecado</phoneme>");
        reemplazos.put("\\b[Ss]antidad\\b", "<phoneme alphabet=\"ipa\" ph=\"san.tiˈðað\">Santidad</phoneme>");
        reemplazos.put("\\b[Pp]entecostés\\b", "<phoneme alphabet=\"ipa\" ph=\"pen.te.kosˈtes\">Pentecostés</phoneme>");
        reemplazos.put("\\b[Mm]isericordia\\b","<phoneme alphabet=\"ipa\" ph=\"mi.se.ɾiˈkoɾ.dja\">Misericordia</phoneme>");
        reemplazos.put("\\b[Cc]reación\\b", "<phoneme alphabet=\"ipa\" ph=\"kɾe.aˈθjon\">Creación</phoneme>");
        reemplazos.put("\\b[Pp]rofecía\\b", "<phoneme alphabet=\"ipa\" ph=\"pɾo.feˈsi.a\">Profecía</phoneme>");
        reemplazos.put("\\b[Pp]rueba\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpɾwe.βa\">Prueba</phoneme>");
        reemplazos.put("\\b[Dd]iscípulo\\b", "<phoneme alphabet=\"ipa\" ph=\"diˈsi.pu.lo\">Discípulo</phoneme>");
        reemplazos.put("\\b[Ll]evita\\b", "<phoneme alphabet=\"ipa\" ph=\"leˈβi.ta\">Levita</phoneme>");

        // IGLESIAS Y LUGARES BÍBLICOS
        reemplazos.put("\\b[Ff]iladelfia\\b", "<phoneme alphabet=\"ipa\" ph=\"fi.laˈðel.fja\">Filadelfia</phoneme>");
        reemplazos.put("\\b[Cc]orintios\\b", "<phoneme alphabet=\"ipa\" ph=\"koˈɾin.tjos\">Corintios</phoneme>");
        reemplazos.put("\\b[Gg]álatas\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈɡa.la.tas\">Gálatas</phoneme>");
        reemplazos.put("\\b[Rr]omanos\\b", "<phoneme alphabet=\"ipa\" ph=\"roˈma.nos\">Romanos</phoneme>");
        reemplazos.put("\\b[Ss]ardis\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsaɾ.ðis\">Sardis</phoneme>");
        reemplazos.put("\\b[Ll]aodicea\\b", "<phoneme alphabet=\"ipa\" ph=\"la.o.ðiˈθe.a\">Laodicea</phoneme>");
        reemplazos.put("\\b[Ff]ilipos\\b", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.pos\">Filipos</phoneme>");
        reemplazos.put("\\b[Tt]esalónica\\b", "<phoneme alphabet=\"ipa\" ph=\"te.saˈlo.ni.ka\">Tesalónica</phoneme>");
        reemplazos.put("\\b[Cc]esarea\\b", "<phoneme alphabet=\"ipa\" ph=\"se.saˈɾe.a\">Cesarea</phoneme>");
        reemplazos.put("\\b[Hh]ebreos\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾe.os\">Hebreos</phoneme>");
        reemplazos.put("\\b[Ee]feso\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈe.fe.so\">Éfeso</phoneme>");

        // OTROS CONCEPTOS BÍBLICOS
        reemplazos.put("\\b[Jj]udá\\b", "<phoneme alphabet=\"ipa\" ph=\"xuˈða\">Judá</phoneme>");
        reemplazos.put("\\b[Mm]esías\\b", "<phoneme alphabet=\"ipa\" ph=\"meˈsi.as\">Mesías</phoneme>");
        reemplazos.put("\\b[Rr]egocijo\\b", "<phoneme alphabet=\"ipa\" ph=\"re.ɣoˈsi.xo\">Regocijo</phoneme>");
        reemplazos.put("\\b[Aa]mor\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈmoɾ\">Amor</phoneme>");
        reemplazos.put("\\b[Hh]umildad\\b", "<phoneme alphabet=\"ipa\" ph=\"u.milˈðað\">Humildad</phoneme>");

        // NOMBRES BÍBLICOS ADICIONALES
        reemplazos.put("\\b[Jj]acob\\b", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        reemplazos.put("\\b[Jj]eremías\\b", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        reemplazos.put("\\b[Jj]uan\\b", "<phoneme alphabet=\"ipa\" ph=\"xwan\">Juan</phoneme>");
        reemplazos.put("\\b[Jj]udas\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈxuðas\">Judas</phoneme>");
        reemplazos.put("\\b[Jj]osé\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        reemplazos.put("\\b[Jj]ericó\\b", "<phoneme alphabet=\"ipa\" ph=\"xeɾiˈko\">Jericó</phoneme>");
        reemplazos.put("\\b[Jj]oel\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        reemplazos.put("\\b[Jj]onas\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        reemplazos.put("\\b[Jj]ob\\b", "<phoneme alphabet=\"ipa\" ph=\"xoβ\">Job</phoneme>");

        // Same key and value as an earlier put, so this call leaves the map unchanged; a put with
        // an existing key keeps only the last value.
        reemplazos.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>");
        reemplazos.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>");

        // Matches only the whole lowercase words "final" and "export".
        reemplazos.put("final", "<phoneme alphabet=\"ipa\" ph=\"fiˈnal\">final</phoneme>");
        reemplazos.put("export", "<phoneme alphabet=\"ipa\" ph=\"eksˈport\">export</phoneme>");

// PERSONAJES BÍBLICOS ADICIONALES
        reemplazos.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        reemplazos.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        reemplazos.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        reemplazos.put("moises", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        reemplazos.put("aron", "<phoneme alphabet=\"ipa\" ph=\"aˈɾon\">Aarón</phoneme>");
        reemplazos.put("david", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        reemplazos.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"saloˈmon\">Salomón</phoneme>");
        reemplazos.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xeɾusaˈlem\">Jerusalén</phoneme>");
        reemplazos.put("israel", "<phoneme alphabet=\"ipa\" ph=\"izɾaˈel\">Israel</phoneme>");
        reemplazos.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        reemplazos.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        reemplazos.put("satan", "<phoneme alphabet=\"ipa\" ph=\"saˈtan\">Satán</phoneme>");
        reemplazos.put("cain", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        reemplazos.put("abel", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        reemplazos.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        reemplazos.put("noe", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        reemplazos.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        // The key "paul" is what is matched, but the element's text reads "Pablo".
        reemplazos.put("paul", "<phoneme alphabet=\"ipa\" ph=\"ˈpau\u032fl\">Pablo</phoneme>");

// CONCEPTOS TEOLÓGICOS BÁSICOS
        reemplazos.put("amen", "<phoneme alphabet=\"ipa\" ph=\"aˈmen\">Amén</phoneme>");
        reemplazos.put("angel", "<phoneme alphabet=\"ipa\" ph=\"ˈanxel\">ángel</phoneme>");
        reemplazos.put("altar", "<phoneme alphabet=\"ipa\" ph=\"alˈtaɾ\">altar</phoneme>");
        reemplazos.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"aˈpostol\">apóstol</phoneme>");
        reemplazos.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾisto\">Cristo</phoneme>");
        reemplazos.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"eβanˈxeljo\">evangelio</phoneme>");
        reemplazos.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"peˈkaðo\">pecado</phoneme>");
        reemplazos.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"ˈsjelo\">cielo</phoneme>");
        reemplazos.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"inˈfjerno\">infierno</phoneme>");
        reemplazos.put("dios", "<phoneme alphabet=\"ipa\" ph=\"ˈdjos\">Dios</phoneme>");
        reemplazos.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"salβaˈsjon\">salvación</phoneme>");
        reemplazos.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        reemplazos.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"ˈgɾasja\">gracia</phoneme>");
        reemplazos.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apokaˈlipsis\">apocalipsis</phoneme>");
        reemplazos.put("sion", "<phoneme alphabet=\"ipa\" ph=\"siˈon\">Sión</phoneme>");

// EVANGELISTAS Y ESCRITORES BÍBLICOS
        reemplazos.put("judas", "<phoneme alphabet=\"ipa\" ph=\"ˈxudas\">Judas</phoneme>");
        reemplazos.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"ˈlukas\">Lucas</phoneme>");
        reemplazos.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾkos\">Marcos</phoneme>");
        reemplazos.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"maˈteo\">Mateo</phoneme>");
        reemplazos.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timoˈteo\">Timoteo</phoneme>");
        reemplazos.put("tito", "<phoneme alphabet=\"ipa\" ph=\"ˈtito\">Tito</phoneme>");
        reemplazos.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        reemplazos.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        reemplazos.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"oˈseas\">Oseas</phoneme>");
        reemplazos.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        reemplazos.put("amos", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        reemplazos.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahúm</phoneme>");
        reemplazos.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        reemplazos.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"soˈfjas\">Sofías</phoneme>");
        reemplazos.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"θakaˈɾias\">Zacarías</phoneme>");
        reemplazos.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"malˈkjas\">Malquías</phoneme>");

// PERSONAJES BÍBLICOS ADICIONALES
        reemplazos.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"ˈrejes\">Reyes</phoneme>");
        reemplazos.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾonikas\">Crónicas</phoneme>");
        reemplazos.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾeos\">Hebreos</phoneme>");
        reemplazos.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"ˈpeðɾo\">Pedro</phoneme>");
        reemplazos.put("juan", "<phoneme alphabet=\"ipa\" ph=\"ˈxwan\">Juan</phoneme>");
        reemplazos.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"ˈpaβlo\">Pablo</phoneme>");
        reemplazos.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"roˈmanos\">Romanos</phoneme>");
        reemplazos.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"ˈɡalatas\">Gálatas</phoneme>");
        reemplazos.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"filiˈpenses\">Filipenses</phoneme>");
        reemplazos.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloniˈθenses\">Tesalonicenses</phoneme>");

// CONCEPTOS BÍBLICOS IMPORTANTES
        reemplazos.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"esˈpiɾitu\">espíritu</phoneme>");
        reemplazos.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseriˈkoɾðja\">misericordia</phoneme>");
        reemplazos.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xusˈtisja\">justicia</phoneme>");
        reemplazos.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"pɾoˈfeta\">profeta</phoneme>");
        reemplazos.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"pɾofeˈθia\">profecía</phoneme>");
        reemplazos.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sakɾiˈfisjo\">sacrificio</phoneme>");
        reemplazos.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"ˈsalmos\">Salmos</phoneme>");
        reemplazos.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"mandaˈmjento\">mandamiento</phoneme>");
        reemplazos.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"ˈgloɾja\">gloria</phoneme>");
        reemplazos.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"adoɾaˈθjon\">adoración</phoneme>");
        reemplazos.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"alaˈβansa\">alabanza</phoneme>");
        reemplazos.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"oɾaˈθjon\">oración</phoneme>");
        reemplazos.put("isaías", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        reemplazos.put("jeremías", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        reemplazos.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"laˈmen\">Lamen</phoneme>");
        reemplazos.put("ezequías", "<phoneme alphabet=\"ipa\" ph=\"eθeˈkias\">Ezequías</phoneme>");
        reemplazos.put("manasés", "<phoneme alphabet=\"ipa\" ph=\"manaˈses\">Manasés</phoneme>");

// NOMBRES GEOGRÁFICOS BÍBLICOS
        reemplazos.put("salem", "<phoneme alphabet=\"ipa\" ph=\"saˈlem\">Salem</phoneme>");
        reemplazos.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"aˈsiɾja\">Asiria</phoneme>");
        reemplazos.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"baβiˈlonja\">Babilonia</phoneme>");
        reemplazos.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"saˈmaɾja\">Samaria</phoneme>");
        reemplazos.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"eˈxipto\">Egipto</phoneme>");
        reemplazos.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"ɡaliˈlea\">Galilea</phoneme>");
        reemplazos.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasaˈɾet\">Nazaret</phoneme>");
        reemplazos.put("getsemaní", "<phoneme alphabet=\"ipa\" ph=\"xet.semaˈni\">Getsemaní</phoneme>");
        reemplazos.put("canaán", "<phoneme alphabet=\"ipa\" ph=\"ka.naˈan\">Canaán</phoneme>");
        reemplazos.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"ˈtaɾso\">Tarso</phoneme>");
        reemplazos.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"koˈɾinto\">Corinto</phoneme>");
        reemplazos.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"ˈefe.so\">Éfeso</phoneme>");
        reemplazos.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.po\">Filipo</phoneme>");

// OCUPACIONES Y TÍTULOS BÍBLICOS
        reemplazos.put("jehová", "<phoneme alphabet=\"ipa\" ph=\"xeoˈβa\">Jehová</phoneme>");
        reemplazos.put("mesías", "<phoneme alphabet=\"ipa\" ph=\"meˈsias\">Mesías</phoneme>");
        reemplazos.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"leˈβitas\">levitas</phoneme>");
        reemplazos.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"faɾiˈseos\">fariseos</phoneme>");
        reemplazos.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"saðuˈseos\">saduceos</phoneme>");
        reemplazos.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"esˈkɾiβas\">escribas</phoneme>");
        reemplazos.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"puβliˈkanos\">publicanos</phoneme>");
        reemplazos.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xenˈtiles\">gentiles</phoneme>");
        reemplazos.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"ˈsumo\">sumo</phoneme>");
        reemplazos.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"saseɾˈdote\">sacerdote</phoneme>");

// TÉRMINOS TEOLÓGICOS AVANZADOS
        reemplazos.put("alegoría", "<phoneme alphabet=\"ipa\" ph=\"aleɣoˈɾia\">alegoría</phoneme>");
        reemplazos.put("parábola", "<phoneme alphabet=\"ipa\" ph=\"paˈɾaβola\">parábola</phoneme>");
        reemplazos.put("tobías", "<phoneme alphabet=\"ipa\" ph=\"toˈβias\">Tobías</phoneme>");
        reemplazos.put("nehemías", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmias\">Nehemías</phoneme>");
        reemplazos.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"ˈezðɾas\">Esdras</phoneme>");
        reemplazos.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"θeɾuβaˈβel\">Zerubabel</phoneme>");

// LUGARES SAGRADOS Y SIMBÓLICOS
        reemplazos.put("sinaí", "<phoneme alphabet=\"ipa\" ph=\"sinaˈi\">Sinaí</phoneme>");
        reemplazos.put("midian", "<phoneme alphabet=\"ipa\" ph=\"miˈðjan\">Madián</phoneme>");
        reemplazos.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"amaˈlek\">Amalec</phoneme>");
        reemplazos.put("edóm", "<phoneme alphabet=\"ipa\" ph=\"eˈðom\">Edom</phoneme>");
        reemplazos.put("moab", "<phoneme alphabet=\"ipa\" ph=\"moˈaβ\">Moab</phoneme>");
        reemplazos.put("amón", "<phoneme alphabet=\"ipa\" ph=\"aˈmon\">Amón</phoneme>");

        reemplazos.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"ɡoˈljat\">Goliat</phoneme>");
        reemplazos.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"saˈmwel\">Samuel</phoneme>");

        // Aplicar todos los reemplazos (palabras completas)
        for (Map.Entry<String, String> entrada : reemplazos.entrySet()) {
            // Each key is a regular expression wrapped in word boundaries. Plain keys such as
            // "final" or "amen" therefore replace only whole words: "finalmente" is left alone.
            // Matching is case-sensitive unless the key says otherwise. "jacob" only hits
            // lowercase text, while "\\b[Jj]acob\\b" covers both initial cases. Each value is used
            // as a replacement string, so a "$" or backslash added to a value would be read as a
            // group reference or escape.
            text = text.replaceAll("\\b" + entrada.getKey() + "\\b", entrada.getValue());
        }

        // Reemplazar números aislados por su texto en español
        Pattern patronNumeros = Pattern.compile("\\b\\d+\\b");
        Matcher matcherNumeros = patronNumeros.matcher(text);
        // The result is built by hand instead of with appendReplacement, so the returned words are
        // copied literally even if they contained "$" or a backslash.
        StringBuilder resultado = new StringBuilder();
        // ultimo marks the end of the previous match; text between matches is copied unchanged.
        int ultimo = 0;

        while (matcherNumeros.find()) {
            resultado.append(text, ultimo, matcherNumeros.start());
            // Same limit as the range loop: a number above 2147483647 throws
            // NumberFormatException.
            int numero = Integer.parseInt(matcherNumeros.group());
            resultado.append(convertirNumeroATexto(numero));
            ultimo = matcherNumeros.end();
        }
        // With no numbers at all, ultimo stays 0 and the whole text is copied.
        resultado.append(text.substring(ultimo));
        text = resultado.toString();

        // SSML root element; every step above only inserts inner elements such as break and
        // phoneme.
        return "<speak>" + text + "</speak>";
    }

}
