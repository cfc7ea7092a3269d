/*
 * Reports success at once without reading input or touching storage, so any work chained after it
 * in WorkManager can start right away.
 */
package com.norridex.ecat.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SyncEverything extends Worker {

    public SyncEverything(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        new Data.Builder().putBoolean("RESPONSE", true).build();
        return Result.success();
    }

}
