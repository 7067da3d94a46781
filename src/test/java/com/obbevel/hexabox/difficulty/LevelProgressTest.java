/*
 * Tests level generation and progress against fresh GamePreferences, which setUp hands to
 * GameDataProvider before each test. A generated level must be solvable, and its placements must
 * cover each non-shadow cell exactly once. A saved level must load back equal. Only the own level
 * count may move the level number. A run of failures must lower the piece count.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.data.GameDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelProgressTest {

    private GamePreferences preferences;

    @Before
    public void setUp() {
        preferences = new GamePreferences(RuntimeEnvironment.getApplication(), "hexabox");
        GameDataProvider.initInstance(preferences, RuntimeEnvironment.getApplication());
    }

    @Test
    public void generatedLevelsAreSolvableAndTheirPlacementsFillEveryFreeCell() {
        // Three saved-game counts, from none to many, each checked as its own case.
        for (int levelCount : new int[]{0, 3, 200}) {
            preferences.setTotalSavedGames(levelCount);
            Level level = LevelGenerator.generate();
            assertTrue(LevelCache.isSolvable(level));
            // Indexed as [row][column], like the grid, and a position's x plus a point's first
            // value is used as the row, so x is the row here.
            int[][] covered = new int[level.getHeight()][level.getWidth()];
            for (PlacedPiece placed : level.getPlacements()) {
                for (Pair point : placed.getPiece().getPoints()) {
                    covered[placed.getPosition().x + point.getFirst()][placed.getPosition().y + point.getSecond()]++;
                }
            }
            for (int i = 0; i < level.getHeight(); i++) {
                for (int j = 0; j < level.getWidth(); j++) {
                    // Shadow cells must stay uncovered (0), and every other cell must be covered
                    // exactly once (1), so both overlaps and gaps fail.
                    assertEquals("level count " + levelCount + ", cell " + i + "," + j,
                            level.getGrid().get(i).get(j) == TileType.SHADOW ? 0 : 1, covered[i][j]);
                }
            }
        }
    }

    @Test
    public void savedLevelLoadsBackEqual() {
        preferences.setTotalSavedGames(3);
        Level level = LevelGenerator.generate();
        // Round trip through the preferences: the grid is compared with equals, pieces by
        // serialize() and placements by toKey(), in their order.
        LevelFactory.saveLevel(preferences, level);
        Level loaded = LevelFactory.loadLevel(preferences);
        assertEquals(level.getGrid(), loaded.getGrid());
        assertEquals(level.getPieces().size(), loaded.getPieces().size());
        for (int i = 0; i < level.getPieces().size(); i++) {
            assertEquals(level.getPieces().get(i).serialize(), loaded.getPieces().get(i).serialize());
        }
        assertEquals(level.getPlacements().size(), loaded.getPlacements().size());
        for (int i = 0; i < level.getPlacements().size(); i++) {
            assertEquals(level.getPlacements().get(i).toKey(), loaded.getPlacements().get(i).toKey());
        }
    }

    @Test
    public void onlyTheOwnLevelCountRaisesTheLevelNumber() {
        int before = Level.currentLevelNumber();
        // What the level result does for every solved level, shared ones too.
        preferences.onLevelSolved();
        preferences.setProgress(-1);
        assertEquals(before, Level.currentLevelNumber());
        // What it does for an own level, after the message.
        preferences.setTotalSavedGames(preferences.getTotalSavedGames() + 1);
        assertEquals(before + 1, Level.currentLevelNumber());
    }

    @Test
    public void aRunOfFailuresLowersTheNextPieceCount() {
        preferences.setTotalSavedGames(10);
        // Five levels with two failures each must end on fewer pieces than five levels with none.
        assertTrue(pieceCountAfterRun(2) < pieceCountAfterRun(0));
    }

    private int pieceCountAfterRun(int failuresPerLevel) {
        int pieceCount = 0;
        // Each round stores a level's failures before picking the next count, and only the last of
        // the five picks is returned.
        for (int level = 0; level < 5; level++) {
            PieceCountPicker.storeCount(failuresPerLevel);
            pieceCount = PieceCountPicker.pickCount();
        }
        return pieceCount;
    }
}
