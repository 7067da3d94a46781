/*
 * Builds new puzzles: the first three levels are fixed, and later ones use random pieces packed
 * around a centered first piece on a square integer grid. Each grid cell counts the pieces
 * covering it. Placement takes only free cells next to covered ones, so the pieces cluster
 * together. The grid is then cut to its occupied area and turned into tile rows. Stored positions
 * are swapped to row and column order and shifted by the removed rows and columns, and pieces on
 * even columns get their mirrored form. If an attempt falls short, retries use fewer pieces on
 * smaller grids.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.data.GameDataProvider;
import com.obbevel.hexabox.figure.Figure;
import com.obbevel.hexabox.figure.GeneratedFigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

public class LevelGenerator {

    /**
     * randomPieces draws from these seven types without replacement, so the pieces of one level
     * all carry different balls.
     */
    public static Set<TileType> ballTypes = new HashSet<>();

    static {
        ballTypes.add(TileType.BALL_1);
        ballTypes.add(TileType.BALL_2);
        ballTypes.add(TileType.BALL_3);
        ballTypes.add(TileType.BALL_4);
        ballTypes.add(TileType.BALL_5);
        ballTypes.add(TileType.BONUS_0);
        ballTypes.add(TileType.BONUS_1);
    }

    public static class Point {
        public int x = -1;
        public int y = -1;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        void setX(int x) {
            this.x = x;
        }

        void setY(int y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "X=" + x + ",Y=" + y;
        }

        public String toKey() {
            // The key is x, a dot, then y, for example 3.5. fromKey splits at the first dot, so a
            // negative x such as -1.2 still reads back.
            return "" + x + "." + y;
        }

        public static Point fromKey(String ppos) {
            String xs = ppos.substring(0, ppos.indexOf("."));
            String ys = ppos.substring(ppos.indexOf(".")+1);
            return new Point(Integer.parseInt(xs), Integer.parseInt(ys));
        }
    }

    public static Level generate() {
        try {
            // Level counts 0, 1 and 2 map to the fixed levels 1, 2 and 3. Any exception leads to
            // another call of generate.
            if(GameDataProvider.getInstance().getLevelCount() == 0){
                return LevelFactory.createLevel1();
            }

            if(GameDataProvider.getInstance().getLevelCount() == 1){
                return LevelFactory.createLevel2();
            }

            if(GameDataProvider.getInstance().getLevelCount() == 2){
                return LevelFactory.createLevel3();
            }

            return generateWithRetries();
        } catch (Exception e) {
            return generate();
        }
    }

    /**
     * Three stages: up to 100 attempts at full piece count on a gridSize grid, then up to 10
     * attempts with fewer pieces on a 7x7 grid, then one last attempt with fewer still, built
     * whatever its outcome from the pieces that it placed.
     */
    private static Level generateWithRetries() {
        // sec#1: pieces
        int pieceCount = PieceCountPicker.pickCount();
        // sec#2: grid
        int gridSize = gridSize(pieceCount);
        ArrayList<Figure> pieces = new ArrayList<>();
        ArrayList<PlacedPiece> placements = new ArrayList<>();

        for (int i = 0; ; i++) {
            pieces = randomPieces(pieceCount);
            // placePieces removes each piece it places from the list, so the copy keeps the full
            // set and an empty list afterwards means every piece fitted.
            ArrayList<Figure> pieceCopy = (ArrayList<Figure>) pieces.clone();
            // The grid side follows the piece count: for example, 5 pieces give 10 by 10, and 9 or
            // more give 15 by 15.
            int[][] grid = new int[gridSize][gridSize];
            placements = new ArrayList<>();
            HashMap<Figure, Integer> figureToPosition = placePieces(grid, pieces, false, placements);
            if (pieces.size() == 0) {
                // grid is not empty, draw it
                ArrayList<ArrayList<TileType>> levelGrid = buildLevelGrid(grid, figureToPosition, placements);
                return new Level(levelGrid, pieceCopy, placements);
            }
            if (pieces.size() > 0) {
                // The loop ends only by returning a level or, after the hundredth failed attempt
                // (i == 99), by this break.
                if (i == 99) {
                    break;
                }
            }
        }

        // 2. Try step 2
        if (pieceCount > 7) {
            // Counts above 7 drop by 3 and others drop by 1, so 8 pieces become 5 for the ten
            // attempts on a 7 by 7 grid.
            pieceCount = pieceCount - 3;
        } else {
            pieceCount = pieceCount - 1;
        }
        for (int i = 0; ; i++) {
            pieces = randomPieces(pieceCount);
            ArrayList<Figure> pieceCopy = (ArrayList<Figure>) pieces.clone();
            int[][] grid2 = new int[7][7];
            placements = new ArrayList<>();
            HashMap<Figure, Integer> figureToPosition = placePieces(grid2, pieces, false, placements);
            if (pieces.size() == 0) {
                // grid is not empty, draw it
                ArrayList<ArrayList<TileType>> levelGrid = buildLevelGrid(grid2, figureToPosition, placements);
                return new Level(levelGrid, pieceCopy, placements);
            }
            if (pieces.size() > 0) {
                if (i == 9) {
                    break;
                }
            }
        }

        if (pieces.size() > 0) {
            if (pieceCount > 6) {
                pieceCount = pieceCount - 2;
            } else {
                pieceCount = pieceCount - 1;
            }
            pieces = randomPieces(pieceCount);
            ArrayList<Figure> pieceCopy = (ArrayList<Figure>) pieces.clone();
            int[][] grid3 = new int[7][7];
            placements = new ArrayList<>();
            HashMap<Figure, Integer> figureToPosition = placePieces(grid3, pieces, false, placements);

            // Pieces that found no spot are dropped, so every piece of the level has its place.
            pieceCopy.removeAll(pieces);
            ArrayList<ArrayList<TileType>> levelGrid = buildLevelGrid(grid3, figureToPosition, placements);
            return new Level(levelGrid, pieceCopy, placements);
        }
        throw new IllegalStateException("Can't gen level");
    }

    /**
     * The first piece is centered, and the rest are tried from the end of the list backwards. The
     * first piece that fits nowhere stops placement, and it and the pieces not yet tried stay in
     * the list. The returned map gives each placed figure its first grid index, which
     * buildLevelGrid uses to decide mirroring.
     */
    private static HashMap<Figure, Integer> placePieces(int[][] grid, ArrayList<Figure> pieces, boolean strict, ArrayList<PlacedPiece> placements) {
        HashMap<Figure, Integer> allPiecesPositions = new HashMap<>();
        Point p = centerOffset(grid, pieces.get(0));
        // The offset goes negative only when the piece overruns the grid by at least two, since
        // integer division truncates: (7-8)/2 is 0, but (7-9)/2 is -1.
        if (p.x < 0 || p.y < 0) {
            return allPiecesPositions;
        }
        occupyCells(grid, pieces.get(0), p);
        placements.add(new PlacedPiece(pieces.get(0), p));
        allPiecesPositions.put(pieces.get(0), p.x);
        pieces.remove(0);
        // Counting down keeps the remaining indices valid after remove(i).
        for (int i = pieces.size() - 1; i >= 0; i--) {
            p = findPlacement(grid, pieces.get(i), strict);
            if (p == null || p.x < 0 || p.y < 0) {
                break;
            } else {
                occupyCells(grid, pieces.get(i), p);
                placements.add(new PlacedPiece(pieces.get(i), p));
                allPiecesPositions.put(pieces.get(i), p.x);
                pieces.remove(i);
            }
        }
        return allPiecesPositions;
    }

    /**
     * Picks a random position among those with the highest neighbour score;
     * null when the piece fits nowhere.
     */
    private static Point findPlacement(int[][] grid, Figure piece, boolean strict) {
        Vector<Point> bestPoints = new Vector<Point>();
        int bestValue = -1;
        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                int value = scorePlacement(grid, i, j, piece, strict);
                // Only scores above zero, meaning the piece touches at least one covered cell, can
                // become the best. Ties are collected, and one of them is picked uniformly.
                if (value > 0 && (value > bestValue || bestValue == -1)) {
                    bestPoints.removeAllElements();
                    bestPoints.add(new Point(i, j));
                    bestValue = value;
                } else if (value != -1 && value == bestValue) {
                    bestPoints.add(new Point(i, j));
                }
            }
        }
        if (bestPoints.size() == 0) {
            return null;
        }
        return bestPoints.get((int) (bestPoints.size() * Math.random()));
    }

    /**
     * Piece point (first, second) lands on grid[x + second][y + first]. In strict mode a cell may
     * already hold up to 4 covers; otherwise it must be empty. The score sums covered orthogonal
     * neighbours over all piece cells, so snug fits rank higher.
     */
    private static int scorePlacement(int[][] grid, int x, int y, Figure piece, boolean strict) {
        int score = 0;
        int maxSize = grid.length;
        for (Pair p : piece.getPoints()) {
            if (p.getSecond() + x >= maxSize) {
                return -1;
            }
            if (p.getFirst() + y >= maxSize) {
                return -1;
            }
            if (strict && grid[p.getSecond() + x][p.getFirst() + y] > 4) {
                // already full, return
                return -1;
            } else if (!strict && grid[p.getSecond() + x][p.getFirst() + y] > 0) {
                // already full, return
                return -1;
            }
            score += countNeighbors(grid, p.getSecond() + x, p.getFirst() + y);
        }
        return score;
    }

    private static int gridSize(int pieceCount) {
        if (pieceCount <= 3) {
            return 7;
        } else if (pieceCount == 4) {
            return 9;
        } else if (pieceCount == 5) {
            return 10;
        } else if (pieceCount == 6) {
            return 11;
        } else if (pieceCount == 7) {
            return 12;
        } else if (pieceCount == 8) {
            return 13;
        }
        return 15;
    }

    /**
     * Both indices are bounded by grid.length, so the grid must be square.
     */
    private static int countNeighbors(int[][] grid, int x, int y) {
        // top
        int n = 0;
        if (x - 1 >= 0) {
            n += grid[x - 1][y] > 0 ? 1 : 0;
        }
        if (y - 1 >= 0) {
            n += grid[x][y - 1] > 0 ? 1 : 0;
        }
        if (x + 1 < grid.length) {
            n += grid[x + 1][y] > 0 ? 1 : 0;
        }
        if (y + 1 < grid.length) {
            n += grid[x][y + 1] > 0 ? 1 : 0;
        }
        return n;
    }

    private static void occupyCells(int[][] grid, Figure piece, Point p) {
        for (Pair point : piece.getPoints()) {
            // Adding rather than setting lets overlapping pieces in strict mode raise a cell to 2
            // to 5, which buildLevelGrid maps to LEVEL_1 to LEVEL_4.
            grid[p.x + point.getSecond()][p.y + point.getFirst()] += 1;
        }
    }

    private static Point centerOffset(int[][] grid, Figure figure) {
        Point pp = pieceExtent(figure);
        // For example, a 7-wide grid and a piece reaching offset 2 give (7-2)/2 = 2 on that axis.
        return new Point((grid.length - pp.x) / 2, (grid[0].length - pp.y) / 2);
    }

    private static Point pieceExtent(Figure figure) {
        int px = 0, py = 0;
        for (Pair p : figure.getPoints()) {
            if (p.getSecond() > px) {
                px = p.getSecond();
            }
            if (p.getFirst() > py) {
                py = p.getFirst();
            }
        }
        return new Point(px, py);
    }

    private static ArrayList<ArrayList<TileType>> buildLevelGrid(int[][] grid, HashMap<Figure, Integer> positions, ArrayList<PlacedPiece> placements) {
        ArrayList<ArrayList<TileType>> levelGrid = new ArrayList<ArrayList<TileType>>();
        int skipped = 0;
        boolean shift = true;
        int shifted = 0;

        // remove not touched rows from beginning (the grid is read transposed)
        for (int i = 0; i < grid.length; i++) {
            boolean skip = true;
            ArrayList<TileType> row = new ArrayList<>();
            for (int j = 0; j < grid[i].length; j++) {
                // Level row i is read from grid column i, so the level is the transpose of the
                // grid. Counts 1 to 5 map to LEVEL_0 to LEVEL_4, and anything else maps to SHADOW.
                if (grid[j][i] == 1) {
                    row.add(TileType.LEVEL_0);
                } else if (grid[j][i] == 2) {
                    row.add(TileType.LEVEL_1);
                } else if (grid[j][i] == 3) {
                    row.add(TileType.LEVEL_2);
                } else if (grid[j][i] == 4) {
                    row.add(TileType.LEVEL_3);
                } else if (grid[j][i] == 5) {
                    row.add(TileType.LEVEL_4);
                } else {
                    row.add(TileType.SHADOW);
                }
                if (grid[j][i] > 0) {
                    skip = false;
                    shift = false;
                }
            }
            // Every empty row is dropped, but skipped counts only the rows before the first
            // occupied one, because shift turns false there.
            if (skip == false) {
                levelGrid.add(row);
            } else {
                if (shift) {
                    skipped++;
                }
            }
        }

        // count empty columns at the start
        int lskip = 0;
        // lskip only counts the leading empty columns; the right-to-left scan below removes them.
        // Reading row 0 requires at least one occupied row.
        for (int ys = 0; ys < levelGrid.get(0).size(); ys++) {
            boolean skip = true;
            for (int i = 0; i < levelGrid.size(); i++) {
                if (levelGrid.get(i).get(ys) != TileType.SHADOW) {
                    skip = false;
                    break;
                }
            }
            if (skip) {
                lskip++;
            } else {
                break;
            }
        }

        for (Figure f : positions.keySet()) {
            // positions holds the level column, so this is the column counted from 1 after the
            // leading empty ones. For example, x=3 with lskip=1 gives 3, which is odd and not
            // mirrored, while x=4 gives 4 and mirrors.
            int modulo = positions.get(f) - lskip + 1;
            if (modulo % 2 == 0) {
                for (PlacedPiece pp : placements) {
                    if (pp.getPiece().equals(f)) {
                        pp.getPiece().enableMirrorIfNeeded();
                    }
                }
                f.enableMirrorIfNeeded();
            }
        }

        int rflip = 0;
        if (levelGrid.size() > 0) {
            boolean skip = true;
            // stays true until a non-empty column is met from the right
            boolean trailing = true;
            // Scanning right to left means a removal never shifts a column still to be checked.
            // Empty columns right of every occupied one are removed without counting, and all
            // other removals add to rflip.
            for (int ys = levelGrid.get(0).size() - 1; ys > -1; ys--) {
                skip = true;
                for (int i = 0; i < levelGrid.size(); i++) {
                    if (levelGrid.get(i).get(ys) != TileType.SHADOW) {
                        skip = false;
                        trailing = false;
                        break;
                    }
                }
                if (skip) {
                    // remove line
                    for (int k = 0; k < levelGrid.size(); k++) {
                        levelGrid.get(k).remove(ys);
                    }
                    if (!trailing) {
                        rflip++;
                    }
                }
            }
        }

        for (PlacedPiece pp : placements) {
            // The swap turns each position into (level row, level column) to match the transposed
            // grid.
            int tmp = pp.getPosition().x;
            pp.getPosition().setX(pp.getPosition().y);
            pp.getPosition().setY(tmp);
        }

        for (PlacedPiece pp : placements) {
            // For example, a piece at column 5 with two empty columns removed to its left ends at
            // column 3.
            pp.getPosition().setX(pp.getPosition().x - skipped);
            pp.getPosition().setY(pp.getPosition().y - rflip);
        }

        return levelGrid;
    }

    private static ArrayList<Figure> randomPieces(int pieceCount) {
        Vector<TileType> balls = new Vector<>();
        balls.addAll(ballTypes);
        ArrayList<Figure> pieces = new ArrayList<>(pieceCount);

        Random r = new Random();
        for (int t = 0; t < pieceCount; t++) {
            GeneratedFigure f = new GeneratedFigure();
            f.setPoints(Figure.chooseNext().getPoints());
            TileType tileType = balls.remove(r.nextInt(balls.size()));
            f.setBall(tileType);
            pieces.add(f);
        }
        return pieces;
    }

}
