/*
 * Shows one chapter of a book from the Bible database and lets the user switch chapters through a
 * numbered dialog. The book comes from the arguments and never changes. Its chapter count is
 * observed into a field, so the adapter built on each button tap uses the latest value.
 * mostrarCapitulo swaps the observed chapter query and rebuilds the title and text whenever the
 * rows change.
 */
package branofen.branofen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.fragment.app.Fragment;

import java.util.List;

import branofen.branofen.R;
import branofen.branofen.db.BibleDao;
import branofen.branofen.db.BibleDatabase;
import branofen.branofen.db.entities.EntityVerse;
import branofen.branofen.model.Book;
import branofen.branofen.ui.adapter.ChapterNumberAdapter;

/**
 * The chapter ARG_INT_BOOK / ARG_INT_CHAPTER read from the Bible database (nav_from_scr_home_to_scr_chapter).
 * The chapter button opens ChapterNumberDialog with the book's chapter numbers; a pick shows that chapter.
 */
public class ChapterScreenGratis extends Fragment {
    private BibleDao dao;
    private int libro;
    private int totalCapitulos;
    private LiveData<List<EntityVerse>> versiculos;
    private TextView titulo, texto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapter_screen_gratis, container, false);
        titulo = view.findViewById(R.id.scr_chapter_title);
        texto = view.findViewById(R.id.scr_chapter_text);
        dao = BibleDatabase.getInstance(requireContext()).bibleDao();
        libro = requireArguments().getInt("ARG_INT_BOOK");
        // MAX(chapter) is null for a book with no verses and is mapped to 0, so the dialog then
        // lists no chapters. The field is also 0 until the first emission.
        dao.getChapterCount(libro).observe(getViewLifecycleOwner(), total -> totalCapitulos = total == null ? 0 : total);
        // One dialog object is reused for every tap; the pick callback dismisses it before showing
        // the chosen chapter.
        ChapterNumberDialog selector = new ChapterNumberDialog();
        view.findViewById(R.id.scr_chapter_bapp_bar_fab).setOnClickListener(v -> {
            selector.updateAdapter(new ChapterNumberAdapter(totalCapitulos, capitulo -> {
                selector.dismiss();
                mostrarCapitulo(capitulo);
            }));
            selector.show(getChildFragmentManager(), "ChapterNumberDialog");
        });
        mostrarCapitulo(requireArguments().getInt("ARG_INT_CHAPTER"));
        return view;
    }

    private void mostrarCapitulo(int capitulo) {
        // Detaches the previous chapter's LiveData so its later emissions cannot overwrite the new
        // chapter's text.
        if (versiculos != null) versiculos.removeObservers(getViewLifecycleOwner());
        // When Book's cache has not been filled, the title shows the book number instead of the
        // name.
        Book book = Book.getCachedBook(libro);
        titulo.setText(getString(R.string.scr_chapter_template_title,
                book == null ? String.valueOf(libro) : book.getName(), capitulo));
        versiculos = dao.getChapterVerses(libro, capitulo);
        versiculos.observe(getViewLifecycleOwner(), lista -> {
            StringBuilder capituloTexto = new StringBuilder();
            for (EntityVerse verso : lista) {
                // Each verse becomes "number text" on its own line, and trim drops the final
                // newline. For example, verses 1 and 2 give "1 A\n2 B".
                capituloTexto.append(verso.getVerse()).append(' ').append(verso.getText()).append('\n');
            }
            texto.setText(lista.isEmpty() ? getString(R.string.scr_chapter_err_empty_chapter) : capituloTexto.toString().trim());
        });
    }
}
