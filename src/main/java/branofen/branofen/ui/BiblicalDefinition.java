package branofen.branofen.ui;

/**
 * Values are set only through the constructors and there are no setters, so an instance keeps its
 * values once built.
 */
public class BiblicalDefinition {
    private String spanish; // La palabra en español que se consulta (por ejemplo, "gracia").
    private String hebrewWord; // Palabra original en hebreo relacionada.
    private String greekWord; // Palabra original en griego relacionada.
    private String hebrewTransliteration; // Transliteración de la palabra en hebreo.
    private String greekTransliteration; // Transliteración de la palabra en griego.
    private String description; // Descripción o explicación general.
    private String biblicalReferencesHebrew; // Referencias bíblicas relacionadas con el término en hebreo.
    private String biblicalReferencesGreek; // Referencias bíblicas relacionadas con el término en griego.
    private String studyFocus; // Enfoque sugerido para el estudio.
    private String relatedTerms; // Términos relacionados.
    private String category; // Categoría temática del término.
    private String extraNotes; // Notas adicionales.

    // Constructor completo
    public BiblicalDefinition(String spanish, String hebrewWord, String greekWord,
                              String hebrewTransliteration, String greekTransliteration,
                              String description, String biblicalReferencesHebrew,
                              String biblicalReferencesGreek, String studyFocus,
                              String relatedTerms, String category, String extraNotes) {
        // All twelve parameters are Strings, so passing them in the wrong order compiles without
        // error. No argument is checked; a null is stored and returned by its getter as is.
        this.spanish = spanish;
        this.hebrewWord = hebrewWord;
        this.greekWord = greekWord;
        this.hebrewTransliteration = hebrewTransliteration;
        this.greekTransliteration = greekTransliteration;
        this.description = description;
        this.biblicalReferencesHebrew = biblicalReferencesHebrew;
        this.biblicalReferencesGreek = biblicalReferencesGreek;
        this.studyFocus = studyFocus;
        this.relatedTerms = relatedTerms;
        this.category = category;
        this.extraNotes = extraNotes;
    }

    // Constructor opcional para valores simplificados
    public BiblicalDefinition(String spanish, String hebrewWord, String greekWord, String description) {
        // Fills the eight omitted fields with empty strings rather than null, so their getters
        // return "" for instances built this way; the four given values pass through unchanged.
        this(spanish, hebrewWord, greekWord, "", "", description, "", "", "", "", "", "");
    }

    // Getters
    public String getSpanish() {
        return spanish;
    }

    public String getHebrewWord() {
        return hebrewWord;
    }

    public String getGreekWord() {
        return greekWord;
    }

    public String getHebrewTransliteration() {
        return hebrewTransliteration;
    }

    public String getGreekTransliteration() {
        return greekTransliteration;
    }

    public String getDescription() {
        return description;
    }

    public String getBiblicalReferencesHebrew() {
        return biblicalReferencesHebrew;
    }

    public String getBiblicalReferencesGreek() {
        return biblicalReferencesGreek;
    }

    public String getStudyFocus() {
        return studyFocus;
    }

    public String getRelatedTerms() {
        return relatedTerms;
    }

    public String getCategory() {
        return category;
    }

    public String getExtraNotes() {
        return extraNotes;
    }
}
