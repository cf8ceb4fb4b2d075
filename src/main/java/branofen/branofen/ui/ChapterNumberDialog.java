/*
 * Shows a bottom sheet whose list uses whichever ChapterNumberAdapter was last passed to
 * updateAdapter. The adapter must be set before the view is created, because onCreateView reads it
 * only once when it attaches it.
 */
package branofen.branofen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import branofen.branofen.R;
import branofen.branofen.ui.adapter.ChapterNumberAdapter;

public class ChapterNumberDialog extends BottomSheetDialogFragment {

    /**
     * This field is static, so a value set through any instance is what every later instance's
     * list shows.
     */
    private static ChapterNumberAdapter adapter;

    public void updateAdapter(ChapterNumberAdapter adapter) {
        ChapterNumberDialog.adapter = adapter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_chapter_number, container);

        RecyclerView RecyclerViewChapterNumber =
                view.findViewById(R.id.scr_chapter_dialog_list);

        RecyclerViewChapterNumber.setAdapter(adapter);

        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
