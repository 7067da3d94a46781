/*
 * Hands out puzzles for play, either one that a background thread has put into a shared volatile
 * slot or one generated on the spot. Solvability is checked by copying the level's tiles into an
 * integer grid and searching exhaustively. The search tries every remaining piece at every cell
 * with backtracking, and it works on fresh copies so that no step needs undoing. Each take starts
 * another prefetch, which refills the slot once a checked level is ready.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.data.GameDataProvider;
import com.obbevel.hexabox.figure.Figure;

import java.util.ArrayList;
import java.util.Vector;

public class LevelCache {

    /**
     * The prefetch thread writes this slot and take clears it; volatile makes the hand-off visible
     * across threads.
     */
    static volatile Level nextLevel = null;

    public static void prefetch() {
        startPrefetchThread();
    }

    public static void startPrefetchThread() {
        new Thread(new PrefetchTask()).start();
    }

    /**
     * Generates synchronously until four levels are completed or while nothing is prefetched.
     * Either path starts a new prefetch. nextLevel is cleared once taken, so each prefetched level
     * is handed out once.
     */
    public static Level take() {
        // Early levels are always built synchronously: with two levels completed, the generator
        // returns its fixed third level and the slot is not read.
        if (nextLevel == null || GameDataProvider.getInstance().getLevelCount() < 4) {
            try {
                return LevelGenerator.generate();
            } finally {
                prefetch();
            }
        }
        try {
            synchronized (nextLevel) {
                return nextLevel;
            }
        } finally {
            // The finally block runs after the return value has been read, so the held level is
            // returned first and the slot is emptied afterwards.
            nextLevel = null;
            prefetch();
        }
    }

    protected static boolean isSolvable(Level gen) {
        ArrayList<Figure> puzzles = gen.getPieces();
        ArrayList<ArrayList<TileType>> lgrid = gen.getGrid();
        Integer[][] grid = new Integer[gen.getHeight()][gen.getWidth()];
        for(int i = 0; i < gen.getHeight(); i++){
            ArrayList<TileType> tileTypes = lgrid.get(i);
            for(int j = 0; j < gen.getWidth(); j++){
                // Only LEVEL_0 cells become 1, meaning a cell to be covered; every other tile
                // becomes 0, and no piece cell can land there.
                grid[i][j] = tileTypes.get(j) == TileType.LEVEL_0 ? 1:0;
            }
        }
        Vector<Figure> figures = new Vector<>();
        figures.addAll(puzzles);
        return canTile(figures, grid);
    }

    private static boolean canTile(Vector<Figure> puzzles, Integer[][] grid) {
        // Succeeds only when every piece has been used and no 1 is left. Each call tries the last
        // piece at each cell in turn and recurses on the rest.
        boolean isEmpty = isFilled(grid);
        if(puzzles.size() == 0 && isEmpty){
            return true;
        }
        if(puzzles.size() == 0){
            return false;
        }
        Figure last = puzzles.lastElement();
        for(int i = 0; i < grid.length; i++){
            for(int j = 0; j < grid[0].length; j++){
                Integer[][] result = tryPlace(last,grid, i, j);
                if(result == null){
                    // try next position
                } else {
                    // all fine, do next
                    Vector<Figure> rest = new Vector<>();
                    rest.addAll(puzzles);
                    rest.remove(last);
                    if(canTile(rest, result)){
                        return true;
                    }
                }
            }
        }
        // when no solutions exist
        return false;
    }

    private static Integer[][] tryPlace(Figure figure, Integer[][] grid, int i, int j) {
        Integer[][]copy = new Integer[grid.length][grid[0].length];
        for(int k = 0; k < copy.length; k++){
            for(int n = 0; n < copy[0].length; n++){
                copy[k][n] = grid[k][n];
            }
        }
        Vector<Pair> points = null;
        // Odd columns take the shifted points for unmirrored figures, and even columns do so for
        // mirrored ones; j=3 unmirrored gives (3+1)%2==0, so the shifted set is used.
        if( ((j + 1) % 2) == 0 && figure.isMirrored() == false
                ||
                ((j + 0 ) % 2) == 0 && figure.isMirrored() == true){
            points = figure.shiftAlternateRows();
        }else{
            points = figure.getPoints();
        }
        for (Pair point : points) {
            // A single point that falls off the grid or on a cell not marked 1 rejects the whole
            // position.
            if (point.getFirst() + i >= 0
                    && point.getSecond() + j >= 0
                    && point.getFirst() + i < copy.length
                    && point.getSecond() + j < copy[0].length
                    && copy[point.getFirst() + i][point.getSecond() + j] == 1) {
                copy[point.getFirst() + i][point.getSecond() + j] = 0;
            } else{
                // cant be placed here
                return null;
            }
        }
        return copy;
    }

    private static boolean isFilled(Integer[][] grid) {
        for(int i = 0; i < grid.length; i++){
            for(int j = 0; j < grid[i].length; j++){
                if(grid[i][j] == 1){
                    return false;
                }
            }
        }
        return true;
    }
}
