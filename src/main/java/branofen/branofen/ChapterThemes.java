/*
 * Maps a Spanish book name and a chapter number to a one-sentence Spanish theme, returned as a
 * string constant. A single static method walks an if/else-if chain of exact, case-sensitive
 * String.equals tests on the name. The first name that matches selects either an int switch or a
 * short run of if statements over the chapter, and each hit returns at once. No state is kept
 * between calls, so calls may come in any order and from any caller. A name or chapter that no
 * branch lists, including chapter 0 and negative chapters, ends at one shared fallback string, and
 * a null name throws NullPointerException at the first comparison.
 */
package branofen.branofen;

/**
 * Declares no fields and no constructor, so it holds no state and is used through its static
 * method. The implicit public no-argument constructor still lets code create instances, but those
 * instances carry nothing.
 */
public class ChapterThemes {
    /**
     * Returns the theme for the given book and chapter, or the fallback text when either one is
     * not listed. The book must be non-null and spelled exactly like a branch literal, accents,
     * digits and the single space included. "Génesis" matches, while "genesis", "Genesis" and
     * "Génesis " all fall through to the fallback. Lookup cost grows with the book's position in
     * the chain, because every earlier branch runs one equals call first. "Apocalipsis" is reached
     * only after all the other names have been compared and rejected.
     */
    public static String getChapterTheme(String book, int chapter) {
        // The name is the receiver of equals, so a null book throws NullPointerException here
        // before any branch is chosen. The chapter is a primitive int and cannot be null. equals
        // compares UTF-16 characters one by one, with no trimming or normalization. An accented
        // letter stored in decomposed form, a base letter followed by a combining mark, therefore
        // differs from the precomposed letter in these literals and does not match. The accented
        // literals also depend on the source file being compiled with the encoding it was saved
        // in.
        if (book.equals("Génesis")) {
            // Covers chapters 1 through 50, one case each. Every case returns immediately, so no
            // case can fall into the next. With no default label, an unmatched value such as 0, -3
            // or 51 leaves the switch. Control then skips every later else-if, because this branch
            // was already taken, and reaches the fallback return at the end. Example: ("Génesis",
            // 32) jumps straight to the case that returns the text about Jacob's name being
            // changed to Israel.
            switch (chapter) {
                // A switch jumps directly to the label equal to the chapter, so the ascending
                // order of the labels does not affect which one is chosen. Each returned literal
                // is a compile-time constant. Repeated calls with the same arguments therefore
                // return the same String object.
                case 1: return "La creación del mundo en siete días.";
                case 2: return "La creación del hombre, la mujer y el Edén.";
                case 3: return "La entrada del pecado en el mundo y las consecuencias.";
                case 4: return "Caín y Abel, la primera muerte registrada.";
                case 5: return "La genealogía desde Adán hasta Noé.";
                case 6: return "La corrupción de la humanidad y el mandato de construir el arca.";
                case 7: return "El diluvio y la salvación de Noé.";
                case 8: return "El fin del diluvio y la promesa de Dios a Noé.";
                case 9: return "El pacto de Dios con Noé y la señal del arco iris.";
                case 10: return "La genealogía de los descendientes de Noé.";
                case 11: return "La torre de Babel y la dispersión de los pueblos.";
                case 12: return "El llamado de Abram y la promesa de bendición.";
                case 13: return "La separación de Abram y Lot.";
                case 14: return "Abram rescata a Lot y se encuentra con Melquisedec.";
                case 15: return "El pacto de Dios con Abram sobre su descendencia.";
                case 16: return "El nacimiento de Ismael y el conflicto con Agar.";
                case 17: return "El pacto de la circuncisión y la promesa de Isaac.";
                case 18: return "La visita de los ángeles y la intercesión de Abraham por Sodoma.";
                case 19: return "La destrucción de Sodoma y Gomorra y la salvación de Lot.";
                case 20: return "Abraham y Abimelec.";
                case 21: return "El nacimiento de Isaac y el destierro de Agar e Ismael.";
                case 22: return "La prueba de Abraham con el sacrificio de Isaac.";
                case 23: return "La muerte de Sara y la compra de la cueva de Macpela.";
                case 24: return "El matrimonio de Isaac y Rebeca.";
                case 25: return "La muerte de Abraham y el nacimiento de Esaú y Jacob.";
                case 26: return "Las experiencias de Isaac en Gerar.";
                case 27: return "Jacob roba la bendición de Esaú.";
                case 28: return "El sueño de Jacob y la escalera al cielo.";
                case 29: return "Jacob trabaja para Labán y se casa con Lea y Raquel.";
                case 30: return "Los hijos de Jacob y su prosperidad.";
                case 31: return "Jacob huye de Labán.";
                case 32: return "Jacob lucha con Dios y su nombre es cambiado a Israel.";
                case 33: return "El encuentro de Jacob y Esaú.";
                case 34: return "La tragedia de Dina y la venganza de sus hermanos.";
                case 35: return "El regreso de Jacob a Betel y la muerte de Raquel.";
                case 36: return "La genealogía de Esaú.";
                case 37: return "José es vendido por sus hermanos.";
                case 38: return "Judá y Tamar.";
                case 39: return "José en la casa de Potifar.";
                case 40: return "José interpreta los sueños en la cárcel.";
                case 41: return "José interpreta los sueños de Faraón y se convierte en gobernador.";
                case 42: return "Los hermanos de José viajan a Egipto en busca de alimento.";
                case 43: return "El segundo viaje de los hermanos a Egipto con Benjamín.";
                case 44: return "La copa de plata en el saco de Benjamín.";
                case 45: return "José revela su identidad a sus hermanos.";
                case 46: return "Jacob y su familia descienden a Egipto.";
                case 47: return "Jacob se establece en Egipto y José administra el hambre.";
                case 48: return "Jacob bendice a Efraín y Manasés.";
                case 49: return "Las bendiciones proféticas de Jacob a sus hijos.";
                // Highest chapter listed for this book. Any chapter from 51 upward, up to
                // Integer.MAX_VALUE, matches no label and goes to the fallback.
                case 50: return "La muerte de Jacob y el perdón de José a sus hermanos.";
            }
        } else if (book.equals("Éxodo")) {
            // Reached only when the name equals "Éxodo" exactly. Chapters 1 to 40 each return
            // their own text, and anything outside that range exits the switch and falls to the
            // fallback. Example: ("Éxodo", 20) returns the Ten Commandments text, while ("Éxodo",
            // 41) returns the fallback string.
            switch (chapter) {
                case 1: return "La opresión de los israelitas en Egipto.";
                case 2: return "El nacimiento de Moisés y su adopción por la hija del faraón.";
                case 3: return "El llamado de Moisés en la zarza ardiente.";
                case 4: return "Moisés regresa a Egipto como líder de Israel.";
                case 5: return "Faraón rechaza la petición de Moisés, aumentando la opresión.";
                case 6: return "Dios promete liberar a Israel y reafirma su pacto.";
                case 7: return "Moisés y Aarón realizan señales y comienzan las plagas con el agua convertida en sangre.";
                case 8: return "Las plagas de las ranas, los piojos y las moscas.";
                case 9: return "Las plagas del ganado, las úlceras y el granizo.";
                case 10: return "Las plagas de las langostas y la oscuridad.";
                case 11: return "El anuncio de la muerte de los primogénitos.";
                case 12: return "La institución de la Pascua y la décima plaga.";
                case 13: return "La consagración de los primogénitos y la salida de Egipto.";
                case 14: return "El cruce del Mar Rojo y la derrota del ejército egipcio.";
                case 15: return "El cántico de Moisés y las aguas amargas de Mara.";
                case 16: return "El maná y las codornices como provisión en el desierto.";
                case 17: return "El agua de la roca y la victoria sobre Amalec.";
                case 18: return "El consejo de Jetro a Moisés sobre la organización del liderazgo.";
                case 19: return "La llegada al monte Sinaí y la preparación para recibir la ley.";
                case 20: return "La entrega de los Diez Mandamientos.";
                case 21: return "Leyes sobre esclavos, homicidios y otros delitos.";
                case 22: return "Leyes sobre la restitución y la justicia social.";
                case 23: return "Leyes sobre la justicia, la misericordia y las fiestas anuales.";
                case 24: return "El pacto ratificado y Moisés sube al monte.";
                case 25: return "Instrucciones para el arca, la mesa y el candelabro.";
                case 26: return "Instrucciones para el tabernáculo.";
                case 27: return "Instrucciones para el altar de bronce y el atrio del tabernáculo.";
                case 28: return "Las vestiduras sacerdotales para Aarón y sus hijos.";
                case 29: return "El ritual de consagración de los sacerdotes.";
                case 30: return "Instrucciones para el altar del incienso, el censo y el aceite santo.";
                // The semicolon inside this literal is part of the returned sentence, not a Java
                // statement separator, because it sits between the double quotes.
                case 31: return "Bezalel y Aholiab son escogidos para construir el tabernáculo; el sábado es santificado.";
                case 32: return "El becerro de oro y la ira de Moisés.";
                case 33: return "Moisés intercede por el pueblo y ve la gloria de Dios.";
                case 34: return "La renovación del pacto y las nuevas tablas de la ley.";
                case 35: return "La construcción del tabernáculo comienza con las ofrendas del pueblo.";
                case 36: return "La construcción del tabernáculo: las cortinas, las tablas y el velo.";
                case 37: return "La fabricación del arca, la mesa, el candelabro y el altar del incienso.";
                case 38: return "La fabricación del altar de bronce, el atrio y el inventario del tabernáculo.";
                case 39: return "La fabricación de las vestiduras sacerdotales.";
                case 40: return "La erección del tabernáculo y la gloria de Dios lo llena.";
            }
        } else if (book.equals("Levítico")) {
            // Chapters 1 through 27 are listed. A value outside that range, for example 28,
            // matches no label; with no default it leaves the switch and ends at the shared
            // fallback. Example: ("Levítico", 16) returns the Day of Atonement text.
            switch (chapter) {
                case 1: return "Leyes sobre los holocaustos.";
                case 2: return "Leyes sobre las ofrendas de grano.";
                case 3: return "Leyes sobre los sacrificios de paz.";
                case 4: return "Leyes sobre los sacrificios por el pecado.";
                case 5: return "Leyes sobre los sacrificios por la culpa.";
                case 6: return "Instrucciones para los sacerdotes sobre los sacrificios.";
                case 7: return "Leyes adicionales sobre los sacrificios de culpa y paz.";
                case 8: return "La consagración de Aarón y sus hijos.";
                case 9: return "El inicio del ministerio sacerdotal de Aarón.";
                case 10: return "El pecado de Nadab y Abiú y las instrucciones sobre el sacerdocio.";
                case 11: return "Leyes sobre los animales limpios e inmundos.";
                case 12: return "Leyes sobre la purificación después del parto.";
                case 13: return "Leyes sobre la lepra y las enfermedades de la piel.";
                case 14: return "Rituales para la purificación de los leprosos.";
                case 15: return "Leyes sobre las impurezas corporales.";
                case 16: return "El Día de la Expiación.";
                case 17: return "Leyes sobre el sacrificio y la prohibición de la sangre.";
                case 18: return "Leyes sobre la moralidad sexual.";
                case 19: return "Leyes sobre la santidad y la justicia social.";
                case 20: return "Leyes sobre los castigos por diversos pecados.";
                case 21: return "Requisitos para los sacerdotes.";
                case 22: return "Leyes sobre las ofrendas aceptables.";
                case 23: return "Las fiestas solemnes del ETERNO.";
                case 24: return "La lámpara del tabernáculo, el pan consagrado y el castigo por blasfemia.";
                case 25: return "El año sabático y el año del jubileo.";
                case 26: return "Bendiciones por la obediencia y castigos por la desobediencia.";
                case 27: return "Leyes sobre los votos y las cosas consagradas.";
            }
        } else if (book.equals("Números")) {
            // Chapters 1 through 36 map to themes; any other int, including 0, falls past the
            // switch to the fallback. Example: ("Números", 13) returns the text about the spies
            // sent into Canaan.
            switch (chapter) {
                case 1: return "El censo de los israelitas en el desierto.";
                case 2: return "La organización del campamento de Israel.";
                case 3: return "El censo de los levitas y su asignación al servicio del tabernáculo.";
                case 4: return "Las tareas de las familias levíticas en el tabernáculo.";
                case 5: return "Leyes sobre la pureza del campamento y el rito de los celos.";
                case 6: return "La ley del nazareo y la bendición sacerdotal.";
                case 7: return "Las ofrendas de los príncipes de Israel para el altar.";
                case 8: return "La consagración de los levitas.";
                case 9: return "La celebración de la Pascua y la nube sobre el tabernáculo.";
                case 10: return "Las trompetas de plata y la partida del campamento.";
                case 11: return "Las quejas del pueblo y el envío de codornices.";
                case 12: return "La rebelión de María y Aarón contra Moisés.";
                case 13: return "El envío de los espías a Canaán.";
                case 14: return "La rebelión del pueblo y el juicio de Dios.";
                case 15: return "Leyes adicionales sobre las ofrendas y el castigo del violador del sábado.";
                case 16: return "La rebelión de Coré, Datán y Abiram.";
                case 17: return "La vara de Aarón florece como señal de elección divina.";
                case 18: return "Los deberes y privilegios de los sacerdotes y levitas.";
                case 19: return "La ley sobre el agua de purificación y la vaca roja.";
                case 20: return "La muerte de María, el pecado de Moisés y la muerte de Aarón.";
                case 21: return "Victoria sobre los cananeos y la serpiente de bronce.";
                case 22: return "Balac llama a Balaam para maldecir a Israel.";
                case 23: return "Los oráculos de Balaam: bendición en lugar de maldición.";
                case 24: return "La visión profética de Balaam sobre Israel y sus enemigos.";
                case 25: return "La idolatría en Baal-peor y el celo de Finees.";
                case 26: return "El segundo censo de los israelitas.";
                case 27: return "La petición de las hijas de Zelofehad y la sucesión de Josué.";
                case 28: return "Leyes sobre las ofrendas diarias y las fiestas anuales.";
                case 29: return "Leyes sobre las ofrendas en las fiestas solemnes.";
                case 30: return "Leyes sobre los votos hechos por hombres y mujeres.";
                case 31: return "La venganza contra los madianitas.";
                case 32: return "La herencia de Rubén, Gad y la mitad de Manasés al este del Jordán.";
                case 33: return "El registro de las jornadas de Israel desde Egipto hasta Canaán.";
                case 34: return "Los límites de la tierra prometida.";
                case 35: return "Las ciudades de refugio y las leyes sobre el homicidio.";
                case 36: return "La herencia de las hijas de Zelofehad y las leyes sobre la propiedad.";
            }
        } else if (book.equals("Deuteronomio")) {
            // Chapters 1 through 34 are listed, one return per case. Chapter 35 or higher, or any
            // value below 1, leaves the switch without a result and reaches the fallback. Example:
            // ("Deuteronomio", 34) is the last listed case and returns the text about Moisés dying
            // on Mount Nebo.
            switch (chapter) {
                case 1: return "Moisés recuerda los eventos en Horeb y la negativa de Israel a entrar en Canaán.";
                case 2: return "El recorrido de Israel por el desierto y el trato con Edom, Moab y Amón.";
                case 3: return "La conquista de Basán y la asignación de tierras al este del Jordán.";
                case 4: return "Moisés exhorta a Israel a obedecer las leyes de Dios.";
                case 5: return "Repetición de los Diez Mandamientos.";
                case 6: return "El mandamiento de amar a Dios con todo el corazón.";
                case 7: return "Instrucciones sobre la destrucción de las naciones cananeas.";
                case 8: return "Advertencia de no olvidar a Dios en tiempos de prosperidad.";
                case 9: return "La rebelión de Israel y la intercesión de Moisés.";
                case 10: return "Las segundas tablas de la ley y la llamada a temer y amar a Dios.";
                case 11: return "Bendiciones por la obediencia y advertencias contra la desobediencia.";
                case 12: return "Leyes sobre el lugar de adoración y las prácticas idolátricas.";
                case 13: return "Advertencias contra los falsos profetas y la idolatría.";
                case 14: return "Leyes sobre los alimentos puros e impuros y los diezmos.";
                case 15: return "El año de remisión y las leyes sobre los esclavos hebreos.";
                case 16: return "Las fiestas solemnes: Pascua, Pentecostés y Tabernáculos.";
                case 17: return "Leyes sobre la justicia, los sacrificios y los reyes.";
                case 18: return "El ministerio de los sacerdotes y la promesa de un profeta como Moisés.";
                case 19: return "Leyes sobre las ciudades de refugio y los falsos testigos.";
                case 20: return "Leyes sobre la guerra.";
                case 21: return "Leyes sobre diversas cuestiones sociales y familiares.";
                case 22: return "Leyes sobre la moralidad, la justicia y el respeto a la vida.";
                case 23: return "Leyes sobre la santidad en el campamento y las relaciones sociales.";
                case 24: return "Leyes sobre el divorcio, la justicia y la protección de los vulnerables.";
                case 25: return "Leyes sobre la justicia y el trato hacia los demás.";
                case 26: return "La ofrenda de los primeros frutos y la confesión de obediencia.";
                case 27: return "Las piedras con la ley y las maldiciones desde el monte Ebal.";
                case 28: return "Bendiciones por la obediencia y maldiciones por la desobediencia.";
                case 29: return "El pacto renovado en Moab.";
                case 30: return "La promesa de restauración y la elección entre la vida y la muerte.";
                case 31: return "Moisés entrega la ley a Josué y al pueblo.";
                case 32: return "El cántico de Moisés.";
                case 33: return "Las bendiciones de Moisés para las tribus de Israel.";
                case 34: return "La muerte de Moisés en el monte Nebo.";
            }
        } else if (book.equals("Josué")) {
            // Handles chapters 1 through 24. For example, ("Josué", 6) returns the text on the
            // conquest of Jericó, and ("Josué", 25) returns the fallback because no case label
            // equals 25 and the switch has no default.
            switch (chapter) {
                case 1: return "La comisión de Josué y la preparación para cruzar el Jordán.";
                case 2: return "La misión de los espías y la protección de Rahab.";
                case 3: return "El cruce del río Jordán.";
                case 4: return "El memorial de piedras del Jordán.";
                case 5: return "La circuncisión en Gilgal y el encuentro con el comandante del ejército del ETERNO.";
                case 6: return "La conquista de Jericó.";
                case 7: return "El pecado de Acán y la derrota en Hai.";
                case 8: return "La conquista de Hai y la renovación del pacto en el monte Ebal.";
                case 9: return "El engaño de los gabaonitas.";
                case 10: return "La derrota de los cinco reyes amorreos y la victoria en el sur.";
                case 11: return "Las conquistas en el norte de Canaán.";
                case 12: return "El listado de los reyes derrotados.";
                case 13: return "La distribución de las tierras al este del Jordán.";
                case 14: return "La heredad de Caleb.";
                case 15: return "La asignación del territorio de Judá.";
                case 16: return "La asignación del territorio de Efraín.";
                case 17: return "La asignación del territorio de Manasés.";
                case 18: return "La distribución de la tierra en Siló y la asignación de Benjamín.";
                case 19: return "La asignación de las tierras a las otras tribus.";
                case 20: return "Las ciudades de refugio.";
                case 21: return "La asignación de las ciudades levíticas.";
                case 22: return "El altar junto al Jordán y la reconciliación entre las tribus.";
                case 23: return "La exhortación final de Josué a los líderes de Israel.";
                case 24: return "La renovación del pacto en Siquem y la muerte de Josué.";
            }
        } else if (book.equals("Jueces")) {
            // Chapters 1 through 21 are listed. The name test uses exact equality, so only
            // "Jueces" reaches here. Example: ("Jueces", 16) returns the Dalila text, and
            // ("Jueces", 22) drops to the fallback.
            switch (chapter) {
                case 1: return "La conquista parcial de Canaán y la desobediencia de Israel.";
                case 2: return "La infidelidad de Israel y el ciclo de los jueces.";
                case 3: return "Otoniel, Aod y Samgar, los primeros jueces de Israel.";
                case 4: return "Débora y Barac liberan a Israel de Sísara.";
                case 5: return "El cántico de Débora y Barac.";
                case 6: return "El llamado de Gedeón y la destrucción del altar de Baal.";
                // The digits in this text are plain characters of the returned sentence; nothing
                // reads or parses them as a number.
                case 7: return "La victoria de Gedeón sobre los madianitas con 300 hombres.";
                case 8: return "La persecución de Gedeón y su última etapa como juez.";
                case 9: return "La historia de Abimelec y su caída.";
                case 10: return "Tola, Jair y la opresión de los amonitas.";
                case 11: return "Jefté, su voto y su victoria sobre los amonitas.";
                case 12: return "La disputa con Efraín y los jueces Ibzán, Elón y Abdón.";
                case 13: return "El nacimiento de Sansón, el juez nazareo.";
                case 14: return "El matrimonio de Sansón y su enigma.";
                case 15: return "Las hazañas de Sansón contra los filisteos.";
                case 16: return "La traición de Dalila y la muerte de Sansón.";
                case 17: return "Miqueas y su ídolo.";
                case 18: return "La conquista de Dan y el ídolo de Miqueas.";
                case 19: return "El crimen en Gabaa y la indignación de Israel.";
                case 20: return "La guerra contra Benjamín por el crimen de Gabaa.";
                case 21: return "La restauración de Benjamín y la conclusión del libro.";
            }
        } else if (book.equals("Rut")) {
            // This book uses separate if statements instead of a switch. Each test compares the
            // chapter with a different value, so at most one can be true, and the first true one
            // returns. Chapters 1 to 4 are listed. With chapter 5, all four tests fail, the branch
            // body ends, control skips the remaining else-if branches and returns the fallback.
            if (chapter == 1) return "La decisión de Rut de seguir a Noemí.";
            if (chapter == 2) return "Rut recoge espigas en el campo de Booz.";
            if (chapter == 3) return "Rut busca el redentor en Booz.";
            if (chapter == 4) return "El matrimonio de Rut y Booz y el linaje de David.";
        } else if (book.equals("1 Samuel")) {
            // Only the exact name "1 Samuel", with a digit, one space and a capital S, reaches
            // this switch. "1Samuel" or "I Samuel" fall to the fallback. Chapters 1 through 31 are
            // listed. Example: ("1 Samuel", 17) returns the Goliat text.
            switch (chapter) {
                case 1: return "El nacimiento de Samuel como respuesta a la oración de Ana.";
                case 2: return "El cántico de Ana y la corrupción de los hijos de Elí.";
                case 3: return "El llamado de Samuel por Dios.";
                case 4: return "La derrota de Israel y la captura del arca del pacto.";
                case 5: return "El arca del pacto en territorio filisteo.";
                case 6: return "El regreso del arca a Israel.";
                case 7: return "La victoria de Israel bajo Samuel en Mizpa.";
                case 8: return "Israel pide un rey.";
                case 9: return "Saúl es elegido como rey.";
                case 10: return "Saúl es ungido y proclamado rey.";
                case 11: return "La victoria de Saúl sobre los amonitas.";
                case 12: return "El discurso de despedida de Samuel.";
                case 13: return "La desobediencia de Saúl y su rechazo por Dios.";
                case 14: return "La valentía de Jonatán y la imprudencia de Saúl.";
                case 15: return "La desobediencia de Saúl al no destruir a Amalec.";
                case 16: return "Samuel unge a David como rey.";
                case 17: return "David derrota a Goliat.";
                case 18: return "La amistad de David y Jonatán y los celos de Saúl.";
                case 19: return "David huye de Saúl.";
                case 20: return "El pacto entre David y Jonatán.";
                case 21: return "David busca refugio en Nob y en Gat.";
                case 22: return "David en la cueva de Adulam y la matanza de los sacerdotes de Nob.";
                case 23: return "David salva a Keila y evade a Saúl.";
                case 24: return "David perdona la vida de Saúl en En-gadi.";
                case 25: return "La muerte de Samuel, la sabiduría de Abigail y la muerte de Nabal.";
                case 26: return "David perdona nuevamente a Saúl.";
                case 27: return "David se refugia entre los filisteos.";
                case 28: return "Saúl consulta a la adivina de Endor.";
                case 29: return "David es rechazado por los filisteos.";
                case 30: return "La victoria de David sobre los amalecitas en Siclag.";
                case 31: return "La muerte de Saúl y sus hijos en la batalla contra los filisteos.";
            }
        } else if (book.equals("2 Samuel")) {
            // Covers chapters 1 through 24 for the exact name "2 Samuel". Because equals is exact
            // rather than a prefix test, "2 Samuel" never matches the "1 Samuel" branch above.
            // Example: ("2 Samuel", 11) returns the Betsabé text, and 25 falls to the fallback.
            switch (chapter) {
                case 1: return "El lamento de David por la muerte de Saúl y Jonatán.";
                case 2: return "David es ungido rey de Judá y la guerra con Is-boset.";
                case 3: return "El fortalecimiento de David y la muerte de Abner.";
                case 4: return "La muerte de Is-boset.";
                case 5: return "David es ungido rey de todo Israel y conquista Jerusalén.";
                case 6: return "El traslado del arca a Jerusalén.";
                case 7: return "El pacto de Dios con David.";
                case 8: return "Las victorias militares de David.";
                case 9: return "La bondad de David hacia Mefiboset.";
                case 10: return "La victoria de David sobre los amonitas y los sirios.";
                case 11: return "El pecado de David con Betsabé.";
                case 12: return "La reprensión de Natán y el arrepentimiento de David.";
                case 13: return "La violación de Tamar y la venganza de Absalón.";
                case 14: return "El regreso de Absalón a Jerusalén.";
                case 15: return "La rebelión de Absalón y la huida de David.";
                case 16: return "Las humillaciones de David y los planes de Absalón.";
                case 17: return "El consejo de Ahitofel y Husai.";
                case 18: return "La muerte de Absalón y el lamento de David.";
                case 19: return "El regreso de David a Jerusalén.";
                case 20: return "La rebelión de Seba.";
                case 21: return "La venganza por los gabaonitas y las hazañas de los valientes de David.";
                case 22: return "El cántico de alabanza de David.";
                case 23: return "Las últimas palabras de David y la lista de sus valientes.";
                case 24: return "El censo de David y la plaga sobre Israel.";
            }
        } else if (book.equals("1 Reyes")) {
            // Chapters 1 through 22 are listed for "1 Reyes". Any other chapter, such as 23,
            // matches no label and ends at the fallback. Example: ("1 Reyes", 18) returns the text
            // about the challenge on Mount Carmelo.
            switch (chapter) {
                case 1: return "Adonías intenta usurpar el trono, pero Salomón es proclamado rey.";
                case 2: return "Las instrucciones finales de David y el establecimiento del reino de Salomón.";
                case 3: return "La sabiduría de Salomón y su juicio sobre las dos mujeres.";
                case 4: return "La organización del reino y la prosperidad bajo Salomón.";
                case 5: return "Preparativos para la construcción del templo.";
                case 6: return "La construcción del templo de Salomón.";
                case 7: return "La construcción del palacio de Salomón y los utensilios del templo.";
                case 8: return "La dedicación del templo y la oración de Salomón.";
                case 9: return "La respuesta de Dios a Salomón y sus actividades posteriores.";
                case 10: return "La visita de la reina de Saba y la riqueza de Salomón.";
                case 11: return "La apostasía de Salomón y el inicio de su declive.";
                case 12: return "La división del reino: Roboam en Judá y Jeroboam en Israel.";
                case 13: return "El hombre de Dios y su confrontación con Jeroboam.";
                case 14: return "El juicio sobre la casa de Jeroboam y la muerte de Roboam.";
                case 15: return "Los reyes Abiam, Asa, Nadab y Baasa.";
                case 16: return "Los reyes de Israel: Elah, Zimri, Omri y el ascenso de Acab.";
                case 17: return "Elías profetiza una sequía y es alimentado milagrosamente.";
                case 18: return "Elías y el desafío en el monte Carmelo.";
                case 19: return "Elías huye al desierto y encuentra a Dios en el monte Horeb.";
                case 20: return "Las victorias de Acab sobre los sirios.";
                case 21: return "El asesinato de Nabot y el juicio de Elías contra Acab.";
                case 22: return "La muerte de Acab en la batalla y el reinado de Josafat en Judá.";
            }
        } else if (book.equals("2 Reyes")) {
            // Handles chapters 1 through 25 of "2 Reyes". Values outside that range exit the
            // switch without a return and reach the fallback. Example: ("2 Reyes", 2) returns the
            // text about Elías being taken up and Eliseo beginning his work.
            switch (chapter) {
                case 1: return "El juicio de Elías sobre Ocozías.";
                case 2: return "La ascensión de Elías y el inicio del ministerio de Eliseo.";
                case 3: return "Eliseo ayuda a Israel, Judá y Edom contra Moab.";
                case 4: return "Los milagros de Eliseo: la viuda y el aceite, y el hijo de la sunamita.";
                case 5: return "La sanidad de Naamán y el castigo de Giezi.";
                case 6: return "Eliseo hace flotar el hacha y defiende a Israel de los sirios.";
                case 7: return "El fin del asedio de Samaria y la provisión milagrosa.";
                case 8: return "Eliseo predice el reinado de Hazael y los reyes de Judá e Israel.";
                case 9: return "La unción de Jehú y el juicio sobre la casa de Acab.";
                case 10: return "Jehú extermina a la casa de Acab y a los adoradores de Baal.";
                case 11: return "Atalía usurpa el trono y Joás es coronado rey.";
                case 12: return "El reinado de Joás y la restauración del templo.";
                case 13: return "Los reinados de Joacaz y Joás en Israel; la muerte de Eliseo.";
                case 14: return "Los reinados de Amasías en Judá y Jeroboam II en Israel.";
                case 15: return "Los reinados de Azarías, Zacarías y otros en Judá e Israel.";
                case 16: return "El reinado de Acaz y su alianza con Asiria.";
                case 17: return "La caída de Samaria y el cautiverio de Israel.";
                case 18: return "El reinado de Ezequías y su confianza en Dios contra Asiria.";
                case 19: return "La oración de Ezequías y la derrota de Senaquerib.";
                case 20: return "La enfermedad de Ezequías y la visita de los enviados de Babilonia.";
                case 21: return "Los reinados de Manasés y Amón en Judá.";
                case 22: return "El reinado de Josías y el descubrimiento del libro de la ley.";
                case 23: return "Las reformas de Josías y su muerte en batalla.";
                case 24: return "El inicio del cautiverio de Judá bajo Nabucodonosor.";
                case 25: return "La caída de Jerusalén y el exilio de Judá a Babilonia.";
            }
        } else if (book.equals("1 Crónicas")) {
            // Chapters 1 through 29 are listed for "1 Crónicas"; the accented ó must match
            // exactly. Example: ("1 Crónicas", 10) returns the text about Saúl's death on Mount
            // Gilboa. ("1 Cronicas", 10), written without the accent, returns the fallback
            // instead.
            switch (chapter) {
                case 1: return "Las genealogías desde Adán hasta Abraham.";
                case 2: return "La genealogía de Judá y sus descendientes.";
                case 3: return "La genealogía de David y sus descendientes reales.";
                case 4: return "Las genealogías de Judá y Simeón.";
                case 5: return "Las genealogías de Rubén, Gad y la media tribu de Manasés.";
                case 6: return "Las genealogías de los levitas y su servicio.";
                case 7: return "Las genealogías de Isacar, Benjamín, Neftalí, Manasés, Efraín y Aser.";
                case 8: return "La genealogía de Benjamín y los descendientes de Saúl.";
                case 9: return "Los habitantes de Jerusalén después del exilio.";
                case 10: return "La muerte de Saúl en el monte Gilboa.";
                case 11: return "David es proclamado rey y sus valientes guerreros.";
                case 12: return "Los hombres que se unieron a David en Siclag y Hebrón.";
                case 13: return "El traslado del arca y la muerte de Uza.";
                case 14: return "El establecimiento de David en Jerusalén y sus victorias.";
                case 15: return "La preparación para trasladar el arca a Jerusalén.";
                case 16: return "La llegada del arca y el cántico de alabanza de David.";
                case 17: return "El pacto de Dios con David acerca de su descendencia.";
                case 18: return "Las victorias militares de David.";
                case 19: return "La guerra contra los amonitas y los sirios.";
                case 20: return "Las conquistas de David y sus victorias sobre los filisteos.";
                case 21: return "El censo de David y el juicio de Dios.";
                case 22: return "David prepara los materiales para el templo.";
                case 23: return "Los levitas y su organización para el servicio en el templo.";
                case 24: return "Las divisiones de los sacerdotes y levitas.";
                case 25: return "Los músicos asignados al servicio en el templo.";
                case 26: return "Los porteros y otros encargados del templo.";
                case 27: return "La organización militar y los funcionarios del reino.";
                case 28: return "David da instrucciones para la construcción del templo.";
                case 29: return "Las ofrendas para el templo y la muerte de David.";
            }
        } else if (book.equals("2 Crónicas")) {
            // Covers chapters 1 through 36 of "2 Crónicas". Each case returns, so no label falls
            // through into the next. Example: ("2 Crónicas", 36) is the highest label and returns
            // the text on the last kings and the exile, while 37 goes to the fallback.
            switch (chapter) {
                case 1: return "La sabiduría de Salomón y la preparación para el templo.";
                case 2: return "Los preparativos de Salomón para construir el templo.";
                case 3: return "La construcción del templo de Salomón.";
                case 4: return "Los utensilios del templo de Salomón.";
                case 5: return "La dedicación del templo y la entrada del arca.";
                case 6: return "La oración de dedicación de Salomón.";
                case 7: return "La respuesta de Dios a la oración de Salomón.";
                case 8: return "Las actividades y proyectos de Salomón.";
                case 9: return "La visita de la reina de Saba y la muerte de Salomón.";
                case 10: return "La rebelión de Israel contra Roboam.";
                case 11: return "Roboam refuerza su reino y las tribus permanecen divididas.";
                case 12: return "La invasión de Sisac y la humillación de Roboam.";
                case 13: return "La victoria de Abías sobre Jeroboam.";
                case 14: return "El reinado de Asa y su victoria sobre los etíopes.";
                case 15: return "La reforma espiritual durante el reinado de Asa.";
                case 16: return "La alianza de Asa con Siria y su muerte.";
                case 17: return "El reinado justo de Josafat.";
                case 18: return "Josafat y la alianza con Acab contra Ramot de Galaad.";
                case 19: return "La reforma judicial de Josafat.";
                case 20: return "La victoria milagrosa de Josafat sobre los enemigos de Judá.";
                case 21: return "El reinado de Joram y su maldad.";
                case 22: return "El breve reinado de Ocozías y el gobierno de Atalía.";
                case 23: return "El reinado de Joás y la restauración del templo.";
                case 24: return "La muerte de Joás y el declive de Judá.";
                case 25: return "El reinado de Amasías y su derrota contra Israel.";
                case 26: return "El reinado de Uzías y su orgullo que lo llevó a la lepra.";
                case 27: return "El reinado justo de Jotam.";
                case 28: return "La maldad de Acaz y la invasión de Judá.";
                case 29: return "La reforma espiritual de Ezequías.";
                case 30: return "La celebración de la Pascua bajo Ezequías.";
                case 31: return "Las reformas religiosas de Ezequías.";
                case 32: return "La victoria de Ezequías sobre Senaquerib y su enfermedad.";
                case 33: return "El reinado de Manasés y Amón.";
                case 34: return "La reforma espiritual y el hallazgo del libro de la ley por Josías.";
                case 35: return "La celebración de la Pascua y la muerte de Josías.";
                case 36: return "Los últimos reyes de Judá y el exilio a Babilonia.";
            }
        } else if (book.equals("Esdras")) {
            // Chapters 1 through 10 are listed. Any chapter outside that range leaves the switch
            // and hits the fallback. Example: ("Esdras", 1) returns the text about Ciro's decree
            // and the return of the exiles.
            switch (chapter) {
                case 1: return "El decreto de Ciro y el regreso de los exiliados.";
                case 2: return "La lista de los exiliados que regresaron a Jerusalén.";
                case 3: return "La reconstrucción del altar y los cimientos del templo.";
                case 4: return "La oposición a la reconstrucción del templo.";
                case 5: return "La reanudación de la construcción del templo bajo Hageo y Zacarías.";
                case 6: return "El decreto de Darío y la finalización del templo.";
                case 7: return "Esdras llega a Jerusalén con el apoyo del rey Artajerjes.";
                case 8: return "El viaje de Esdras a Jerusalén y los preparativos espirituales.";
                case 9: return "La oración de Esdras por el pecado del pueblo.";
                case 10: return "La confesión y el arrepentimiento del pueblo por los matrimonios mixtos.";
            }
        } else if (book.equals("Nehemías")) {
            // Chapters 1 through 13 map to themes for the exact name "Nehemías". Example:
            // ("Nehemías", 8) returns the text about Esdras reading the law, and ("Nehemías", 14)
            // returns the fallback.
            switch (chapter) {
                case 1: return "La oración de Nehemías por Jerusalén.";
                case 2: return "Nehemías obtiene permiso del rey para reconstruir los muros.";
                case 3: return "La reconstrucción organizada de los muros de Jerusalén.";
                case 4: return "La oposición a la reconstrucción y la vigilancia constante.";
                case 5: return "Nehemías confronta la opresión de los pobres.";
                case 6: return "La conspiración contra Nehemías y la finalización de los muros.";
                case 7: return "El registro de los exiliados que regresaron.";
                case 8: return "La lectura de la ley por Esdras y la celebración de la fiesta de los tabernáculos.";
                case 9: return "La confesión de los pecados del pueblo y su pacto con Dios.";
                case 10: return "El compromiso del pueblo para obedecer la ley de Dios.";
                case 11: return "La repoblación de Jerusalén y otras ciudades.";
                case 12: return "La dedicación de los muros de Jerusalén con cánticos y alegría.";
                case 13: return "Las reformas finales de Nehemías para purificar al pueblo.";
            }
        } else if (book.equals("Ester")) {
            // Covers chapters 1 through 10. Example: ("Ester", 9) returns the Purim text. A
            // chapter of 0 or 11 matches no case and, since there is no default, ends at the
            // fallback.
            switch (chapter) {
                case 1: return "El banquete del rey Asuero y la destitución de la reina Vasti.";
                case 2: return "Ester es elegida reina de Persia.";
                case 3: return "El complot de Amán para destruir a los judíos.";
                case 4: return "Mardoqueo y Ester planifican cómo salvar a los judíos.";
                case 5: return "Ester se presenta ante el rey y prepara un banquete para Amán.";
                case 6: return "El rey honra a Mardoqueo.";
                case 7: return "La caída de Amán durante el banquete de Ester.";
                case 8: return "El decreto de Ester y Mardoqueo para proteger a los judíos.";
                case 9: return "La victoria de los judíos y el establecimiento de la fiesta de Purim.";
                case 10: return "La grandeza de Mardoqueo en el reino de Persia.";
            }
        } else if (book.equals("Job")) {
            // Chapters 1 through 42 are listed. Several texts name a speaker before a colon, and
            // that colon is part of the returned sentence. Example: ("Job", 38) returns the text
            // about God answering from the whirlwind, and 43 falls to the fallback.
            switch (chapter) {
                case 1: return "La integridad de Job y sus primeras pruebas.";
                case 2: return "La segunda prueba de Job y la llegada de sus amigos.";
                case 3: return "Job lamenta su nacimiento y su sufrimiento.";
                case 4: return "Elifaz habla: Dios castiga a los pecadores.";
                case 5: return "Elifaz continúa: La corrección de Dios trae bendición.";
                case 6: return "Job responde: Su sufrimiento es incomprendido.";
                case 7: return "Job continúa: Clama a Dios en medio de su dolor.";
                case 8: return "Bildad habla: Dios es justo y restaura a los inocentes.";
                case 9: return "Job responde: Nadie puede contender con Dios.";
                case 10: return "Job continúa: Clama a Dios por respuestas.";
                case 11: return "Zofar habla: Job debe arrepentirse.";
                case 12: return "Job responde: Reconoce la sabiduría y el poder de Dios.";
                case 13: return "Job continúa: Declara su confianza en Dios.";
                case 14: return "Job reflexiona sobre la brevedad de la vida.";
                case 15: return "Elifaz habla nuevamente: Acusa a Job de insensatez.";
                case 16: return "Job responde: Clama por un defensor celestial.";
                case 17: return "Job continúa: Su esperanza parece desvanecerse.";
                case 18: return "Bildad habla nuevamente: Describe el destino de los malvados.";
                case 19: return "Job responde: Declara su fe en un redentor vivo.";
                case 20: return "Zofar habla nuevamente: El destino de los impíos es breve.";
                case 21: return "Job responde: Cuestiona el aparente éxito de los malvados.";
                case 22: return "Elifaz habla por tercera vez: Acusa a Job de grandes pecados.";
                case 23: return "Job responde: Anhela encontrarse con Dios.";
                case 24: return "Job continúa: Reflexiona sobre la injusticia en el mundo.";
                case 25: return "Bildad habla por última vez: La grandeza de Dios y la insignificancia del hombre.";
                case 26: return "Job responde: Exalta el poder y la sabiduría de Dios.";
                case 27: return "Job mantiene su integridad y describe el destino de los impíos.";
                case 28: return "Job reflexiona sobre la sabiduría de Dios.";
                case 29: return "Job recuerda los días de su prosperidad.";
                case 30: return "Job describe su sufrimiento actual.";
                case 31: return "Job declara su integridad y clama justicia.";
                case 32: return "Eliú comienza a hablar: Da su perspectiva sobre el sufrimiento de Job.";
                case 33: return "Eliú continúa: Dios habla de muchas maneras.";
                case 34: return "Eliú declara la justicia de Dios.";
                case 35: return "Eliú habla sobre la grandeza de Dios y la pequeñez del hombre.";
                case 36: return "Eliú exalta el poder y la sabiduría de Dios.";
                case 37: return "Eliú describe la majestad de Dios en la naturaleza.";
                case 38: return "Dios responde desde el torbellino: La creación y el poder de Dios.";
                case 39: return "Dios continúa: Las maravillas de la naturaleza.";
                case 40: return "Dios desafía a Job y describe a Behemot.";
                case 41: return "Dios describe a Leviatán.";
                case 42: return "Job se humilla ante Dios y es restaurado en doble medida.";
            }
        } else if (book.equals("Salmos")) {
            // The largest switch in the method, with one case for each chapter from 1 through 150.
            // The switch selects the label directly rather than testing labels in order, so a high
            // chapter costs no more to find than a low one. Example: ("Salmos", 23) returns the
            // shepherd text, and ("Salmos", 151) matches no label and returns the fallback.
            switch (chapter) {
                case 1: return "El camino de los justos y de los impíos.";
                case 2: return "El reinado del Mesías y el consejo de los reyes.";
                case 3: return "Clamor de David en medio del peligro.";
                case 4: return "Confianza en Dios en la angustia.";
                case 5: return "Oración matutina por la justicia divina.";
                case 6: return "Clamor en medio de la aflicción.";
                case 7: return "Dios, el juez justo, en defensa del justo.";
                case 8: return "La gloria de Dios y la dignidad del hombre.";
                case 9: return "Alabanza a Dios por Su justicia y protección.";
                case 10: return "Clamor por la justicia contra los malvados.";
                case 11: return "Confianza en el ETERNO frente a la adversidad.";
                case 12: return "Clamor por ayuda en tiempos de falsedad.";
                case 13: return "Clamor por socorro en la aflicción.";
                // The single quotes inside this text are ordinary characters of the result, not
                // Java delimiters, because the literal is enclosed in double quotes.
                case 14: return "El necio dice en su corazón: 'No hay Dios.'";
                case 15: return "El carácter del que habitará con Dios.";
                case 16: return "Confianza en el ETERNO, mi herencia.";
                case 17: return "Oración pidiendo protección contra los enemigos.";
                case 18: return "Alabanza por la liberación de Dios.";
                case 19: return "La gloria de Dios en la creación y Su Palabra.";
                case 20: return "Oración por la victoria del rey.";
                case 21: return "Acción de gracias por la victoria del rey.";
                case 22: return "El clamor del justo en medio del sufrimiento.";
                case 23: return "El ETERNO es mi pastor.";
                case 24: return "El Rey de gloria entra triunfante.";
                case 25: return "Oración por guía y redención.";
                case 26: return "El compromiso con la integridad.";
                case 27: return "El ETERNO es mi luz y mi salvación.";
                case 28: return "Clamor por ayuda y acción de gracias.";
                case 29: return "La voz de Dios en la tormenta.";
                case 30: return "Acción de gracias por el rescate de la muerte.";
                case 31: return "Clamor de confianza en la adversidad.";
                case 32: return "La dicha del perdón.";
                case 33: return "Alabanza por la fidelidad de Dios.";
                case 34: return "Alabanza a Dios por Su protección.";
                case 35: return "Oración por la liberación de los enemigos.";
                case 36: return "La maldad del hombre y la fidelidad de Dios.";
                case 37: return "Confianza en el ETERNO frente a los malvados.";
                case 38: return "Oración en medio de la enfermedad y el pecado.";
                case 39: return "Reflexión sobre la brevedad de la vida.";
                case 40: return "Alabanza por la liberación y clamor por ayuda.";
                case 41: return "Oración en la enfermedad y la traición.";
                case 42: return "Anhelo de Dios en medio de la angustia.";
                case 43: return "Oración por esperanza en Dios.";
                case 44: return "Clamor a Dios en tiempos de derrota.";
                case 45: return "Un cántico nupcial para el Rey.";
                case 46: return "Dios es nuestro refugio y fortaleza.";
                case 47: return "Dios, el Rey de toda la tierra.";
                case 48: return "La gloria de Sion y su Dios.";
                case 49: return "La inutilidad de las riquezas terrenales.";
                case 50: return "El juicio de Dios sobre Su pueblo.";
                case 51: return "Oración de arrepentimiento de David.";
                case 52: return "Dios juzga al hombre malvado.";
                // As with chapter 14, the single quotes here are returned as part of the text.
                case 53: return "El necio dice: 'No hay Dios.'";
                case 54: return "Oración por liberación de los enemigos.";
                case 55: return "Clamor por ayuda contra la traición.";
                case 56: return "Confianza en Dios en tiempos de miedo.";
                case 57: return "Dios es refugio en la calamidad.";
                case 58: return "Clamor por justicia contra los impíos.";
                case 59: return "Oración por liberación de los enemigos.";
                case 60: return "Oración por la restauración de Israel.";
                case 61: return "Oración de confianza en Dios.";
                case 62: return "Dios es la roca y la salvación.";
                case 63: return "Sed de Dios en el desierto.";
                case 64: return "Clamor contra los malvados.";
                case 65: return "Alabanza a Dios por Su providencia.";
                case 66: return "Alabanza por las grandes obras de Dios.";
                case 67: return "Oración por la bendición de Dios sobre todas las naciones.";
                case 68: return "Dios marcha victorioso.";
                case 69: return "Clamor de salvación en medio del sufrimiento.";
                case 70: return "Clamor urgente por ayuda.";
                case 71: return "Confianza en Dios desde la juventud hasta la vejez.";
                case 72: return "Un cántico para el reino del Mesías.";
                case 73: return "El conflicto del justo ante la prosperidad del impío.";
                case 74: return "Clamor por la restauración del santuario destruido.";
                case 75: return "Dios es juez y da la victoria.";
                case 76: return "Dios es temible en juicio.";
                case 77: return "Recuerdo de las obras de Dios en la aflicción.";
                case 78: return "Historia de la fidelidad de Dios y la infidelidad de Israel.";
                case 79: return "Clamor por la restauración tras la destrucción.";
                case 80: return "Oración por la restauración de Israel.";
                case 81: return "Exhortación a la obediencia.";
                case 82: return "Dios juzga a los gobernantes injustos.";
                case 83: return "Oración contra los enemigos de Israel.";
                case 84: return "La bienaventuranza de habitar en la casa de Dios.";
                case 85: return "Oración por la restauración y la paz.";
                case 86: return "Oración por misericordia y ayuda.";
                case 87: return "La gloria de Sion como ciudad de Dios.";
                case 88: return "Clamor desde las profundidades de la aflicción.";
                case 89: return "La fidelidad de Dios y el pacto con David.";
                case 90: return "La eternidad de Dios y la fragilidad del hombre.";
                case 91: return "La protección de Dios para quienes confían en Él.";
                case 92: return "Alabanza por las obras de Dios.";
                case 93: return "La majestad de Dios como Rey.";
                case 94: return "Clamor por justicia contra los malvados.";
                case 95: return "Alabanza y exhortación a la obediencia.";
                case 96: return "Cántico de alabanza a Dios por Su gloria.";
                case 97: return "El ETERNO reina con justicia y gloria.";
                case 98: return "Cántico de victoria por las obras de Dios.";
                case 99: return "La santidad y la justicia de Dios como Rey.";
                case 100: return "Alabanza y gratitud a Dios por Su bondad.";
                case 101: return "Compromiso de vivir con integridad.";
                case 102: return "Oración en medio del sufrimiento y la aflicción.";
                case 103: return "Alabanza por la misericordia y la compasión de Dios.";
                case 104: return "Alabanza por la creación y la providencia de Dios.";
                case 105: return "Recuerdo de las maravillas de Dios para Su pueblo.";
                case 106: return "Confesión de los pecados de Israel y alabanza a Dios.";
                case 107: return "La misericordia de Dios en la liberación de las aflicciones.";
                case 108: return "Confianza en la victoria de Dios.";
                case 109: return "Clamor por justicia contra los enemigos.";
                case 110: return "El sacerdocio eterno del Mesías.";
                case 111: return "Alabanza por las obras y la fidelidad de Dios.";
                case 112: return "La bienaventuranza del justo que teme al ETERNO.";
                case 113: return "Alabanza al ETERNO, quien eleva a los humildes.";
                case 114: return "La maravilla de la redención de Israel.";
                case 115: return "Dios, el único digno de alabanza.";
                case 116: return "Gratitud por la liberación divina.";
                case 117: return "Alabanza universal a Dios por Su amor eterno.";
                case 118: return "Alabanza por la victoria y la fidelidad de Dios.";
                case 119: return "La excelencia de la Palabra de Dios.";
                case 120: return "Clamor por paz en medio del conflicto.";
                case 121: return "El ETERNO, guardián fiel de Su pueblo.";
                case 122: return "Alabanza por Jerusalén y oración por su paz.";
                case 123: return "Clamor a Dios en busca de misericordia.";
                case 124: return "Gratitud por el rescate divino.";
                case 125: return "La seguridad de los que confían en el ETERNO.";
                case 126: return "La alegría del regreso de los exiliados.";
                case 127: return "Dios como constructor de la familia y el hogar.";
                case 128: return "La bendición de quienes temen al ETERNO.";
                case 129: return "Oración por la justicia contra los opresores.";
                case 130: return "Clamor desde las profundidades por el perdón.";
                case 131: return "La humildad y confianza de un corazón tranquilo.";
                case 132: return "El pacto de Dios con David y Sion.";
                case 133: return "La bendición de la unidad entre hermanos.";
                case 134: return "Alabanza nocturna en la casa del ETERNO.";
                case 135: return "Alabanza por la grandeza de Dios y Su justicia.";
                case 136: return "La misericordia eterna de Dios en Sus obras.";
                case 137: return "El lamento por Sion en el exilio.";
                case 138: return "Alabanza por la fidelidad y el amor de Dios.";
                case 139: return "La omnisciencia y omnipresencia de Dios.";
                case 140: return "Oración por protección contra los enemigos.";
                case 141: return "Clamor por ayuda y protección.";
                case 142: return "Clamor a Dios desde la cueva.";
                case 143: return "Oración por guía y liberación.";
                case 144: return "Oración por victoria y bendición.";
                case 145: return "Alabanza a la grandeza y bondad de Dios.";
                case 146: return "Alabanza al ETERNO, el Rey eterno.";
                case 147: return "Alabanza por la provisión y el poder de Dios.";
                case 148: return "Toda la creación alaba al ETERNO.";
                case 149: return "Alabanza al ETERNO en la victoria.";
                // Last case of this switch. The inverted and closing exclamation marks are part of
                // the returned text, so a caller that appends its own punctuation would double it
                // up.
                case 150: return "¡Todo lo que respira alabe al ETERNO!";
            }
        } else if (book.equals("Proverbios")) {
            // Chapters 1 through 31 are listed. Example: ("Proverbios", 31) returns the text about
            // Lemuel's advice and the virtuous woman. Chapter 32 or any value below 1 falls
            // through to the fallback.
            switch (chapter) {
                case 1: return "El propósito de los proverbios y el llamado de la sabiduría.";
                case 2: return "Los beneficios de buscar la sabiduría.";
                case 3: return "Confianza en el ETERNO y la bendición de la sabiduría.";
                case 4: return "La importancia de la instrucción y el camino de la sabiduría.";
                case 5: return "Advertencia contra la inmoralidad sexual.";
                case 6: return "Advertencias contra la pereza, la maldad y el adulterio.";
                case 7: return "La trampa del adulterio.";
                case 8: return "La sabiduría clama y ofrece sus bendiciones.";
                case 9: return "El banquete de la sabiduría y el llamado de la necedad.";
                case 10: return "Los proverbios de Salomón: contraste entre el justo y el impío.";
                case 11: return "La justicia y la integridad frente a la maldad.";
                case 12: return "La sabiduría y la disciplina en la vida diaria.";
                case 13: return "Las recompensas de la justicia y las consecuencias de la necedad.";
                case 14: return "La sabiduría edifica, pero la necedad destruye.";
                case 15: return "El poder de la palabra y la diferencia entre el sabio y el necio.";
                case 16: return "La soberanía de Dios y la sabiduría en el camino de la vida.";
                case 17: return "La importancia de la paz y el peligro de la necedad.";
                case 18: return "El poder de la lengua y el valor de la sabiduría.";
                case 19: return "La importancia de la disciplina y las consecuencias de la pereza.";
                case 20: return "La integridad, la prudencia y las advertencias contra la pereza.";
                case 21: return "La justicia de Dios y el contraste entre el sabio y el necio.";
                case 22: return "La importancia de la educación y los consejos para la vida.";
                case 23: return "Advertencias contra el exceso y la necesidad de disciplina.";
                case 24: return "La sabiduría en las decisiones y la perseverancia en la adversidad.";
                case 25: return "Proverbios de Salomón sobre el comportamiento y la prudencia.";
                case 26: return "El necio, el perezoso y el peligro de la contienda.";
                case 27: return "La importancia de la amistad y la prudencia en la vida.";
                case 28: return "La justicia, la confianza en Dios y el peligro de la codicia.";
                case 29: return "El liderazgo, la disciplina y el contraste entre el justo y el impío.";
                case 30: return "Los dichos de Agur: humildad, sabiduría y observaciones sobre la vida.";
                case 31: return "Los consejos del rey Lemuel y la descripción de la mujer virtuosa.";
            }
        } else if (book.equals("Eclesiastés")) {
            // Handles chapters 1 through 12 of "Eclesiastés". Example: ("Eclesiastés", 3) returns
            // the text about everything having its time. ("Eclesiastes", 3), written without the
            // accent, returns the fallback.
            switch (chapter) {
                case 1: return "La vanidad de la vida y la monotonía del trabajo humano.";
                case 2: return "La búsqueda de placer, trabajo y sabiduría es vana sin Dios.";
                case 3: return "Todo tiene su tiempo y propósito bajo el cielo.";
                case 4: return "La opresión, la envidia y el valor de la amistad.";
                case 5: return "La reverencia a Dios y la vanidad de las riquezas.";
                case 6: return "La insatisfacción de las riquezas y el misterio del propósito de la vida.";
                case 7: return "La sabiduría en las pruebas y las paradojas de la vida.";
                case 8: return "El poder del rey, la justicia de Dios y el misterio del tiempo.";
                case 9: return "La inevitabilidad de la muerte y el disfrute de la vida.";
                case 10: return "La sabiduría frente a la necedad en la vida diaria.";
                case 11: return "La incertidumbre de la vida y el llamado a disfrutarla.";
                case 12: return "El final de la vida y la exhortación a temer a Dios.";
            }
        } else if (book.equals("Cantares")) {
            // Chapters 1 through 8 are listed. Example: ("Cantares", 8) returns the text about the
            // strength of love, and 9 matches no label and ends at the fallback.
            switch (chapter) {
                case 1: return "El amor apasionado entre la novia y el novio.";
                case 2: return "La belleza del amor y la llegada del amado.";
                case 3: return "El anhelo por el amado y la procesión nupcial.";
                case 4: return "La belleza de la esposa y el deleite del amado.";
                case 5: return "La búsqueda del amado y el elogio de su belleza.";
                case 6: return "La respuesta del amado y la belleza de la esposa.";
                case 7: return "El deleite mutuo en el amor y la unión de los amantes.";
                case 8: return "La fuerza del amor y la devoción eterna de los amantes.";
            }
        } else if (book.equals("Isaías")) {
            // Covers chapters 1 through 66. Example: ("Isaías", 53) returns the text about the
            // suffering servant. Values outside 1..66 leave the switch and reach the fallback at
            // the end of the method.
            switch (chapter) {
                case 1: return "La rebelión de Israel y el llamado al arrepentimiento.";
                case 2: return "La gloria futura de Sion y el juicio contra el orgullo humano.";
                case 3: return "El juicio de Dios sobre Jerusalén y Judá.";
                case 4: return "El renuevo del ETERNO y la purificación de Sion.";
                case 5: return "La canción de la viña y el juicio sobre la maldad.";
                case 6: return "La visión de Isaías del trono de Dios y su llamado.";
                case 7: return "El signo de Emanuel y el mensaje a Acaz.";
                case 8: return "El juicio sobre Israel y el remanente fiel.";
                case 9: return "La promesa del Mesías y el juicio sobre el orgullo de Israel.";
                case 10: return "El juicio contra Asiria y la promesa de un remanente.";
                case 11: return "El renuevo de Isaí y la paz del reino mesiánico.";
                case 12: return "El cántico de alabanza por la salvación del ETERNO.";
                case 13: return "La profecía contra Babilonia.";
                case 14: return "La caída de Babilonia y el triunfo de Israel.";
                case 15: return "El juicio contra Moab.";
                case 16: return "La súplica de Moab y su juicio final.";
                case 17: return "El juicio contra Damasco y la restauración de Israel.";
                case 18: return "La profecía contra Cus.";
                case 19: return "El juicio contra Egipto y su futura redención.";
                case 20: return "La señal de Isaías contra Egipto y Etiopía.";
                case 21: return "La caída de Babilonia y las profecías contra Edom y Arabia.";
                case 22: return "La profecía contra Jerusalén y Sebna.";
                case 23: return "El juicio contra Tiro.";
                case 24: return "El juicio universal y la devastación de la tierra.";
                case 25: return "El cántico de alabanza por la salvación de Dios.";
                case 26: return "La canción de confianza en la protección de Dios.";
                case 27: return "La redención de Israel y el juicio sobre sus enemigos.";
                case 28: return "El juicio contra Efraín y Jerusalén por su necedad.";
                // The parentheses in this text are literal characters of the returned sentence.
                case 29: return "El juicio contra Ariel (Jerusalén) y la restauración futura.";
                case 30: return "La advertencia contra confiar en Egipto y la promesa de salvación.";
                case 31: return "La advertencia contra la ayuda de Egipto y el poder del ETERNO.";
                case 32: return "El reino de justicia y la restauración futura.";
                case 33: return "El juicio contra los opresores y la salvación de los justos.";
                case 34: return "El juicio contra las naciones y la destrucción de Edom.";
                case 35: return "La restauración de Sion y el gozo de los redimidos.";
                case 36: return "El asedio de Senaquerib contra Jerusalén.";
                case 37: return "La oración de Ezequías y la liberación de Jerusalén.";
                case 38: return "La enfermedad de Ezequías y su recuperación.";
                case 39: return "La visita de los enviados de Babilonia y la advertencia de Isaías.";
                case 40: return "El consuelo de Israel y la grandeza de Dios.";
                case 41: return "La ayuda de Dios para Israel y el desafío a los ídolos.";
                case 42: return "El siervo del ETERNO y la luz para las naciones.";
                case 43: return "La redención de Israel y el llamado a confiar en el ETERNO.";
                case 44: return "La grandeza del ETERNO y la necedad de la idolatría.";
                case 45: return "Ciro como instrumento del ETERNO y el llamado a la salvación.";
                case 46: return "El ETERNO es incomparable y juzga a los ídolos de Babilonia.";
                case 47: return "El juicio contra Babilonia.";
                case 48: return "La exhortación a Israel a escuchar y confiar en el ETERNO.";
                case 49: return "El siervo del ETERNO como luz para las naciones.";
                case 50: return "La obediencia del siervo del ETERNO y la confianza en Dios.";
                case 51: return "Consuelo para Sion y la certeza de la salvación.";
                case 52: return "La restauración de Sion y la exaltación del siervo sufriente.";
                case 53: return "El siervo sufriente y su sacrificio redentor.";
                case 54: return "La restauración de Israel y la fidelidad del ETERNO.";
                case 55: return "La invitación a buscar al ETERNO y Su palabra de salvación.";
                case 56: return "La casa de oración para todas las naciones y el juicio de Dios.";
                case 57: return "El juicio contra la idolatría y el consuelo para los contritos.";
                case 58: return "El ayuno verdadero y la justicia en la adoración.";
                case 59: return "La separación por el pecado y la redención del ETERNO.";
                case 60: return "La gloria futura de Sion.";
                case 61: return "La misión del ungido del ETERNO y el gozo de la salvación.";
                case 62: return "El amor del ETERNO por Sion y Su salvación prometida.";
                case 63: return "La venganza del ETERNO y la oración por Su misericordia.";
                case 64: return "Clamor por la intervención del ETERNO.";
                case 65: return "La respuesta del ETERNO a los fieles y Su creación renovada.";
                case 66: return "El juicio y la restauración final de Sion.";
            }
        } else if (book.equals("Jeremías")) {
            // Chapters 1 through 52 are listed. Example: ("Jeremías", 31) returns the new-covenant
            // text, and ("Jeremías", 53) matches no case and returns the fallback.
            switch (chapter) {
                case 1: return "El llamado de Jeremías como profeta.";
                case 2: return "La infidelidad de Israel y su alejamiento del ETERNO.";
                case 3: return "El llamado al arrepentimiento y la promesa de restauración.";
                case 4: return "El juicio inminente sobre Judá por su pecado.";
                case 5: return "La corrupción de Israel y Judá.";
                case 6: return "La advertencia sobre la invasión de Babilonia.";
                case 7: return "El sermón del templo y la denuncia de la falsa confianza.";
                case 8: return "El dolor por la apostasía de Israel.";
                case 9: return "El lamento de Jeremías y la advertencia contra la idolatría.";
                case 10: return "La inutilidad de los ídolos y la grandeza del ETERNO.";
                case 11: return "El pacto roto y la conspiración contra Jeremías.";
                case 12: return "El clamor de Jeremías y la respuesta del ETERNO.";
                case 13: return "La ilustración del cinturón y el destino de Judá.";
                case 14: return "La sequía en Judá y la intercesión de Jeremías.";
                case 15: return "El rechazo de Judá y la queja de Jeremías.";
                case 16: return "El aislamiento de Jeremías y la promesa de restauración.";
                case 17: return "La confianza en el ETERNO y la santificación del día de reposo.";
                case 18: return "La ilustración del alfarero y el barro.";
                case 19: return "La profecía de la destrucción simbolizada por la vasija rota.";
                case 20: return "La persecución de Jeremías y su queja ante el ETERNO.";
                case 21: return "El juicio contra la casa de David y Jerusalén.";
                case 22: return "La advertencia a los reyes de Judá.";
                case 23: return "La denuncia de los falsos pastores y la promesa del renuevo justo.";
                case 24: return "La visión de los higos buenos y malos.";
                // The number in this sentence is plain text inside the literal and is never
                // parsed.
                case 25: return "La profecía de los 70 años de cautiverio en Babilonia.";
                case 26: return "El juicio anunciado contra el templo y la vida de Jeremías amenazada.";
                case 27: return "El yugo de Babilonia sobre las naciones.";
                case 28: return "El falso profeta Hananías y su condenación.";
                case 29: return "La carta de Jeremías a los exiliados en Babilonia.";
                case 30: return "La promesa de restauración para Israel y Judá.";
                case 31: return "El nuevo pacto y la restauración de Israel.";
                case 32: return "La compra del campo como señal de esperanza futura.";
                case 33: return "La promesa de restauración y el pacto eterno con David.";
                case 34: return "La advertencia sobre la desobediencia de liberar a los esclavos.";
                case 35: return "La fidelidad de los recabitas como ejemplo para Judá.";
                case 36: return "La quema del rollo de Jeremías por el rey Joaquín.";
                case 37: return "El encarcelamiento de Jeremías bajo el rey Sedequías.";
                case 38: return "Jeremías en la cisterna y su rescate.";
                case 39: return "La caída de Jerusalén y la liberación de Jeremías.";
                case 40: return "Jeremías permanece con el remanente en Judá.";
                case 41: return "La conspiración de Ismael contra Gedalías.";
                case 42: return "La advertencia de Jeremías de no huir a Egipto.";
                case 43: return "La rebelión del pueblo y su huida a Egipto.";
                case 44: return "El juicio contra los judíos en Egipto por su idolatría.";
                case 45: return "El mensaje de consuelo para Baruc.";
                case 46: return "La profecía contra Egipto.";
                case 47: return "La profecía contra los filisteos.";
                case 48: return "La profecía contra Moab.";
                case 49: return "La profecía contra Amón, Edom, Damasco y otros.";
                case 50: return "El juicio contra Babilonia.";
                case 51: return "La destrucción final de Babilonia.";
                case 52: return "La caída de Jerusalén y el exilio en Babilonia.";
            }
        } else if (book.equals("Lamentaciones")) {
            // Another if-chain branch. It tests chapters 1 to 5 one after another, and the first
            // equal value returns. For chapter 6 every test fails, the branch body ends, and
            // control reaches the fallback after the chain.
            if (chapter == 1) return "El lamento por la desolación de Jerusalén.";
            if (chapter == 2) return "El juicio de Dios sobre Jerusalén.";
            if (chapter == 3) return "La esperanza en la misericordia de Dios en medio del sufrimiento.";
            if (chapter == 4) return "La comparación entre la gloria pasada y la aflicción presente.";
            if (chapter == 5) return "Una oración por la restauración y la misericordia de Dios.";
        } else if (book.equals("Ezequiel")) {
            // Covers chapters 1 through 48. Example: ("Ezequiel", 37) returns the text about the
            // valley of dry bones. Chapter 49 or any value below 1 ends at the fallback.
            switch (chapter) {
                case 1: return "La visión de la gloria de Dios junto al río Quebar.";
                case 2: return "El llamado de Ezequiel como profeta para un pueblo rebelde.";
                case 3: return "La comisión de Ezequiel como atalaya de Israel.";
                case 4: return "La señal del asedio de Jerusalén y el juicio de Dios.";
                case 5: return "La profecía sobre la destrucción de Jerusalén.";
                case 6: return "El juicio de Dios contra la idolatría en Israel.";
                case 7: return "El anuncio del fin de la tierra de Israel.";
                case 8: return "La visión de la idolatría en el templo.";
                case 9: return "El juicio sobre los idólatras en Jerusalén.";
                case 10: return "La visión de la gloria de Dios dejando el templo.";
                case 11: return "El juicio sobre los líderes de Israel y la promesa de restauración.";
                case 12: return "Las señales del exilio y el mensaje de advertencia.";
                case 13: return "La condenación de los falsos profetas.";
                case 14: return "El juicio de Dios contra los idólatras y los hipócritas.";
                case 15: return "La parábola de la vid inútil.";
                case 16: return "La infidelidad de Jerusalén y el amor persistente de Dios.";
                case 17: return "La parábola de las dos águilas y la vid.";
                case 18: return "La responsabilidad personal ante Dios.";
                case 19: return "El lamento por los príncipes de Israel.";
                case 20: return "El pecado de Israel desde Egipto y la misericordia de Dios.";
                case 21: return "La espada del ETERNO contra Jerusalén.";
                case 22: return "La corrupción de Jerusalén y su juicio inminente.";
                case 23: return "La parábola de las dos hermanas: Oholá y Oholibá.";
                case 24: return "La parábola de la olla hirviendo y la muerte de la esposa de Ezequiel.";
                case 25: return "El juicio contra Amón, Moab, Edom y Filistea.";
                case 26: return "La profecía contra Tiro.";
                case 27: return "El lamento por la caída de Tiro.";
                case 28: return "El juicio contra el príncipe de Tiro y la profecía sobre Sidón.";
                case 29: return "El juicio contra Egipto y su humillación.";
                case 30: return "La caída de Egipto y sus aliados.";
                case 31: return "La comparación de Egipto con un cedro derribado.";
                case 32: return "El lamento por la caída de Egipto.";
                case 33: return "El atalaya y la responsabilidad de advertir al pueblo.";
                case 34: return "La condenación de los pastores de Israel y la promesa del Buen Pastor.";
                case 35: return "El juicio contra el monte Seir.";
                case 36: return "La restauración de Israel y la promesa de un corazón nuevo.";
                case 37: return "La visión del valle de los huesos secos y la unión de Israel.";
                case 38: return "La profecía contra Gog y Magog.";
                case 39: return "La derrota de Gog y la gloria del ETERNO revelada.";
                case 40: return "La visión del templo futuro.";
                case 41: return "La descripción del templo y sus medidas.";
                case 42: return "Los recintos sagrados del templo.";
                case 43: return "El retorno de la gloria de Dios al templo.";
                case 44: return "Las leyes para los sacerdotes y el culto en el templo.";
                case 45: return "La división de la tierra y las ofrendas en el templo.";
                case 46: return "Las festividades y los sacrificios en el templo.";
                case 47: return "El río que fluye del templo y la división de la tierra.";
                case 48: return "La distribución de la tierra entre las tribus de Israel.";
            }
        } else if (book.equals("Daniel")) {
            // Chapters 1 through 12 are listed. Example: ("Daniel", 6) returns the lions' den
            // text, while ("Daniel", 13) returns the fallback because the switch has no default.
            switch (chapter) {
                case 1: return "Daniel y sus amigos permanecen fieles en Babilonia.";
                case 2: return "El sueño de Nabucodonosor y la estatua de los reinos.";
                case 3: return "La liberación de los amigos de Daniel del horno de fuego.";
                case 4: return "El sueño de Nabucodonosor y su humillación como bestia.";
                case 5: return "La escritura en la pared y la caída de Babilonia.";
                case 6: return "Daniel en el foso de los leones y su liberación por Dios.";
                case 7: return "La visión de los cuatro animales y el reino eterno del Hijo del Hombre.";
                case 8: return "La visión del carnero y el macho cabrío.";
                case 9: return "La oración de Daniel y la profecía de las setenta semanas.";
                case 10: return "La visión de un hombre glorioso y la preparación para la revelación.";
                case 11: return "La profecía de los reyes del norte y del sur.";
                case 12: return "La resurrección y el tiempo del fin.";
            }
        } else if (book.equals("Oseas")) {
            // Handles chapters 1 through 14. Example: ("Oseas", 1) returns the text about Oseas's
            // marriage as a sign of infidelity, and 15 falls to the fallback.
            switch (chapter) {
                case 1: return "El matrimonio de Oseas como símbolo de la infidelidad de Israel.";
                case 2: return "El castigo y la restauración del pueblo infiel.";
                case 3: return "La redención de Gomer como símbolo del amor fiel de Dios.";
                case 4: return "La acusación de Dios contra Israel por su infidelidad.";
                case 5: return "El juicio de Dios sobre Israel y Judá.";
                case 6: return "El llamado al arrepentimiento y la denuncia de la inconstancia de Israel.";
                case 7: return "La corrupción de Israel y su falta de entendimiento.";
                case 8: return "La rebelión de Israel y las consecuencias de su idolatría.";
                case 9: return "El castigo de Israel y su exilio por su pecado.";
                case 10: return "La culpa de Israel y el llamado a buscar al ETERNO.";
                case 11: return "El amor de Dios por Israel y su compasión eterna.";
                case 12: return "La advertencia de Dios basada en la historia de Jacob e Israel.";
                case 13: return "La soberbia de Israel y su condenación.";
                case 14: return "El llamado al arrepentimiento y la promesa de restauración.";
            }
        } else if (book.equals("Joel")) {
            // Three separate if tests cover chapters 1 to 3. Example: ("Joel", 2) fails the first
            // test and returns on the second. ("Joel", 4) fails all three and returns the
            // fallback.
            if (chapter == 1) return "La plaga de langostas como juicio de Dios y el llamado al arrepentimiento.";
            if (chapter == 2) return "El día del ETERNO y la promesa de restauración y derramamiento del Espíritu.";
            if (chapter == 3) return "El juicio de las naciones y la gloria futura de Sion.";
        } else if (book.equals("Amós")) {
            // A switch over chapters 1 through 9. Example: ("Amós", 7) returns the text about the
            // visions and Amasías's opposition. ("Amós", 10) matches no label and ends at the
            // fallback.
            switch (chapter) {
                case 1: return "Los juicios de Dios contra las naciones vecinas de Israel.";
                case 2: return "Los juicios de Dios contra Judá e Israel por su pecado.";
                case 3: return "El privilegio y la responsabilidad de Israel como pueblo elegido.";
                case 4: return "El llamado al arrepentimiento frente al juicio inminente.";
                case 5: return "La lamentación por Israel y el llamado a buscar al ETERNO.";
                case 6: return "La condenación de la complacencia y el orgullo de Israel.";
                case 7: return "Las visiones de juicio y la oposición de Amasías a Amós.";
                case 8: return "La visión del cesto de fruta madura y el fin de Israel.";
                case 9: return "El juicio de Israel y la promesa de restauración futura.";
            }
        } else if (book.equals("Abdías")) {
            // Only chapter 1 is listed for this name. Any other value, for example 2, fails the
            // test and reaches the fallback.
            if (chapter == 1) return "El juicio contra Edom y la futura restauración de Israel.";
        } else if (book.equals("Jonás")) {
            // Four if tests cover chapters 1 to 4, each returning on a match. Example: ("Jonás",
            // 2) returns the prayer from inside the fish. ("Jonás", 5) fails every test and
            // returns the fallback.
            if (chapter == 1) return "Jonás huye de Dios y es lanzado al mar.";
            if (chapter == 2) return "La oración de Jonás desde el vientre del gran pez.";
            if (chapter == 3) return "Jonás predica en Nínive y la ciudad se arrepiente.";
            if (chapter == 4) return "La queja de Jonás y la compasión de Dios por Nínive.";
        } else if (book.equals("Miqueas")) {
            // Chapters 1 through 7 are listed in a switch. Example: ("Miqueas", 5) returns the
            // text about the Messiah born in Belén. Chapter 8 ends at the fallback.
            switch (chapter) {
                case 1: return "El juicio de Dios sobre Samaria y Jerusalén.";
                case 2: return "La condenación de la opresión y la promesa de restauración.";
                case 3: return "La denuncia contra los líderes corruptos de Israel.";
                case 4: return "La exaltación futura de Sion y el reino del ETERNO.";
                case 5: return "La promesa del Mesías nacido en Belén y la victoria sobre los enemigos.";
                case 6: return "El llamado a hacer justicia, amar misericordia y caminar humildemente con Dios.";
                case 7: return "El lamento de Miqueas y la esperanza en la misericordia de Dios.";
            }
        } else if (book.equals("Nahúm")) {
            // If tests for chapters 1 to 3. Example: ("Nahúm", 3) returns the text about Nínive's
            // guilt. ("Nahum", 1), without the accent, never reaches this branch and returns the
            // fallback.
            if (chapter == 1) return "La majestad de Dios y el anuncio del juicio contra Nínive.";
            if (chapter == 2) return "La caída de Nínive descrita con detalle.";
            if (chapter == 3) return "La culpabilidad de Nínive y su destrucción inevitable.";
        } else if (book.equals("Habacuc")) {
            // Covers chapters 1 to 3 with if tests. Any chapter outside that set, such as 0 or 4,
            // fails all three and returns the fallback.
            if (chapter == 1) return "El clamor de Habacuc por justicia y la respuesta de Dios.";
            if (chapter == 2) return "La visión de Dios y los ayes contra los malvados.";
            if (chapter == 3) return "La oración de Habacuc y su confianza en la salvación de Dios.";
        } else if (book.equals("Sofonías")) {
            // Three if tests for chapters 1 to 3. Example: ("Sofonías", 1) returns on the first
            // test. ("Sofonías", 4) gets no match and ends at the fallback.
            if (chapter == 1) return "El día del juicio del ETERNO contra Judá.";
            if (chapter == 2) return "El llamado al arrepentimiento y el juicio contra las naciones.";
            if (chapter == 3) return "La restauración de Israel y la alegría futura en Sion.";
        } else if (book.equals("Hageo")) {
            // Only chapters 1 and 2 are listed. ("Hageo", 3) fails both tests and returns the
            // fallback.
            if (chapter == 1) return "El llamado a reconstruir el templo.";
            if (chapter == 2) return "La gloria futura del templo y la promesa de bendición.";
        } else if (book.equals("Zacarías")) {
            // A switch over chapters 1 through 14. Example: ("Zacarías", 9) returns the text about
            // the humble King. ("Zacarías", 15) matches no label and reaches the fallback.
            switch (chapter) {
                case 1: return "El llamado al arrepentimiento y la visión de los caballos entre los mirtos.";
                case 2: return "La visión del hombre con el cordel de medir y la gloria futura de Sion.";
                case 3: return "La visión del sumo sacerdote Josué y su purificación.";
                case 4: return "La visión del candelabro de oro y los dos olivos.";
                case 5: return "La visión del rollo volante y la mujer en la efa.";
                case 6: return "La visión de los carros y la coronación de Josué.";
                case 7: return "El ayuno verdadero y la obediencia al ETERNO.";
                case 8: return "La restauración de Sion y las promesas de bendición futura.";
                case 9: return "La profecía contra las naciones y la llegada del Rey humilde.";
                case 10: return "La restauración de Israel bajo el cuidado del Buen Pastor.";
                case 11: return "El juicio contra los pastores malos y el rechazo del Buen Pastor.";
                case 12: return "La liberación de Jerusalén y el arrepentimiento de Israel.";
                case 13: return "La purificación de Israel y la eliminación de la idolatría.";
                case 14: return "El día del ETERNO y la exaltación de Jerusalén.";
            }
        } else if (book.equals("Malaquías")) {
            // If tests for chapters 1 to 4. Example: ("Malaquías", 4) fails three tests and
            // returns on the fourth. Chapter 5 fails all four and ends at the fallback.
            if (chapter == 1) return "El amor de Dios por Israel y la reprensión a los sacerdotes.";
            if (chapter == 2) return "La corrupción de los sacerdotes y la infidelidad en el matrimonio.";
            if (chapter == 3) return "El llamado al arrepentimiento y la promesa del mensajero del pacto.";
            if (chapter == 4) return "El día del ETERNO y la restauración final.";
        } else if (book.equals("Mateo")) {
            // Chapters 1 through 28 are listed. Example: ("Mateo", 5) returns the first of the
            // three Sermón del Monte texts. ("Mateo", 29) matches no case and returns the
            // fallback.
            switch (chapter) {
                case 1: return "La genealogía de Jesús y su nacimiento.";
                case 2: return "La visita de los magos, la huida a Egipto y el regreso a Nazaret.";
                case 3: return "La predicación de Juan el Bautista y el bautismo de Jesús.";
                case 4: return "La tentación de Jesús en el desierto y el inicio de su ministerio.";
                case 5: return "El Sermón del Monte: las bienaventuranzas y enseñanzas sobre la ley.";
                case 6: return "El Sermón del Monte: la oración, el ayuno y la confianza en Dios.";
                case 7: return "El Sermón del Monte: el juicio, la oración y los dos caminos.";
                case 8: return "Milagros de Jesús: sanidades y el control sobre la naturaleza.";
                case 9: return "Más milagros de Jesús y el llamado de Mateo.";
                case 10: return "Jesús envía a los doce discípulos.";
                case 11: return "La duda de Juan el Bautista y el juicio sobre las ciudades impenitentes.";
                case 12: return "El conflicto con los fariseos sobre el sábado y otros temas.";
                case 13: return "Parábolas sobre el reino de los cielos.";
                case 14: return "La muerte de Juan el Bautista, la alimentación de los cinco mil y Jesús caminando sobre el agua.";
                case 15: return "La tradición de los ancianos, la fe de la mujer cananea y la alimentación de los cuatro mil.";
                case 16: return "La confesión de Pedro y la primera predicción de la muerte de Jesús.";
                case 17: return "La transfiguración y la segunda predicción de la muerte de Jesús.";
                case 18: return "Enseñanzas sobre la humildad, el perdón y la comunidad.";
                case 19: return "El divorcio, los niños y el joven rico.";
                case 20: return "La parábola de los obreros en la viña y la tercera predicción de la muerte de Jesús.";
                case 21: return "La entrada triunfal, la purificación del templo y las parábolas sobre el rechazo.";
                case 22: return "El tributo a César, la resurrección y el gran mandamiento.";
                case 23: return "Jesús denuncia a los fariseos y escribas.";
                case 24: return "El discurso sobre el fin del mundo y la segunda venida.";
                case 25: return "Las parábolas de las diez vírgenes, los talentos y el juicio final.";
                case 26: return "La última cena, el arresto de Jesús y el juicio ante el Sanedrín.";
                case 27: return "El juicio de Jesús ante Pilato, la crucifixión y el entierro.";
                case 28: return "La resurrección de Jesús y la gran comisión.";
            }
        } else if (book.equals("Marcos")) {
            // Covers chapters 1 through 16. Example: ("Marcos", 16) is the last label and returns
            // the resurrection and commission text. 17 or any value below 1 ends at the fallback.
            switch (chapter) {
                case 1: return "El comienzo del ministerio de Jesús: el bautismo, la tentación y los primeros discípulos.";
                case 2: return "La sanidad del paralítico, el llamado de Leví y enseñanzas sobre el sábado.";
                case 3: return "La elección de los doce apóstoles y las controversias con los fariseos.";
                case 4: return "Las parábolas del reino y Jesús calma la tormenta.";
                case 5: return "La liberación del endemoniado gadareno, la sanidad de la mujer con flujo de sangre y la resurrección de la hija de Jairo.";
                case 6: return "La misión de los doce, la muerte de Juan el Bautista y la alimentación de los cinco mil.";
                case 7: return "La tradición de los ancianos y la sanidad de la hija de la mujer sirofenicia.";
                case 8: return "La alimentación de los cuatro mil, la confesión de Pedro y la primera predicción de la muerte de Jesús.";
                case 9: return "La transfiguración, la sanidad del niño endemoniado y enseñanzas sobre el servicio.";
                case 10: return "El divorcio, la bendición de los niños, el joven rico y la tercera predicción de la muerte de Jesús.";
                case 11: return "La entrada triunfal, la maldición de la higuera y la purificación del templo.";
                case 12: return "La parábola de los labradores malvados, el tributo a César y el gran mandamiento.";
                case 13: return "El discurso sobre el fin del mundo.";
                case 14: return "La unción en Betania, la última cena, el arresto de Jesús y el juicio ante el Sanedrín.";
                case 15: return "El juicio de Jesús ante Pilato, la crucifixión y el entierro.";
                case 16: return "La resurrección de Jesús y la gran comisión.";
            }
        } else if (book.equals("Lucas")) {
            // Chapters 1 through 24 are listed. Example: ("Lucas", 15) returns the text about the
            // lost sheep, lost coin and prodigal son. ("Lucas", 25) returns the fallback.
            switch (chapter) {
                case 1: return "El anuncio del nacimiento de Juan el Bautista y de Jesús; el cántico de María.";
                case 2: return "El nacimiento de Jesús, la visita de los pastores y su presentación en el templo.";
                case 3: return "La predicación de Juan el Bautista y el bautismo de Jesús.";
                case 4: return "La tentación de Jesús en el desierto y el inicio de su ministerio en Galilea.";
                case 5: return "La pesca milagrosa, el llamado de los discípulos y varias sanidades.";
                case 6: return "La elección de los doce apóstoles y el sermón en el llano.";
                case 7: return "La sanidad del siervo del centurión, la resurrección del hijo de la viuda y la mujer pecadora que unge a Jesús.";
                case 8: return "Parábolas del reino, la tempestad calmada y la resurrección de la hija de Jairo.";
                case 9: return "La misión de los doce, la transfiguración y la primera predicción de la muerte de Jesús.";
                case 10: return "El envío de los setenta y la parábola del buen samaritano.";
                case 11: return "La enseñanza sobre la oración y las advertencias contra la hipocresía.";
                case 12: return "Enseñanzas sobre la confianza en Dios y la vigilancia.";
                case 13: return "El llamado al arrepentimiento y las parábolas del grano de mostaza y la levadura.";
                case 14: return "Enseñanzas sobre la humildad, el costo del discipulado y la parábola del gran banquete.";
                case 15: return "Las parábolas de la oveja perdida, la moneda perdida y el hijo pródigo.";
                case 16: return "La parábola del mayordomo infiel y la historia del rico y Lázaro.";
                case 17: return "Enseñanzas sobre el perdón, la fe y la segunda venida.";
                case 18: return "Las parábolas del juez injusto y el fariseo y el publicano; el encuentro con el joven rico.";
                case 19: return "La entrada triunfal, la parábola de las minas y la purificación del templo.";
                case 20: return "El tributo a César, la resurrección y el Mesías como hijo de David.";
                case 21: return "El discurso sobre el fin de los tiempos.";
                case 22: return "La última cena, la oración en Getsemaní, el arresto de Jesús y el juicio ante el Sanedrín.";
                case 23: return "El juicio de Jesús ante Pilato, la crucifixión y el entierro.";
                case 24: return "La resurrección de Jesús, el camino a Emaús y la ascensión.";
            }
        } else if (book.equals("Juan")) {
            // Reached only for the exact name "Juan". Names such as "1 Juan" never land here,
            // because equals is exact and not a suffix or prefix test, so the order of this branch
            // relative to the "1 Juan" branch does not matter. Chapters 1 through 21 are listed.
            // Example: ("Juan", 11) returns the Lázaro text.
            switch (chapter) {
                case 1: return "El Verbo hecho carne, el testimonio de Juan el Bautista y los primeros discípulos.";
                case 2: return "La boda en Caná y la purificación del templo.";
                case 3: return "La conversación con Nicodemo y el amor de Dios por el mundo.";
                case 4: return "Jesús y la mujer samaritana; la sanidad del hijo del oficial.";
                case 5: return "La sanidad del paralítico en el estanque de Betesda y el testimonio de Jesús.";
                case 6: return "La alimentación de los cinco mil, Jesús camina sobre el agua y el discurso del pan de vida.";
                case 7: return "Jesús enseña en la fiesta de los tabernáculos.";
                case 8: return "La mujer sorprendida en adulterio y Jesús, la luz del mundo.";
                case 9: return "La sanidad del ciego de nacimiento.";
                case 10: return "Jesús, el buen pastor.";
                case 11: return "La resurrección de Lázaro.";
                case 12: return "La unción en Betania, la entrada triunfal y el anuncio de la muerte de Jesús.";
                case 13: return "Jesús lava los pies de los discípulos y anuncia la traición.";
                case 14: return "Jesús, el camino, la verdad y la vida; la promesa del Espíritu Santo.";
                case 15: return "Jesús, la vid verdadera.";
                case 16: return "La obra del Espíritu Santo y la promesa de victoria.";
                case 17: return "La oración de Jesús por sus discípulos.";
                case 18: return "El arresto de Jesús, el juicio ante Pilato y la negación de Pedro.";
                case 19: return "La crucifixión, muerte y sepultura de Jesús.";
                case 20: return "La resurrección de Jesús y su aparición a los discípulos.";
                case 21: return "Jesús aparece a sus discípulos en el mar de Tiberias y restaura a Pedro.";
            }
        } else if (book.equals("Hechos")) {
            // Handles chapters 1 through 28. Example: ("Hechos", 2) returns the Pentecostés text.
            // ("Hechos", 29) matches no label and ends at the fallback.
            switch (chapter) {
                case 1: return "La ascensión de Jesús y la elección de Matías.";
                case 2: return "El día de Pentecostés y el primer sermón de Pedro.";
                case 3: return "La sanidad del cojo en la puerta del templo y el discurso de Pedro.";
                case 4: return "El arresto de Pedro y Juan y la oración por valentía.";
                case 5: return "Ananías y Safira; los apóstoles son perseguidos.";
                case 6: return "La elección de los siete diáconos.";
                case 7: return "El discurso de Esteban y su martirio.";
                case 8: return "La predicación en Samaria y la conversión del etíope eunuco.";
                case 9: return "La conversión de Saulo y el ministerio de Pedro en Lida y Jope.";
                case 10: return "Cornelio y la visión de Pedro sobre la inclusión de los gentiles.";
                case 11: return "Pedro explica su visión y el evangelio llega a Antioquía.";
                case 12: return "La liberación milagrosa de Pedro y la muerte de Herodes.";
                case 13: return "El primer viaje misionero de Pablo y Bernabé.";
                case 14: return "Pablo y Bernabé enfrentan persecución en Listra y Derbe.";
                case 15: return "El concilio de Jerusalén y la discusión sobre los gentiles.";
                case 16: return "Pablo en Filipos: conversión de Lidia y el carcelero.";
                case 17: return "La predicación de Pablo en Tesalónica, Berea y Atenas.";
                case 18: return "Pablo en Corinto y el inicio del ministerio de Apolos.";
                case 19: return "Pablo en Éfeso: milagros y disturbios.";
                case 20: return "El discurso de despedida de Pablo en Mileto.";
                case 21: return "Pablo es arrestado en Jerusalén.";
                case 22: return "El testimonio de Pablo ante el pueblo.";
                case 23: return "Pablo ante el Sanedrín y su traslado a Cesarea.";
                case 24: return "Pablo ante el gobernador Félix.";
                case 25: return "Pablo apela a César ante Festo.";
                case 26: return "Pablo se defiende ante el rey Agripa.";
                case 27: return "El naufragio de Pablo camino a Roma.";
                case 28: return "Pablo en la isla de Malta y su llegada a Roma.";
            }
        } else if (book.equals("Romanos")) {
            // Chapters 1 through 16 are listed. Example: ("Romanos", 8) returns the text on life
            // in the Spirit. 17 falls through the switch to the fallback.
            switch (chapter) {
                case 1: return "La revelación del evangelio y la culpabilidad de la humanidad.";
                case 2: return "La justicia de Dios y el juicio imparcial sobre todos.";
                case 3: return "La universalidad del pecado y la justificación por la fe.";
                case 4: return "La fe de Abraham como ejemplo de justificación.";
                case 5: return "La justificación trae paz con Dios y vida por Cristo.";
                case 6: return "La libertad del pecado y la vida en justicia.";
                case 7: return "La lucha interna entre la ley y el pecado.";
                case 8: return "La vida en el Espíritu y la gloriosa esperanza de los hijos de Dios.";
                case 9: return "La soberanía de Dios en la elección de Israel.";
                case 10: return "La justicia que viene por la fe y la proclamación del evangelio.";
                case 11: return "La restauración de Israel y la misericordia de Dios para todos.";
                case 12: return "La vida cristiana transformada y el amor en acción.";
                case 13: return "La obediencia a las autoridades y el llamado al amor.";
                case 14: return "La libertad cristiana y la consideración hacia los demás.";
                case 15: return "La unidad en Cristo y el ministerio de Pablo a los gentiles.";
                case 16: return "Saludos personales y la advertencia contra divisiones.";
            }
        } else if (book.equals("1 Corintios")) {
            // Covers chapters 1 through 16 for the exact name "1 Corintios". Example: ("1
            // Corintios", 13) returns the text on love as the more excellent way. ("1 Corintios",
            // 17) returns the fallback.
            switch (chapter) {
                case 1: return "La división en la iglesia y el poder de la cruz.";
                case 2: return "La sabiduría de Dios revelada por el Espíritu.";
                case 3: return "La iglesia como edificio de Dios y el juicio de las obras.";
                case 4: return "Los apóstoles como siervos y administradores de los misterios de Dios.";
                case 5: return "La disciplina en la iglesia y la inmoralidad sexual.";
                case 6: return "Resolver disputas entre creyentes y la santidad del cuerpo.";
                case 7: return "El matrimonio, la soltería y la fidelidad en el llamado.";
                case 8: return "La libertad en Cristo y la consideración hacia los débiles.";
                case 9: return "Los derechos de un apóstol y la autodisciplina en el ministerio.";
                case 10: return "Advertencias de la historia de Israel y la libertad con responsabilidad.";
                case 11: return "La adoración ordenada: el rol de la mujer y la Cena del ETERNO.";
                case 12: return "Los dones espirituales y la unidad del cuerpo de Cristo.";
                case 13: return "El amor: el camino más excelente.";
                case 14: return "El orden en el uso de los dones espirituales en la adoración.";
                case 15: return "La resurrección de Cristo y la esperanza de la resurrección.";
                case 16: return "Instrucciones finales y saludos personales.";
            }
        } else if (book.equals("2 Corintios")) {
            // Chapters 1 through 13 are listed for "2 Corintios". Example: ("2 Corintios", 12)
            // returns the text about Pablo's vision and thorn. 14 matches no label and ends at the
            // fallback.
            switch (chapter) {
                case 1: return "El consuelo de Dios en medio de las tribulaciones.";
                case 2: return "El perdón hacia el ofensor y el ministerio como aroma de Cristo.";
                case 3: return "La gloria del nuevo pacto y la libertad en el Espíritu.";
                case 4: return "La fortaleza en la debilidad y el poder del evangelio.";
                case 5: return "La nueva creación en Cristo y el ministerio de la reconciliación.";
                case 6: return "La pureza en el ministerio y el llamado a la santidad.";
                case 7: return "La alegría por el arrepentimiento de los creyentes.";
                case 8: return "La generosidad en las ofrendas y el ejemplo de Cristo.";
                case 9: return "La siembra generosa y las bendiciones de la generosidad.";
                case 10: return "La autoridad apostólica de Pablo y la guerra espiritual.";
                case 11: return "La preocupación de Pablo por la iglesia y sus sufrimientos como apóstol.";
                case 12: return "La visión de Pablo y su aguijón en la carne.";
                case 13: return "La exhortación final a la prueba de fe y la restauración espiritual.";
            }
        } else if (book.equals("Gálatas")) {
            // A switch over chapters 1 through 6. Example: ("Gálatas", 5) returns the text on
            // freedom and the fruit of the Spirit. ("Galatas", 5), without the accent, returns the
            // fallback because the name test fails.
            switch (chapter) {
                case 1: return "El evangelio verdadero y la defensa del ministerio de Pablo.";
                case 2: return "La confrontación con Pedro y la justificación por la fe.";
                case 3: return "La fe de Abraham y la promesa superior a la ley.";
                case 4: return "La adopción como hijos de Dios y la alegoría de Sara y Agar.";
                case 5: return "La libertad en Cristo y el fruto del Espíritu.";
                case 6: return "La restauración mutua y la siembra para el Espíritu.";
            }
        } else if (book.equals("Efesios")) {
            // Chapters 1 through 6 are listed. Example: ("Efesios", 6) returns the text about the
            // armor of God. ("Efesios", 7) matches no case and returns the fallback.
            switch (chapter) {
                case 1: return "Las bendiciones espirituales en Cristo y la oración de Pablo.";
                case 2: return "La salvación por gracia y la unidad en Cristo.";
                case 3: return "El misterio del evangelio y la oración por fortaleza espiritual.";
                case 4: return "La unidad del cuerpo de Cristo y la vida nueva en Él.";
                case 5: return "La vida en amor, la luz y la sabiduría; las relaciones en el matrimonio.";
                case 6: return "La obediencia en las relaciones y la armadura de Dios.";
            }
        } else if (book.equals("Filipenses")) {
            // If tests for chapters 1 to 4. Example: ("Filipenses", 3) returns on the third test.
            // Chapter 5 or 0 fails every test and ends at the fallback.
            if (chapter == 1) return "El gozo en medio de las cadenas y el vivir para Cristo.";
            if (chapter == 2) return "La humildad de Cristo y la exhortación a brillar como luces.";
            if (chapter == 3) return "El valor de conocer a Cristo y la meta celestial.";
            if (chapter == 4) return "La alegría en el ETERNO y la provisión divina.";
        } else if (book.equals("Colosenses")) {
            // Four if tests, one for each of chapters 1 to 4. ("Colosenses", 5) fails all of them
            // and reaches the fallback.
            if (chapter == 1) return "La supremacía de Cristo y la reconciliación por Su sangre.";
            if (chapter == 2) return "La plenitud en Cristo y el rechazo de las falsas enseñanzas.";
            if (chapter == 3) return "La vida nueva en Cristo y las relaciones cristianas.";
            if (chapter == 4) return "Exhortaciones finales y saludos personales.";
        } else if (book.equals("1 Tesalonicenses")) {
            // Covers chapters 1 to 5 of "1 Tesalonicenses" with if tests. Example: ("1
            // Tesalonicenses", 4) returns the text on holiness and the hope of resurrection.
            // Chapter 6 returns the fallback.
            if (chapter == 1) return "La fe, amor y esperanza de los tesalonicenses.";
            if (chapter == 2) return "El ministerio de Pablo entre los tesalonicenses.";
            if (chapter == 3) return "La preocupación de Pablo y su alegría por la firmeza de los creyentes.";
            if (chapter == 4) return "La santidad en la vida cristiana y la esperanza de la resurrección.";
            if (chapter == 5) return "La venida del ETERNO y exhortaciones finales.";
        } else if (book.equals("2 Tesalonicenses")) {
            // If tests for chapters 1 to 3 of "2 Tesalonicenses". ("2 Tesalonicenses", 4) fails
            // all three and ends at the fallback.
            if (chapter == 1) return "El juicio justo de Dios y el consuelo en la persecución.";
            if (chapter == 2) return "La venida del ETERNO y la manifestación del hombre de pecado.";
            if (chapter == 3) return "Exhortaciones finales y la importancia del trabajo diligente.";
        } else if (book.equals("1 Timoteo")) {
            // A switch over chapters 1 through 6. Example: ("1 Timoteo", 3) returns the text on
            // the qualities of bishops and deacons. 7 matches no label and returns the fallback.
            switch (chapter) {
                case 1: return "Advertencia contra falsas doctrinas y la gracia de Dios en Pablo.";
                case 2: return "La oración por todos y las instrucciones sobre el rol de la mujer.";
                case 3: return "Las cualidades de los obispos y diáconos.";
                case 4: return "Advertencia contra la apostasía y consejos para un ministerio fiel.";
                case 5: return "Instrucciones sobre el trato a los diferentes grupos en la iglesia.";
                case 6: return "El amor al dinero y la exhortación a la piedad.";
            }
        } else if (book.equals("2 Timoteo")) {
            // If tests for chapters 1 to 4 of "2 Timoteo". Example: ("2 Timoteo", 3) returns on
            // the third test. Chapter 5 fails all four and ends at the fallback.
            if (chapter == 1) return "La fidelidad al evangelio y el llamado a la valentía.";
            if (chapter == 2) return "El obrero aprobado y las enseñanzas sobre la disciplina espiritual.";
            if (chapter == 3) return "La apostasía en los últimos días y la importancia de las Escrituras.";
            if (chapter == 4) return "La exhortación final de Pablo y su confianza en la recompensa eterna.";
        } else if (book.equals("Tito")) {
            // Three if tests cover chapters 1 to 3. ("Tito", 4) fails them all and reaches the
            // fallback.
            if (chapter == 1) return "Las cualidades de los ancianos y el rechazo de los falsos maestros.";
            if (chapter == 2) return "Las instrucciones sobre la vida cristiana para diferentes grupos.";
            if (chapter == 3) return "La obediencia a las autoridades y la práctica de las buenas obras.";
        } else if (book.equals("Filemón")) {
            // Only chapter 1 is listed. ("Filemón", 2) fails the single test and returns the
            // fallback.
            if (chapter == 1) return "La petición de Pablo por Onésimo, un esclavo reconciliado.";
        } else if (book.equals("Hebreos")) {
            // Chapters 1 through 13 are listed in a switch. Example: ("Hebreos", 11) returns the
            // text on faith and its examples. ("Hebreos", 14) matches no label and ends at the
            // fallback.
            switch (chapter) {
                case 1: return "La supremacía de Cristo sobre los ángeles.";
                case 2: return "La humanidad de Cristo y Su gloria como Salvador.";
                case 3: return "Cristo superior a Moisés y la advertencia contra la incredulidad.";
                case 4: return "La promesa del reposo y la eficacia de la Palabra de Dios.";
                case 5: return "El sacerdocio de Cristo según el orden de Melquisedec.";
                case 6: return "La madurez espiritual y la seguridad de las promesas de Dios.";
                case 7: return "El sacerdocio eterno de Cristo como superior a Levi.";
                case 8: return "El nuevo pacto en Cristo como mejor que el antiguo.";
                case 9: return "El sacrificio perfecto de Cristo y el tabernáculo celestial.";
                case 10: return "La eficacia del sacrificio de Cristo y la perseverancia en la fe.";
                case 11: return "La fe como base de la esperanza y los ejemplos de los héroes de la fe.";
                case 12: return "La disciplina de Dios y el llamado a la perseverancia.";
                case 13: return "Exhortaciones finales sobre la vida cristiana y la adoración.";
            }
        } else if (book.equals("Santiago")) {
            // If tests for chapters 1 to 5. Example: ("Santiago", 2) returns the text on faith
            // without works. Chapter 6 fails every test and returns the fallback.
            if (chapter == 1) return "La paciencia en las pruebas y la práctica de la Palabra.";
            if (chapter == 2) return "La fe sin obras es muerta y el trato justo hacia los demás.";
            if (chapter == 3) return "El control de la lengua y la sabiduría celestial.";
            if (chapter == 4) return "La humildad ante Dios y la advertencia contra la arrogancia.";
            if (chapter == 5) return "La justicia en el trato a los demás y la oración eficaz.";
        } else if (book.equals("1 Pedro")) {
            // Covers chapters 1 to 5 of "1 Pedro" with if tests. Example: ("1 Pedro", 5) returns
            // on the last test. 6 ends at the fallback.
            if (chapter == 1) return "La esperanza viva y el llamado a la santidad.";
            if (chapter == 2) return "La piedra viva, el sacerdocio santo y el ejemplo de Cristo en el sufrimiento.";
            if (chapter == 3) return "El comportamiento en el hogar y el sufrimiento por causa del bien.";
            if (chapter == 4) return "El llamado a vivir para la voluntad de Dios y a perseverar en el sufrimiento.";
            if (chapter == 5) return "La exhortación a los líderes y la confianza en la gracia de Dios.";
        } else if (book.equals("2 Pedro")) {
            // Three if tests for chapters 1 to 3 of "2 Pedro". ("2 Pedro", 4) fails all three and
            // reaches the fallback.
            if (chapter == 1) return "El crecimiento en la fe y el testimonio de la gloria de Cristo.";
            if (chapter == 2) return "La advertencia contra los falsos maestros.";
            if (chapter == 3) return "La certeza del regreso del ETERNO y la espera en santidad.";
        } else if (book.equals("1 Juan")) {
            // If tests for chapters 1 to 5 of "1 Juan". Like the other numbered names, it needs
            // the exact form with one space. Example: ("1 Juan", 4) returns the text on God's
            // perfect love. Chapter 6 returns the fallback.
            if (chapter == 1) return "La comunión con Dios y el llamado a andar en la luz.";
            if (chapter == 2) return "El amor al prójimo y la advertencia contra el mundo y el anticristo.";
            if (chapter == 3) return "La identidad como hijos de Dios y el llamado a amarse mutuamente.";
            if (chapter == 4) return "El amor perfecto de Dios y la victoria sobre el temor.";
            if (chapter == 5) return "La fe que vence al mundo y el testimonio de la vida eterna en Cristo.";
        } else if (book.equals("2 Juan")) {
            // Single test for chapter 1. ("2 Juan", 2) fails it and ends at the fallback.
            if (chapter == 1) return "El amor y la verdad, y la advertencia contra los engañadores.";
        } else if (book.equals("3 Juan")) {
            // Single test for chapter 1. Any other chapter of "3 Juan" returns the fallback.
            if (chapter == 1) return "La fidelidad en la verdad y el apoyo a los obreros del evangelio.";
        } else if (book.equals("Judas")) {
            // Only chapter 1 is listed. ("Judas", 2) fails the test and returns the fallback.
            if (chapter == 1) return "La advertencia contra los falsos maestros y el llamado a perseverar en la fe.";
        } else if (book.equals("Apocalipsis")) {
            // Last branch of the chain, and the one compared after every other name, with chapters
            // 1 through 22 in a switch. Example: ("Apocalipsis", 21) returns the text about the
            // new Jerusalén. ("Apocalipsis", 23) matches no label and, with no default, falls to
            // the return below.
            switch (chapter) {
                case 1: return "La visión de Cristo glorificado y la introducción a las cartas.";
                case 2: return "Los mensajes a las iglesias de Éfeso, Esmirna, Pérgamo y Tiatira.";
                case 3: return "Los mensajes a las iglesias de Sardis, Filadelfia y Laodicea.";
                case 4: return "La visión del trono celestial y la adoración al Creador.";
                case 5: return "El Cordero digno de abrir el libro con los siete sellos.";
                case 6: return "La apertura de los primeros seis sellos y el juicio de Dios.";
                // The comma in the number is a character of the returned text, used as a thousands
                // separator, and is never parsed.
                case 7: return "Los 144,000 sellados y la gran multitud delante del trono.";
                case 8: return "La apertura del séptimo sello y el inicio de las trompetas.";
                case 9: return "La quinta y sexta trompetas: el juicio sobre la humanidad.";
                case 10: return "El ángel poderoso y el librito dulce y amargo.";
                case 11: return "Los dos testigos y el séptimo ángel toca la trompeta.";
                case 12: return "La mujer, el dragón y la guerra en el cielo.";
                case 13: return "Las dos bestias: el gobierno del anticristo y la marca.";
                // Same number and comma as in chapter 7, again returned as text only.
                case 14: return "El Cordero y los 144,000, y la cosecha final.";
                case 15: return "La preparación de las siete copas de la ira de Dios.";
                case 16: return "El derramamiento de las siete copas del juicio final.";
                case 17: return "El juicio sobre la gran ramera y la bestia.";
                case 18: return "La caída de Babilonia y el lamento de las naciones.";
                case 19: return "La victoria de Cristo: las bodas del Cordero y la batalla final.";
                case 20: return "El reino milenario, el juicio final y el lago de fuego.";
                case 21: return "La nueva Jerusalén y el cielo nuevo y la tierra nueva.";
                case 22: return "La promesa del regreso de Cristo y la invitación final.";
            }
        }
        // Reached in three ways: no book literal equals the name; the name matched but its switch
        // has no case for the chapter; or the name matched an if-chain whose tests all failed. All
        // three return this same text, so a caller cannot tell an unknown book from an unknown
        // chapter by the result alone. Example: ("Rut", 5) and ("Ruth", 1) both return it. Unlike
        // the themes, it starts in lowercase, but it also ends with a period.
        return "tema desconocido.";
    }
}
