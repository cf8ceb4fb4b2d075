package branofen.branofen;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import branofen.branofen.db.BibleDatabase;
import branofen.branofen.model.Book;

/**
 * For each test: a new WorkManager on the test's application (on a device the merged manifest's
 * androidx.startup provider starts it; androidx.work:work-testing 2.8.1 is not served), and the
 * Bible database and book cache of earlier tests dropped.
 */
public final class BibliaDePrueba {
    private BibliaDePrueba() {}

    public static void iniciar() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        // The default process named outright: Robolectric leaves ApplicationInfo.processName null when
        // the manifest holds a meta-data with a resource value, and WorkManager would then skip its work.
        Configuration config = new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        Field instance = BibleDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field cache = Book.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
