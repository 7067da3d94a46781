/*
 * Builds Level objects in three ways: three fixed starter layouts, a comma-separated string form,
 * and a per-key preference layout. saveLevel stores serializeLevel's string under one preference
 * key. loadLevel reads that key first, falls back to individual keys, and then to LevelCache when
 * neither is present. serializeLevel and deserializeLevel must agree on token order: sizes,
 * row-major tile names, then each figure's ball, point count, mirror flag and coordinate pairs,
 * then an optional placement count followed by '^'-terminated keys.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.figure.Figure;
import com.obbevel.hexabox.figure.GeneratedFigure;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class LevelFactory {
    /**
     * Fixed 3x3 layout of LEVEL_0 tiles with a SHADOW tile in the centre, two four-point figures
     * and their solution placements. Ball types are picked at random on each call.
     */
    public static Level createLevel1() {
        ArrayList<ArrayList<TileType>> grid = new ArrayList<>();
        ArrayList<TileType> row1 = new ArrayList<>();
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.LEVEL_0);
        ArrayList<TileType> row2 = new ArrayList<>();
        row2.add(TileType.LEVEL_0);
        row2.add(TileType.SHADOW);
        row2.add(TileType.LEVEL_0);
        // clone gives row3 its own list, so a later change to one row does not reach the other;
        // the TileType values are shared enum constants.
        ArrayList<TileType> row3 = (ArrayList<TileType>) row1.clone();
        grid.add(row1);
        grid.add(row2);
        grid.add(row3);

        ArrayList<Figure> pieces = new ArrayList<>();
        GeneratedFigure fig1 = new GeneratedFigure();
        Vector<Pair> points1 = new Vector<>();
        points1.add(new Pair(0, 0));
        points1.add(new Pair(0, 1));
        points1.add(new Pair(1, 1));
        points1.add(new Pair(2, 1));
        fig1.setPoints(points1);

        GeneratedFigure fig2 = new GeneratedFigure();
        Vector<Pair> points2 = new Vector<>();
        points2.add(new Pair(0, 0));
        points2.add(new Pair(1, 0));
        points2.add(new Pair(2, 0));
        points2.add(new Pair(2, 1));
        fig2.setPoints(points2);
        fig1.enableMirrorIfNeeded();
        // pieces lists fig2 before fig1, so serialized output and any index-based use see fig2
        // first.
        pieces.add(fig2);
        pieces.add(fig1);
        ArrayList<PlacedPiece> placements = new ArrayList<>();
        placements.add(new PlacedPiece(fig2, new LevelGenerator.Point(0, 0)));
        placements.add(new PlacedPiece(fig1, new LevelGenerator.Point(0, 1)));
        // Drawing from a copy of ballTypes and removing each pick gives the figures distinct ball
        // types. ballTypes needs at least as many entries as there are figures, because nextInt(0)
        // throws IllegalArgumentException.
        Vector<TileType> types = new Vector<>();
        types.addAll(LevelGenerator.ballTypes);
        Random random = new Random();
        TileType type = types.remove(random.nextInt(types.size()));
        fig1.setBall(type);
        type = types.remove(random.nextInt(types.size()));
        fig2.setBall(type);
        return new Level(grid, pieces, placements);
    }

    /**
     * 3x3 grid with its SHADOW at row 0, column 2. fig2's four points form a 2x2 square listed out
     * of order, and only fig2 goes through enableMirrorIfNeeded.
     */
    public static Level createLevel2() {
        ArrayList<ArrayList<TileType>> grid = new ArrayList<>();
        ArrayList<TileType> row1 = new ArrayList<>();
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.SHADOW);
        ArrayList<TileType> row2 = new ArrayList<>();
        row2.add(TileType.LEVEL_0);
        row2.add(TileType.LEVEL_0);
        row2.add(TileType.LEVEL_0);
        ArrayList<TileType> row3 = (ArrayList<TileType>) row2.clone();
        grid.add(row1);
        grid.add(row2);
        grid.add(row3);

        ArrayList<Figure> pieces = new ArrayList<>();
        GeneratedFigure fig1 = new GeneratedFigure();
        Vector<Pair> points1 = new Vector<>();
        points1.add(new Pair(0, 0));
        points1.add(new Pair(0, 1));
        points1.add(new Pair(1, 0));
        points1.add(new Pair(2, 0));
        fig1.setPoints(points1);
        pieces.add(fig1);
        GeneratedFigure fig2 = new GeneratedFigure();
        Vector<Pair> points2 = new Vector<>();
        points2.add(new Pair(1, 0));
        points2.add(new Pair(0, 0));
        points2.add(new Pair(1, 1));
        points2.add(new Pair(0, 1));
        fig2.setPoints(points2);
        fig2.enableMirrorIfNeeded();
        pieces.add(fig2);
        Vector<TileType> types = new Vector<>();
        types.addAll(LevelGenerator.ballTypes);
        Random random = new Random();
        TileType type = types.remove(random.nextInt(types.size()));
        fig1.setBall(type);
        type = types.remove(random.nextInt(types.size()));
        fig2.setBall(type);
        ArrayList<PlacedPiece> placements = new ArrayList<>();
        placements.add(new PlacedPiece(fig1, new LevelGenerator.Point( 0, 0)));
        placements.add(new PlacedPiece(fig2, new LevelGenerator.Point( 1, 1)));
        return new Level(grid, pieces, placements);
    }

    /**
     * 3x4 grid of LEVEL_0 tiles with no shadow, holding one straight four-point figure and two 2x2
     * figures. It needs three distinct random balls, so ballTypes must have at least three
     * entries.
     */
    public static Level createLevel3() {
        ArrayList<ArrayList<TileType>> grid = new ArrayList<>();
        ArrayList<TileType> row1 = new ArrayList<>();
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.LEVEL_0);
        row1.add(TileType.LEVEL_0);
        ArrayList<TileType> row2 = (ArrayList<TileType>) row1.clone();
        ArrayList<TileType> row3 = (ArrayList<TileType>) row1.clone();
        grid.add(row1);
        grid.add(row2);
        grid.add(row3);

        ArrayList<Figure> pieces = new ArrayList<>();
        GeneratedFigure fig1 = new GeneratedFigure();
        Vector<Pair> points1 = new Vector<>();
        points1.add(new Pair(0, 0));
        points1.add(new Pair(0, 1));
        points1.add(new Pair(0, 2));
        points1.add(new Pair(0, 3));
        fig1.setPoints(points1);
        pieces.add(fig1);
        GeneratedFigure fig2 = new GeneratedFigure();
        Vector<Pair> points2 = new Vector<>();
        points2.add(new Pair(1, 0));
        points2.add(new Pair(0, 0));
        points2.add(new Pair(1, 1));
        points2.add(new Pair(0, 1));
        fig2.setPoints(points2);
        pieces.add(fig2);
        GeneratedFigure fig3 = new GeneratedFigure();
        Vector<Pair> points3 = new Vector<>();
        points3.add(new Pair(1, 0));
        points3.add(new Pair(0, 0));
        points3.add(new Pair(1, 1));
        points3.add(new Pair(0, 1));
        fig3.setPoints(points3);
        pieces.add(fig3);
        Vector<TileType> types = new Vector<>();
        types.addAll(LevelGenerator.ballTypes);
        Random random = new Random();
        TileType type = types.remove(random.nextInt(types.size()));
        fig1.setBall(type);
        type = types.remove(random.nextInt(types.size()));
        fig2.setBall(type);
        type = types.remove(random.nextInt(types.size()));
        fig3.setBall(type);
        ArrayList<PlacedPiece> placements = new ArrayList<>();
        placements.add(new PlacedPiece(fig1, new LevelGenerator.Point( 0, 0)));
        placements.add(new PlacedPiece(fig2, new LevelGenerator.Point( 1, 2)));
        placements.add(new PlacedPiece(fig3, new LevelGenerator.Point( 1, 0)));
        return new Level(grid, pieces, placements);
    }

    /**
     * Writes only the single string key; any per-key fields that loadLevel can fall back to are
     * neither written nor cleared here.
     */
    public static void saveLevel(GamePreferences gamePreferences, Level level) {
        String s = serializeLevel(level);
        gamePreferences.putString("HexaBlocks.LevelString", s);
    }

    public static Level loadLevel(GamePreferences gamePreferences) {
        // The string key wins when present. A malformed string still returns deserializeLevel's
        // null rather than falling back to the per-key layout.
        if (gamePreferences.getString("HexaBlocks.LevelString", null) != null) {
            return deserializeLevel(gamePreferences.getString("HexaBlocks.LevelString", null));
        } else {
            // HexaBlocks.x holds the row count and HexaBlocks.y the column count, as the loops
            // below use them.
            int gH = gamePreferences.getInt("HexaBlocks.x", -1);
            int gW = gamePreferences.getInt("HexaBlocks.y", -1);
            int pNum = gamePreferences.getInt("HexaBlocks.c", -1);
            // A height of -1 means no stored level, so one is taken from LevelCache. Only the
            // height is checked; a missing figure count of -1 just leaves the figure loop empty.
            if (gH == -1) {
                return LevelCache.take();
            }
            ArrayList<ArrayList<TileType>> grid = new ArrayList<>();
            ArrayList<Figure> pieces = new ArrayList<>();
            for (int x = 0; x < gH; x++) {
                ArrayList<TileType> line = new ArrayList<>(gW);
                for (int y = 0; y < gW; y++) {
                    // Each tile lives under HexaBlocks.type.<row>.<col>.
                    TileType type = TileType.fromName(gamePreferences.getString("HexaBlocks.type." + x + "." + y, null));
                    line.add(type);
                }
                grid.add(line);
            }
            for (int i = 0; i < pNum; i++) {
                GeneratedFigure fig = new GeneratedFigure();
                Vector<Pair> points = new Vector<>();

                TileType ball = TileType.fromName(gamePreferences.getString("HexaBlocks.figure." + i + ".type", null));
                fig.setBall(ball);

                // A missing point count defaults to 0, which gives a figure with no points.
                int pSize = gamePreferences.getInt("HexaBlocks.figure." + i + ".pointssize", 0);
                for (int j = 0; j < pSize; j++) {
                    int x = gamePreferences.getInt("HexaBlocks.figure." + i + ".points." + j + ".row", 0);
                    int y = gamePreferences.getInt("HexaBlocks.figure." + i + ".points." + j + ".col", 0);
                    points.add(new Pair(x, y));
                }
                fig.setPoints(points);
                // A true alter flag replays enableMirrorIfNeeded, as the mirrored token does in
                // deserializeLevel.
                Boolean alt = gamePreferences.getBoolean("HexaBlocks.figure." + i + ".alter", false);
                if (alt) {
                    fig.enableMirrorIfNeeded();
                }
                pieces.add(fig);
            }
            // This layout stores no solution, so the level gets an empty placements list rather
            // than null.
            return new Level(grid, pieces, new ArrayList<>());
        }
    }

    /**
     * Precondition: the grid has at least one row, since get(0) fixes the width, and every row is
     * at least as wide as the first. Example: createLevel1 serializes as
     * "3,3,2,LEVEL_0,LEVEL_0,LEVEL_0,LEVEL_0,SHADOW,LEVEL_0,LEVEL_0,LEVEL_0,LEVEL_0," followed by
     * fig2's tokens and then fig1's.
     */
    static public String serializeLevel(Level level) {
        ArrayList<ArrayList<TileType>> grid = level.getGrid();
        ArrayList<Figure> pieces = level.getPieces();
        int gH = grid.size();
        int gW = grid.get(0).size();
        int pNum = pieces.size();
        String result = "";
        result += gH + ",";
        result += gW + ",";
        result += pNum + ",";
        for (int i = 0; i < gH; i++) {
            for (int j = 0; j < gW; j++) {
                result += grid.get(i).get(j).name() + ",";
            }
        }
        for (int i = 0; i < pNum; i++) {
            Figure figure = pieces.get(i);
            Vector<Pair> points = figure.getPoints();
            // Each figure writes its ball name, its point count, isMirrored as true or false, and
            // then each pair as first,second. deserializeLevel reads them back in exactly this
            // order.
            result += figure.getBall().name() + ",";
            result += points.size() + ",";
            result += figure.isMirrored() + ",";
            for (int j = 0; j < points.size(); j++) {
                result += points.get(j).getFirst() + ",";
                result += points.get(j).getSecond() + ",";
            }
        }
        // Null placements write nothing, so deserializeLevel finds no comma left and restores
        // null. An empty list writes "0," and reads back as an empty list. Each key ends with '^',
        // so toKey output must not contain '^'.
        if (level.getPlacements() != null) {
            result += level.getPlacements().size() + ",";
            for (int i = 0; i < level.getPlacements().size(); i++) {
                result += level.getPlacements().get(i).toKey() + "^";
            }
        }
        return result;
    }

    /**
     * Every read takes the text before the next comma, then drops that text and the comma. Any
     * parse or index failure in the sizes, grid or figures returns null for the whole level.
     */
    static public Level deserializeLevel(String levelString) {
        try {
            int gH = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
            levelString = levelString.substring(levelString.indexOf(",") + 1);
            int gW = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
            levelString = levelString.substring(levelString.indexOf(",") + 1);
            int pNum = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
            levelString = levelString.substring(levelString.indexOf(",") + 1);

            if (gH == -1) {
                // level isn't here
                return null;
            } else {
                ArrayList<ArrayList<TileType>> grid = new ArrayList<>();
                ArrayList<Figure> pieces = new ArrayList<>();
                for (int x = 0; x < gH; x++) {
                    ArrayList<TileType> line = new ArrayList<>(gW);
                    for (int y = 0; y < gW; y++) {
                        TileType type = TileType.fromName(levelString.substring(0, levelString.indexOf(",")));
                        levelString = levelString.substring(levelString.indexOf(",") + 1);
                        line.add(type);
                    }
                    grid.add(line);
                }
                for (int i = 0; i < pNum; i++) {
                    GeneratedFigure fig = new GeneratedFigure();
                    Vector<Pair> points = new Vector<>();

                    TileType ball = TileType.fromName(levelString.substring(0, levelString.indexOf(",")));
                    levelString = levelString.substring(levelString.indexOf(",") + 1);
                    fig.setBall(ball);

                    int pSize = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
                    levelString = levelString.substring(levelString.indexOf(",") + 1);
                    // parseBoolean returns true only for "true" in any letter case; any other text
                    // becomes false instead of failing.
                    Boolean mirrored = Boolean.parseBoolean(levelString.substring(0, levelString.indexOf(",")));
                    levelString = levelString.substring(levelString.indexOf(",") + 1);
                    for (int j = 0; j < pSize; j++) {
                        int x = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
                        levelString = levelString.substring(levelString.indexOf(",") + 1);
                        int y = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
                        levelString = levelString.substring(levelString.indexOf(",") + 1);
                        points.add(new Pair(x, y));
                    }
                    fig.setPoints(points);
                    if (mirrored) {
                        fig.enableMirrorIfNeeded();
                    }
                    pieces.add(fig);
                }
                // placements stays null when nothing comma-separated follows the figures, which is
                // how a level saved with null placements reads back.
                ArrayList<PlacedPiece> placements = null;
                //here's solutions string
                if (levelString.indexOf(",") != -1) {
                    // A bad placements section is logged and turned into null, while the grid and
                    // figures are still returned.
                    try {
                        int solNum = Integer.parseInt(levelString.substring(0, levelString.indexOf(",")));
                        levelString = levelString.substring(levelString.indexOf(",") + 1);
                        placements = new ArrayList<>();

                        for (int i = 0; i < solNum; i++) {
                            PlacedPiece figure = PlacedPiece.fromKey(levelString.substring(0, levelString.indexOf("^")));
                            levelString = levelString.substring(levelString.indexOf("^") + 1);
                            placements.add(figure);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        placements = null;
                    }
                }

                return new Level(grid, pieces, placements);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
