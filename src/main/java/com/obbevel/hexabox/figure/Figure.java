/*
 * Holds a figure as a vector of grid cells with a ball color, a mirror flag and a fixed flag, and
 * picks the next random figure from the move count. chooseNext decides the cell count and whether
 * diagonal growth is allowed, then hands shape building to GeneratedFigure.generate. Subclasses
 * fill points through initPoints, which the constructor calls. serialize and deserialize convert a
 * figure to a comma-separated string and back, and sameAs compares two figures by cells, mirror
 * flag and ball.
 */
package com.obbevel.hexabox.figure;

import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.data.GameDataProvider;

import java.util.Random;
import java.util.Vector;

public abstract class Figure {

    boolean mirrored = false;
    /**
     * Kept in memory only: serialize does not write it, so a deserialized figure starts unfixed.
     */
    boolean fixed = false;
    Vector<Pair> points = new Vector<Pair>();
    /**
     * Null means unset: getBall then falls back to defaultBall, and sameAs lets a null ball match
     * any ball.
     */
    TileType ball;

    static Random random = new Random();

    public Figure() {
        initPoints();
    }

    /**
     * Returns next available figure based on game data
     */
    public static Figure chooseNext() {

        // Early moves always get four-cell figures
        if (GameDataProvider.getInstance().getMoveCount() < 15) {
            return GeneratedFigure.generate(4, true);
        }


        if (GameDataProvider.getInstance().getMoveCount() < 150) {
            return GeneratedFigure.generate(4 + random.nextInt(2), true);
        }

        if (GameDataProvider.getInstance().getMoveCount() < 400) {
            // Draws 4, 5 or 6; a 6 becomes 5 when nextInt(10) gives 2..9, so 8 sixes in 10 are cut
            // to five.
            int count = 4 + random.nextInt(3);
            if (count > 5 && random.nextInt(10) > 1) count = 5;
            return GeneratedFigure.generate(count, true);
        }

        if (GameDataProvider.getInstance().getMoveCount() < 1000) {
            // Draws 3..6; a 3 becomes 4, and a 6 becomes 5, each when nextInt(100) gives 26..99,
            // which is 74 times in 100.
            int count = 3 + random.nextInt(4);
            if (count == 3 && random.nextInt(100) > 25) count = 4;
            if (count > 5 && random.nextInt(100) > 25) count = 5;
            return GeneratedFigure.generate(count, true);
        }

        if (GameDataProvider.getInstance().getMoveCount() < 2000) {
            // The range grows to 3..7; sizes 6 and 7 drop to 5 when nextInt(10) is 3..9, 7 times
            // in 10.
            int count = 3 + random.nextInt(5);
            if (count == 3 && random.nextInt(100) > 25) count = 4;
            if (count > 5 && random.nextInt(10) > 2) count = 5;
            return GeneratedFigure.generate(count, true);
        }

        if (GameDataProvider.getInstance().getMoveCount() < 4000) {
            int count = 3 + random.nextInt(6);
            if (count == 3 && random.nextInt(100) > 30) count = 4;
            if (count > 5 && random.nextInt(100) > 35) count = 5;
            return GeneratedFigure.generate(count, true);
        }

        if (GameDataProvider.getInstance().getMoveCount() < 10000) {
            int count = 3 + random.nextInt(6);
            if (count == 3 && random.nextInt(100) > 35) count = 4;
            if (count > 5 && random.nextInt(10) > 3) count = 5;
            // From this band on, some figures may grow diagonally: orthogonalOnly is false when
            // nextInt(10) is 0 or 1, 2 times in 10, rising to 4 and then 5 in 10 in the later
            // bands.
            return GeneratedFigure.generate(count, random.nextInt(10) < 2 ? false : true);
        }

        if (GameDataProvider.getInstance().getMoveCount() < 15000) {
            int count = 3 + random.nextInt(6);
            if (count == 3 && random.nextInt(100) > 40) count = 4;
            if (count > 5 && random.nextInt(100) > 45) count = 5;
            return GeneratedFigure.generate(count, random.nextInt(10) < 4 ? false : true);
        }

        int count = 3 + random.nextInt(6);
        if (count == 3 && random.nextInt(100) > 40) count = 4;
        if (count > 5 && random.nextInt(10) > 4) count = 5;
        return GeneratedFigure.generate(count, random.nextInt(10) < 5 ? false : true);
    }


    /**
     * Points with an odd second coordinate, including -1, move one column right, or left when
     * mirrored; e.g. (2,1) becomes (3,1), or (1,1) if mirrored. Other points go in as the same
     * Pair objects, not copies.
     */
    public Vector<Pair> shiftAlternateRows() {
        Vector<Pair> result = new Vector<Pair>();
        for (Pair p : points) {
            if ((p.getSecond() + 1) % 2 == 0 && !isMirrored()) {
                result.add(new Pair(p.getFirst() + 1, p.getSecond()));
            } else if ((p.getSecond() + 1) % 2 == 0 && isMirrored()) {
                result.add(new Pair(p.getFirst() - 1, p.getSecond()));
            } else {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Even rows move one column right whatever the mirror flag is: (0,0) becomes (1,0), while
     * (0,1) stays. For -1, (-1+2)%2 is 1, so it counts as odd.
     */
    public Vector<Pair> shiftEvenRows() {
        Vector<Pair> result = new Vector<Pair>();
        for (Pair p : points) {
            if ((p.getSecond() + 2) % 2 == 0) {
                result.add(new Pair(p.getFirst() + 1, p.getSecond()));
            } else {
                result.add(p);
            }
        }
        return result;
    }

    protected abstract void initPoints();

    public TileType defaultBall() {
        return TileType.BALL_0;
    }

    /**
     * An unmirrored figure returns its live points vector, so caller changes alter the figure; a
     * mirrored one returns a new shifted vector.
     */
    public Vector<Pair> visiblePoints() {
        if (mirrored) {
            return shiftEvenRows();
        } else {
            return points;
        }
    }

    public Vector<Pair> getPoints() {
        return points;
    }

    /**
     * Returns the ball color if defined, default otherwise */
    public TileType getBall() {
        if (ball != null) {
            return ball;
        } else {
            return defaultBall();
        }
    }

    public int getSize() {
        return points.size();
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * Sets mirrored only when some point has a second coordinate above 0, so a single-row figure
     * stays unmirrored; it never sets the flag back to false.
     */
    public void enableMirrorIfNeeded() {
        boolean found = false;
        for (Pair p : points) {
            if (p.getSecond() > 0) {
                found = true;
            }
        }
        if (!found) return;
        mirrored = true;
    }

    /**
     * Writes the ball name, point count and mirror flag, then x,y for each point, each followed by
     * a comma, then every point again as x.y;. E.g. an unmirrored (0,0),(1,0) gives the ball name
     * followed by ,2,false,0,0,1,0,0.0;1.0;.
     */
    public String serialize() {
        String result = getBall().name() + ",";
        result += points.size() + ",";
        result += isMirrored() + ",";
        for (int i = 0; i < points.size(); i++) {
            result += points.get(i).getFirst() + ",";
            result += points.get(i).getSecond() + ",";
        }
        for (Pair c : points) {
            result += c.getFirst() + "." + c.getSecond() + ";";
        }
        return result;
    }

    @Override
    public String toString() {
        return "Figure " + getSize() + " points=" + getPoints();
    }

    public void setBall(TileType ball) {
        this.ball = ball;
    }

    /**
     * Parses by repeated indexOf and substring on commas. A missing comma makes substring throw,
     * and a non-numeric field makes parseInt throw NumberFormatException. The x.y; tail is left
     * unread. Mirroring comes back through enableMirrorIfNeeded, so it is true only if a point
     * lies below row 0.
     */
    public static Figure deserialize(String data) {
        GeneratedFigure result = new GeneratedFigure();
        Vector<Pair> points = new Vector<Pair>();
        TileType ball = TileType.fromName(data.substring(0, data.indexOf(",")));
        String params = data.substring(data.indexOf(",") + 1);

        result.setBall(ball);

        int size = Integer.parseInt(params.substring(0, params.indexOf(",")));
        String rest = params.substring(params.indexOf(",") + 1);
        Boolean mirror = Boolean.parseBoolean(rest.substring(0, rest.indexOf(",")));
        String pairs = rest.substring(rest.indexOf(",") + 1);

        for (int i = 0; i < size; i++) {
            int first = Integer.parseInt(pairs.substring(0, pairs.indexOf(",")));
            String tail = pairs.substring(pairs.indexOf(",") + 1);
            int second = Integer.parseInt(tail.substring(0, tail.indexOf(",")));
            pairs = tail.substring(tail.indexOf(",") + 1);
            points.add(new Pair(first, second));
        }

        result.setPoints(points);

        if (mirror) {
            result.enableMirrorIfNeeded();
        }

        return result;
    }

    /**
     * Requires equal sizes, every point here matched by isReverseOf against some point of the
     * other, equal mirror flags, and a ball check that passes when either side has no explicit
     * ball.
     */
    public boolean sameAs(Figure another) {
        if (this.points.size() != another.getPoints().size()) return false;

        for (Pair c : points) {
            boolean equals = false;
            for (Pair c1 : another.getPoints()) {
                if (c.isReverseOf(c1)) equals = true;
            }
            if (!equals) return false;
        }

        if (isMirrored() != another.isMirrored()) return false;

        return ball == null || another.ball == null || ball.equals(another.getBall());
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
