/*
 * Generates a level off the calling thread and publishes it to LevelCache only if it is solvable;
 * otherwise it tracks the failure and starts a fresh prefetch.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.common.tracking.Tracker;

final class PrefetchTask implements Runnable {
    @Override
    public void run() {
        Level gen = LevelGenerator.generate();
        if(LevelCache.isSolvable(gen)){
            LevelCache.nextLevel = gen;
        }else{
            //log
            Tracker.getInstance().track("LevelGen", "Failed", "" + gen.getLevelId(), 0l);
            LevelCache.prefetch();
        }
    }
}
