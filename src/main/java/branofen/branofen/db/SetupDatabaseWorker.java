/*
 * Background job that loads the Bible from two delimited asset files into the Room database and
 * then checks the result. doWork parses each books line into an EntityBook and each verses line
 * into an EntityVerse through read, and inserts both lists in one transaction. It then reads the
 * books back and compares the first and last names, the last number and the verse count with
 * expected values from string resources. Only when all of them match does it set a flag in shared
 * preferences and report success.
 */
package branofen.branofen.db;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import branofen.branofen.R;
import branofen.branofen.db.entities.EntityBook;
import branofen.branofen.db.entities.EntityVerse;

/**
 * Fills the books and verses tables from the asset files named by the db_setup_asset_file_*
 * strings, checks the result against the db_setup_validation_* strings and, when it holds,
 * sets app_prefs/isDatabaseValidated.
 */
public class SetupDatabaseWorker extends Worker {
    private static final String TAG = "SetupDatabaseWorker";

    public SetupDatabaseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Resources res = context.getResources();
        BibleDatabase db = BibleDatabase.getInstance(context);
        BibleDao dao = db.bibleDao();
        try {
            List<EntityBook> books = new ArrayList<>();
            // Book rows carry two fields, the number and the name; trim removes spaces around the
            // separator.
            for (String[] f : read(R.string.db_setup_asset_file_table_books,
                    R.string.db_setup_asset_file_table_books_separator, 2)) {
                books.add(new EntityBook(Integer.parseInt(f[0].trim()), f[1].trim()));
            }
            List<EntityVerse> verses = new ArrayList<>();
            for (String[] f : read(R.string.db_setup_asset_file_table_verses,
                    R.string.db_setup_asset_file_table_verses_separator, 4)) {
                // Verse rows carry book, chapter, verse and text. A non-numeric number field
                // throws NumberFormatException, which the catch below handles as a
                // RuntimeException.
                verses.add(new EntityVerse(Integer.parseInt(f[0].trim()), Integer.parseInt(f[1].trim()),
                        Integer.parseInt(f[2].trim()), f[3].trim()));
            }
            // Both lists are inserted in one transaction, so if either insert fails, neither is
            // committed.
            db.runInTransaction(() -> {
                dao.insertBooks(books);
                dao.insertVerses(verses);
            });
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "doWork: setup failed", e);
            return Result.failure();
        }
        // Validation reads back what was stored. getBooks orders by number, so index 0 is the
        // lowest-numbered book and the last index is the highest. On a mismatch the preference
        // flag stays unset.
        List<EntityBook> stored = dao.getBooks();
        boolean valid = !stored.isEmpty()
                && stored.get(0).getName().equals(res.getString(R.string.db_setup_validation_book_name_first))
                && stored.get(stored.size() - 1).getName().equals(res.getString(R.string.db_setup_validation_book_name_last))
                && stored.get(stored.size() - 1).getNumber() == Integer.parseInt(res.getString(R.string.db_setup_validation_book_number_last))
                && dao.countVerses() == Integer.parseInt(res.getString(R.string.db_setup_validation_verse_number_last));
        if (!valid) {
            Log.e(TAG, "doWork: validation failed");
            return Result.failure();
        }
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("isDatabaseValidated", true).apply();
        return Result.success();
    }

    /** The non-blank lines of an asset file, each split into the given number of fields. */
    private List<String[]> read(int fileRes, int separatorRes, int fields) throws IOException {
        Context context = getApplicationContext();
        // quote makes the separator match literally. For example, "|" would otherwise be regex
        // alternation and split on every position.
        Pattern separator = Pattern.compile(Pattern.quote(context.getString(separatorRes)));
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(context.getString(fileRes)), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                // The limit caps the split, so the last field keeps any later separators. With
                // limit 4, "1|2|3|a|b" gives the text "a|b". A line with fewer fields fails the
                // length check and throws.
                String[] f = separator.split(line, fields);
                if (f.length != fields) throw new IOException("malformed line: " + line);
                rows.add(f);
            }
        }
        return rows;
    }
}
