/*
 * Runs as a WorkManager task. It copies saved game progress from its input Data into a Progress
 * object and writes that object to the users_progress Firestore collection, under the document
 * named by the FirebaseUID input.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obbevel.hexabox.util.Progress;

public class SaveStateWorker extends Worker {

    public SaveStateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // Missing numeric and boolean keys default to 0 and false, and missing string keys give
        // null.
        int gameLevel = inputData.getInt("GameLevel", 0);
        String levelsCleared = inputData.getString("Level");
        int gameScore = inputData.getInt("GameScore", 0);
        int hints = inputData.getInt("NumberOfHints", 0);
        boolean noads = inputData.getBoolean("NoAds", false);
        String firebaseUID = inputData.getString("FirebaseUID");

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        try {
            // set() replaces the whole document and runs asynchronously, so the worker reports
            // success as soon as the write is queued. The listeners only log the later outcome and
            // cannot change the result.
            db.collection("users_progress")
                    .document(firebaseUID)
                    .set(new Progress(gameLevel, levelsCleared , gameScore, hints, noads))
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.v("TestGame", "FailtureStore");
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.v("TestGame", "SuccessStore");
                        }
                    });

            return Result.success();
        } catch (Exception exception) {
            // A retry happens only when building or queuing the request throws at once, for
            // example because of an unusable document id.
            return Result.retry();
        }
    }

}
