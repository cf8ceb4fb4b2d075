package branofen.branofen.model.view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.UUID;

import branofen.branofen.db.SetupDatabaseWorker;

/** Starts the one-time setup of the Bible database in the background. */
public class SetupViewModel extends AndroidViewModel {
    private UUID workerUuid;

    public SetupViewModel(@NonNull Application application) {
        super(application);
    }

    /** Enqueues SetupDatabaseWorker and returns the id of its work. */
    public UUID setupDatabase(WorkManager workManager) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SetupDatabaseWorker.class).build();
        workManager.enqueue(request);
        return request.getId();
    }

    public void setWorkerUuid(UUID workerUuid) {
        this.workerUuid = workerUuid;
    }
}
