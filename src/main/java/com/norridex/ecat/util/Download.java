package com.norridex.ecat.util;

import java.io.Serializable;

/**
 * Progress of the app update download, sent by AppUpgradeUtility in a local broadcast as the
 * "download" extra. Sizes are in whole megabytes, progress in percent.
 */
public class Download implements Serializable {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
